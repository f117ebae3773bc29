/*
 * Declares the data-access contract the app calls into, covering documents, lines, word clicks,
 * user settings, tags, key-value pairs, page records and remote requests. Methods without a
 * Continuation return their value directly. Methods ending in a Continuation are Kotlin suspend
 * functions seen from Java: they return either the result or the coroutine suspension marker, and
 * failures reach the caller as exceptions through the continuation. PageRecord, Language,
 * SearchDocParam and SubjectQuery come from this same package, since they are used without
 * imports; HttpResponse and GMTDate come from Ktor.
 */
package unnamed;

import cn.dortaza.mpp.model.AppVersion;
import cn.dortaza.mpp.model.BrowserHistory;
import cn.dortaza.mpp.model.CredentialResult;
import cn.dortaza.mpp.model.Document;
import cn.dortaza.mpp.model.KeyValue;
import cn.dortaza.mpp.model.KeyWordHistory;
import cn.dortaza.mpp.model.Line;
import cn.dortaza.mpp.model.LineTranslate;
import cn.dortaza.mpp.model.Program;
import cn.dortaza.mpp.model.ProgramDocument;
import cn.dortaza.mpp.model.RegisterInfo;
import cn.dortaza.mpp.model.RequestData;
import cn.dortaza.mpp.model.SubjectClass;
import cn.dortaza.mpp.model.UserDocumentAction;
import cn.dortaza.mpp.model.UserInfo;
import cn.dortaza.mpp.model.UserLanguage;
import cn.dortaza.mpp.model.UserSetting;
import cn.dortaza.mpp.model.UserTag;
import cn.dortaza.mpp.model.UserWordAction;
import cn.dortaza.mpp.model.WebNavItem;
import cn.dortaza.mpp.model.WordClick;
import cn.dortaza.mpp.model.WordPageParam;
import cn.dortaza.mpp.model.WordTranslate;
import cn.dortaza.mpp.model.query.SearchWordParam;

import io.ktor.client.statement.HttpResponse;
import io.ktor.util.date.GMTDate;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import java.util.Map;

public interface UserDataDao {
    /**
     * Returns Unit when it completes at once, otherwise the suspension marker.
     */
    Object deleteAccount(String userId, Continuation<? super Unit> continuation);

    UserWordAction getUserWordAction();

    /**
     * Results arrive a page at a time: page picks which page and pageSize bounds its length.
     */
    Object getSubjectClasses(String parentId, int page, int pageSize, Continuation<? super List<SubjectClass>> continuation);

    Object updateUserSetting(String key, String value, Continuation<? super UserSetting> continuation);

    Line getLine(String id);

    Object getProgramDocument(String id, Continuation<? super ProgramDocument> continuation);

    /**
     * Synchronous, unlike most document calls, so it runs on the caller's thread.
     */
    void saveRecord(PageRecord record);

    List<UserLanguage> getUserLanguages();

    void saveWebNavItems(List<WebNavItem> items);

    Object checkAppVersion(String currentVersion, Continuation<? super AppVersion> continuation);

    Object removeDocument(String documentId, Continuation<? super Unit> continuation);

    /**
     * The three String filters are told apart only by their position.
     */
    List<PageRecord> findRecords(String first, String second, String third);

    boolean saveWordClick(WordClick wordClick);

    PageRecord getFirstRecord();

    Object clearHistory(Continuation<? super Unit> continuation);

    void resetDatabase();

    /**
     * Returns the Ktor HttpResponse itself, so the caller reads its status and body.
     */
    Object sendRequest(RequestData requestData, Continuation<? super HttpResponse> continuation);

    /**
     * Counts are keyed by GMTDate, so they are grouped by whatever date values the implementation
     * uses as keys.
     */
    Map<GMTDate, Integer> getStatCounts(GMTDate item);

    Object getCredentials(Continuation<? super CredentialResult> continuation);

    PageRecord getLastRecord();

    int getRecordCount();

    Object createDocument(List<Line> lines, Continuation<? super Document> continuation);

    /**
     * replace is passed alongside the list and applies to the whole upload.
     */
    Object uploadWordClicks(List<WordClick> wordClicks, boolean replace, Continuation<? super Unit> continuation);

    Object getDocument(String documentId, Continuation<? super Document> continuation);

    /**
     * Takes a time as a long together with a list of ids, the same shape as getDocumentsSince.
     */
    Object getWordClicksSince(long time, List<String> ids, Continuation<? super List<WordClick>> continuation);

    Object getUserTags(Continuation<? super List<UserTag>> continuation);

    Object translateWord(String word, Language from, Language to, Continuation<? super WordTranslate> continuation);

    KeyValue getKeyValue(String key);

    Object saveDocument(Document document, Continuation<? super Document> continuation);

