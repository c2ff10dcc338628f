/*
 * Runs the update check twice. With the build's own version, only a log line reports that no
 * update is needed, and no offer dialog may appear. With the package's version name lowered to
 * 0.9.5, the offer for 1.0.0 appears with its change notes. Clicking update starts a download
 * shown in a progress dialog, and the test waits until an activity start is recorded. It then
 * checks that the cached file matches the stub apk byte for byte, that the install intent views it
 * through the file provider as an Android package, and that progress ended at 100.
 */
package com.garsatix.breathe.ui.main

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.garsatix.breathe.R
import com.garsatix.breathe.mainScreen
import com.garsatix.breathe.shownDialog
import com.garsatix.breathe.viewWithText
import com.garsatix.breathe.waitUntil
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.Assert.assertArrayEquals
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The update check at start, and the download of a newer version to the installer. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    @get:Rule
    val ends = AgainstServer()

    @Test
    fun sameVersionShowsNothing_newerIsOfferedDownloadedWithProgressAndHandedToTheInstaller() {
        // the replacement offers 1.0.0, the version of this build
        mainScreen()
        waitUntil { ShadowLog.getLogs().any { it.msg == "update----不用升级" } }
        assertNull(shownDialog("最新版本：1.0.0"))

        val app = RuntimeEnvironment.getApplication()
        // Editing the installed package info makes the app see itself as older than the offered
        // version.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.5"
        val main = open(MainActivity::class.java)
        waitUntil { shownDialog("最新版本：1.0.0") != null }
        val offer = shownDialog("最新版本：1.0.0")!!
        viewWithText(offer.window!!.decorView, "1. 睡眠报告显示更清楚\n2. 修复已知问题")!!
        // the system creates the manifest's providers when the app's process starts; tests start none
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        offer.findViewById<View>(R.id.txtUpdate).performClick()
        // The latest dialog becomes a ProgressDialog once the download begins.
        waitUntil { ShadowDialog.getLatestDialog() is ProgressDialog }
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("下载进度", shadowOf(progress).title)

        // peek leaves the intent in place, so the next line can still take it.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val install = shadowOf(main).nextStartedActivity
        val apk = File(main.externalCacheDir, "apk_1.0.0.apk")
        // The stub path is relative to the directory the tests run from.
        assertArrayEquals(File("stubs/server/update.apk").readBytes(), apk.readBytes())
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals(FileProvider.getUriForFile(main, "com.garsatix.breathe.fileprovider", apk), install.data)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertFalse(progress.isShowing)
        assertEquals(100, progress.progress)
    }
}
