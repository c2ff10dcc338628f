/*
 * Shows a web page named by intent extras. open packs the url and an optional title. onCreate runs
 * initView, which sets up the title bar, the WebView settings, the clients and the "androidApi"
 * bridge. initData then loads the URL, prefixing a fixed host to anything that is not http, https
 * or file. The chrome client drives the progress bar and, when no title extra was given, fills the
 * title from the page. Network images stay blocked until a page finishes loading, and back steps
 * through page history before closing.
 */
package com.garsatix.breathe.ui.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.dp2px

class X5WebViewActivity : BaseActivity() {
    /**
     * Null until initView finds the view; every later use goes through a null check or a safe
     * call.
     */
    private var webView: WebView? = null
    /**
     * Non-null means the caller fixed the title, and onReceivedTitle must not overwrite it.
     */
    var mTitle: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_x5_webview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun initView() {
        // Placeholder shown until the extra or the page title replaces it.
        findViewById<TextView>(R.id.titleBarTitle).text = "加载中..."
        mTitle = intent.getStringExtra("title")
        mTitle?.let {
            findViewById<TextView>(R.id.titleBarTitle).text = it
        }
        findViewById<ImageView>(R.id.titleBarIcon).apply {
            visibility = View.VISIBLE
            // 返回
            setImageResource(R.drawable.jt_back)
            setPadding(0, dp2px(5F).toInt(), 0, dp2px(5F).toInt())
            setOnClickListener {
                finish()
            }
        }
        webView = findViewById(R.id.webView)
        if (webView != null) {
            // When the view is missing, the lateinit bridge stays unset, and the apply block that
            // registers it is skipped as well.
            webViewJSInterface = WebViewJSInterface(this, webView!!)
        }
        webView?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Inside apply, a bare webViewClient would mean the WebView's own property; the
                // qualifier picks the activity's client object.
                this.webViewClient = this@X5WebViewActivity.webViewClient
            }
            webChromeClient = chromeClient
            setBackgroundColor(0)
            settings.apply {
                javaScriptEnabled = true
                setAppCacheEnabled(true)
                // Pages are always fetched from the network rather than from the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                setAppCachePath(cacheDir.path)
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                // Network images are deferred until onPageFinished lifts this block, so text
                // renders first.
                blockNetworkImage = true
                loadsImagesAutomatically = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    safeBrowsingEnabled = true  // api 26
                }
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true       // 开启 DOM storage API 功能
                setSupportMultipleWindows(true) // support multiple windows
                useWideViewPort = true           // 将图片调整到适合webView 的大小
                loadWithOverviewMode = true      // 缩放至屏幕的 大小
                allowFileAccess = true           // 设置可以访问文件
                setGeolocationEnabled(false) // 是否使用定位服务
            }
            // Page scripts reach the bridge under this name, for example androidApi.quitWebview().
            addJavascriptInterface(webViewJSInterface, "androidApi")
        }
    }

    override fun initData() {
        // The template turns a missing extra into the text "null" instead of a null value.
        var url = "${intent.getStringExtra("url")}"
        LSLogI("url:$url")
        val uri = Uri.parse(url)
        // Uri.parse("/page.html") has a null scheme, so a relative path like that takes the else
        // branch and gets the host prefixed.
        if (uri.scheme == "https" || uri.scheme == "http" || uri.scheme == "file") {
            webView?.loadUrl(url)
        } else {
            // relative paths are resolved against the web host
            url = "http://webhost.example$url"
            LSLogI("newUrl:$url")
            webView?.loadUrl(url)
        }
    }

    private var webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Returning false lets this WebView load every link itself instead of handing it to
            // another app.
            return false
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            view.settings.blockNetworkImage = false
        }
    }


    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(webView: WebView, progress: Int) {
            super.onProgressChanged(webView, progress)
            // progress runs from 0 to 100 and is written straight to the bar.
            findViewById<ProgressBar>(R.id.webViewProgressBar).progress = progress
        }

        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)
            if (mTitle == null) {
                // A 14-character title becomes its first 10 characters plus "...", 13 characters
                // in all; titles of 10 characters or fewer are shown unchanged.
                findViewById<TextView>(R.id.titleBarTitle).text = if (title.length > 10) {
                    title.subSequence(0, 10).toString() + "..."
                } else {
                    title
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back first walks the page history; the activity closes only when there is no page to
        // return to.
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()
            return
        }
        super.onBackPressed()
    }

    private lateinit var webViewJSInterface: WebViewJSInterface

    companion object {
        /**
         * Leaving out title puts no extra, so mTitle is null and the page title is shown instead.
         */
        fun open(context: Context, url: String, title: String? = null) {
            val intent = Intent(context, X5WebViewActivity::class.java)
            intent.putExtra("url", url)
            title?.let { intent.putExtra("title", it) }
            context.startActivity(intent)
        }
    }

}
