/*
 * Builds the static About screen: a title bar whose back icon closes the activity, and one text
 * view holding two tappable document links plus the app version. Each link opens the in-app web
 * view with a page address and a matching title.
 */
package com.garsatix.breathe.ui.mine.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midevan.common.utils.AppUtils
import com.midevan.common.utils.SpannableHelper
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.ui.webview.X5WebViewActivity
import com.garsatix.breathe.utils.dp2px

class AboutActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_about
    /**
     * Nothing here depends on loaded data, so the base class's data step is left empty.
     */
    override fun initData() {}


    override fun initView() {
        findViewById<TextView>(R.id.titleBarTitle).text = "关于"
        findViewById<ImageView>(R.id.titleBarIcon).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.jt_back)
            // Converts 5 dp to pixels and truncates to an integer, so the icon gets equal top and
            // bottom padding only.
            val padV = this@AboutActivity.dp2px(5f).toInt()
            setPadding(0, padV, 0, padV)
            setOnClickListener { finish() }
        }

        // The chain appends segments in order: a colored link, a plain joiner, a second colored
        // link, then the version name on a new line. show() renders the result into the text view.
        SpannableHelper.bind(findViewById(R.id.txtVersion))
            .add("《服务协议》").setTextSize(12).setTextColor(resources.getColor(R.color.clor_33a0fe))
            .setClick {
                X5WebViewActivity.open(this, "http://app.example/protocol2", "服务协议")
            }
            .add("和").setTextSize(12)
            .add("《隐私政策》").setTextSize(12).setTextColor(resources.getColor(R.color.clor_33a0fe))
            .setClick {
                X5WebViewActivity.open(this, "http://app.example/secrit2", "隐私政策")
            }
            .add("\nV${AppUtils.getVerName(this)}").show()
    }
}
