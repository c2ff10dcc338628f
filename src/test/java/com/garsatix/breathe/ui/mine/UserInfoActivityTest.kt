/*
 * Two Robolectric tests of UserInfoActivity against the AgainstServer rule. The first changes the
 * sex with a wheel dialog, the bedtime with an hour and minute picker, the city by running
 * SelectCityActivity and passing its result back, and the avatar by passing back a fake album
 * pick. After each change it checks that the server profile, the user info cached in UserInfoUtils
 * and the row text agree. With age, height and weight unset, leaving the screen asks first. The
 * second test clears UserInfoUtils' current city, simulates a GPS fix, and checks that tapping the
 * city row fills in that city and that the Mine tab then shows it.
 */
package com.garsatix.breathe.ui.mine

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.all
import com.garsatix.breathe.base64
import com.garsatix.breathe.click
import com.garsatix.breathe.inDialog
import com.garsatix.breathe.open
import com.garsatix.breathe.pngBytes
import com.garsatix.breathe.serverProfile
import com.garsatix.breathe.signedInWith
import com.garsatix.breathe.tapInDialog
import com.garsatix.breathe.topDialog
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.pick
import com.garsatix.breathe.ui.mine.ui.EditNickActivity
import com.garsatix.breathe.ui.mine.ui.SelectCityActivity
import com.garsatix.breathe.ui.mine.ui.UserInfoActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Edit the profile on UserInfoActivity. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {

    @get:Rule
    val server = AgainstServer()

    /**
     * The text is converted to String so that assertEquals and == compare it with String literals
     * rather than with a CharSequence.
     */
    private fun UserInfoActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun avatarSexBedtimeAndCityAreSavedAndShown_leavingIncompleteAsksFirst() {
        // Age, height and weight are left unset, so the profile stays incomplete and leaving the
        // screen asks first.
        signedInWith("sex" to "女", "city" to "杭州市", "province" to "浙江省")
        val screen = open(UserInfoActivity::class.java)
        assertEquals("女", screen.text(R.id.txtSex))

        // leaving with an incomplete profile asks first; "继续填写" stays
        screen.click(R.id.titleBarIcon)
        // In this dialog txtCancel keeps the user on the screen.
        inDialog<TextView>(R.id.txtCancel).performClick()
        assertFalse(screen.isFinishing)

        // sex: the dialog starts on the stored 女, 男 is picked
        screen.click(R.id.rlSex)
        // single() fails if the dialog holds anything but exactly one wheel.
        val wheel = topDialog().all(WheelView::class.java).single()
        // The wheel opens on the stored value, at index 1; index 0 is the other choice, which the
        // wait below expects to be 男.
        assertEquals(1, wheel.currentItem)
        wheel.pick(0)
        inDialog<TextView>(R.id.btnConfirm).performClick()
        // The update is asynchronous: first the server is polled, then the row and the local copy.
        waitUntil { serverProfile()["sex"].asString == "男" }
        waitUntil { screen.text(R.id.txtSex) == "男" && UserInfoUtils.getUserInfo()!!.sex == "男" }

        // age (as height and weight) opens its own edit screen
        screen.click(R.id.rlAge)
        // Only the started intent is checked; the edit screen itself is not run.
        val edit = shadowOf(screen).nextStartedActivity
        assertEquals(EditNickActivity::class.java.name, edit.component!!.className)
        assertEquals("age", edit.getStringExtra("name"))

        // bedtime: 22:30 on the picker's hour and minute wheels
        screen.click(R.id.rlSleep)
        // Destructuring takes the first two wheels in view order, the hour and then the minute.
        val (hour, minute) = topDialog().all(WheelView::class.java)
        hour.pick(22)
        minute.pick(30)
        // Taps the picker's confirm button by its label.
        tapInDialog("OK")
        waitUntil { UserInfoUtils.getUserInfo()!!.sleepTime == "22:30" }
        assertEquals("22:30", serverProfile()["sleepTime"].asString)
        assertEquals("22:30", screen.text(R.id.txtSleep))

        // city: the city list opens, its pick comes back and is saved
        screen.click(R.id.rlCity)
        // It is taken as a for-result start so that its intent can be handed back to receiveResult
        // below.
        val asked = shadowOf(screen).nextStartedActivityForResult
        // Opened with the intent the row started, so it runs with the extras the row sent.
        val cities = open(SelectCityActivity::class.java, asked.intent)
        val list = cities.findViewById<RecyclerView>(R.id.cp_city_recyclerview)
        // Waits until the list has data and has laid out rows, so the city's TextView can be
        // found.
        waitUntil { list.adapter!!.itemCount > 0 && list.childCount > 0 }
        list.all(TextView::class.java).first { it.text == "成都市" }.performClick()
        waitUntil { cities.isFinishing }
        // Robolectric does not deliver the result on its own; receiveResult passes the city
        // screen's result intent to the user info screen.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(cities).resultIntent)
        waitUntil { UserInfoUtils.getUserInfo()!!.city == "成都市" }
        assertEquals("成都市", screen.text(R.id.txtCity))
        // The province is not chosen on screen; it arrives with the city in the result.
        assertEquals("四川省", serverProfile()["province"].asString)

        // avatar: the album's picture is sent as Base64 and shown
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // The permissions granted above let the row show its choice dialog straight away.
        screen.click(R.id.llHead)
        waitUntil { topDialog().all(TextView::class.java).any { it.text == "相册" } }
        tapInDialog("相册")
        val picker = shadowOf(screen).nextStartedActivityForResult
        val picture = File(screen.cacheDir, "head.png").apply { writeBytes(pngBytes()) }
        // Both path and compressPath point at the same PNG, and it is marked compressed, so
        // whichever path the screen reads gives the same bytes.
        val chosen = LocalMedia().apply { path = picture.path; compressPath = picture.path; isCompressed = true }
        // putIntentResult builds the result intent the picture selector returns for the list of
        // chosen media.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(chosen)))
        // The avatar sent must equal the Base64 of exactly the bytes that were written.
        waitUntil { UserInfoUtils.getUserInfo()!!.headpic == base64(pngBytes()) }
        assertEquals(base64(pngBytes()), serverProfile()["headpic"].asString)
        waitUntil { screen.findViewById<ImageView>(R.id.imgHead).drawable != null }

        // age, height and weight are still unset: leaving asks, "退出" leaves
        assertFalse(UserInfoUtils.isPerfectInfo())
        screen.click(R.id.titleBarIcon)
        // In this dialog txtOk leaves the screen.
        inDialog<TextView>(R.id.txtOk).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withNoCityTheRowFindsTheCityOfThePhonesLocation_theMineTabShowsIt() {
        // Signing in with no fields leaves the profile's city unset.
        signedInWith()
        // Both are cleared so that a current city left by an earlier test cannot satisfy the wait.
        UserInfoUtils.curCity = null
        UserInfoUtils.curProvince = null
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted, so the screen can read the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // a few kilometres from data.json's Chengdu
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.60; longitude = 104.10 })
        val screen = open(UserInfoActivity::class.java)
        // Before the tap, the row shows the placeholder for an unset city.
        assertEquals("未设置", screen.text(R.id.txtCity))

        screen.click(R.id.rlCity)
        // The lookup is asynchronous, so the test polls the fields it fills.
        waitUntil { UserInfoUtils.curCity == "成都市" }
        assertEquals("四川省", UserInfoUtils.curProvince)
        val main = open(MainActivity::class.java)
        main.click(R.id.tabMine)
        // Waits for the tab's fragment view to exist before reading its city.
        waitUntil { main.findViewById<TextView>(R.id.tv_city) != null }
        assertEquals("成都市", main.findViewById<TextView>(R.id.tv_city).text)
    }
}
