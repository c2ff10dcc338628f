// Stand-in for the XPopup library (com.lxj.xpopup): the popup callback.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** Called after the popup has left the screen. */
    public void onDismiss(BasePopupView popupView) {
    }
}
