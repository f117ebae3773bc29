// Stands in for XPopup's XPermission (com.lxj.xpopup, not served): a_2 is the callback told when
// the asked permission was granted.
package com.lxj.xpopup.util;

public final class XPermission {
    public interface a_2 {
        void a();
    }
}
