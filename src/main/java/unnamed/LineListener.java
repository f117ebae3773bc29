package unnamed;

import cn.dortaza.mpp.model.ProgramDocument;

/** What the line list (LineWebFragment) and the presenter tell the video sentence player. */
public interface LineListener {

    /** The page started showing line pos; fromUser when the user picked it. */
    void onLineLoading(int pos, boolean fromUser);

    /** The user picked line textPos in the list. */
    void onItemSelected(int textPos, boolean fromUser);

    /** The page asks the video to stop while it shows something else. */
    void resumeVideo();

    /** The program document (video and lines) has loaded. */
    void onDocumentLoaded(ProgramDocument document);
}
