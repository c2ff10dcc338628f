/*
 * Bridges page JavaScript and native code. The page calls the annotated methods through this
 * object, which the activity below registers as "androidApi". Calls run in one direction through
 * logger, quitWebview and stopBangReturn, and in the other through onTestJS, which calls a
 * function on the page. stopBangReturn parses the page's JSON into UserInfoUtils.stopBang and sets
 * hasStopBang true at once. It then uploads the answers on an IO coroutine and clears the flag
 * again when the upload fails.
 */
package com.garsatix.breathe.ui.webview

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.login.data.StopBang
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * activity may be null; if quitFun is also unassigned, quitWebview then does nothing.
 */
class WebViewJSInterface(private val activity: Activity?, private val webView: WebView) {

    @JavascriptInterface
    fun logger(msg: String) {
        Log.d("jslogger", msg)
    }

    //调用退出，有可能不是在activity中启用的webview,这种时候退出会有问题
    lateinit var quitFun: () -> Unit
    /**
     * JavaScript-interface methods run on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun quitWebview() {
        Log.d("quitWebview", "quit webview")
        // The isInitialized check avoids an UninitializedPropertyAccessException when the host
        // never assigned quitFun.
        if (::quitFun.isInitialized) {
            quitFun()
        } else {
            activity?.finish()
        }

    }

    @JavascriptInterface
    fun stopBangReturn(stopBang: String) {
        Log.d("stop-bang return:", stopBang)
        // The flag turns true before the upload starts, so readers see true while the request is
        // in flight.
        UserInfoUtils.stopBang = GsonUtils.fromJson(stopBang, StopBang::class.java)
        UserInfoUtils.hasStopBang = true

        // Only non-null answers are added, so missing fields are left out of the request; stopbang
        // is the one value converted with toString.
        val map = mutableMapOf<String, String>().apply {
            put("fun", "stopbang")
            put("sessionid", UserInfoUtils.getSessionId().toString())
            UserInfoUtils.stopBang?.let { bang ->
                bang.dahandasheng?.let { put("dahandasheng", it) }
                bang.baitianyushui?.let { put("baitianyushui", it) }
                bang.bieqi?.let { put("bieqi", it) }
                bang.gaoxueya?.let { put("gaoxueya", it) }
                bang.bmi?.let { put("bmi", it) }
                bang.wushisui?.let { put("wushisui", it) }
                bang.jingwei?.let { put("jingwei", it) }
                bang.nanxing?.let { put("nanxing", it) }
                bang.stopbang?.let { put("stopbang", it.toString()) }
            }
        }
        // The scope is created per call and is not tied to any lifecycle, so the upload keeps
        // running after the page or activity closes.
        CoroutineScope(Dispatchers.IO).launch {
            LSHttp.flow1<String>(map).catch {
                // An HttpError with code 1 is only logged and leaves the flag true; any other code
                // clears it. Errors of any other type go to LSHttp.handleEx and clear it too.
                if(it is HttpError){
                    if(it.code!=1){
                        it.message!!
                        Log.d("stop-bang:", "commit stop bang failed")
                        UserInfoUtils.hasStopBang = false
                    }else{
                        LSLogI(it.toString())
                    }
                }else{
                    LSHttp.handleEx(it)
                    Log.d("stop-bang:", "commit stop bang failed")
                    UserInfoUtils.hasStopBang = false
                }
            }.collect {
                //上报成功
                it.getOrNull()!!
                Log.d("stop-bang:", "commit stop bang success")
                UserInfoUtils.hasStopBang = true
            }
        }
    }

    /**
     * evaluateJavascript must be called on the UI thread.
     */
    fun onTestJS() {
        webView.evaluateJavascript("javascript:onTestJS()", null)
        Log.d("javascript", "onTestJS: \$it")
    }

}
