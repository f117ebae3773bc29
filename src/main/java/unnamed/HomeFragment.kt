package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.dortaza.android.R
import cn.dortaza.android.ui.popup.MenuPopupView
import java.io.File
import java.io.FileOutputStream

/**
 * "My documents" (page UserDocument): the user's documents, newest first, synced with the server
 * by pulling down, older pages loaded at the end of the list. A tap opens a document by its type;
 * the add menu takes or picks a photo to read (OCR); the app icon opens the left menu.
 */
class HomeFragment : BaseFragment3(), UserDocumentView {

    @get:JvmName("presenterValue")
    private val presenter by lazy { UserDocumentPresenter(this, appComponent) }

    private val popupMenu by lazy { PopupMenuController2(this, appComponent) }

    private val adapter = DocumentAdapter { document, view ->
        getMainActivity()?.openDocument(getCurrentPageKey(), getRootPageKey(), document, view)
    }

    /** A page of older documents is being loaded. */
    private var loadingMore = false

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { openImage(it) }
    }

    private val takeImage = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
        bitmap?.let { openBitmap(it) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun getPageName(): String = "UserDocument"

    override fun getPresenter(): UserDocumentPresenter = presenter

    override fun getPopupData(): ViewModelState? = popupMenu.adapterLazy.value as ViewModelState?

    /** The add menu's choices go to listener (see PopupMenuController2). */
    fun setMenuListener(listener: MenuPopupView.OnMenuActionListener) {
        menuPopupListener = listener
    }

    override fun initViews() {
        popupMenu
        setupToolbar("我的文档")
        val list = requireView().findViewById<RecyclerView>(R.id.home_documents)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The end of the list was reached: the next older page.
                if (dy > 0 && !loadingMore && !recyclerView.canScrollVertically(1) && presenter.documents.isNotEmpty()) {
                    loadingMore = true
                    presenter.loadMore(1)
                }
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.home_refresh)!!.setOnRefreshListener {
            presenter.pull(forceRefresh = true, showLoading = true)
        }
        requireView().findViewById<ImageView>(R.id.img_app)!!.setOnClickListener(LeftMenuClickListener(this))
        requireView().findViewById<View>(R.id.home_add)!!.setOnClickListener { showMenuPopup() }
    }

    override fun loadInitialData() {
        presenter.pull(forceRefresh = false, showLoading = true)
    }

    override fun refresh() {
        presenter.pull(forceRefresh = true, showLoading = true)
    }

    override fun updateDocuments(forceRefresh: Boolean) {
        runOnMain { adapter.submit(presenter.documents) }
    }

    override fun setLoading(loading: Boolean) {
        runOnMain {
            view?.findViewById<SwipeRefreshLayout>(R.id.home_refresh)?.isRefreshing = loading
        }
    }

    override fun finishRefresh(showLoading: Boolean, empty: Boolean) {
        adapter.submit(presenter.documents)
        view?.findViewById<TextView>(R.id.home_empty)?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun updateStateDefault() {
        loadingMore = false
        adapter.submit(presenter.documents)
        view?.findViewById<TextView>(R.id.home_empty)?.visibility =
            if (presenter.documents.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Takes a photo with the camera app and reads it. */
    fun takePhoto() {
        takeImage.launch(null)
    }

    /** Picks a photo from the gallery and reads it. */
    fun pickPhoto() {
        pickImage.launch("image/*")
    }

    private fun openImage(uri: Uri) {
        val file = cropFile()
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { input.copyTo(it) }
        } ?: return
        getMainActivity()?.openCropResult(file.absolutePath)
    }

    private fun openBitmap(bitmap: Bitmap) {
        val file = cropFile()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 92, it) }
        getMainActivity()?.openCropResult(file.absolutePath)
    }

    private fun cropFile(): File {
        val dir = File(requireContext().cacheDir, "crop").apply { mkdirs() }
        return File(dir, "photo_${System.currentTimeMillis()}.jpg")
    }
}