    List<KeyWordHistory> getKeyWordHistory(String keyword);

    List<PageRecord> getAllRecords();

    Object getDocumentTags(String documentId, Continuation<? super List<UserTag>> continuation);

    /**
     * Same six parameters as requestText; headers and body are each a single String, and only the
     * result type differs: raw bytes here, text there.
     */
    Object requestBytes(String url, String method, String contentType, String headers, String body, Continuation<? super byte[]> continuation);

    void deleteBrowserHistory(List<String> ids);

    Object queryDocuments(SearchDocParam query, Continuation<? super List<Document>> continuation);

    PageRecord getRecord(String id);

    Object requestText(String url, String method, String contentType, String headers, String body, Continuation<? super String> continuation);

    Object setDocumentTags(String documentId, List<UserTag> tags, Continuation<? super Unit> continuation);

    List<Document> getLocalDocuments(String userId);

    void removeValue(String key);

    Object deleteProgram(String programId, Continuation<? super Unit> continuation);

    String getValue(String key);

    Object saveUserSetting(UserSetting setting, Continuation<? super Unit> continuation);

    void deleteKeyWordHistory(List<String> keywords);

    /**
     * All six parameters are Strings, so only their order tells them apart, and swapped arguments
     * still compile.
     */
    void saveLoginInfo(String userId, String token, String name, String avatar, String account, String extra);

    UserDocumentAction getUserDocumentAction();

    void clearUserData();

    Object uploadUserSetting(UserSetting setting, Continuation<? super Unit> continuation);

    Object syncWordClick(WordClick wordClick, Continuation<? super WordClick> continuation);

    Object getDocumentsSince(long time, List<String> ids, Continuation<? super List<Document>> continuation);

    Object login(UserInfo userInfo, Continuation<? super UserSetting> continuation);

    Object loadUserSetting(boolean refresh, Continuation<? super UserSetting> continuation);

    /**
     * Returns a primitive long, so the interface gives no null for a missing key.
     */
    long getLongValue(String key);

    List<GMTDate> getStatItems();

    Object fetchString(String url, Continuation<? super String> continuation);

    /**
     * Overloaded with the suspend getUserSetting(boolean, Continuation); Java picks between them
     * by argument count.
     */
    UserSetting getUserSetting();

    Object logout(Continuation<? super Unit> continuation);

    void saveStatItems(List<GMTDate> items);

    Object querySubjectClasses(SubjectQuery query, Continuation<? super List<SubjectClass>> continuation);

    Document getLocalDocument(String id);

    void setValue(String key, String value);

    Object getWordClickPage(WordPageParam param, Continuation<? super List<WordClick>> continuation);

    Object saveLines(List<Line> lines, Continuation<? super List<Line>> continuation);

    Object getProgram(String programId, Continuation<? super Program> continuation);

    Object register(RegisterInfo registerInfo, Continuation<? super Unit> continuation);

    Object refreshToken(Continuation<? super Unit> continuation);

    Object getDocumentPage(long time, int pageSize, Continuation<? super List<Document>> continuation);

    Object saveBrowserHistory(BrowserHistory history, Continuation<? super Unit> continuation);

    List<BrowserHistory> getBrowserHistory(String userId);

    Object translateLine(String text, Language from, Language to, Continuation<? super LineTranslate> continuation);

    List<Line> getLines(String documentId);

    Object translateLines(List<String> texts, Language from, Language to, Continuation<? super List<LineTranslate>> continuation);

    Object getPrograms(String userId, Continuation<? super List<Program>> continuation);

    Object searchWords(SearchWordParam param, Continuation<? super List<WordClick>> continuation);

    void clearCache();

    Object updateDocument(Document document, Continuation<? super Unit> continuation);

    /**
     * Unlike setValue, this also stores a long time with the pair.
     */
    void saveKeyValue(String key, String value, long time);

    Object getAllWordClicks(Continuation<? super List<WordClick>> continuation);

    PageRecord findRecord(String key);

    Object getSuggestions(String keyword, Continuation<? super List<String>> continuation);

    // The same services under the names RepositoryImpl implements them with.

    Object updateLines(List<Line> lines, Continuation<? super Document> continuation);

    Object updateWordClickLine(List<WordClick> clicks, boolean queryPhrases, Continuation<? super Unit> continuation);

    Object getDocumentById(String docName, Continuation<? super Document> continuation);

    Object pullUserWordAction(long minModifyTime, List<String> ids, Continuation<? super List<WordClick>> continuation);

    Object queryWordTranslation(String word, Language from, Language to, Continuation<? super WordTranslate> continuation);

    List<PageRecord> getAllTranslations();

    Object getDataTags(String word, Continuation<? super List<UserTag>> continuation);

