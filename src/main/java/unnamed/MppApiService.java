/*
 * Declares the app's remote API as Kotlin suspend functions seen from Java. Each method takes a
 * Continuation as its last parameter and returns Object: either the result itself when the call
 * completes at once, or the coroutine suspension marker, in which case the value or the failure
 * arrives later through the continuation. A continuation typed Unit carries no value, only
 * completion or an exception. Both blocks of methods follow this shape, so Java callers must
 * handle the suspension marker rather than cast the returned Object directly.
 */
package unnamed;

import cn.dortaza.mpp.model.AppVersion;
import cn.dortaza.mpp.model.CredentialResult;
import cn.dortaza.mpp.model.Document;
import cn.dortaza.mpp.model.Line;
import cn.dortaza.mpp.model.Program;
import cn.dortaza.mpp.model.ProgramDocument;
import cn.dortaza.mpp.model.RegisterInfo;
import cn.dortaza.mpp.model.RequestData;
import cn.dortaza.mpp.model.SubjectClass;
import cn.dortaza.mpp.model.UserDocumentAction;
import cn.dortaza.mpp.model.UserInfo;
import cn.dortaza.mpp.model.UserSetting;
import cn.dortaza.mpp.model.UserTag;
import cn.dortaza.mpp.model.UserWordAction;
import cn.dortaza.mpp.model.WordClick;
import cn.dortaza.mpp.model.WordTranslate;

import io.ktor.client.statement.HttpResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;

public interface MppApiService {
    /**
     * Takes only the lines and yields a whole Document, unlike addNewDocument, which takes a
     * Document.
     */
    Object createDocument(List<Line> lines, Continuation<? super Document> cont);

    Object deleteDocument(String documentId, Continuation<? super Unit> cont);

    Object deleteUserAccount(String userId, Continuation<? super Unit> cont);

    /**
     * Five String arguments come before the continuation, and the content comes back as a byte
     * array.
     */
    Object downloadFile(String url, String fileName, String fileExtension, String downloadPath, String mimeType, Continuation<? super byte[]> cont);

    Object downloadImage(String url, Continuation<? super byte[]> cont);

    Object fetchAllDocuments(Continuation<? super List<Document>> cont);

    Object fetchAppVersion(String platform, Continuation<? super AppVersion> cont);

    Object fetchCaptchaUrl(String captcha, Continuation<? super String> cont);

    Object fetchCredentials(Continuation<? super CredentialResult> cont);

    Object fetchDocument(String documentId, Continuation<? super Document> cont);

    /**
     * The long argument is a cursor value; the same long parameter shape appears in
     * fetchWordActions and fetchDocumentsPage.
     */
    Object fetchDocumentActions(long version, Continuation<? super List<UserDocumentAction>> cont);

    Object fetchDocumentLink(List<String> documentIds, String fileName, String docName, Continuation<? super String> cont);

    Object fetchDocumentsByIds(List<String> documentIds, Continuation<? super List<Document>> cont);

    /**
     * Paged by a long value together with an int offset, in contrast to fetchAllDocuments, which
     * takes no paging arguments.
     */
    Object fetchDocumentsPage(long version, int offset, Continuation<? super List<Document>> cont);

    Object fetchProgram(String programId, String language, Continuation<? super Program> cont);

    Object fetchProgramDocument(String programDocumentId, Continuation<? super ProgramDocument> cont);

    Object fetchPrograms(String language, Continuation<? super List<Program>> cont);

    Object fetchSessionToken(String sessionId, Continuation<? super String> cont);

    /**
     * Paged with explicit page and size ints, whereas fetchSubjectsByFilter packs its criteria
     * into one SubjectQuery.
     */
    Object fetchSubjectClasses(String level, int page, int size, Continuation<? super List<SubjectClass>> cont);

    Object fetchSubjectsByFilter(SubjectQuery query, Continuation<? super List<SubjectClass>> cont);

    Object fetchUserSetting(Continuation<? super UserSetting> cont);

    Object fetchUserTags(Continuation<? super List<UserTag>> cont);

    Object fetchWordActions(long version, Continuation<? super List<UserWordAction>> cont);

    Object fetchWordClicks(List<String> words, Continuation<? super List<WordClick>> cont);

    /**
     * Signing in yields a UserSetting rather than a user record or a token.
     */
    Object login(String username, String password, Continuation<? super UserSetting> cont);

    Object logoutUser(Continuation<? super Unit> cont);

    Object processLines(List<Line> lines, Continuation<? super List<Line>> cont);

    Object registerUser(RegisterInfo registerInfo, Continuation<? super Unit> cont);

    Object requestVerificationCode(String phone, Continuation<? super String> cont);

    Object resetPassword(String phone, Continuation<? super Unit> cont);

    Object saveUserSetting(UserSetting settings, Continuation<? super Unit> cont);

    /**
     * The saved WordClick is handed back, whereas saveWordTranslate completes with Unit.
     */
    Object saveWordClick(WordClick wordClick, Continuation<? super WordClick> cont);

