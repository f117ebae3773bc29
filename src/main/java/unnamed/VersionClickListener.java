/*
 * On a tap, reads the installed versionName from the package manager and shows it through the
 * settings page's message display.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

/** Settings: shows the installed version. */
public final class VersionClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public VersionClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup and a null versionName both show "-" in place of the version.
            versionName = null;
        }
        fragment.showError("当前版本 " + (versionName == null ? "-" : versionName));
    }
}
