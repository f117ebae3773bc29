/*
 * On click, opens the AddWebNav destination in MainActivity for one OptValue. It reaches the
 * activity only through the panel's appComponent, whose osUtils must be an AppBridgeImpl with a
 * non-null activity; otherwise the click does nothing. The option's id, value and name go into the
 * argument map under id, url and title, and any popup the activity shows is dismissed before
 * navigating.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import android.view.View;
import com.lxj.xpopup.core.BasePopupView;

import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.mpp.model.OptValue;

import java.util.Map;

public final class WebNavClickListener implements View.OnClickListener {
    public final OptionsPanel owner;
    public final OptValue optValue;

    @Override
    public final void onClick(View view) {
        OsUtils osUtils;
        OptionsPanel optionsPanel = this.owner;
        OptValue optValue = this.optValue;
        Intrinsics.checkNotNullParameter(optionsPanel, "this$0");
        Intrinsics.checkNotNullParameter(optValue, "$optValue");
        AppComponent appComponent = optionsPanel.appComponent;
        AppBridgeImpl appBridgeImpl = null;
        if (appComponent != null) {
            osUtils = appComponent.osUtils;
        } else {
            osUtils = null;
        }
        // instanceof is false for null, so a missing appComponent or osUtils ends in the same
        // no-op as a different OsUtils type.
        if (osUtils instanceof AppBridgeImpl) {
            appBridgeImpl = (AppBridgeImpl) osUtils;
        }
        if (appBridgeImpl != null) {
            MainActivity mainActivity = appBridgeImpl.activity;
            if (mainActivity != null) {
                String id = optValue.id;
                String value = optValue.value;
                String name = optValue.name;
                Pair[] pairArr = new Pair[3];
                pairArr[0] = new Pair("id", id);
                pairArr[1] = new Pair("url", value);
                pairArr[2] = new Pair("title", name);
                Map<String, Object> mapOfPairs = CommonUtilsKt.mapOfPairs(pairArr);
                Intrinsics.checkNotNullParameter(mapOfPairs, "buildMutableMapOf");
                BasePopupView popupWindow = mainActivity.getPopupView();
                // Dismissed before navigate is called; with no popup showing, navigation goes
                // ahead directly.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                mainActivity.getNavigator().navigate("AddWebNav", "mainActivity", mapOfPairs, null, true);
            }
        }
    }

    public WebNavClickListener(OptionsPanel optionsPanel, OptValue optValue) {
        this.owner = optionsPanel;
        this.optValue = optValue;
    }
}
