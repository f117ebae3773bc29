package unnamed

/** Implemented by the Application: gives the app container. */
interface AppContextProvider {
    fun getAppContext(): AppContext
}
