package com.garsatix.breathe

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.midevan.common.widget.FragmentPageView
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * After each test, ends the screens it opened with screen() and logs out: a live MainActivity
 * gets the event bus's events, and UserInfoUtils keeps the login in memory, in the sandbox that
 * the tests share.
 */
class EndsScreens : ExternalResource() {
    override fun after() {
        screens.asReversed().forEach { it.pause().stop().destroy() }
        screens.clear()
        UserInfoUtils.logout()
    }
}

private val screens = mutableListOf<ActivityController<*>>()

/** The screen started by the intent and set up, as the system starts it. */
fun <T : Activity> screen(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().also { screens += it }.get()

/** The main screen as a logged-in user reaches it. */
fun mainScreen(): MainActivity {
    signedIn()
    return screen(MainActivity::class.java)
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