    /**
     * Same parameter list as fetchAudioUrl; this one returns the audio as bytes, that one a
     * String.
     */
    Object downloadAudio(String platform, String word, String from, String to, String speech, Continuation<? super byte[]> continuation);

    Object getDocumentsByRequest(SearchDocParam request, Continuation<? super List<Document>> continuation);

    Object pullUserAction(long minModifyTime, List<String> ids, Continuation<? super List<Document>> continuation);

    Object getUserSetting(boolean onlyLoggedIn, Continuation<? super UserSetting> continuation);

    List<GMTDate> getAllKeys();

    void saveKeys(List<GMTDate> dates);

    Object getSubjectClassList(SubjectQuery articleQuery, Continuation<? super List<SubjectClass>> continuation);

    Object getUserWordClick(WordPageParam request, Continuation<? super List<WordClick>> continuation);

    Object getLineExtractor(List<Line> lines, Continuation<? super List<Line>> continuation);

    Object getUserAllDocuments(Continuation<? super Unit> continuation);

    Object addBrowserHistory(BrowserHistory browserHistory, Continuation<? super Unit> continuation);

    Object translationOneLine(String sentence, Language from, Language to, Continuation<? super LineTranslate> continuation);

    Object translationMultiple(List<String> lines, Language from, Language to, Continuation<? super List<LineTranslate>> continuation);

    Object getProgramLevel0(String key, Continuation<? super List<Program>> continuation);

    Object searchUserWordClick(SearchWordParam searchParam, Continuation<? super List<WordClick>> continuation);

    /**
     * Overloaded with deleteDocument(String, Continuation). Java resolves the call by the
     * argument's static type, so passing a bare null literal is ambiguous and fails to compile.
     */
    Object deleteDocument(Document doc, Continuation<? super Unit> continuation);

    Object deleteDocument(String id, Continuation<? super Unit> continuation);

    PageRecord getTranslationByKey(String key);

    /**
     * Both credentials are plain Strings given in a fixed order.
     */
    Object findUserSetting(String email, String pwd, Continuation<? super UserSetting> continuation);

    Line findLine(String id);

    void saveSentence(PageRecord rootCount);

    Object getAppVersion(String version, Continuation<? super AppVersion> continuation);

    Object removeProgram(String id, Continuation<? super Unit> continuation);

    List<PageRecord> queryTranslations(String rootPageKey, String word, String type);

    boolean isWordClickSaved(WordClick wordClick);

    PageRecord getLastSentence();

    Object loginUser(UserInfo user, Continuation<? super UserSetting> continuation);

    long getLastAccessTime(String rootPageKey);

    /**
     * Suspends and returns a String, unlike the synchronous getters above.
     */
    Object fetchUserToken(String username, Continuation<? super String> continuation);

    UserSetting getCurrentUserSetting();

    /**
     * Same shape as getStatCounts: a GMTDate in, and counts keyed by GMTDate out.
     */
    Map<GMTDate, Integer> countByKey(GMTDate nowDate);

    Object fetchCredentials(Continuation<? super CredentialResult> continuation);

    PageRecord getFirstTranslation();

    int getHistoryCount();

    Object postDocument(Document doc, Continuation<? super Document> continuation);

    List<KeyWordHistory> getKeyWordHistories(String keyWord);

    void saveKeyList(List<String> list);

    PageRecord getPageRecord(String currentPageKey);

    Object fetchAudioUrl(String platform, String word, String from, String to, String speech, Continuation<? super String> continuation);

    Object saveUserTags(String keyWord, List<UserTag> tags, Continuation<? super Unit> continuation);

    List<Document> getDocumentsByName(String userID);

    void removeKeyWord(String keyWord);

    void removeKeyWordsFromHistory(List<String> readLines);

    /**
     * Another call made only of Strings, six of them, where position alone tells them apart; even
     * the time is passed as a String.
     */
    void saveDocumentMeta(String rootPageKey, String currentPageKey, String pageType, String word, String time, String accessPath);

    Object saveUserSettingLocally(UserSetting setting, Continuation<? super Unit> continuation);

    Object addWordClick(WordClick click, Continuation<? super WordClick> continuation);

    Object closeAccount(Continuation<? super Unit> continuation);

    void updatePageRecord(String rootPageKey, String currentPageKey);

    /**
     * Pages by a minimum modify time and a size, the same shape as getDocumentPage.
     */
    Object getUserDocuments(long minModifyTime, int size, Continuation<? super List<Document>> continuation);

    List<BrowserHistory> searchBrowserHistory(String keyWord);

    void closeDatabase();

    /**
     * The access time is a long, while the key and value are Strings.
     */
    void updateWordClickTime(String key, String value, long accessTime);

    Object searchKeyWord(String params, Continuation<? super List<String>> continuation);
}
