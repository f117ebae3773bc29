package unnamed;

import android.os.Handler;
import android.os.Looper;

import cn.dortaza.mpp.model.BadResponse;
import cn.dortaza.mpp.model.CredentialResult;
import cn.dortaza.mpp.model.DebugConfig;
import cn.dortaza.mpp.model.UserLanguage;
import cn.dortaza.mpp.model.UserSetting;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The platform bridge the shared code talks to (AppBridgeImpl on Android). The default methods
 * are the names other parts of the code call for the same services.
 */
public interface OsUtils {
    /** Counter behind nextIndex, shared by all bridges. */
    AtomicInteger INDEX = new AtomicInteger();

    AppComponent getAppContext();

    void setAppContext(AppComponent appContext);

    String readDebugConfig();

    void saveDebugConfig(String config);

    void runAsync(Function0<Unit> function);

    String getAssetPageUrl(String pageName);

    void refresh();

    boolean isDebugMode();

    String getDirPath(String dirName);

    String getHostFromUrl(String url);

    String mapToJson(Map<String, ? extends Object> map);

    Map<String, Object> parseJsonToMap(String json);

    boolean matchesPattern(String text);

    void trackEvent(Map<String, Object> eventObject);

    Page resolvePage(String routerName);

    void saveString(String key, String value);

    void writeBytes(String filePath, byte[] audioFile);

    void deleteFileOnExit(String fileName);

    boolean isNonEmptyFile(String filePath);

    void uploadFile(CredentialResult cred, String cosPath, String filePath);

    String getDebugConfigUrl();

    void createDirectory(String dirName);

    void openFile(String filePath, boolean isAudio);

    boolean isAndroid();

    String formatTime(long milliseconds);

    int getAudioDuration(String audioUrl);

    String writeTextFile(String name, String text);

    String getVoiceConfigPath(String fileName);

    String readAsset(String name);

    void logDebug(Object message);

    String toJson2(Object any);

    void showLoading(String title);

    void exportBackupZip(List<String> files, String password);

    Triple<Integer, Integer, String> getImageSize(String imageUrl);

    String getAppChannel();

    String getAppVersionCode();

    void applyLanguageNames(List<UserLanguage> userLanguages);

    String getCacheDir();

    void fillLanguageNames(List<UserLanguage> languages);

    void dismissLoading();

    String nextId();

    UserSetting getUserSetting();

    String getDevPageUrl(String pageName);

    boolean isDigitsOnly(String str);

    void handleBadResponse(BadResponse badResponse);

    /** Base URL of the server API: DebugConfig's url. */
    default String baseUrl() {
        return getDebugConfigUrl();
    }

    /** The saved debug config, or the default one. */
    default DebugConfig debugConfig() {
        return AppExtensions.json().decodeFromString(DebugConfig.Companion.serializer(), readDebugConfig());
    }

    default boolean isDebug() {
        return isDebugMode();
    }

    default boolean isInt(String str) {
        return isDigitsOnly(str);
    }

    default AppComponent appContainer() {
        return getAppContext();
    }

    default void uploadToCos(CredentialResult cred, String cosPath, String filePath) {
        uploadFile(cred, cosPath, filePath);
    }

    default String newId() {
        return nextId();
    }

    default String deviceId() {
        return nextId();
    }

    default UserSetting defaultUserSetting() {
        return getUserSetting();
    }

    default void printInfo(Object message) {
        logDebug(message);
    }

    default Map<String, Object> parseMap(String json) {
        return parseJsonToMap(json);
    }

    /** Next number of a running counter, e.g. for keys of new browser roots. */
    default int nextIndex() {
        return INDEX.incrementAndGet();
    }

    /** Runs the task on the main thread. */
    default void execute(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The full-text index tables (Line_idx, Document_idx) exist only in the Android schema. */
    default boolean isFtsEnabled() {
        return isAndroid();
    }

    /** Makes a stored image path loadable: protocol-relative and server-relative paths get the server's scheme and host. */
    default String fixUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        java.net.URI base = java.net.URI.create(baseUrl());
        return base.getScheme() + "://" + base.getAuthority() + (url.startsWith("/") ? "" : "/") + url;
    }

    /** Signs out locally: drops the session cookie and the stored user setting. */
    default void clearLogin() {
        AppComponent app = getAppContext();
        app.getUserDataDao().clearUserData();
    }

    // The names the audio cache and the loggers use.

    default boolean exists(String path) {
        return isNonEmptyFile(path);
    }

    default void write(String path, byte[] bytes) {
        writeBytes(path, bytes);
    }

    default int audioDuration(String path) {
        return getAudioDuration(path);
    }

    default void play(String path, boolean isAudio) {
        openFile(path, true);
    }

    default void log(Object message) {
        logDebug(message);
    }

    default void debug(Object message) {
        logDebug(message);
    }

    default void runOnMainThread(Runnable task) {
        execute(task);
    }
}
