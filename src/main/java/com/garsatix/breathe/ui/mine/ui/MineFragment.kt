/*
 * Builds the personal-center screen. initView fills in the title and city, styles two views, and
 * wires each row either to open another screen or to show a confirmation dialog through
 * showMineDialog. The clear-cache, unregister and logout confirmations all refuse to act while
 * UserInfoUtils.isRecordServiceConnect is true. initData reads the stored user info to show the
 * avatar, the nickname and the number of days since the account's createTime. A LocateWebView
 * created in initWebView shows the StopBangUtils HTML, and iswebShow and dismiss pass through to
 * it.
 */
package com.garsatix.breathe.ui.mine.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.ShapeCreator
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.glide.GlideUtils
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.LocateWebView
import com.garsatix.breathe.ui.StopBangUtils
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import com.garsatix.breathe.ui.main.UseTipActivity
import com.garsatix.breathe.ui.mine.ui.dialog.MineDialog
import com.garsatix.breathe.ui.mine.ui.dialog.showMineDialog
import com.garsatix.breathe.utils.FileUtils
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.android.synthetic.main.mine_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class MineFragment: BaseFragment() {

    /**
     * Stays null until initWebView runs near the end of initView, so the click handler, iswebShow
     * and dismiss all reach it through safe calls.
     */
    private var locateWebView: LocateWebView? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        titleBarTitle.text = "个人中心"
        // The city saved in the user profile wins; only when it is null or empty does the label
        // fall back to UserInfoUtils.curCity.
        if(UserInfoUtils.getUserInfo()?.city.isNullOrEmpty()){
            tv_city.text = UserInfoUtils.curCity
        }else{
            tv_city.text = UserInfoUtils.getUserInfo()?.city
        }
        ShapeCreator.create()
            .setSolidColor(Color.parseColor("#181E39"))
            .setCornerRadius(10f)
            .into(llCenter)

        imgHead.setOnClickListener {
            startActivity(UserInfoActivity::class.java)
        }

        rlUserInfo.setOnClickListener {
            startActivity(UserInfoActivity::class.java)
        }

        rlAccount.setOnClickListener {
            startActivity(AccountActivity::class.java)
        }

        rlAbout.setOnClickListener {
            startActivity(AboutActivity::class.java)
        }

        rlFeedback.setOnClickListener {
            startActivity(FeedbackActivity::class.java)
        }

        rlClearCache.setOnClickListener {
            showMineDialog(
                mContext,
                "是否清除缓存",
                "取\t\t消",
                "清\t\t除",
                object : MineDialog.OnBtnOkCallBack {
                    override fun onCallBack() {
                        // The recording check runs inside the confirm callback, so the dialog
                        // still opens while recording and the refusal shows as a toast only after
                        // the user confirms.
                        if(UserInfoUtils.isRecordServiceConnect){
                            showToast("当前正在录音中，请停止录音后再清除缓存")
                            return
                        }
                        showLoading("清除缓存中...")
                        // Deletion runs on the IO dispatcher, and the nested launch switches back
                        // to Main because dismissLoading and showToast touch views. Both the
                        // external cache directory and the app's external files root are deleted,
                        // and each is skipped when its getter returns null.
                        lifecycleScope.launch(Dispatchers.IO) {
                            mContext.externalCacheDir?.apply {
                                FileUtils.deleteFile(this)
                            }
                            mContext.getExternalFilesDir(null)?.apply {
                                FileUtils.deleteFile(this)
                            }
                            launch(Dispatchers.Main){
                                dismissLoading()
                                showToast("已清除")
                            }
                        }
                    }

                    override fun onOkBack() {

                    }
                })
        }

        ShapeCreator.create()
            .setStrokeColor(Color.parseColor("#56A891"))
            .setStrokeWidth(1)
            .setCornerRadius(5f)
            .into(btnLogout)

        btnZhuxiao.setOnClickListener {
            showMineDialog(
                mContext,
                "是否注销?",
                "取消",
                "注销",
                object : MineDialog.OnBtnOkCallBack {
                    override fun onCallBack() {
                        if(UserInfoUtils.isRecordServiceConnect){
                            showToast("当前正在录音中，请停止录音后再注销")
                            return
                        }
                        // The request carries the server function name and the current session id;
                        // errors from the flow are handled in catch and the emitted result in
                        // collect.
                        val map = mapOf("fun" to "unregist", "sessionid" to "${UserInfoUtils.getSessionId()}")
                        lifecycleScope.launch {
                            LSHttp.flow1<String>(map)
                                .catch {
                                    // An HttpError with code 1 is only logged and the screen stays
                                    // as it is; any other HttpError shows its own message, and
                                    // other exceptions get their text from LSHttp.handleEx.
                                    if (it is HttpError) {
                                        if (it.code == 1) {
                                            LSLogI(it.toString())
                                        } else {
                                            val msg = it.message!!
                                            dismissLoading()
                                            showToast(msg)
                                        }
                                    } else {
                                        val msg = LSHttp.handleEx(it)
                                        dismissLoading()
                                        showToast(msg)
                                    }
                                }.collect {
                                    // The result must be non-null for the following steps to run;
                                    // the login screen then opens, the host activity finishes, and
                                    // the stored login state is cleared.
                                    it.getOrNull()!!
                                    startActivity(LoginPwdActivity::class.java)
                                    (mContext as Activity).finish()
                                    UserInfoUtils.logout()
                                }
                        }
                    }

                    override fun onOkBack() {

                    }
                })
        }

        btnLogout.setOnClickListener {
            showMineDialog(
                mContext,
                "是否退出?",
                "取消",
                "退出",
                object : MineDialog.OnBtnOkCallBack {
                    override fun onCallBack() {
                        if(UserInfoUtils.isRecordServiceConnect){
                            showToast("当前正在录音中，请停止录音后再退出")
                            return
                        }
                        // Logging out makes no server call: it opens the login screen, finishes
                        // the host activity and then clears state through UserInfoUtils.logout.
                        startActivity(LoginPwdActivity::class.java)
                        (mContext as Activity).finish()
                        UserInfoUtils.logout()
                    }

                    override fun onOkBack() {

                    }
                })
        }

        ll_location_layout.setOnClickListener {
            // Request code 1000 must match the check in onActivityResult, which reads the returned
            // "city" extra.
            startActivityForResult(Intent(activity, SelectCityActivity::class.java), 1000)
        }

        rl_use_guide.setOnClickListener {
            startActivity(UseTipActivity::class.java)
        }

        rl_msg_notify_layout.setOnClickListener {
            startActivity(NotifySettingActivity::class.java)
        }
        // This must run before the stopbang row can load anything, because locateWebView stays
        // null until then.
        initWebView()
        rl_stopbang.setOnClickListener {
            // Each tap regenerates the HTML with StopBangUtils.createHtml and hands it to the
            // existing LocateWebView, with true as the second argument.
            locateWebView?.loadWebViewData(StopBangUtils.createHtml(), true)
        }
    }

    private fun initWebView() {
        // The view is built from the host activity, this fragment's root view, the initial HTML
        // and a tag string; StopBangUtils.initWebView then applies its own setup using the
        // fragment and the context.
        locateWebView = LocateWebView(
            activity as Activity,
            view,
            StopBangUtils.createHtml(),
            "MineFragment"
        )
        StopBangUtils.initWebView(this, mContext, locateWebView)
    }

    override fun initData() {
        // launchWhenResumed holds the block until the fragment is resumed. Because onResume calls
        // initData, the labels are refreshed on every return to this screen, and each call starts
        // a new coroutine.
        lifecycleScope.launchWhenResumed {
            // The block expects user info to be stored. A null or empty headpic leaves the current
            // avatar in place, and an empty nick shows the placeholder text.
            val userInfo = UserInfoUtils.getUserInfo()!!
            userInfo.headpic?.let {
                if (it.isNotEmpty()) {
                    GlideUtils.loadCircleBase64(imgHead, userInfo.headpic)
                }
            }
            if (TextUtils.isEmpty(userInfo.nick)) {
                txtNickName.setText("未设置")
            } else {
                txtNickName.setText("${userInfo.nick}")
            }

            // 计算使用天数
            val createTime = DateTimeUtils.getTimestamp(
                "yyyy-MM-dd HH:mm:ss",
                userInfo.createTime
            )
            val currentTime = System.currentTimeMillis()
            LSLogE("createTime:${userInfo.createTime} create:${createTime}  current:${currentTime}")
            // The day count is the millisecond gap divided by 86,400,000 with integer division.
            // For example, a gap of 172,800,000 ms shows 2, and a gap of 172,799,999 ms shows 1.
            txtDesc.text =
                "与蝉音睡眠相遇的第${(currentTime - createTime) / (1000 * 60 * 60 * 24)}天"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The label changes only when the city picker returns RESULT_OK with an intent, so a
        // cancelled pick leaves the shown city unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            tv_city.text = data.getStringExtra("city")
        }
    }

    override fun getLayoutId(): Int =
        R.layout.mine_fragment

    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Reports false while locateWebView is null.
     */
    override fun iswebShow(): Boolean {
        return locateWebView?.iswebShow() ?: false
    }

    override fun dismiss() {
        // Only closes the web view, and does nothing when initWebView has not run.
        locateWebView?.quitWebView()
    }

    /**
     *跳转到指定应用市场
     * @param appPkg
     * @param marketPkg
     * marketPkg = com.android.vending  跳转google play 商店
     */
    fun launchAppDetail(appPkg: String, marketPkg: String?) {
        try {
            if (TextUtils.isEmpty(appPkg)) return
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
