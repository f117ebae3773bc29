package unnamed

import android.content.Context

/**
 * The app's container: the platform bridge and the data layer, under the names the pages,
 * presenters and services use. AppContext fills it from AppManager.
 */
abstract class AppComponent(
    @JvmField val context: Context,
    service: OsUtils
) : MusicPlayerApp {
    @JvmField
    val osUtils: OsUtils = service

    /** Logs and posts to the main thread. */
    @JvmField
    val logger: OsUtils = service

    val appBridge: OsUtils get() = osUtils

    /** Files, audio cache and playback. */
    val documentExporter: OsUtils get() = osUtils

    /** Passed to applyDocumentScales. */
    val scale: OsUtils get() = osUtils

    val displayScale: OsUtils get() = osUtils

    /** The repository: local store, server and memory joined. */
    abstract val userDataDao: UserDataDao

    val repository: UserDataDao get() = userDataDao

    val documentRepository: UserDataDao get() = userDataDao

    val secondaryService: UserDataDao get() = userDataDao

    fun settingRepository(): UserDataDao = userDataDao

    /** SQL access to the app database. */
    abstract val database: LocalDao

    /** The local store alone. */
    abstract fun localStore(): ReaderRepository

    /** Services made on first use, one of each class (see AppServices.kt). */
    val services: MutableMap<Class<*>, Any> = java.util.concurrent.ConcurrentHashMap()

    /** Requests made since the last sign-in attempt (the login page resets it). */
    var requestCounter: Long = 0L

    /** Where the app keeps its files. */
    fun appEnvironment(): AppEnvironment = AppEnvironment(osUtils)

    /** The stored user setting. */
    fun loadUserSetting() = userDataDao.getUserSetting()

    /** Text-to-speech voices, one store per container, under the names its callers use. */
    val voiceStore: VoiceStore
        get() = services.getOrPut(VoiceStore::class.java) { VoiceStore(this) } as VoiceStore

    val voiceManager: VoiceStore get() = voiceStore

    fun voiceManager(): VoiceStore = voiceStore

    val voiceRepository: VoiceStore get() = voiceStore

    /** Lines by id and by group, for the sentence player. */
    @JvmField
    val lineRepoHolder: Lazy<LineRepository> = lazy { LineRepository(localStore()) }

    /** The line at a playback position, for the players; also named playerHost. */
    val lineFinder: LineFinder by lazy { LineFinder() }

    val playerHost: LineFinder get() = lineFinder

    /** The open roots, counted on the players' tab button. */
    val tabsManager: TabsManager get() = TabsManager(this)

    /** Strings saved through OsUtils.saveString (BottomListPopupView reads page icons there). */
    @JvmField
    val preferences: DataPreferences = DataPreferences(context)

    /** The browser's settings. */
    @JvmField
    val store: SettingsStore = SettingsStore(this)

    override fun getSettings(): SettingsStore = store

    /** The popup menu items and their options. */
    fun getPopupRepository(): PopupConfigStore = PopupConfigStore(context)

    /** The kind of device the app runs on ("mobile" or "pad"). */
    fun getDeviceInfo(): DeviceInfo = DeviceInfo(context)
}
