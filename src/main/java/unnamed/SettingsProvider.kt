package unnamed

import cn.dortaza.mpp.model.Program

/** The Discover page as its presenter (PageSettings) sees it: it shows the top-level programs. */
interface SettingsProvider : MvpView {
    /** The presenter that loads the programs. */
    fun getSettings(): PageSettings

    /** One tab per program, in list order. */
    fun showPrograms(programList: List<Program>)

    /** The list settings changed (column layout, sort order). */
    fun onSettingChanged(columnCount: Boolean, descendingSort: Int)
}
