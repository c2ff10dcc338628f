package com.garsatix.breathe

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garsatix.breathe.ui.main.MainActivity
import com.midevan.common.widget.FragmentPageView
import org.robolectric.shadows.ShadowDialog

/** The main screen as a logged-in user reaches it. */
fun mainScreen(): MainActivity {
    signedIn()
    return open(MainActivity::class.java)
}

/** The fragment of the tab shown. */
val MainActivity.page: Fragment get() = findViewById<FragmentPageView>(R.id.pageView).currentFragment

/** The showing dialog with a view that shows text, or null. */
fun shownDialog(text: String): Dialog? =
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && viewWithText(it.window!!.decorView, text) != null }

/** The view under root that shows text. */
fun viewWithText(root: View, text: String): View? {
    if (root is TextView && root.text.toString() == text) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
    return null
}
