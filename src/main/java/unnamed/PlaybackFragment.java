package unnamed;

import android.content.Context;

import cn.dortaza.android.ui.popup.MenuPopupView;

/**
 * A page that plays a document's audio under the playback popup menu (PlaybackMenuController), as
 * the controller sees it: what is played, and the voice changes it reports.
 */
public interface PlaybackFragment {

    /** What the page plays. */
    Playback getPlayback();

    /** The voice chosen in the menu changed; the page plays on with it. */
    void onVoiceChanged();

    /** The context of the activity that hosts the page. */
    Context requireHostContext();

    /** Receives the menu selections (BaseFragmentPage's menu listener). */
    void setMenuPopupListener(MenuPopupView.OnMenuActionListener listener);

    String getString(int resId);

    /** What is played: the voice key names the voices the menu offers (a language code). */
    interface Playback {
        String getVoiceKey();
    }
}
