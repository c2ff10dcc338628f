/*
 * Seeds the message history of a signed-in account on the test server with one own message and one
 * operator reply. It then opens the feedback screen and checks both rows and the layout each uses.
 * Sending is tried empty, with text, and with 201 characters. messages() reads the history
 * straight from the server as content and type pairs, with own messages expected as type 0. That
 * way each send is checked where it is stored and not only on screen.
 */
package com.garsatix.breathe.ui.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.click
import com.garsatix.breathe.open
import com.garsatix.breathe.reply
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.type
import com.garsatix.breathe.ui.mine.ui.FeedbackActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The messages with the operator, and sending one. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @get:Rule
    val server = AgainstServer()

    /**
     * Each call is a new server request, so waiting on its size polls the server.
     */
    private fun messages() = Server.post("fun" to "searchmessage", "sessionid" to UserInfoUtils.getSessionId()!!)["data"].asJsonArray
        .map { it.asJsonObject["content"].asString to it.asJsonObject["type"].asInt }

    @Test
    fun historyShowsOwnOnTheRightAndRepliesOnTheLeft_aMessageIsSent_over200KeepsTheFirst200() {
        val phone = signedIn()
        Server.post("fun" to "putmessage", "sessionid" to UserInfoUtils.getSessionId()!!, "content" to "睡眠报告打不开")
        Server.reply(phone, "请更新到新版本")
        val screen = open(FeedbackActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // childCount counts the rows the list has attached, so this waits until both are bound.
        waitUntil { list.childCount == 2 }
        // own rows have the sending tip (right layout), replies have none (left layout)
        val rows = (0..1).map { list.getChildAt(it) }
        assertEquals(listOf("睡眠报告打不开", "请更新到新版本"), rows.map { it.findViewById<TextView>(R.id.txtContent).text.toString() })
        // txtTips exists only in the own-message layout, so its presence tells the two apart.
        assertEquals(listOf(true, false), rows.map { it.findViewById<View>(R.id.txtTips) != null })

        screen.click(R.id.txtSubmit)
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())

        screen.type(R.id.edContent, "更新后可以了")
        screen.click(R.id.txtSubmit)
        waitUntil { screen.findViewById<TextView>(R.id.edContent).text.isEmpty() }
        // The new own row's sending tip stops showing once the send has gone through.
        waitUntil { list.childCount == 3 && list.getChildAt(2).findViewById<View>(R.id.txtTips).visibility != View.VISIBLE }
        assertEquals("更新后可以了" to 0, messages().last())

        // 201 characters typed: the one past the limit is dropped, the first 200 stay and are sent
        val long = "一".repeat(200) + "二"
        screen.type(R.id.edContent, long)
        // The field keeps only 200 characters, so the extra one never reaches the server.
        assertEquals("一".repeat(200), screen.findViewById<TextView>(R.id.edContent).text.toString())
        assertEquals("200/200", screen.findViewById<TextView>(R.id.txtCount).text.toString())
        screen.click(R.id.txtSubmit)
        waitUntil { messages().size == 4 }
        assertEquals("一".repeat(200) to 0, messages().last())
    }
}
