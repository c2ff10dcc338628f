/*
 * Runs the notification settings screen, where two switches control sleep and article
 * notifications. initData sets each switch from the stored user info and sends every tap to
 * setData. setData posts both switch states in one request, built by createParams, and handles the
 * reply inside a flow. Only a code 0 reply reaches collect, which copies the switch states into
 * the cached user info. Other codes and exceptions end in catch, which shows a toast for every
 * case except code 1.
 */
package com.garsatix.breathe.ui.mine.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import ch.ielse.view.SwitchView
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.dp2px
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 *    desc   : 通知设置页
 */
class NotifySettingActivity : BaseActivity(){
    override fun initData() {
        findViewById<TextView>(R.id.titleBarTitle).text = "通知设置"
        val titleIcon = findViewById<ImageView>(R.id.titleBarIcon)
        titleIcon.visibility = View.VISIBLE
        titleIcon.setImageResource(R.drawable.jt_back)
        // The back icon gets 5 dp of padding above and below, converted to whole pixels.
        dp2px(this,5F).toInt().let {
            titleIcon.setPadding(0,it,0,it)
        }
        titleIcon.setOnClickListener {
            finish()
        }

        //赋值开关状态
        val cb_action = findViewById<SwitchView>(R.id.cb_action)
        // When there is no stored user info the comparison is null against 1, which is false, so
        // the switch starts off.
        cb_action.isOpened = UserInfoUtils.getUserInfo()?.articleNotify == 1

        val cb_sleep = findViewById<SwitchView>(R.id.cb_sleep)
        cb_sleep.isOpened = UserInfoUtils.getUserInfo()?.sleepNotify == 1


        // Both switches call the same handler, so each tap sends both notification states, not
        // only the one that was tapped.
        findViewById<SwitchView>(R.id.cb_action).setOnClickListener {
            setData()
        }

        findViewById<SwitchView>(R.id.cb_sleep).setOnClickListener {
            setData()
        }
    }


    private fun setData(){
        // For example, sleep on and article off sends fun=basicset, the session id, sleepNotify=1
        // and articleNotify=0.
        val params =createParams("sleepNotify",if(findViewById<SwitchView>(R.id.cb_sleep).isOpened) "1" else "0")
        params.put("articleNotify",if(findViewById<SwitchView>(R.id.cb_action).isOpened) "1" else "0")
        lifecycleScope.launch {
            flow {
                LSLogI("http post request =====>$params")
                val post = LSHttp.retrofit.create(HttpApi::class.java).post(params)
                LSLogI("http post response  =====>${GsonUtils.toJson(post)}")
                when (post.code) {
                    0 -> {
                        // A reply with newphone set to "1" resets the three registration flags
                        // before success is emitted.
                        if(post.newphone != null && "1" == post.newphone){
                            UserInfoUtils.newRegist = true
                            UserInfoUtils.withNoStopBang = false
                            UserInfoUtils.hasStopBang = false
                        }
                        // When data is null, "{}" is parsed in its place, so a Result is still
                        // emitted and collect still runs.
                        emit(Result.success( GsonUtils.fromJson(post.data?:"{}", String::class.java)))
                    }
                    1 ->{
                        // Code 1 runs the session-expired action on the UI thread first, then throws so the
                        // success branch is skipped.
                        ThreadPool.runUITask {
                            LSHttpFlow1Callback()
                        }
                        throw HttpError(post.code,post.msg)
                    }
                    else -> throw HttpError(post.code,post.msg)
                }
            }.catch {
                when(it){
                    is HttpError -> when(it.code){
                        // Code 1 is only logged here, with no toast, because the session-expired action already
                        // handled it.
                        1 ->{
                            LSLogI(it.toString())
                        }
                        else ->{
                            // Server errors show the message carried in the HttpError.
                            val message = it.message!!
                            dismissLoading()
                            showToast(message)
                        }
                    }
                    else ->{
                        // Any other exception, such as a network failure, gets its toast text from
                        // LSHttp.handleEx.
                        val message = LSHttp.handleEx(it)
                        dismissLoading()
                        showToast(message)
                    }
                }
            }.collect {
                // This block runs only after a code 0 emit, because every other reply code throws
                // first.
                val data = it.getOrNull()!!
                dismissLoading()
                // The cached flags are written only after the server accepts the change. Until
                // then, the stored user info keeps its old values.
                val info = UserInfoUtils.getUserInfo()!!
                info.sleepNotify = if(findViewById<SwitchView>(R.id.cb_sleep).isOpened) 1 else 0
                info.articleNotify = if(findViewById<SwitchView>(R.id.cb_action).isOpened) 1 else 0
            }
        }
    }


    override fun initView() {

    }

    override fun getLayoutId() = R.layout.activity_notify_setting




    private fun createParams(
        key: String,
        value: String
    ): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        // Every request built here has the basicset function and the current session id. The
        // caller adds more keys to the returned mutable map.
        map["fun"]="basicset"
        //session
        map["sessionid"] = UserInfoUtils.getSessionId()!!
        map[key] = value
        return map
    }

}
