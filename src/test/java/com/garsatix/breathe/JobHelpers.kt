package com.garsatix.breathe

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.UserInfoUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.midevan.common.utils.GsonUtils
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.ServerReplacement
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.random.Random

/**
 * The server replacement as a tester reaches it: its service.html, and the SMS codes it
 * delivered.
 */
object Server {
    val base: String = ServerReplacement.ensureStarted()

    fun post(vararg fields: Pair<String, String>): JsonObject {
        val body = fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        val http = URL(base + "service.html").openConnection() as HttpURLConnection
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        http.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(http.inputStream.reader().readText()).asJsonObject
    }

    fun sms(phone: String): String = URL(base + "sms?phone=$phone").readText()

    /** Registers the phone as the register screen does: a code sent, then regist with it. */
    fun register(phone: String, pwd: String) {
        post("fun" to "smssend", "phone" to phone)
        check(post("fun" to "regist", "phone" to phone, "smscode" to sms(phone), "pwd" to pwd)["code"].asInt == 0)
    }

    /** The code of the login reply. */
    fun loginCode(phone: String, pwd: String) = post("fun" to "login", "phone" to phone, "pwd" to pwd)["code"].asInt
}

/**
 * Starts the server replacement before a test. After it, ends the screens the test opened and logs
 * out: a live MainActivity (it gets the event bus's events) and the login that UserInfoUtils keeps
 * in memory would outlive the test in the shared sandbox.
 */
class AgainstServer : ExternalResource() {
    override fun before() {
        ServerReplacement.ensureStarted()
    }

    override fun after() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        opened.clear()
        UserInfoUtils.logout()
    }
}

private val opened = mutableListOf<ActivityController<*>>()

/** The screen started by the intent and set up, as the system starts it. */
fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()

/** A phone number no other test uses. */
fun newPhone() = "139" + Random.nextInt(10000000, 99999999)

/**
 * A registered user logged in as the login screen leaves the app: its session id and the
 * basicinfo it read stored in UserInfoUtils.
 */
fun signedIn(phone: String = newPhone(), pwd: String = "abc123"): String {
    Server.register(phone, pwd)
    val session = Server.post("fun" to "login", "phone" to phone, "pwd" to pwd)["data"].asString
    UserInfoUtils.setSessionId(session)
    val info = Server.post("fun" to "basicinfo", "sessionid" to session)["data"].toString()
    UserInfoUtils.setUserInfo(GsonUtils.fromJson(info, UserInfo::class.java))
    return phone
}

/** Runs the main looper until done holds, while the app's IO work goes on in other threads. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out")
        Thread.sleep(20)
    }
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()
