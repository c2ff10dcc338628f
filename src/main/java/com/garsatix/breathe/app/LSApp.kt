/*
 * Sets up the application: global UI and SDK defaults, and tracking of moves between foreground
 * and background. The init block sets pull-to-refresh defaults. onCreate installs a chained crash
 * logger, tags the web SDK with a random id, registers activity lifecycle tracking and flags an
 * interrupted recording. initSDK, reachable through the companion, sets up the X5 web core and
 * WeChat registration. Activity start and stop counts feed a handler, which posts a UserInfoEvent
 * when the app returns to the foreground.
 */
package com.garsatix.breathe.app

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import com.midevan.common.utils.ALog
import com.midevan.common.utils.EventBusUtils
import com.midevan.common.utils.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garsatix.breathe.ui.login.data.UserInfoEvent
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import java.util.HashMap
import java.util.UUID

class LSApp : Application() {

    /**
     * Runs when the Application object is constructed, before onCreate, so the static creators are
     * in place before any SmartRefreshLayout is inflated. The footer finishes with no delay, and
     * every layout loads more automatically when scrolled to the end.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        }
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).setFinishDuration(0)
        }
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            layout.setEnableAutoLoadMore(true)
        }
    }

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws, because it is lateinit.
         */
        lateinit var self: LSApp
        @JvmField
        var api: IWXAPI? = null
        /**
         * Set true in onCreate when UserInfoUtils.isRecording is already true as the process
         * starts.
         */
        var isAborted = false //APP是否被系统杀死了

        /**
         * Delegates to the instance, so it can be called only after onCreate has assigned self.
         */
        fun initSDK() {
            self.initSDK()
        }
    }

    fun initSDK() {
        LSLogE("initSDK start")
        initX5WebView()
        regToWx()
        LSLogE("initSDK end")
    }

    override fun onCreate() {
        // Installed before super.onCreate, so crashes during the rest of startup are also logged.
        handleGlobalException()
        super.onCreate()
        self = this
        ToastUtils.init(this)

        var bundle = Bundle()
        // A new random id is generated on every process start, so the SDK receives a different
        // serial on each launch.
        bundle.putString("serial", UUID.randomUUID().toString())
        QbSdk.setUserID(this, bundle)

        initActivityLifecycleCallbacks()

        if (UserInfoUtils.isRecording) {
            isAborted = true
        }
    }

    private fun handleGlobalException() {
        val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Logs the exception and writes its stack trace, then hands it to the previously installed
        // handler so the platform's normal crash handling still runs. If no handler was installed
        // before, the safe call skips that step.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            Log.e(LSApp::class.java.simpleName, "handleGlobalException ${e.javaClass.simpleName}/n${e.message}", e)
            LogUtils.write(e.stackTraceToString())
            defaultExceptionHandler?.uncaughtException(t, e)
        }
    }

    private fun initX5WebView() {
        val map: MutableMap<String, Any> = HashMap()
        // Passed to the SDK before initX5Environment, so these loader options apply when the core
        // starts loading.
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        // 允许移动网络下进行内核下载
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(i: Int) {
                LSLogI("QbSdk onDownloadFinish -->下载X5内核完成：$i")
            }

            override fun onInstallFinish(i: Int) {
                LSLogI("QbSdk onInstallFinish -->安装X5内核进度：$i")
            }

            override fun onDownloadProgress(i: Int) {
                LSLogI("QbSdk onDownloadProgress -->下载X5内核进度：$i")
            }
        })
        val preInitCallback: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(b: Boolean) {
                LSLogI("QbSdk  内核加载 $b")
            }

            override fun onCoreInitFinished() {
            }
        }

        // x5内核初始化接口
        QbSdk.initX5Environment(applicationContext, preInitCallback)
    }

    private fun initActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Counts activities that have started and not yet stopped, across all screens.
            private var foregroundActivities = 0
            private var isChangingConfiguration = false
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AppManager.addActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                // Going from 0 to 1 means the app came to the foreground, unless the previous stop
                // was a configuration change such as rotation. In that case the stop set the flag,
                // the recreated activity's start skips the message, and the flag is then cleared.
                // Example: A starts (1), A opens B (2), A stops (1), Home stops B (0).
                if (++foregroundActivities == 1 && !isChangingConfiguration) {// 说明程序从后台切换到了前台
                    handler.obtainMessage(1).sendToTarget()
                    LogUtils.write("App 进入了前台--------")
                }
                isChangingConfiguration = false
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                if (--foregroundActivities == 0) {// 说明程序从前台切到了后台
                    val message = handler.obtainMessage(-1)
                    handler.sendMessageDelayed(message, 500)

                    LogUtils.write("App 退出到后台---------")
                }
                isChangingConfiguration = activity.isChangingConfigurations
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                AppManager.removeActivity(activity)
                if (foregroundActivities == 0) {
                    LogUtils.write("App 关闭---------")
                }
            }
        })
    }

    /**
     * Created on the main thread while the Application is constructed, so it handles messages
     * there. Only what == 1 triggers any work.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    ALog.i("application enter foreground")
                    // 录音服务未连接时发送 UserInfoEvent
                    if (!UserInfoUtils.isRecordServiceConnect) {
                        EventBusUtils.post(UserInfoEvent())
                    }
                }
            }
        }
    }

    private fun isScreenLock(): Boolean {
        val mKeyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return mKeyguardManager.inKeyguardRestrictedInputMode()
    }

    private val APP_ID = "YOUR_WECHAT_APP_ID"

    private fun regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true)

        //将应用的appId注册到微信
        api?.registerApp(APP_ID)

        //动态监听微信启动广播进行注册到微信
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // 将该app注册到微信
                api?.registerApp(APP_ID)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }
}
