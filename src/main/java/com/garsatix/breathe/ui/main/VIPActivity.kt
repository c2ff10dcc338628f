/*
 * Shows a VIP purchase screen with two plan cards and a button that fetches an order from the
 * server and passes its payment fields to the WeChat SDK. initView sets up the title bar, the two
 * card toggles and the button. Each card keeps its selection state as the string "true" or "false"
 * in its view tag. getOrder runs in the activity's lifecycleScope, so the request and the payment
 * call are bound to the activity's lifetime.
 */
package com.garsatix.breathe.ui.main

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.midevan.common.retrofit.OrderDetailsResult
import com.garsatix.breathe.R
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.dp2px
import com.tencent.mm.opensdk.modelpay.PayReq

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class VIPActivity : BaseActivity(){


    override fun getLayoutId(): Int {
        return R.layout.vip_tequan
    }

    override fun initData() {
    }

    override fun initView() {
        //修改标题
        val titleBarTitle = findViewById<TextView>(R.id.titleBarTitle)
        titleBarTitle.text ="VIP特权"

        //向左图标配置
        val titleBarIcon = findViewById<ImageView>(R.id.titleBarIcon)
        titleBarIcon.visibility = View.VISIBLE
        titleBarIcon.setImageResource(R.drawable.jt_back)
        // Adds 5dp of padding above and below, converted to pixels for this screen's density,
        // which shrinks the back arrow inside its view.
        titleBarIcon.setPadding(0,dp2px(this, 5F).toInt(),0,dp2px(this, 5F).toInt())
        titleBarIcon.setOnClickListener {
            finish()
        }

        // Both cards start unselected. The click handlers compare these tags with "true", so they
        // must be set before the first click.
        findViewById<LinearLayout>(R.id.baoji).tag = "false"
        findViewById<LinearLayout>(R.id.baoyue).tag = "false"
        //修改包月选中样式
        findViewById<LinearLayout>(R.id.baoyue).setOnClickListener {
            // Clicking the selected monthly card deselects it. Clicking it while unselected
            // selects it and clears the quarterly card, so at most one card is selected, and both
            // may be unselected.
            if(findViewById<LinearLayout>(R.id.baoyue).tag == "true"){
                findViewById<LinearLayout>(R.id.baoyue).setBackgroundResource(R.drawable.weixuanzhong)
                findViewById<LinearLayout>(R.id.baoyue).tag = "false"
                findViewById<ImageView>(R.id.xuanzhong_baoyue).visibility = View.GONE

            }else {
                findViewById<LinearLayout>(R.id.baoyue).tag = "true"
                findViewById<LinearLayout>(R.id.baoyue).setBackgroundResource(R.drawable.xuanzhongkuang)
                findViewById<LinearLayout>(R.id.baoji).setBackgroundResource(R.drawable.weixuanzhong)
                findViewById<LinearLayout>(R.id.baoji).tag = "false"
                findViewById<ImageView>(R.id.xuanzhong_baoji).visibility = View.GONE
                findViewById<ImageView>(R.id.xuanzhong_baoyue).visibility = View.VISIBLE
            }
        }
        //修改包季选中样式
        findViewById<LinearLayout>(R.id.baoji).setOnClickListener {
            // Same toggle as the monthly card, with the two cards' roles swapped.
            if(findViewById<LinearLayout>(R.id.baoji).tag == "true"){
                findViewById<LinearLayout>(R.id.baoji).setBackgroundResource(R.drawable.weixuanzhong)
                findViewById<LinearLayout>(R.id.baoji).tag = "false"
                findViewById<ImageView>(R.id.xuanzhong_baoji).visibility = View.GONE

            }else {
                findViewById<LinearLayout>(R.id.baoji).tag = "true"
                findViewById<LinearLayout>(R.id.baoji).setBackgroundResource(R.drawable.xuanzhongkuang)
                findViewById<LinearLayout>(R.id.baoyue).setBackgroundResource(R.drawable.weixuanzhong)
                findViewById<LinearLayout>(R.id.baoyue).tag = "false"
                findViewById<ImageView>(R.id.xuanzhong_baoyue).visibility = View.GONE
                findViewById<ImageView>(R.id.xuanzhong_baoji).visibility = View.VISIBLE
            }
        }
        findViewById<Button>(R.id.btnRecording).setOnClickListener {
            //创建订单
            getOrder()
        }
    }


    //获取订单并发起微信支付  这里使用了retrofit
    fun getOrder() {
        lifecycleScope.launch{
            flow {
                // The request runs inside the flow builder, so any exception it throws reaches the
                // catch operator below rather than the collector.
                val call = LSHttp.retrofit2.create(HttpApi::class.java).getOrder("chansleeppay/payment/getOrder","1")
                // A missing data object is replaced with an empty OrderDetailsResult, so the
                // collector's res.data reads do not fail on null.
                if (call.data == null) {
                    call.data = OrderDetailsResult()
                }
                emit(Result.success(call))
            }.catch {
            }.collect {
                // Only the Result.success value emitted above reaches here, so getOrNull returns
                // the response.
                val res = it.getOrNull()!!
                // Each WeChat payment field is copied one for one from the order data into the
                // request.
                val req = PayReq()
                req.appId= res.data.appid
                req.partnerId = res.data.partnerId
                req.prepayId = res.data.prepayId
                req.packageValue = res.data.packageValue
                req.nonceStr = res.data.noncestr
                req.timeStamp = res.data.timestamp
                req.sign = res.data.sign
                // The request is sent through the app-wide api instance. If LSApp.api is null,
                // nothing is sent.
                LSApp.api?.sendReq(req)

            }
        }
    }
}
