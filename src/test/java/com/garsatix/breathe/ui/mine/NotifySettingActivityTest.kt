/*
 * Flips the sleep and article notification switches on NotifySettingActivity, and after each click
 * waits until the server profile holds the matching 1 or 0. It then reopens the screen to see both
 * switches restored. switches() and saved() list their values in the same order, sleep then
 * article, so the two lists compare position by position.
 */
package com.garsatix.breathe.ui.mine

import ch.ielse.view.SwitchView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.click
import com.garsatix.breathe.open
import com.garsatix.breathe.serverProfile
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.ui.mine.ui.NotifySettingActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The two notification switches, saved on the server and shown again. */
@RunWith(RobolectricTestRunner::class)
class NotifySettingActivityTest {

    @get:Rule
    val server = AgainstServer()

    /**
     * isOpened is read from the SwitchView widget, in the order cb_sleep, cb_action.
     */
    private fun NotifySettingActivity.switches() = listOf(R.id.cb_sleep, R.id.cb_action).map { findViewById<SwitchView>(it).isOpened }

    /**
     * Each call fetches the server profile again, so the waitUntil calls below see fresh values.
     */
    private fun saved() = listOf("sleepNotify", "articleNotify").map { serverProfile()[it].asInt }

    @Test
    fun bothSwitchesAreSavedAndShownOnReopening() {
        signedIn()
        val screen = open(NotifySettingActivity::class.java)
        assertEquals(listOf(false, false), screen.switches())

        screen.click(R.id.cb_sleep)
        // Each save is waited for before the next click, so the pair goes 1,0 then 1,1 then 0,1.
        waitUntil { saved() == listOf(1, 0) }
        screen.click(R.id.cb_action)
        waitUntil { saved() == listOf(1, 1) }
        screen.click(R.id.cb_sleep)
        waitUntil { saved() == listOf(0, 1) }
        // The local copy in UserInfoUtils must agree too before the screen is closed.
        waitUntil { UserInfoUtils.getUserInfo()!!.let { it.sleepNotify == 0 && it.articleNotify == 1 } }
        screen.finish()

        // A new instance of the screen must show false for sleep and true for article.
        assertEquals(listOf(false, true), open(NotifySettingActivity::class.java).switches())
    }
}
