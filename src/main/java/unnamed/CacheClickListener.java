package unnamed;

import android.view.View;

/** Settings: clears the cached pages, audio and images, then says so. */
public final class CacheClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public CacheClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getViewModel().clearCache();
    }
}
