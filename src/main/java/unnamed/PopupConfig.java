package unnamed;

import com.lxj.xpopup.core.PopupInfo;

/** The options of a popup (XPopup's PopupInfo). */
public class PopupConfig extends PopupInfo {
}
