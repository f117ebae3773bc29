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

import java.util.List;
import java.util.Map;

/**
 * Methods that take a Continuation are suspending calls: their Object result is either the
 * declared value or the coroutine suspension marker. The other methods return directly.
 */
public interface UserDataDao {
    Object deleteAccount(String userId, Continuation<? super Unit> continuation);

    UserWordAction getUserWordAction();

    Object getSubjectClasses(String parentId, int page, int pageSize, Continuation<? super List<SubjectClass>> continuation);

    Object updateUserSetting(String key, String value, Continuation<? super UserSetting> continuation);

    Line getLine(String id);

    Object getProgramDocument(String id, Continuation<? super ProgramDocument> continuation);

    void saveRecord(LocalRecord record);

    List<UserLanguage> getUserLanguages();

    void saveWebNavItems(List<WebNavItem> items);

    Object checkAppVersion(String currentVersion, Continuation<? super AppVersion> continuation);

    Object removeDocument(String documentId, Continuation<? super Unit> continuation);

    List<LocalRecord> findRecords(String first, String second, String third);

    boolean saveWordClick(WordClick wordClick);

    LocalRecord getFirstRecord();

    Object clearHistory(Continuation<? super Unit> continuation);

    void resetDatabase();

    /**
     * The result type r14 is used as it stands.
     */
    Object sendRequest(RequestData requestData, Continuation<? super r14> continuation);

    Map<StatItem, Integer> getStatCounts(StatItem item);

    Object getCredentials(Continuation<? super CredentialResult> continuation);

    LocalRecord getLastRecord();

    int getRecordCount();

    Object createDocument(List<Line> lines, Continuation<? super Document> continuation);

    /**
     * The replace flag is passed through with the uploaded clicks.
     */
    Object uploadWordClicks(List<WordClick> wordClicks, boolean replace, Continuation<? super Unit> continuation);

    Object getDocument(String documentId, Continuation<? super Document> continuation);

    /**
     * Fetches clicks after the given time, together with the given ids.
     */
    Object getWordClicksSince(long time, List<String> ids, Continuation<? super List<WordClick>> continuation);

    Object getUserTags(Continuation<? super List<UserTag>> continuation);

    Object translateWord(String word, Language from, Language to, Continuation<? super WordTranslate> continuation);

    KeyValue getKeyValue(String key);

    Object saveDocument(Document document, Continuation<? super Document> continuation);

    List<KeyWordHistory> getKeyWordHistory(String keyword);

    List<LocalRecord> getAllRecords();

    Object getDocumentTags(String documentId, Continuation<? super List<UserTag>> continuation);

    /**
     * Headers and body are given as plain strings, and the response body comes back as raw bytes.
     */
    Object requestBytes(String url, String method, String contentType, String headers, String body, Continuation<? super byte[]> continuation);

    void deleteBrowserHistory(List<String> ids);

    Object queryDocuments(DocumentQuery query, Continuation<? super List<Document>> continuation);

    LocalRecord getRecord(String id);

    /**
     * Same parameters as requestBytes, but the response comes back as text.
     */
    Object requestText(String url, String method, String contentType, String headers, String body, Continuation<? super String> continuation);

    Object setDocumentTags(String documentId, List<UserTag> tags, Continuation<? super Unit> continuation);

    List<Document> getLocalDocuments(String userId);

    void removeValue(String key);

    Object deleteProgram(String programId, Continuation<? super Unit> continuation);

    String getValue(String key);

    Object saveUserSetting(UserSetting setting, Continuation<? super Unit> continuation);

    void deleteKeyWordHistory(List<String> keywords);

    /**
     * Stores the signed-in user's id, token, display name, avatar, account and extra field in one
     * call.
     */
    void saveLoginInfo(String userId, String token, String name, String avatar, String account, String extra);

    UserDocumentAction getUserDocumentAction();

    void clearUserData();

    Object uploadUserSetting(UserSetting setting, Continuation<? super Unit> continuation);

    Object syncWordClick(WordClick wordClick, Continuation<? super WordClick> continuation);

    Object getDocumentsSince(long time, List<String> ids, Continuation<? super List<Document>> continuation);

    Object login(UserInfo userInfo, Continuation<? super UserSetting> continuation);

    Object loadUserSetting(boolean refresh, Continuation<? super UserSetting> continuation);

    long getLongValue(String key);

    List<StatItem> getStatItems();

    Object fetchString(String url, Continuation<? super String> continuation);

    UserSetting getUserSetting();

    Object logout(Continuation<? super Unit> continuation);

    void saveStatItems(List<StatItem> items);

    Object querySubjectClasses(SubjectClassQuery query, Continuation<? super List<SubjectClass>> continuation);

    Document getLocalDocument(String id);

    void setValue(String key, String value);

    Object getWordClickPage(WordPageParam param, Continuation<? super List<WordClick>> continuation);

    Object saveLines(List<Line> lines, Continuation<? super List<Line>> continuation);

    Object getProgram(String programId, Continuation<? super Program> continuation);

    Object register(RegisterInfo registerInfo, Continuation<? super Unit> continuation);

    Object refreshToken(Continuation<? super Unit> continuation);

    /**
     * Pages by time: pass a time and the page size for each request.
     */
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
     * Stores the value under the key together with a long time value.
     */
    void saveKeyValue(String key, String value, long time);

    Object getAllWordClicks(Continuation<? super List<WordClick>> continuation);

    LocalRecord findRecord(String key);

    Object getSuggestions(String keyword, Continuation<? super List<String>> continuation);
}
