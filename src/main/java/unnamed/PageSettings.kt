package unnamed

import cn.dortaza.mpp.model.Program
import kotlinx.coroutines.launch

/** Loads the top-level programs of Discover (GET /app/news/level0?lang=) for SettingsProvider. */
class PageSettings(private val provider: SettingsProvider, appContext: AppComponent) :
    BasePresenter(provider, appContext) {

    private val dao by lazy { appContext.userDataDao }

    /** Loads the programs in lang and shows them; a failure goes to the page as a bad response. */
    fun loadPrograms(lang: String) {
        launch {
            val programs: List<Program> = dao.getProgramLevel0(lang).sortedBy { it.sorted }
            immediate { provider.showPrograms(programs) }
        }
    }
}