    Object saveWordTranslate(WordTranslate wordTranslate, Continuation<? super Unit> cont);

    /**
     * The only call that yields a raw Ktor HttpResponse, so the caller reads the status and body
     * itself.
     */
    Object submitRequest(RequestData request, Continuation<? super HttpResponse> cont);

    Object syncData(Continuation<? super Unit> cont);

    /**
     * Takes the source and target language as separate strings and yields a list of WordTranslate
     * objects.
     */
    Object translateWords(List<String> words, String sourceLanguage, String targetLanguage, Continuation<? super List<WordTranslate>> cont);

    Object updateDocument(Document document, Continuation<? super Document> cont);

    Object updateUserInfo(UserInfo userInfo, Continuation<? super UserSetting> cont);

    Object updateUserTags(String tagGroup, List<UserTag> tags, Continuation<? super Unit> cont);

    /**
     * Host, credentials and the image itself are all plain strings, the image given in base64 text
     * with its MIME type.
     */
    Object uploadImage(String hostUrl, String username, String password, String base64Image, String mimeType, Continuation<? super String> cont);

    // The same calls under the names CommonRemoteDataSource implements them with.

    Object getUserSetting(Continuation<? super UserSetting> cont);

    /**
     * Takes one UserInfo where login takes a separate username and password; both yield
     * UserSetting.
     */
    Object userLogin(UserInfo info, Continuation<? super UserSetting> cont);

    Object thirdUserLogin(String platform, String code, Continuation<? super UserSetting> cont);

    Object logout(Continuation<? super Unit> cont);

    Object userRegister(RegisterInfo info, Continuation<? super Unit> cont);

    Object searchBaiduKeyWord(String text, Continuation<? super String> cont);

    Object cutWord(String text, Continuation<? super String> cont);

    Object getDataTags(String dataId, Continuation<? super String> cont);

    Object closeAccount(Continuation<? super Unit> cont);

    Object getUserTags(Continuation<? super List<UserTag>> cont);

    Object saveTags(String dataId, List<UserTag> tags, Continuation<? super Unit> cont);

    Object getRegisterCode(String userName, Continuation<? super Unit> cont);

    Object getUserWordClickByIds(List<String> ids, Continuation<? super List<WordClick>> cont);

    /**
     * Same long-cursor shape as pullUserAction, which yields document actions instead of word
     * actions.
     */
    Object pullUserWordAction(long createTime, Continuation<? super List<UserWordAction>> cont);

    Object pullUserAction(long createTime, Continuation<? super List<UserDocumentAction>> cont);

    Object addWordClick(WordClick click, Continuation<? super WordClick> cont);

    Object deleteWordClick(String wordId, Continuation<? super Unit> cont);

    /**
     * Paged by offset and limit, unlike getUserDocuments, which uses a page number.
     */
    Object searchNews(String search, int offset, int limit, Continuation<? super List<SubjectClass>> cont);

    Object getSubjectClassList(SubjectQuery query, Continuation<? super List<SubjectClass>> cont);

    Object getProgramLevel0(String lang, Continuation<? super List<Program>> cont);

    Object getProgramById(String id, String lang, Continuation<? super Program> cont);

    Object getProgramDocumentById(String documentId, Continuation<? super ProgramDocument> cont);

    Object checkVersion(String versionCode, Continuation<? super AppVersion> cont);

    Object getCosKey(Continuation<? super CredentialResult> cont);

    Object getUserAllDocument(Continuation<? super List<Document>> cont);

    /**
     * The long modifyTime is paired with an int page, mirroring fetchDocumentsPage.
     */
    Object getUserDocuments(long modifyTime, int page, Continuation<? super List<Document>> cont);

    Object getUserDocumentByIds(List<String> ids, Continuation<? super List<Document>> cont);

    Object getUserDocumentById(String id, Continuation<? super Document> cont);

    Object addNewDocument(Document document, Continuation<? super Document> cont);

    Object updateLines(List<Line> lines, Continuation<? super Document> cont);

    Object deleteDocumentById(String id, Continuation<? super Unit> cont);

    /**
     * Takes the same five String parameters as downloadAwsSubtitle; this one yields bytes, the
     * other a String.
     */
    Object downloadAwsTTS(String text, String lang, String name, String engine, String textType, Continuation<? super byte[]> cont);

    Object downloadAwsSubtitle(String text, String lang, String name, String engine, String textType, Continuation<? super String> cont);

    Object downloadAudioFile(String url, Continuation<? super byte[]> cont);

    /**
     * Yields one String for the whole word list, while getTranslate yields a List<WordTranslate>
     * for the same arguments.
     */
    Object baiduTranslation(List<String> list, String from, String to, Continuation<? super String> cont);

    Object getTranslate(List<String> words, String from, String to, Continuation<? super List<WordTranslate>> cont);

    Object saveTranslate(WordTranslate translate, Continuation<? super Unit> cont);

    /**
     * Lines in, lines out; the same signature as processLines.
     */
    Object getLineExtractor(List<Line> list, Continuation<? super List<Line>> cont);
}
