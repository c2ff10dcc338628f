package com.garsatix.breathe

import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.UserInfoUtils
import com.google.gson.JsonObject
import com.midevan.common.utils.GsonUtils
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.net.URL
import java.net.URLEncoder

/** The profile the server replacement holds for the signed-in user. */
fun serverProfile(): JsonObject =
    Server.post("fun" to "basicinfo", "sessionid" to UserInfoUtils.getSessionId()!!)["data"].asJsonObject

/** signedIn, with these profile fields already on the server when the app reads the profile. */
fun signedInWith(vararg fields: Pair<String, String>): String {
    val phone = signedIn()
    Server.post("fun" to "basicset", "sessionid" to UserInfoUtils.getSessionId()!!, *fields)
    UserInfoUtils.setUserInfo(GsonUtils.fromJson(serverProfile().toString(), UserInfo::class.java))
    return phone
}

/** The operator answers the user's messages (type 1 in searchmessage). */
fun Server.reply(phone: String, content: String) =
    URL(base + "reply?phone=$phone&content=" + URLEncoder.encode(content, "UTF-8")).readText()

/** A small PNG picture. */
fun pngBytes(): ByteArray = ByteArrayOutputStream().also {
    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        .compress(Bitmap.CompressFormat.PNG, 100, it)
}.toByteArray()

fun base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.DEFAULT)

/**
 * Stops a picker wheel on that row, as a finger's drag ends there (the stand-in's rows have no
 * height under Robolectric's fonts, so the drag itself can't be made).
 */
fun WheelView.pick(row: Int) {
    currentItem = row
    (WheelView::class.java.getDeclaredField("onItemSelectedListener").apply { isAccessible = true }
        .get(this) as OnItemSelectedListener).onItemSelected(row)
}

/** The views of that class under this one, in layout order. */
fun <T : View> View.all(cls: Class<T>): List<T> = when {
    cls.isInstance(this) -> listOf(cls.cast(this)!!)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(cls) }
    else -> listOf()
}

/** The window of the dialog shown last that still shows. */
fun topDialog(): View = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView

/** The view with that id in the dialog on top. */
fun <T : View> inDialog(id: Int): T = topDialog().findViewById(id)

/** Taps what shows that text in the dialog on top. */
fun tapInDialog(text: String) = topDialog().all(TextView::class.java).first { it.text == text }.performClick()
