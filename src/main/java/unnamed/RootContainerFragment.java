package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** A root page holding its own stack of child pages (RootTabFragment). */
public interface RootContainerFragment extends RootFragment {
    /** Opens url as a web page in this root; always returns false. */
    boolean openLinkInRoot(String url, String pageKey, String nextRootWebId, String search, String paramsJson, boolean replace);

    MainViewModel getRootViewModel();

    Fragment findChildFragment(String pageKey);

    /** The child page showing now, or null. */
    Fragment getCurrentChild();

    /** Hands a new image to the note page noteId; true when a page took it. */
    boolean updateNoteImage(String noteId, String url);

    FragmentManager getChildFragmentManager();
}
