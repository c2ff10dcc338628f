/*
 * Opens the single-field edit screen once for each profile field, named by the "name" extra, and
 * checks that screen's title and unit. For each field, a blank entry is refused with the screen
 * left open. A value is then saved: the screen finishes with a success toast, the server profile
 * holds the value, and so does the locally cached user info.
 */
package com.garsatix.breathe.ui.mine

import android.content.Intent
import android.widget.TextView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.click
import com.garsatix.breathe.open
import com.garsatix.breathe.serverProfile
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.type
import com.garsatix.breathe.ui.mine.ui.EditNickActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** One profile field edited on its own screen. */
@RunWith(RobolectricTestRunner::class)
class EditNickActivityTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun eachFieldIsSavedAndCached_anEmptyFieldIsRefused() {
        signedIn()
        val fields = listOf(
            listOf("nick", "昵称", "", "小红"), listOf("age", "年龄", "岁", "35"),
            listOf("height", "身高", "cm", "176"), listOf("weight", "体重", "kg", "68")
        )
        // Each row destructures as field name, expected title, expected unit and the value to
        // save.
        for ((name, title, unit, value) in fields) {
            val intent = Intent(RuntimeEnvironment.getApplication(), EditNickActivity::class.java).putExtra("name", name)
            val edit = open(EditNickActivity::class.java, intent)
            assertEquals(title, edit.findViewById<TextView>(R.id.titleBarTitle).text.toString())
            assertEquals(unit, edit.findViewById<TextView>(R.id.unit).text.toString())

            // Two spaces rather than nothing, so input of only whitespace is refused too.
            edit.type(R.id.etNick, "  ")
            edit.click(R.id.btnUpdate)
            assertFalse(edit.isFinishing)

            edit.type(R.id.etNick, value)
            edit.click(R.id.btnUpdate)
            waitUntil { edit.isFinishing }
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
            assertEquals(value, serverProfile()[name].asString)
            val cached = UserInfoUtils.getUserInfo()!!
            // Cached fields are compared through toString, so a number such as age 35 matches the
            // typed "35".
            assertEquals(value, mapOf("nick" to cached.nick, "age" to cached.age, "height" to cached.height, "weight" to cached.weight)[name].toString())
        }
    }
}
