package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Title of the activity for a page that shows one: title, then an optional subtitle (mask bit 2
 * means the subtitle was not given).
 */
public final class TitleBarFragment {

    private TitleBarFragment() {
    }

    public static void setToolbarTitle(BaseFragmentPage page, String title, String subtitle, int mask, Object marker) {
        if ((mask & 2) != 0) {
            subtitle = null;
        }
        FragmentActivity activity = page.getActivity();
        if (activity == null) {
            return;
        }
        activity.setTitle(subtitle == null || subtitle.isEmpty() ? title : title + " - " + subtitle);
    }

    public static void updateTitle(BaseFragmentPage page, String title, String subtitle, int mask, Object marker) {
        setToolbarTitle(page, title, subtitle, mask, marker);
    }
}
