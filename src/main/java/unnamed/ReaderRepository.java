/*
 * Declares storage operations over PageRecord entries, Line rows and their translations, word
 * clicks and word translations, user actions, languages and settings, documents, browser and
 * keyword history, and key-value pairs. Bulk deletes take lists of ids or keys. flushWrites,
 * flushPending, clearAll and clearCache expose explicit points for pending work and wiping.
 */
package unnamed;

import cn.dortaza.mpp.model.BrowserHistory;
import cn.dortaza.mpp.model.Document;
import cn.dortaza.mpp.model.KeyValue;
import cn.dortaza.mpp.model.KeyWordHistory;
import cn.dortaza.mpp.model.Line;
import cn.dortaza.mpp.model.LineTranslate;
import cn.dortaza.mpp.model.UserDocumentAction;
import cn.dortaza.mpp.model.UserLanguage;
import cn.dortaza.mpp.model.UserSetting;
import cn.dortaza.mpp.model.UserWordAction;
import cn.dortaza.mpp.model.WebNavItem;
import cn.dortaza.mpp.model.WordClick;
import cn.dortaza.mpp.model.WordPageParam;
import cn.dortaza.mpp.model.WordTranslate;
import cn.dortaza.mpp.model.query.SearchWordParam;

import io.ktor.util.date.GMTDate;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import java.util.Map;

public interface ReaderRepository {
    void saveEntry(PageRecord entry);

    /**
     * Entries are queried by document with string begin and end bounds, by document alone, by key,
     * or by a date string; the latest and current entries have their own getters.
     */
    List<PageRecord> queryEntries(String document, String begin, String end);

    List<PageRecord> queryEntriesByDocument(String document);

    PageRecord getLatestEntry();

    PageRecord getCurrentEntry();

    PageRecord findEntry(String date);

    List<PageRecord> queryEntriesByKey(String key);

    void deleteEntries(List<String> ids);

    /**
     * Every field is passed as a plain String, including both create and update dates, rather than
     * as a PageRecord.
     */
    void saveRecord(String entryDate, String document, String record, String recordTypeTitle, String createDate, String updateDate);

    void deleteKeys(List<String> keys);

    void removeLines(List<String> keys);

    void deleteLines(List<String> ids);

    void saveLine(Line line);

    /**
     * Lines are looked up by SearchDocParam, single key, keys within one document, ids, whole
     * document, or an int range from fromLine to toLine.
     */
    Line findLineByRef(SearchDocParam param);

    Line findLineByKey(String key);

    List<Line> queryLinesByKeys(List<String> keys, String document);

    List<Line> queryLinesByIds(List<String> ids);

    List<Line> queryLinesByDocument(String document);

    List<Line> queryLinesInRange(String documentName, int fromLine, int toLine);

    void clearAll();

    /**
     * Line translations are matched on id, aiPrompt and Language values. findWordTranslation takes
     * its language as a String instead.
     */
    List<LineTranslate> queryLineTranslations(List<String> ids, String aiPrompt, Language from, Language to);

    LineTranslate findLineTranslation(String id, Language language, String aiPrompt);

    void saveLineTranslate(LineTranslate lineTranslate);

    void saveWordClick(WordClick wordClick);

    boolean containsWordClick(WordClick wordClick);

    WordTranslate findWordTranslation(String word, String aiPrompt, String language);

    void deleteWords(List<String> ids);

    void saveWordTranslations(List<WordTranslate> wordTranslate);

    void saveWordTranslation(WordTranslate wordTranslate);

    /**
     * Takes a list of string pairs plus one name shared by the whole query.
     */
    List<WordTranslate> queryWordTranslations(List<Pair<String, String>> pairs, String name);

    void flushWrites();

    void flushPending();

    void saveWordClicks(List<WordClick> wordClicks);

    List<WordClick> getAllWordClicks();

    List<WordClick> findSimilarWordClicks(WordClick wordClick);

    List<WordClick> queryWordClicksByPage(WordPageParam param);

    List<WordClick> searchWordClicks(SearchWordParam param);

    void saveUserWordActions(List<UserWordAction> userWordActions);

    UserWordAction getUserWordAction();

    void saveUserDocumentActions(List<UserDocumentAction> userDocumentActions);

    UserDocumentAction getUserDocumentAction();

    List<UserLanguage> getUserLanguages();

    void saveUserSetting(UserSetting currentUserSetting);

    UserSetting getUserSetting();

    void saveWebNavItems(List<WebNavItem> items);

    // Document
    void saveDocument(Document document);

    void saveDocuments(List<Document> documents);

    Document findDocument(String document);

    Document findDocumentByPath(String path);

    List<Document> queryDocumentsByName(String queryName);

    List<Document> queryDocumentsByLine(SearchDocParam param);

    void deleteByKey(String key);

    // Browser History
    void saveBrowserHistory(BrowserHistory history);

    List<BrowserHistory> queryBrowserHistory(String date);

    void clearCache();

    /**
     * Returns an Integer count per GMTDate for the given GMTDate.
     */
    Map<GMTDate, Integer> countByKey(GMTDate key);

    List<KeyWordHistory> queryKeyWordHistory(String date);

    void updateTimestamp(String key, String value, long timestamp);

    void saveKeyValue(String key, String value);

    /**
     * getKeyValue returns the whole KeyValue record, while getValue returns only the stored string
     * for the key.
     */
    KeyValue getKeyValue(String key);

    String getValue(String key);

    int getCount();

    long getLastUpdateTime(String document);

    // The same work under the names LocalStorageRepository implements it with.

    void executeSchemaStatements();

    void removeBrowserHistory(List<String> list);
}
