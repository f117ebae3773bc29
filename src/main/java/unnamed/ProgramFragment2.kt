/*
 * Shows the sub-programs of one program in a RecyclerView. newInstance stores the id, title and
 * language in both the fragment arguments and params, and the lazy fields read them back from the
 * arguments. When the id is not blank, initData starts getProgrammerById on ProgramPresenter and
 * adds a divider to the list. showPrograms, the ProgramCallback entry point, builds an adapter for
 * program.programs.
 */
package unnamed

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.R
import cn.dortaza.mpp.model.Program
import kotlinx.coroutines.launch

class ProgramFragment2 : BaseFragment3(), ProgramCallback {

    private val programId: String by lazy {
        // A missing id becomes an empty string, which initData treats as nothing to load.
        requireArguments().getString(ID_ARG).orEmpty()
    }
    private val programTitle: String? by lazy { requireArguments().getString(TITLE_ARG) }
    private val programLang: String? by lazy { requireArguments().getString(LANG_ARG) }
    /**
     * The presenter receives this fragment as its callback, and createPresenter hands out this
     * same instance.
     */
    private val viewModel: ProgramPresenter by lazy { ProgramPresenter(this, appComponent) }

    /** The language of the program, or null when none was given. */
    fun getLang(): String? = programLang

    override fun getLayoutId(): Int {
        return R.layout.fragment_program
    }

    override fun createPresenter(): BasePresenter {
        return viewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (programId.isNotBlank()) {
            viewModel.launch {
                getProgrammerById(viewModel, programId)
            }
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.program_lessons)
        // The divider follows the list's orientation. The cast requires the RecyclerView to
        // already have a LinearLayoutManager.
        val mDividerItemDecoration = DividerItemDecoration(
            recyclerView.context, (recyclerView.getLayoutManager() as LinearLayoutManager).orientation
        )
        // The default divider drawable is replaced only when this resource resolves.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_full)
            ?.let { mDividerItemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(mDividerItemDecoration)
    }

    override fun loadData() {

    }

    override fun showPrograms(program: Program) {
        // Each call builds a new adapter and replaces the previous one, and the work runs inside
        // runOnMain.
        runOnMain {
            val adapter = ProgramAdapter(
                requireActivity().baseContext, SubjectDialogLauncher(this)
            )
            requireView().findViewById<RecyclerView>(R.id.program_lessons).adapter = adapter
            adapter.submitList(program.programs)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val ID_ARG = "id"
        const val TITLE_ARG = "title"
        const val LANG_ARG = "lang"

        /** A page of the sub-programs of the program id, titled title, in lang. */
        fun newInstance(id: String, title: String?, lang: String?): ProgramFragment2 {
            val fragment = ProgramFragment2()
            // A null title or lang is stored as null, so the lazy getters return null for it.
            val pairs = arrayOf<Pair<String, Any?>>(ID_ARG to id, TITLE_ARG to title, LANG_ARG to lang)
            fragment.arguments = bundleOf(*pairs)
            // params receives the same pairs as the arguments bundle, held in a mutable map.
            fragment.params = mutableMapOf(*pairs)
            return fragment
        }
    }
}
