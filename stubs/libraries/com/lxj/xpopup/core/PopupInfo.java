// Stand-in for the XPopup library (com.lxj.xpopup): the options a popup is shown with.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean enableShowWhenAppBackground = false;
    public SimpleCallback callback;
}
