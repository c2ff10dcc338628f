/*
 * Shows one web page in the Tencent X5 WebView under a title bar with a back icon and a progress
 * bar. Callers start it through the companion open, which puts the url and an optional title into
 * the intent. getLayoutId supplies the layout, and initView sets up the title bar and WebView
 * settings and attaches both clients. initData reads the extras and starts the load, so the
 * clients only see that first load if initView runs before it. The WebViewClient shows and hides
 * the progress bar around each load, and the WebChromeClient feeds it progress and, when no title
 * extra was given, the page title.
 */
package com.garsatix.breathe.ui.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.dp2px
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class TencentWebViewActivity: BaseActivity() {

    companion object{
        /**
         * The title extra is only added when non-null, so initData's getStringExtra returns null
         * and the page's own title is used instead.
         */
        fun open(context: Context,url: String, title: String? = null){
            val intent = Intent(context,TencentWebViewActivity::class.java).apply {
                putExtra("url",url)
                if (title!=null)putExtra("title",title)
            }
            context.startActivity(intent)
        }
    }

    /**
     * While this is null, onReceivedTitle shows the page title. Once initData sets it from the
     * intent, page titles are ignored.
     */
    var mTitle : String? = null
    private val client = object : WebViewClient(){
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The visibility change waits until the activity is resumed, so a load that starts
            // while paused shows the bar only on return.
            lifecycleScope.launchWhenResumed {
                findViewById<ProgressBar>(R.id.webViewProgressBar).visibility = View.VISIBLE
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            lifecycleScope.launchWhenResumed {
                findViewById<ProgressBar>(R.id.webViewProgressBar).visibility = View.GONE
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LSLogE("shouldOverrideUrlLoading:" + url)
            // Returning false here and in the request overload lets the WebView load every
            // navigation itself, including links inside the page; the URL is only logged.
            return false //让webView加载 url 连接
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
            LSLogE("shouldOverrideUrlLoading:" + webResourceRequest?.getUrl())
            return false //让webView加载 url 连接
        }

    }
    private val chromeClient = object : WebChromeClient(){
        override fun onProgressChanged(webView: WebView, progress: Int) {
            super.onProgressChanged(webView, progress)
            findViewById<ProgressBar>(R.id.webViewProgressBar).progress = progress
        }

        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)
            if (mTitle == null){
                // Titles over 10 characters are cut: a 14-character title shows its first 10
                // characters followed by "...".
                findViewById<TextView>(R.id.titleBarTitle).text = if (title.length > 10) title.subSequence(0 ,10).toString() + "..." else title
            }
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_tencent_webview
    }

    override fun initView() {
        // The empty listener makes zhedang clickable, so it consumes taps instead of letting them
        // reach views beneath it.
        findViewById<LinearLayout>(R.id.zhedang).setOnClickListener {  }
        // This placeholder stays until initData or onReceivedTitle replaces it.
        findViewById<TextView>(R.id.titleBarTitle).text = "加载中"
        findViewById<ImageView>(R.id.titleBarIcon).let {
            it.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.jt_back)
                // 5dp is converted to pixels for the icon's top and bottom padding.
                var padding = dp2px(this@TencentWebViewActivity,5f).toInt()
                setPadding(0,padding,0,padding)
                setOnClickListener {
                    finish()
                }
            }
        }
        findViewById<WebView>(R.id.webView).let {
            it.settings.run {

                /**
                 * 设置支持js
                 */
                setJavaScriptEnabled(true)
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = false

                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                useWideViewPort = true
                setSupportMultipleWindows(true)
                setLoadWithOverviewMode(true)
                setAppCacheEnabled(true)
                setDomStorageEnabled(true)
                setGeolocationEnabled(false)
                setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
                //开启插件功能
                setPluginState(WebSettings.PluginState.ON)
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                // LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据
                cacheMode = WebSettings.LOAD_DEFAULT
            }

            // Both clients must be attached before loadUrl in initData, or the first load's
            // progress and title updates are missed.
            it.webViewClient = client
            it.webChromeClient = chromeClient
        }
    }

    override fun initData() {
        val url = intent.getStringExtra("url")

        mTitle = intent.getStringExtra("title")
        LSLogI("url:" + url)
        val uri = Uri.parse(url)
        // Only http and https URLs load as given. Anything else, such as "/news/1", is treated as
        // a path on the default site and prefixed before loading.
        if (uri.getScheme() == "http" || uri.getScheme() == "https") {
            findViewById<WebView>(R.id.webView).loadUrl(url)

        } else {
            // 相对地址拼接到默认站点
            val newUrl = "http://app.example"+url
            LSLogI("newUrl:"+newUrl)
            findViewById<WebView>(R.id.webView).loadUrl(newUrl)
        }
        // An explicit title replaces the loading text and also blocks later page titles through
        // the mTitle check.
        mTitle?.let {
            findViewById<TextView>(R.id.titleBarTitle).text = it
        }
    }


    override fun onBackPressed() {

        // Back steps through the WebView's history first. Only at the first page does it fall back
        // to the default behaviour, which closes the activity.
        if (findViewById<WebView>(R.id.webView).canGoBack()){
            findViewById<WebView>(R.id.webView).goBack()
        }else{
            super.onBackPressed()
        }
    }
}
