package com.garsatix.breathe

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ServerReplacement
import java.time.Duration

/**
 * The start command's host (`mvn -B test -Pstart`): what a device does for the app, and no more. It
 * starts the server replacement, lets Robolectric create LSApp and the activity of the manifest's
 * launcher intent, runs the main looper, and prints each screen that comes up: the activity or
 * dialog, its visible texts and its [buttons]. What a user would do is given in order with
 * -Dbreathe.taps=text,id=typed,...: a text clicks the visible view that shows it, and id=typed types
 * into the field with that id (etPhone=13800000000).
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    private var lastShown = ""
    private var lastToast: CharSequence? = null

    @Test
    fun run() {
        println("server replacement at " + ServerReplacement.ensureStarted())
        val app = RuntimeEnvironment.getApplication()
        // a device creates the manifest's content providers when it starts the app's process
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        var current = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val taps = System.getProperty("breathe.taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
        while (true) {
            settle(current)
            val next = shadowOf(current).nextStartedActivity
            when {
                next != null -> current = start(next)
                taps.isEmpty() -> return
                else -> tap(current, taps.removeAt(0))
            }
        }
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the looper for a few seconds of the app's time while its background work answers. */
    private fun settle(activity: Activity) {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
        show(activity)
    }

    private fun topView(activity: Activity): Pair<String, View> {
        val dialog = ShadowDialog.getLatestDialog()
        return if (dialog != null && dialog.isShowing) "dialog over ${activity.javaClass.simpleName}" to dialog.window!!.decorView
        else activity.javaClass.simpleName to activity.window.decorView
    }

    private fun show(activity: Activity) {
        val (name, root) = topView(activity)
        val texts = mutableListOf<String>()
        collect(root, texts)
        val screen = "== $name\n" + texts.joinToString("\n") { "   $it" }
        if (screen != lastShown) println(screen)
        lastShown = screen
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) println("   (toast) $toast")
        lastToast = toast
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            out += if (view is Button || view is CompoundButton || view.isClickable) "[${view.text}]" else view.text.toString()
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun tap(activity: Activity, text: String) {
        println("-- $text")
        val root = topView(activity).second
        if ('=' in text) {
            val (id, typed) = text.split('=', limit = 2)
            val field = root.findViewById<View>(activity.resources.getIdentifier(id, "id", activity.packageName))
            (field as? TextView)?.setText(typed) ?: println("   (no field $id)")
        } else {
            (find(root, text, true) ?: find(root, text, false))?.performClick() ?: println("   (no visible \"$text\")")
        }
    }

    private fun find(view: View, text: String, clickable: Boolean): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text && (view.isClickable || !clickable)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text, clickable)?.let { return it }
        return null
    }
}
