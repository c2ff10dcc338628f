// Stand-in for the XPopup library (com.lxj.xpopup): a popup along the bottom edge, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
