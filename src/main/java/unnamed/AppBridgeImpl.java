/*
 * Implements OsUtils, giving callers Android-backed services: files and assets, JSON conversion,
 * routing page names to newly built pages, popups, sharing, id generation and reading-mode article
 * extraction. Work that must reach the UI is posted to a main-thread Handler, and runAsync hands
 * functions to a pool of three threads; both are built lazily from their factories. Several
 * methods read the activity field, which is set from outside, and some of them return null or skip
 * their work while it is unset. Translations are loaded once from a locale-specific properties
 * asset and cached for every later language-name lookup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.text.TextUtils;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.popup.NotificationMsgPopup;
import cn.dortaza.mpp.model.BadResponse;
import cn.dortaza.mpp.model.CredentialResult;
import cn.dortaza.mpp.model.DebugConfig;
import cn.dortaza.mpp.model.UserLanguage;
import cn.dortaza.mpp.model.UserSetting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.Json;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.json.JSONObject;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

public final class AppBridgeImpl implements OsUtils {
    /**
     * Always present, since the constructor requires it; used for assets, the disk cache dir,
     * string resources and the connectivity service.
     */
    public final Context context;
    public final LocalDatabaseHelper storage;
    /**
     * Filled by the first successful loadTranslations and only read after that, so a later locale
     * change does not reload it.
     */
    public Map<String, String> translations;
    /**
     * Set from outside; while it is null, saveString skips saving, getCacheDir returns null and no
     * upload dialog or share is shown.
     */
    public MainActivity activity;
    /**
     * Pool of three threads from FixedThreadPoolFactory, used by runAsync.
     */
    public final Lazy workerPool$delegate;
    public TimeFormatter prettyTime;
    public final Lazy idGenerator$delegate;
    public final Lazy singleThreadExecutor$delegate;
    /**
     * Route name to page factory; stays empty until the first resolvePage call fills it.
     */
    public final Map<String, Function0<Page>> routers;
    public Runnable showBadResponseRunnable;
    /**
     * The latest accepted response and, on the next field, when it was accepted; handleBadResponse
     * drops responses that arrive within 2000 ms of that time.
     */
    public BadResponse lastBadResponse;
    public long lastBadResponseTime;
    public final Runnable hideBadResponseRunnable;
    public final Lazy mainHandler$delegate;
    /**
     * Set by showLoading and closed by dismissLoading; each showLoading replaces it, so only the
     * most recent popup can be closed through it.
     */
    public LoadingPopupView loadingPopup;
    public long pendingTimestamp;
    /**
     * Must be set through setAppContext before getAppContext is called.
     */
    public AppComponent appContext;

    public AppBridgeImpl(Context context, LocalDatabaseHelper storage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storage, "storageCRUD");
        this.context = context;
        this.storage = storage;
        // Registers this bridge as the storage helper's logger as soon as both exist.
        storage.logger = this;
        // Each Lazy is built from its factory on first getValue, so the pool, id generator,
        // executor and Handler cost nothing until a method needs them.
        workerPool$delegate = AppExtensions.lazyOf(FixedThreadPoolFactory.INSTANCE);
        new LinkedHashMap<>();
        prettyTime = new TimeFormatter();
        idGenerator$delegate = AppExtensions.lazyOf(IdGeneratorFactory.INSTANCE);
        singleThreadExecutor$delegate = AppExtensions.lazyOf(SingleThreadExecutorFactory.INSTANCE);
        routers = new LinkedHashMap<>();
        // Both runnables are made once, so handleBadResponse posts the same two instances every
        // time.
        showBadResponseRunnable = new ShowBadResponseTask(this);
        hideBadResponseRunnable = new HideBadResponseTask(this);
        mainHandler$delegate = AppExtensions.lazyOf(MainHandlerFactory.INSTANCE);
    }

    /**
     * refresh, openFile, dismissLoading and handleBadResponse post through this Handler to run
     * their UI work on the main thread.
     */
    public final Handler getMainHandler() {
        return (Handler) mainHandler$delegate.getValue();
    }

    public void setAppContext(AppComponent appContext) {
        Intrinsics.checkNotNullParameter(appContext, "<set-?>");
        this.appContext = appContext;
    }

    @Override
    public AppComponent getAppContext() {
        AppComponent appContext = this.appContext;
        // Reading before setAppContext fails. If throwUninitializedPropertyAccessException ever
        // returned, throw null would raise a NullPointerException instead.
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        return appContext;
    }

    @Override
    public String readDebugConfig() {
        // Reads debug_config.txt from the disk cache dir. A blank file falls back to a default
        // with one debug page, while a missing file falls back to a default with three, so the two
        // cases differ.
        String configPath = AppExtensions.diskCacheDir(this.context) + "/debug_config.txt";
        File configFile = new File(configPath);
        if (configFile.exists()) {
            String config = FileUtils.readText(configFile, null, 1);
            return StringUtils.isBlank(config) ? "{\"url\":\"https://api.sample.example/v1\",\"debugPageList\":[{\"pageName\":\"searchDoc\"}]}" : config;
        } else {
            return "{\"url\":\"https://api.sample.example/v1\",\"debugPageList\":[{\"pageName\":\"searchDoc\"},{\"pageName\":\"news\"},{\"pageName\":\"document\"}]}";
        }
    }

    @Override
    public void saveDebugConfig(String config) {
        Intrinsics.checkNotNullParameter(config, "config");
        String configPath = AppExtensions.diskCacheDir(this.context) + "/debug_config.txt";
        // Overwrites the file that readDebugConfig reads; saving a blank string makes the next
        // read return the one-page default.
        FileUtils.writeText(new File(configPath), config, null, 2);
    }

    @Override
    public void runAsync(final Function0<Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        // The try covers only the submission; once submitted, the function runs later on one of
        // the pool's threads and this method has already returned.
        try {
            ((ExecutorService) workerPool$delegate.getValue()).submit(new ContinuationRunner(function));
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    @Override
    public String getAssetPageUrl(String pageName) {
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        // Points into the bundled web assets; for pageName news the result ends in web/news.html.
        return "file:///android_asset/web/" + pageName + ".html";
    }

    /**
     * Returns the cached map if present; otherwise resolves a Language from the default locale's
     * language and country, loads lang_<code>.properties from the assets and caches it.
     * Properties.load stores only strings, which is what the unchecked cast to Map<String, String>
     * depends on. A missing asset or read error is rethrown unchanged through sneakyThrow and
     * nothing is cached.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> loadTranslations() {
        try {
            Map<String, String> translations = this.translations;
            if (translations != null) {
                Intrinsics.checkNotNull(translations);
                return translations;
            }
            String defaultLanguage = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            Intrinsics.checkNotNullExpressionValue(defaultLanguage, "defaultLanguage");
            Intrinsics.checkNotNullExpressionValue(country, "country");
            Language language = AppExtensions.resolveLanguage(defaultLanguage, country);
            Properties properties = new Properties();
            // The try-with-resources closes the asset stream even when load fails.
            try (InputStream assetStream = this.context.getAssets().open(StringBuilderFactory.start("lang_").append(language.code).append(".properties").toString())) {
                properties.load(assetStream);
            }
            this.translations = (Map<String, String>) (Map) properties;
            Intrinsics.checkNotNull(properties);
            return (Map<String, String>) (Map) properties;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public void refresh() {
        // Posted rather than run directly, so RefreshTask runs on the main thread whichever thread
        // calls refresh.
        getMainHandler().post(new RefreshTask(this));
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public String getDirPath(String dirName) {
        Intrinsics.checkNotNullParameter(dirName, "dirName");
        // Takes the disk cache dir from the activity, not from the constructor's context, and
        // returns the joined path in absolute form.
        MainActivity currentActivity = this.activity;
        String diskCacheDir = currentActivity != null ? AppExtensions.diskCacheDir(currentActivity) : null;
        String path = new File(StringBuilderFactory.concat(new StringBuilder(), diskCacheDir, dirName)).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(path, "File(mainActivity?.diskC\u2026) + dirName).absolutePath");
        return path;
    }

    @Override
    public String getHostFromUrl(String url) {
        try {
            // Any parse failure, including a null or relative url, gives null; a URL with no host
            // part, such as a file URL, gives an empty string.
            URL urlObject = new URL(url);
            String host = urlObject.getHost();
            return host;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String mapToJson(Map<String, ? extends Object> map) {
        // A null map gives {} instead of throwing; nested maps and lists inside are converted by
        // JSONObject into nested JSON.
        if (map == null) {
            return "{}";
        }

        String json = new JSONObject(map).toString();
        Intrinsics.checkNotNullExpressionValue(json, "JSONObject(map).toString()");
        return json;
    }

    /**
     * Null and the literal text null both give an empty map. Every value is flattened with
     * toString, so for {"a":1,"b":{"c":2}} the map holds a = "1" and b = "{"c":2}", and a JSON
     * null becomes the text null. Malformed JSON is rethrown unchecked.
     */
    @Override
    public Map<String, Object> parseJsonToMap(String json) {
        try {
            Map<String, Object> map = AppExtensions.mutableMap();
            if (json != null && !Intrinsics.areEqual(json, "null")) {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                Intrinsics.checkNotNullExpressionValue(keys, "jsonObject.keys()");
                while (keys.hasNext()) {
                    String key = keys.next();
                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    String value = jsonObject.get(key).toString();
                    map.put(key, value);
                }
            }
            return map;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean matchesPattern(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        // matches() requires the whole text to fit URL_PATTERN, so text that only contains a
        // match, or has extra spaces, gives false.
        return UrlPatterns.URL_PATTERN.matcher(text).matches();
    }

    @Override
    public void trackEvent(Map<String, Object> eventObject) {
        Intrinsics.checkNotNullParameter(eventObject, "eventObject");
    }

    @Override
    public Page resolvePage(String routerName) {
        Intrinsics.checkNotNullParameter(routerName, "routerName");
        // The table is filled on the first call only; keys are case-sensitive, so root and Root
        // are different names.
        if (this.routers.isEmpty()) {
            routers.put("SearchEngine", SearchEnginePageFactory.INSTANCE);
            routers.put("SearchEngineNav", SearchEngineNavFactory.INSTANCE);
            routers.put("RootWebContainer", RootWebContainerFactory.INSTANCE);
            routers.put("RootWeb", RootWebFactory.INSTANCE);
            routers.put("UserDocument", UserDocumentFactory.INSTANCE);
            routers.put("root", RootPageFactory.INSTANCE);
            routers.put("webReader", WebReaderFactory.INSTANCE);
            routers.put("FoundContainer", FoundContainerFactory.INSTANCE);
            routers.put("wordClick", WordClickFactory.INSTANCE);
            routers.put("setting", SettingPageFactory.INSTANCE);
            routers.put("AddWebNav", AddWebNavFactory.INSTANCE);
            routers.put("qrcode", QrCodeFactory.INSTANCE);
            routers.put("searchContainer", SearchContainerFactory.INSTANCE);
            routers.put("video", VideoPageFactory.INSTANCE);
            routers.put("login", LoginPageFactory.INSTANCE);
            routers.put("WebNav", WebNavFactory.INSTANCE);
            routers.put("LinePlay", LinePlayFactory.INSTANCE);
            routers.put("OcrImage", OcrImageFactory.INSTANCE);
            routers.put("WebPlayer", WebPlayerFactory.INSTANCE);
            routers.put("Debug", DebugPageFactory.INSTANCE);
            routers.put("UserProfile", UserProfileFactory.INSTANCE);
            routers.put("term", TermPageFactory.INSTANCE);
            routers.put("TermsOfService", TermsOfServiceFactory.INSTANCE);
            routers.put("cropResult", CropResultFactory.INSTANCE);
            routers.put("note", NotePageFactory.INSTANCE);
        }
        Function0<Page> creator = routers.get(routerName);
        if (creator != null) {
            // The shown factories each construct a new page on every invoke, so two lookups of the
            // same name give two separate pages.
            return creator.invoke();
        }
        // An unknown route name gives null rather than an error.
        return null;
    }

    @Override
    public void saveString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "s");
        Intrinsics.checkNotNullParameter(value, "value");
        Activity currentActivity = this.activity;
        // Mode 0 is MODE_PRIVATE. With no activity the value is dropped without error; apply
        // updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences sharedPreferences = currentActivity != null ? currentActivity.getSharedPreferences("data", 0) : null;
        final SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (editor != null) {
            editor.putString(key, value);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public void writeBytes(String filePath, byte[] audioFile) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(audioFile, "audioFile");
        FileUtils.writeBytes(new File(filePath), audioFile);
    }

    @Override
    public void deleteFileOnExit(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Only marks the file for deletion when the VM exits normally, so it stays on disk until
        // then; a slash is inserted between the cache dir and the name.
        new File(AppExtensions.diskCacheDir(this.context) + "/" + fileName).deleteOnExit();
    }

    @Override
    public boolean isNonEmptyFile(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");

        File file = new File(filePath);
        // Missing paths and zero-length files both give false.
        return file.exists() && file.length() > 0;
    }

    /**
     * Hashes the file with MD5, encodes the digest as Base64 and builds an UpdateImageApi request
     * from the credential, target path, file size and hash, then shows the upload dialog on the UI
     * thread. A null credential or file path returns without doing anything; a missing file makes
     * the stream open fail, and that error is rethrown unchecked.
     */
    @Override
    public void uploadFile(CredentialResult cred, String cosPath, String filePath) {
        try {
            Intrinsics.checkNotNullParameter(cosPath, "cosPath");
            if (cred == null) {
                return;
            }
            if (filePath == null) {
                return;
            }
            File file = new File(filePath);
            // Read before hashing, so the size sent is the length at that moment; a missing file
            // gives 0 here, before the stream open fails.
            long newSize = file.length();
            FileInputStream inputStream = null;
            byte[] digest;
            try {
                inputStream = new FileInputStream(file);
                MessageDigest messageDigest;
                try {
                    messageDigest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalArgumentException(e);
                }
                // Hashes in 1024-byte chunks so the file is never held in memory whole; read
                // returns -1 at end of stream, which ends the loop.
                byte[] buffer = new byte[1024];
                while (true) {
                    int length = inputStream.read(buffer, 0, 1024);
                    if (length <= -1) {
                        break;
                    }
                    messageDigest.update(buffer, 0, length);
                }
                digest = messageDigest.digest();
            } catch (Throwable error) {
                if (inputStream != null) {
                    inputStream.close();
                }
                throw error;
            }
            inputStream.close();
            // Base64-encode the MD5 digest
            String md5;
            if (digest == null) {
                md5 = null;
            } else {
                // MD5 always yields 16 bytes, so this branch is the one taken; an empty digest
                // would simply become an empty string.
                if (digest.length != 0) {
                    Base64Encoder encoder = new Base64Encoder(0, BaseCodec.LINE_SEPARATOR, false);
                    // Padded size: every started group of 3 input bytes becomes 4 output bytes, so
                    // a 16-byte digest needs (16 + 2) / 3 * 4 = 24 bytes.
                    long encodedLength = (long) ((digest.length + 3 - 1) / 3) * 4;
                    int lineLength = encoder.lineLength;
                    // With line wrapping on, one separator is added per started line; for example
                    // a line length of 76 and 24 encoded bytes adds a single separator.
                    if (lineLength > 0) {
                        long lineLengthLong = lineLength;
                        encodedLength = (lineLengthLong + encodedLength - 1L) / lineLengthLong * encoder.separatorLength + encodedLength;
                    }
                    if (encodedLength > Integer.MAX_VALUE) {
                        throw new IllegalArgumentException("Input array too big, the output array would be bigger (" + encodedLength
                                + ") than the specified maximum size of 2147483647");
                    }
                    BaseCodec.EncodeContext encodeState = new BaseCodec.EncodeContext();
                    encoder.encode(digest, 0, digest.length, encodeState);
                    // The second call, with length -1, ends the input so the last partial group is
                    // flushed; the encoded result is then the bytes between readPos and pos.
                    encoder.encode(digest, 0, -1, encodeState);
                    int available = encodeState.pos - encodeState.readPos;
                    digest = new byte[available];
                    if (encodeState.buffer != null) {
                        System.arraycopy(encodeState.buffer, encodeState.readPos, digest, 0, available);
                        if ((encodeState.readPos += available) >= encodeState.pos) {
                            encodeState.buffer = null;
                        }
                    }
                }
                // ISO-8859-1 maps each byte to exactly one char, so the Base64 bytes become the
                // same text unchanged.
                md5 = new String(digest, Charset.forName("ISO-8859-1"));
            }
            Intrinsics.checkNotNullExpressionValue(md5, "md5AsBase64(file)");
            UpdateImageApi request = new UpdateImageApi(cred, cosPath, newSize, md5);
            // The upload host comes from the debug config's uploadUrl, not from a fixed value.
            request.host = debugConfig().uploadUrl;
            Activity activity = this.activity;
            if (activity != null) {
                // Without an activity the request is built but no dialog is shown and nothing more
                // happens.
                activity.runOnUiThread(new ShowUpdateDialogTask(this, request, file));
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public String getDebugConfigUrl() {
        // Decodes whatever readDebugConfig returns, its defaults included; a saved file that does
        // not decode as a DebugConfig makes this call throw.
        Json format = AppExtensions.json();
        String config = readDebugConfig();
        return format.decodeFromString(DebugConfig.Companion.serializer(), config).url;
    }

    @Override
    public void createDirectory(String dirName) {
        Intrinsics.checkNotNullParameter(dirName, "dirName");
        // Unlike deleteFileOnExit, no slash is inserted here, so dirName must begin with one;
        // mkdirs also creates any missing parent directories.
        File dirFile = new File(AppExtensions.diskCacheDir(this.context) + dirName);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    /**
     * Posts the work to the main thread. An audio path goes to the shared player with auto-play
     * and its config enabled; any other path is treated as a URL and handed to a download task
     * with a fresh listener.
     */
    @Override
    public void openFile(final String filePath, final boolean isAudio) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");

        final class FileUploadAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                if (isAudio) {
                    PlaybackController playbackController = AudioPlayerHolder.getInstance();
                    playbackController.autoPlay = true;
                    playbackController.config.enabled = true;
                    playbackController.play(filePath);
                } else {
                    String url = filePath;
                    FileDownloadListener downloadListener = new FileDownloadListener();
                    Intrinsics.checkNotNullParameter(url, "url");
                    Intrinsics.checkNotNullParameter(downloadListener, "listener");
                    new FileDownloadTask(url, downloadListener).execute(new String[0]);
                }
                return Unit.INSTANCE;
            }

            FileUploadAction() {
                super(0);
            }
        }

        FileUploadAction function = new FileUploadAction();
        Intrinsics.checkNotNullParameter(function, "function");
        getMainHandler().post(new FunctionRunnable(function));
    }

    @Override
    public boolean isAndroid() {
        // Compares two equal literals, so it always returns true.
        return Intrinsics.areEqual("android", "android");
    }

    @Override
    public String formatTime(long milliseconds) {
        // The value is read as milliseconds since the epoch by Date before being formatted.
        String formatted = prettyTime.format(new Date(milliseconds));
        Intrinsics.checkNotNullExpressionValue(formatted, "prettyTime.format(Date(milliseconds))");
        return formatted;
    }

    /**
     * prepare is synchronous and may have to fetch the source, so this blocks the calling thread.
     * The duration is in milliseconds; only an IOException is handled, which prints it and returns
     * 0, and the player is released on both of these paths.
     */
    @Override
    public int getAudioDuration(String audioUrl) {
        Intrinsics.checkNotNullParameter(audioUrl, "audioUrl");
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepare();
            int duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            return duration;
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            return 0;
        }
    }

    @Override
    public String writeTextFile(String name, String text) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(text, "text");
        MainActivity currentActivity = this.activity;
        String diskCacheDir = currentActivity != null ? AppExtensions.diskCacheDir(currentActivity) : null;
        // Writes into the activity's disk cache dir and returns the absolute path, so callers can
        // reopen the same file later.
        File file = new File(diskCacheDir + '/' + name);
        FileUtils.writeText(file, text, null, 2);
        String path = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(path, "file.absolutePath");
        return path;
    }

    @Override
    public String getVoiceConfigPath(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return AppExtensions.readAssetText(this.context, "voice.json");
    }

    @Override
    public String readAsset(String name) {
        Intrinsics.checkNotNullParameter(name, "s");
        return AppExtensions.readAssetText(this.context, name);
    }

    @Override
    public void logDebug(Object message) {
        Intrinsics.checkNotNullParameter(message, "s");
    }

    /**
     * Null gives {}. Serializing with getClass() uses the runtime type, so fields declared in a
     * subclass are written even when the caller holds a supertype.
     */
    @Override
    public String toJson2(Object any) {
        if (any == null) {
            return "{}";
        }
        Gson converter = GsonProvider.get();
        Class type = any.getClass();
        StringWriter writer = new StringWriter();
        // A StringWriter does not itself throw IOException, but the checked exception from toJson
        // must still be handled; it is wrapped as Gson's JsonIOException.
        try {
            converter.toJson(any, type, converter.newJsonWriter(writer));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        String json = writer.toString();
        Intrinsics.checkNotNullExpressionValue(json, "getSingletonGson().toJson(any)");
        return json;
    }

    /**
     * Builds a spinner popup meant to stay until dismissLoading closes it: auto-dismiss is off and
     * touches outside the popup do not close it.
     */
    @Override
    public void showLoading(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        MainActivity mainActivity = this.activity;
        LoadingPopupConfig popupConfig = new LoadingPopupConfig();
        popupConfig.autoDismiss = false;
        popupConfig.dismissOnTouchOutside = Boolean.FALSE;
        LoadingPopupView.b type = LoadingPopupView.b.Spinner;
        LoadingPopupView loadingPopupView = new LoadingPopupView(mainActivity, 0);
        loadingPopupView.F = title;
        loadingPopupView.A();
        loadingPopupView.A = type;
        loadingPopupView.A();
        loadingPopupView.f = popupConfig;
        this.loadingPopup = loadingPopupView;
        loadingPopupView.x();
    }

    /**
     * Packs the given files into an AES-256 encrypted zip with a fixed name in the export dir,
     * shows a notification popup, then passes the archive to share.
     */
    @Override
    public void exportBackupZip(List<String> files, String password) {
        Intrinsics.checkNotNullParameter(files, "filePath");
        Intrinsics.checkNotNullParameter(password, "password");

        // Define output ZIP path
        MainActivity currentActivity = this.activity;
        String zipPath = new StringBuilder().append(currentActivity != null ? AppExtensions.exportDir(currentActivity) : null).append('/').append("示例应用数据备份.zip").toString();

        // Create File objects
        ArrayList<File> fileList = new ArrayList<>(CollectionUtils.capacityFor(files, 10));
        // Each string is taken as a file path, kept in the order given.
        for (String fileName : files) {
            fileList.add(new File(fileName));
        }

        // Configure encryption parameters
        ZipParameters zipParameters = new ZipParameters();
        zipParameters.setEncryptFiles(true);
        zipParameters.setEncryptionMethod(EncryptionMethod.AES);
        zipParameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);

        // Create and configure ZIP file
        char[] passwordChars = password.toCharArray();
        // Deletes any earlier backup first, since opening an existing zip would add these files to
        // its old entries instead of starting fresh.
        new File(zipPath).delete();
        ZipFile zipFile = new ZipFile(zipPath, passwordChars);
        try {
            // A zip failure becomes an unchecked RuntimeException, so neither the popup nor the
            // share follows.
            zipFile.addFiles(fileList, zipParameters);
        } catch (ZipException e) {
            throw new RuntimeException(e);
        }

        // Show notification
        LoadingPopupConfig popupConfig = new LoadingPopupConfig();
        popupConfig.hasShadow = true;
        popupConfig.animation = PopupAnimation.TranslateFromTop;

        MainActivity mainActivity = this.activity;
        // Unlike the other activity reads in this class, this one throws a NullPointerException
        // when the activity is unset, after the zip has already been written.
        Intrinsics.checkNotNull(mainActivity);
        BasePopupView popupView = new NotificationMsgPopup(mainActivity);
        popupView.f = popupConfig;
        popupView.x();

        // Prepare sharing content
        ShareContent shareContent = new ShareContent();
        shareContent.path = zipPath;
        shareContent.title = "示例应用数据备份.zip";

        // Share the ZIP file
        MainActivity shareActivity = this.activity;
        if (shareActivity != null) {
            AppExtensions.share(shareActivity, shareContent);
        }
    }

    /**
     * Fetches the image into Glide's file cache and blocks in get() until it is there, so callers
     * must be on a background thread. Only the bounds are decoded, so no bitmap is allocated; a
     * file BitmapFactory cannot read leaves -1 in both sizes, and any exception gives (0, 0,
     * imageUrl).
     */
    @Override
    public Triple<Integer, Integer, String> getImageSize(String imageUrl) {
        Triple<Integer, Integer, String> size;
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        try {
            String path = ((File) ((FutureTarget) Glide.with(this.context).asFile().load(imageUrl).submit()).get()).getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            size = new Triple<>(width, height, imageUrl);
        } catch (Exception e) {
            size = new Triple<>(0, 0, imageUrl);
        }
        return size;
    }

    @Override
    public String getAppChannel() {
        return ChannelNames.DEFAULT;
    }

    @Override
    public String getAppVersionCode() {
        return "10260";
    }

    /**
     * Replaces each language's local name with the translation keyed by
     * Language.fromCode(code).key; a missing translation is stored as the text null, because
     * String.valueOf turns a null lookup into that word.
     */
    @Override
    public void applyLanguageNames(List<UserLanguage> userLanguages) {
        Intrinsics.checkNotNullParameter(userLanguages, "userLanguages");
        for (UserLanguage language : userLanguages) {
            String name = String.valueOf(loadTranslations().get(Language.Companion.fromCode(language.language).key));
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            language.local = name;
        }
    }

    @Override
    public String getCacheDir() {
        // Returns null when no activity is set.
        MainActivity currentActivity = this.activity;
        String cacheDir = currentActivity != null ? AppExtensions.cacheDir(currentActivity) : null;
        return cacheDir;
    }

    /**
     * Fills the local names exactly as applyLanguageNames does, loading and caching the
     * translations on first use.
     */
    @Override
    public void fillLanguageNames(List<UserLanguage> languages) {
        Intrinsics.checkNotNullParameter(languages, "userLanguages");
        for (UserLanguage language : languages) {
            String name = String.valueOf(loadTranslations().get(Language.Companion.fromCode(language.language).key));
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            language.local = name;
        }
    }

    /**
     * Posted to the main thread; does nothing if showLoading has never run. loadingPopup is not
     * cleared afterwards, so a later call acts on the same popup again.
     */
    @Override
    public void dismissLoading() {
        final class DismissPopupTask extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                BasePopupView basePopupView = loadingPopup;
                if (basePopupView != null) {
                    basePopupView.g();
                }
                return Unit.INSTANCE;
            }

            DismissPopupTask() {
                super(0);
            }
        }

        DismissPopupTask function = new DismissPopupTask();
        Intrinsics.checkNotNullParameter(function, "function");
        getMainHandler().post(new FunctionRunnable(function));
    }

    /**
     * Same lookup as applyLanguageNames for a single code, with the same text null for a missing
     * translation.
     */
    public String getLanguageName(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "language");
        return String.valueOf(loadTranslations().get(Language.Companion.fromCode(languageCode).key));
    }

    @Override
    public String nextId() {
        IdGenerator generator = (IdGenerator) idGenerator$delegate.getValue();
        long id;
        // Snowflake-style id: timestamp, datacenter, worker and sequence bits
        synchronized (generator) {
            // The lock on the generator keeps the read and update of lastTimestamp and sequence
            // together when several threads ask for ids.
            long currentTimeMillis = System.currentTimeMillis();
            long lastTimestamp = generator.lastTimestamp;
            // A clock that went back could repeat an earlier timestamp and sequence, so it throws
            // instead of returning an id.
            if (currentTimeMillis < lastTimestamp) {
                throw new RuntimeException("Clock moved backwards.  Refusing to generate id");
            }
            if (currentTimeMillis == lastTimestamp) {
                // Same millisecond: sequence becomes (sequence + 1) & 0xfff, so it counts 0 to
                // 4095; after 4095 it wraps to 0 and the loop spins until the clock passes
                // lastTimestamp.
                if ((generator.sequence = generator.sequence + 1L & 0xfffL) == 0L) {
                    do {
                        currentTimeMillis = System.currentTimeMillis();
                    } while (currentTimeMillis <= generator.lastTimestamp);
                }
            } else {
                // A new millisecond restarts the sequence at 0.
                generator.sequence = 0L;
            }
            generator.lastTimestamp = currentTimeMillis;
            // Subtraction binds tighter than the shift, so (time minus the offset) fills bit 22
            // and up, datacenterId is shifted by 17, workerId by 12, and the sequence takes the
            // low 12 bits; the third id in one millisecond has 2 there.
            id = currentTimeMillis - 1480166465631L << 22 | generator.datacenterId << 17 | generator.workerId << 12 | generator.sequence;
        }
        // Returned as decimal text.
        return String.valueOf(id);
    }

    /**
     * For code 500 the detail is replaced by a localized message: no connection when the active
     * network has no cellular, Wi-Fi or Ethernet transport, otherwise a try-again-later message.
     * Then, unless another response was accepted less than 2000 ms earlier, it is stored, shown on
     * the main thread and hidden 2000 ms later.
     */
    public void handleBadResponse(BadResponse badResponse) {
        Intrinsics.checkNotNullParameter(badResponse, "badResponse");

        if (badResponse.code == 500) {
            Context context = this.context;
            String string;

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            boolean isConnected = false;

            if (connectivityManager != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    // Transport 1 is Wi-Fi, 0 cellular and 3 Ethernet; no active network, or any
                    // other transport, counts as not connected.
                    isConnected = networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3);
                }
            }

            if (!isConnected) {
                string = context.getString(R.string.request_failed_no_connection);
                Intrinsics.checkNotNullExpressionValue(string, "{\n                contex\u2026connection)\n            }");
            } else {
                string = context.getString(R.string.request_failed_please_try_again_later);
                Intrinsics.checkNotNullExpressionValue(string, "{\n                contex\u2026gain_later)\n            }");
            }

            Intrinsics.checkNotNullParameter(string, "<set-?>");
            badResponse.detail = string;

        }

        // The 500 rewrite above happens even for a response dropped here. Example: one accepted at
        // t = 10000 means a response at 11500 is dropped, while one at 12000 is shown.
        if (AppExtensions.now() - lastBadResponseTime < 2000) {
            return;
        }

        this.lastBadResponseTime = AppExtensions.now();
        this.lastBadResponse = badResponse;

        getMainHandler().post(showBadResponseRunnable);
        // The hide is scheduled for 2000 ms after the show, the same span as the throttle window
        // above.
        getMainHandler().postDelayed(hideBadResponseRunnable, 2000);
    }

    /**
     * The source language is the code resolved from the default locale; the target is always en
     * and the platform is a fixed value.
     */
    @Override
    public UserSetting getUserSetting() {
        String defaultLanguage = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(defaultLanguage, "defaultLanguage");
        Intrinsics.checkNotNullExpressionValue(country, "country");
        Language language = AppExtensions.resolveLanguage(defaultLanguage, country);

        UserSetting userSetting = new UserSetting(defaultLanguage, country);
        userSetting.setFrom(language.code);
        userSetting.setTo("en");
        userSetting.setPlatform("baidu");
        return userSetting;
    }

    @Override
    public String getDevPageUrl(String pageName) {
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        // The dev server is the setting app.devPageHost (a system property), by default the one below.
        // The timestamp query defeats caching, so every load fetches fresh page code.
        return System.getProperty("app.devPageHost", "http://192.168.2.13:5173/") + pageName + ".html?a=" + System.currentTimeMillis();
    }

    /**
     * TextUtils returns true for an empty string, since no character fails the check.
     */
    @Override
    public boolean isDigitsOnly(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        return TextUtils.isDigitsOnly(str);
    }

    /** The html of the page at url (key), kept for the browser's reading mode. */
    public WordCache openWordCache(String key, String value) {
        return new WordCache(key, value);
    }

    /**
     * Runs a readability-style pass over the page html: strips scripts, styles and forms,
     * normalizes markup, reads title and excerpt metadata, grabs the main article element and
     * cleans it. The result holds that element's html wrapped in a minimal page, or null content
     * when no article is found. Any error, including the element-count limit, is rethrown
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    public ArticleResult extractArticle(String url, String content) {
        try {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(content, "content");

            ArticleParser articleParser = new ArticleParser(url, content);

            // A limit of 0 or less turns the check off; otherwise a page with more elements than
            // the limit is rejected before any cleaning.
            if (articleParser.options.maxElemsToParse > 0) {
                int elementCount = articleParser.document.getElementsByTag("*").size();
                if (elementCount > articleParser.options.maxElemsToParse) {
                    throw new Exception("Aborting parsing document; " + elementCount + " elements found, but ReadabilityOption.maxElemsToParse is set to " + articleParser.options.maxElemsToParse);
                }
            }

            String uri = articleParser.uri;

            Intrinsics.checkNotNullParameter(uri, "uri");

            RemovalCleaner removalCleaner = articleParser.cleaner;
            Document document = articleParser.document;
            removalCleaner.removeNodes(document, "script", ScriptNodeFilter.INSTANCE);

            // Unwrap <noscript> blocks whose images are not yet in the document
            ArrayList noscripts = document.getElementsByTag("noscript");
            Iterator noscriptIterator = noscripts.iterator();
            while (noscriptIterator.hasNext()) {
                Element noscript = (Element) noscriptIterator.next();
                boolean hasNewImages;
                ArrayList images = noscript.select("img");
                // A noscript holding no img is always removed below.
                if (images.size() > 0) {
                    ArrayList remainingImages = new ArrayList<>(images);
                    Iterator imageIterator = images.iterator();
                    while (imageIterator.hasNext()) {
                        Node image = (Element) imageIterator.next();
                        String source = image.attr("src");
                        // An image counts as present when the page has an img with the same src
                        // outside this noscript. A blank src always counts as new.
                        if (!StringUtils.isBlank(source) && hasOtherImage(document, source, images)) {
                            remainingImages.remove(image);
                        }
                    }
                    // Only images with no copy elsewhere remain; if any remain the noscript's
                    // content is unwrapped in place, otherwise the whole noscript is removed.
                    hasNewImages = remainingImages.size() > 0;
                } else {
                    hasNewImages = false;
                }
                if (hasNewImages) {
                    CollectionUtils.requireNotNull(noscript.parentNode());
                    List<Node> childNodes = noscript.childNodes();
                    if (childNodes.size() > 0) {
                        Node firstChild = childNodes.get(0);
                    }
                    // Children are inserted at the noscript's own index before it is removed, so
                    // they keep its place among its siblings.
                    noscript.parent().insertChildren(noscript.siblingIndex(), noscript.childNodes().toArray(new Node[0]));
                    noscript.remove();
                    continue;
                }
                removalCleaner.removeNode(noscript, "removeScripts('noscript')");
            }

            // Style and form elements are removed with no filter, and cleanDocument then runs its
            // own pass.
            removalCleaner.removeNodes(document, "style", null);
            removalCleaner.removeNodes(document, "form", null);
            removalCleaner.cleanDocument(document);

            // Replace chains of <br> elements with paragraphs
            PreprocessingPatterns regEx = removalCleaner.regEx;
            ArrayList brs = document.body().select("br");
            Iterator brIterator = brs.iterator();
            while (brIterator.hasNext()) {
                Node br = (Element) brIterator.next();
                Element next = removalCleaner.nextElement(br.nextSibling(), regEx);
                boolean replaced = false;
                // Removes every br that follows this one as the next element found by nextElement,
                // however many there are.
                while (next != null && Intrinsics.areEqual(next.nodeName(), "br")) {
                    Node sibling = next.nextSibling();
                    removalCleaner.removeNode(next, "replaceBrs");
                    next = removalCleaner.nextElement(sibling, regEx);
                    replaced = true;
                }
                if (replaced) {
                    Document ownerDocument = br.ownerDocument();
                    Intrinsics.checkNotNull(ownerDocument);
                    // Example: a<br><br>b<br>c becomes a<p>b<br>c</p>; the second br is dropped,
                    // the first becomes the p, and b, the single br and c move into it.
                    Element paragraph = ownerDocument.createElement("p");
                    br.replaceWith(paragraph);
                    Node following;
                    // Siblings move into the paragraph until a br that starts another chain of
                    // brs; that br stays outside for its own turn of the loop.
                    for (Node sibling = paragraph.nextSibling(); sibling != null; sibling = following) {
                        if (Intrinsics.areEqual(sibling.nodeName(), "br")) {
                            Element nextElement = removalCleaner.nextElement(sibling.nextSibling(), regEx);
                            if (nextElement != null && Intrinsics.areEqual(nextElement.tagName(), "br")) {
                                break;
                            }
                        }
                        following = sibling.nextSibling();
                        paragraph.appendChild(sibling);
                    }
                }
            }

            // Each font element is renamed to span in place, keeping its attributes and children.
            ArrayList fonts = document.getElementsByTag("font");
            for (Element font : (ArrayList<Element>) fonts) {
                CollectionUtils.requireNotEmpty("span", "Tag name must not be empty.");
                font.tagName("span");
            }

            TextAnalyzer textAnalyzer = articleParser.textAnalyzer;
            Document document2 = articleParser.document;

            ArticleMetadata metadata = new ArticleMetadata(null, null, null, null, 15);
            HashMap metadataMap = new HashMap<>();

            // Flag 2 is CASE_INSENSITIVE. This pattern matches name values description, title,
            // twitter:description and twitter:title; the next one matches property values
            // og:description and og:title.
            Pattern authorPattern = Pattern.compile("^\\s*((twitter)\\s*:\\s*)?(description|title)\\s*$", 2);

            Pattern titlePattern = Pattern.compile("^\\s*og\\s*:\\s*(description|title)\\s*$", 2);

            Iterator iterator = document2.select("meta").iterator();

            String fallbackTitle = "";

            while (iterator.hasNext()) {
                Node meta = (Element) iterator.next();
                String name = meta.attr("name");
                String property = meta.attr("property");

                // An author name or property sets the byline directly and is not stored in the
                // map.
                if (Intrinsics.areEqual(name, "author") || Intrinsics.areEqual(property, "author")) {
                    metadata.byline = meta.attr("content");
                } else {
                    if (!authorPattern.matcher(name).find()) {
                        // A matching name wins over the property; otherwise the property is used
                        // if it matches, and a meta matching neither is skipped.
                        name = titlePattern.matcher(property).find() ? property : null;
                    }
                    if (name != null) {
                        String metaContent = meta.attr("content");
                        boolean flag = metaContent == null || StringUtils.isBlank(metaContent);
                        if (!flag) {
                            String lowerName = name.toLowerCase();
                            // Keys are lowercased with all whitespace removed, so og : title is
                            // stored as og:title; values are trimmed and double spaces reduced to
                            // one.
                            String key = Pattern.compile("\\s").matcher(lowerName).replaceAll("");
                            metadataMap.put(key, StringUtils.replace(StringUtils.trim(metaContent).toString(), "  ", " ", false, 4));
                        }
                    }
                }
            }

            // Excerpt preference: description, then og:description, then twitter:description.
            metadata.excerpt = (String) metadataMap.get("description");
            if (metadata.excerpt == null) {
                metadata.excerpt = (String) metadataMap.get("og:description");
            }
            if (metadata.excerpt == null) {
                metadata.excerpt = (String) metadataMap.get("twitter:description");
            }

            String origTitle;
            try {
                // A blank document title is replaced by the text of the #title element; a failure
                // there keeps the document title, and a failure in title() itself gives an empty
                // string.
                origTitle = document2.title();
                try {
                    if (StringUtils.isBlank(origTitle)) {
                        ArrayList titleElements = document2.select("#title");
                        Element element = titleElements.isEmpty() ? null : (Element) titleElements.get(0);
                        if (element != null) {
                            origTitle = TextExtractor.getInnerText$default(textAnalyzer, element, textAnalyzer.flags, false, 4, null);
                        }
                    }
                } catch (Exception e2) {
                }
            } catch (Exception e) {
                origTitle = "";
            }

            boolean hasHierarchySeparators;
            String curTitle;
            // Flag 66 is DOTALL plus CASE_INSENSITIVE. For A | B | C the first pattern keeps "A |
            // B " (everything before the last separator that is followed by a space); if that has
            // under 3 words the second keeps " B | C" (everything after the first separator). Only
            // /, > and » count as hierarchy separators, not | or -.
            if (Pattern.compile(" [\\|\\-\\/>\u00bb] ").matcher(origTitle).find()) {
                hasHierarchySeparators = Pattern.compile(" [\\/>\u00bb] ").matcher(origTitle).find();
                curTitle = Pattern.compile("(.*)[\\|\\-\\/>\u00bb] .*", 66).matcher(origTitle).replaceAll("$1");
                if (textAnalyzer.countWords(curTitle) < 3) {
                    curTitle = Pattern.compile("[^\\|\\-\\/>\u00bb]*[\\|\\-\\/>\u00bb](.*)", 66).matcher(origTitle).replaceAll("$1");
                }
            } else if (StringUtils.contains(origTitle, ": ", false, 2)) {
                // A colon title equal to the whole text of some h1 or h2 is kept as it is.
                ArrayList headings = document2.select("h1, h2");
                ArrayList matchingHeadings = new ArrayList<>();
                for (Object heading : headings) {
                    if (Intrinsics.areEqual(((Element) heading).wholeText(), origTitle)) {
                        matchingHeadings.add(heading);
                    }
                }
                hasHierarchySeparators = false;
                if (matchingHeadings.size() > 0) {
                    curTitle = origTitle;
                } else {
                    // Otherwise the part after the first colon is used; under 3 words falls back
                    // to the part after the last colon, and more than 5 words before the last
                    // colon keeps the whole title.
                    curTitle = origTitle.substring(StringUtils.indexOf(origTitle, ':', 0, false, 6) + 1);
                    int wordCount = textAnalyzer.countWords(curTitle);
                    int colonIndex = StringUtils.lastIndexOf(origTitle, ':', 0, false, 6);
                    if (wordCount < 3) {
                        curTitle = origTitle.substring(colonIndex + 1);
                    } else if (textAnalyzer.countWords(origTitle.substring(0, colonIndex)) > 5) {
                        curTitle = origTitle;
                    }
                }
            } else if (origTitle.length() > 150 || origTitle.length() < 15) {
                // Titles longer than 150 or shorter than 15 characters take the text of the h1
                // when the page has exactly one; otherwise the title is kept.
                ArrayList hOnes = document2.getElementsByTag("h1");
                if (hOnes.size() == 1) {
                    curTitle = TextExtractor.getInnerText$default(textAnalyzer, (Element) hOnes.get(0), textAnalyzer.flags, false, 4, null);
                } else {
                    curTitle = origTitle;
                }
                hasHierarchySeparators = false;
            } else {
                curTitle = origTitle;
                hasHierarchySeparators = false;
            }

            String trimmedTitle = StringUtils.trim(curTitle).toString();

            int wordCount = textAnalyzer.countWords(trimmedTitle);
            // At 4 words or fewer the original title is kept, unless it had hierarchy separators
            // and removing them yields exactly one word more than the candidate; longer candidates
            // always replace it.
            if (wordCount <= 4) {
                if (hasHierarchySeparators) {
                    String withoutSeparators = Pattern.compile("[\\|\\-\\/>\u00bb]+").matcher(origTitle).replaceAll("");
                    if (wordCount == textAnalyzer.countWords(withoutSeparators) - 1) {
                        origTitle = trimmedTitle;
                    }
                }
            } else {
                origTitle = trimmedTitle;
            }
            metadata.title = origTitle;

            // A blank title falls back to og:title, then twitter:title, then an empty string.
            if (StringUtils.isBlank(origTitle)) {
                String metaTitle = (String) metadataMap.get("og:title");
                if (metaTitle != null || (metaTitle = (String) metadataMap.get("twitter:title")) != null) {
                    fallbackTitle = metaTitle;
                }
                metadata.title = fallbackTitle;
            }

            // The metadata gathered above is passed to the grabber; a null result skips the
            // article cleanup below and leaves content null.
            Element articleElement = ArticleGrabber.grabArticle$default(articleParser.articleGrabber, articleParser.document, metadata, null, null, 12, null);

            if (articleElement != null) {
                PostProcessor postProcessor = articleParser.postProcessor;
                Document originalDocument = articleParser.document;
                String articleUri = articleParser.uri;
                Collection<String> additionalClasses = articleParser.options.additionalClassesToPreserve;
                try {
                    URI parsedUri = URI.create(articleUri);
                    String scheme = parsedUri.getScheme();
                    String prePath = parsedUri.getScheme() + "://" + parsedUri.getHost();
                    String path = parsedUri.getPath();
                    String pathBase = parsedUri.getScheme() + "://" + parsedUri.getHost()
                            + path.substring(0, StringUtils.lastIndexOfText(parsedUri.getPath(), "/", 0, false, 6) + 1);
                    postProcessor.fixRelativeUris(originalDocument, articleElement, scheme, prePath, pathBase);
                } catch (Exception e) {
                }
                // Only classes in the built-in preserve set or the option's extra set are kept by
                // cleanClasses.
                Collection[] classGroups = new Collection[] { PostProcessor.CLASSES_TO_PRESERVE, additionalClasses };
                List classGroupList = Arrays.asList(classGroups);
                postProcessor.cleanClasses(articleElement, CollectionConversions.toSet(CollectionUtils.flatten(classGroupList)));
            }

            // Drop empty elements nested directly in a parent with the same tag
            if (articleElement != null) {
                // Candidates are collected before any removal, so one pass removes only the
                // innermost empty level: in div > div > div only the innermost div goes.
                ArrayList allElements = Collector.collect(new Evaluator.AllElements(), articleElement);
                ArrayList redundantElements = new ArrayList<>();
                for (Object candidate : allElements) {
                    Element element = (Element) candidate;
                    Element parent = element.parent();
                    if (Intrinsics.areEqual(parent != null ? parent.tagName() : null, element.tagName()) && element.children().size() == 0 && !element.hasText()) {
                        redundantElements.add(candidate);
                    }
                }
                for (Element element : (ArrayList<Element>) redundantElements) {
                    element.remove();
                }
            }

            String excerpt = metadata.excerpt;
            // A missing or blank excerpt falls back to the trimmed text of the article's first p,
            // when there is one.
            if (excerpt == null || StringUtils.isBlank(excerpt)) {
                if (articleElement != null) {
                    ArrayList paragraphs = articleElement.getElementsByTag("p");

                    Element firstParagraph = paragraphs.isEmpty() ? null : (Element) paragraphs.get(0);
                    if (firstParagraph != null) {
                        String paragraphText = firstParagraph.text();
                        Intrinsics.checkNotNullExpressionValue(paragraphText, "firstParagraph.text()");
                        metadata.excerpt = StringUtils.trim(paragraphText).toString();
                    }
                }
            }
            String byline = metadata.byline;
            if (byline == null || StringUtils.isBlank(byline)) {
                String articleByline = articleParser.articleGrabber.byline;
            }
            String articleDir = articleParser.articleGrabber.textDirection;

            ArticleResult result = new ArticleResult();
            String html = articleElement != null ? articleElement.html() : null;
            // Only content is set on the result; the article html is wrapped in a minimal page
            // with a UTF-8 charset meta.
            result.content = html != null
                    ? "<html>\n  <head>\n    <meta charset=\"utf-8\"/>\n  </head>\n  <body>\n    " + html
                    + "\n  </body>\n</html>" : null;
            return result;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * True when some img with exactly this src is not in excluded; the tag check skips other
     * elements with the same src, such as a script or iframe.
     */
    private static boolean hasOtherImage(Document document, String source, List<?> excluded) {
        for (Element match : document.getElementsByAttributeValue("src", source)) {
            if (match.tagName().equalsIgnoreCase("img") && !excluded.contains(match)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping or declaring it, since T is
     * inferred as an unchecked type at each call site. It never returns; the return type only lets
     * callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
