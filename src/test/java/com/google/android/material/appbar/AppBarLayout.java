// SmartRefreshLayout names Material's AppBarLayout where it looks for a CoordinatorLayout around its
// content. Android's verifier lets a missing class pass until it is used; the JVM's refuses the
// whole class that names it. The app uses neither, so the tests' JVM gets these two names only.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
