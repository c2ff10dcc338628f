/*
 * Supports a fragment that hosts a LocateWebView for the STOP-BANG questionnaire. initWebView
 * connects the web view's show and hide callbacks to the fragment's title bar. Showing sets the
 * questionnaire title and reveals the back icon, while hiding removes the icon and restores the
 * personal-centre title. createHtml builds the local asset URL with one query parameter. That
 * parameter is a saved STOP-BANG result when one with a positive score exists, or else a BMI from
 * the stored height and weight, or nothing.
 */
package com.garsatix.breathe.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.dp2px
import java.net.URLEncoder
import kotlin.math.pow

class StopBangUtils {
    companion object {

        /**
         * 初始化webview
         */
        fun initWebView(fragment: BaseFragment,mContext: Context, locateWebView: LocateWebView?) {
            if (locateWebView != null) {
                // Assigning both lateinit callbacks here is what allows loadWebViewData and
                // quitWebView to run without throwing.
                locateWebView.showWebview = {
                    StopBangUtils.showWebView(fragment)
                }
            }

            if (locateWebView != null) {
                locateWebView.hideWebview ={
                    StopBangUtils.hideWebView(fragment)
                }
            }

            fragment?.getView()?.findViewById<ImageView>(R.id.titleBarIcon)?.let {
                it.setImageResource(R.drawable.jt_back)
                val px5 = dp2px(mContext,5f).toInt()
                it.setPadding(0,px5,0,px5)
                // The click calls quitWebView, which restores the layouts and, through
                // hideWebview, resets the title bar. It then resets the title bar directly, so the
                // title bar still resets when locateWebView is null.
                it.setOnClickListener {
                    locateWebView?.quitWebView()
                    hideWebView(fragment)
                }
            }
        }


        /**
         * 生成并返回要加载的Html
         */
        fun createHtml():String{
            var loadUrl = "file:///android_asset/htmls/stopbang.html"
            // When hasStopBang is true, only the saved result is used. If that result is null or
            // its score is not above 0, the URL gets no parameter at all, and the BMI branch is
            // not tried.
            if(UserInfoUtils.hasStopBang && UserInfoUtils.stopBang!=null){
                UserInfoUtils.stopBang?.let {
                    if(it.stopbang!=null && it.stopbang!!>0){
                        val json = GsonUtils.toJson(UserInfoUtils.stopBang)
                        // The JSON is URL-encoded as UTF-8, so its braces, quotes and commas
                        // survive as a single query value.
                        loadUrl += "?stopbang=${URLEncoder.encode(json,"utf-8")}"
                    }
                }
            }else{
                UserInfoUtils.getUserInfo()?.let {
                    // A zero or negative height or weight leaves out the BMI, which also avoids
                    // dividing by zero.
                    if(it.height>0 && it.weight>0){
                        // Weight over the height in metres squared, as BMIDialog works it out. For
                        // example, 70 and 175 give about 22.86.
                        val bmi = it.weight / ((it.height / 100.0).pow(2.0))
                        // The Double is appended through its default string form, without
                        // rounding.
                        loadUrl += "?BMI=$bmi"
                    }
                }
            }
            return loadUrl
        }

        /**
         * 显示web
         */
        private fun showWebView(fragment: BaseFragment) {
            fragment?.getView()?.findViewById<TextView>(R.id.titleBarTitle)?.let {
                it.text = "STOP-BANG问卷"
            }
            fragment?.getView()?.findViewById<ImageView>(R.id.titleBarIcon)?.let {
                it.visibility = View.VISIBLE
            }
        }

        /**
         * 隐藏web
         */
        private fun hideWebView(fragment: BaseFragment) {
            fragment?.getView()?.findViewById<ImageView>(R.id.titleBarIcon)?.let {
                it.visibility = View.GONE
            }
            fragment?.getView()?.findViewById<TextView>(R.id.titleBarTitle)?.let {
                it.text = "个人中心"
            }
        }

    }
}
