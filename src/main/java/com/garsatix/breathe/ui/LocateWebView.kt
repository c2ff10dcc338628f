/*
 * Embeds a WebView that lives inside a given fragment view and swaps it in and out of place of
 * that view's normal layout. The init block looks up the two layouts, the WebView and its progress
 * bar, then configures the WebView and optionally preloads a page without showing it.
 * loadWebViewData then loads a page, and when asked to show it, it swaps layout visibility, hides
 * the activity's radioGroup and runs the showWebview callback. quitWebView reverses all of this on
 * the UI thread and runs hideWebview. Both callbacks are lateinit, so the owner must assign them
 * before either method runs; otherwise reading them throws UninitializedPropertyAccessException.
 */
package com.garsatix.breathe.ui

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import com.midevan.common.utils.EventBusUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.data.RecordEvent
import com.garsatix.breathe.ui.webview.WebViewJSInterface
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils

class LocateWebView(
    act: Activity,
    view: View?,
    preLoadUrl: String?,
    type: String?
) {
    private var activity: Activity
    lateinit var showWebview: () -> Unit
    lateinit var hideWebview: () -> Unit
    private var frageView: View? = null

    // 标记当前加载页面类型
    private var showtype: String? = null
    private var normalLayout: LinearLayout? = null
    private var webViewLayout: LinearLayout? = null
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Returning false makes the WebView load every navigated link itself, so links stay inside
     * this view instead of going to another app.
     */
    private var webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }
    }

    // 更新加载进度
    private val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // newProgress runs from 0 to 100 and drives the bar directly.
            progressBar?.progress = newProgress
        }
    }
    /**
     * Holds the last URL passed to loadUrl, so the same page is not loaded again.
     */
    private var curLoadUrl: String? = null
    private lateinit var webViewJSInterface: WebViewJSInterface

    fun loadWebViewData(url: String?, show: Boolean) {
        // A null URL or a repeat of the current one loads nothing. For example, after the
        // constructor preloads a page, calling this again with that URL and show = true only makes
        // the view visible.
        if (url != null && url != curLoadUrl) {
            LSLogI("url:$url")
            Uri.parse(url)
            webView?.loadUrl(url)
            curLoadUrl = url
        }
        // With show = false the page loads in the background, as the constructor's preload does.
        if (!show) {
            return
        }
        if (showWebview != null) {
            normalLayout?.visibility = View.GONE
            webViewLayout?.visibility = View.VISIBLE
            activity.findViewById<RadioGroup>(R.id.radioGroup).visibility = View.GONE
            showWebview()
        }
    }

    fun quitWebView() {
        // Everything runs through runOnUiThread, so callers on other threads, such as the JS
        // interface's quitFun, can close the view safely.
        activity.runOnUiThread {
            // The RecordEvent with type 8 is posted only when UserInfoUtils.hasStopBang is set and
            // showtype is exactly "RecordingFragment", compared case-sensitively. A null showtype
            // never matches.
            if (UserInfoUtils.hasStopBang && showtype.equals("RecordingFragment", ignoreCase = false)) {
                val _event: RecordEvent = RecordEvent()
                _event.type = 8
                EventBusUtils.post(_event)
            }
            Log.d("quitWebview", javaClass.simpleName)
            normalLayout?.visibility = View.VISIBLE
            webViewLayout?.visibility = View.GONE
            activity.findViewById<RadioGroup>(R.id.radioGroup).visibility = View.VISIBLE
            if (hideWebview != null) {
                hideWebview()
            }
        }
    }

    fun iswebShow(): Boolean {
        // Reports true only when the web layout exists and is currently VISIBLE. A missing layout
        // reads as not shown.
        return webViewLayout != null && webViewLayout?.visibility == View.VISIBLE
    }

    private fun initWebView() {
        webView?.let {
            // quitFun is set so that the JS interface can close the web view through quitWebView.
            webViewJSInterface = WebViewJSInterface(null, webView!!)
            webViewJSInterface.quitFun = { quitWebView() }
        }
        webView?.let {
            it.setWebViewClient(webViewClient)
            it.setWebChromeClient(chromeClient)
            // A colour value of 0 is fully transparent, so whatever lies behind the WebView shows
            // through while a page loads.
            it.setBackgroundColor(0)
            //获取设置属性
            var setting: WebSettings? = it.getSettings()
            //支持javascript
            setting?.javaScriptEnabled = true
            //开启本地缓存
            setting?.setAppCacheEnabled(true)
            // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
            // LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
            // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
            // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
            setting?.cacheMode = WebSettings.LOAD_DEFAULT
            // 设置缓存路径
            setting?.setAppCachePath(activity.baseContext.cacheDir.path)

            //禁止缩放
            setting?.setSupportZoom(false)
            setting?.builtInZoomControls = false
            setting?.displayZoomControls = false

            setting?.blockNetworkImage = true

            // 自动加载图片
            setting?.loadsImagesAutomatically = true
            // 防止网络钓鱼
            if (Build.VERSION.SDK_INT >= 26) {
                setting?.safeBrowsingEnabled = true // api 26
            }
            setting?.javaScriptCanOpenWindowsAutomatically = true

            setting?.domStorageEnabled = true
            setting?.setSupportMultipleWindows(true)
            //适应内容大小
            setting?.useWideViewPort = true
            setting?.loadWithOverviewMode = true

            // 允许访问文件
            setting?.allowFileAccess = true
            // 禁用地理位置
            setting?.setGeolocationEnabled(false)
            // Registers the interface under "androidApi" for page scripts. It is added before the
            // init block's preload, so it is available to the first page loaded.
            it.addJavascriptInterface(webViewJSInterface, "androidApi")
        }
    }

    /**
     * 构造函数
     */
    init {
        // activity must be assigned before initWebView runs, because that method reads activity
        // for the cache path.
        activity = act
        this.frageView = view
        this.showtype = type
        normalLayout =
            view?.findViewById(R.id.normalLayout)
        webViewLayout =
            frageView?.findViewById(R.id.webViewLayout)
        webView =
            frageView?.findViewById(com.garsatix.breathe.payment.R.id.webView)
        progressBar =
            frageView?.findViewById(com.garsatix.breathe.payment.R.id.webViewProgressBar)
        // Configuration and preloading happen only when the WebView was found in the given view.
        // Without it, every later call on webView does nothing.
        webView?.let {
            initWebView()
            if (preLoadUrl != null) {
                loadWebViewData(preLoadUrl, false)
            }
        }
    }
}
