package unnamed;

import com.lxj.xpopup.core.PopupInfo;

/** The options of a loading popup (XPopup's PopupInfo). */
public class LoadingPopupConfig extends PopupInfo {
}
