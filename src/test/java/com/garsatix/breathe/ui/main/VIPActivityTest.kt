/*
 * Goes from the report tab to the VIP screen, switches between two plans and pays, checking the
 * request that reaches the WeChat SDK. LSApp.api is swapped for a dynamic proxy that records every
 * sendReq argument and then forwards each call to the real instance. The finally block puts the
 * real instance back, so later tests see it. The one request sent must be a PayReq with the
 * order's values, and the report's VIP cover stays visible because no payment result arrives.
 */
package com.garsatix.breathe.ui.main

import android.os.Looper
import android.view.View
import com.garsatix.breathe.R
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.click
import com.garsatix.breathe.mainScreen
import com.garsatix.breathe.page
import com.garsatix.breathe.waitUntil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.open
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The VIP page from the report tab: a plan chosen, paying makes an order that goes to WeChat Pay, and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class VIPActivityTest {

    @get:Rule
    val ends = AgainstServer()

    @Test
    fun payingMakesAnOrderOnTheServerAndHandsItToWeChat_nothingMarksItPaid() {
        val main = mainScreen()
        // initSDK sets LSApp.api, which must exist before it is wrapped; the !! below depends on
        // it.
        LSApp.initSDK()
        // what the app hands to the WeChat SDK, on its way there
        val sent = mutableListOf<BaseReq>()
        val sdk = LSApp.api!!
        LSApp.api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") sent += args[0] as BaseReq
            // args is null for methods without parameters, so an empty array is spread in its
            // place.
            m.invoke(sdk, *(args ?: emptyArray()))
        } as IWXAPI

        try {
            main.click(R.id.tabReport)
            shadowOf(Looper.getMainLooper()).idle()
            val report = main.page.requireView()
            report.findViewById<View>(R.id.tianzhuanvip).performClick()
            val vip = open(VIPActivity::class.java, shadowOf(main).nextStartedActivity)
            vip.click(R.id.baoyue)
            // The second click moves the selection: only the chosen plan's mark is visible.
            vip.click(R.id.baoji)
            assertEquals(View.VISIBLE, vip.findViewById<View>(R.id.xuanzhong_baoji).visibility)
            assertEquals(View.GONE, vip.findViewById<View>(R.id.xuanzhong_baoyue).visibility)

            vip.click(R.id.btnRecording)
            waitUntil { sent.isNotEmpty() }
            // single() fails unless exactly one request was sent.
            val pay = sent.single() as PayReq
            assertEquals("YOUR_WECHAT_APP_ID", pay.appId)
            assertEquals("1900000109", pay.partnerId)
            assertEquals("Sign=WXPay", pay.packageValue)
            // no payment result reaches the app: the report stays behind the VIP cover
            assertEquals(View.VISIBLE, report.findViewById<View>(R.id.vip_zedang).visibility)
        } finally {
            LSApp.api = sdk
        }
    }
}
