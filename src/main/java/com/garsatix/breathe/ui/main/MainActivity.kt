/*
 * Hosts the app's four tab pages in a FragmentPageView, with radio buttons switching between them,
 * and starts the screen's background work. On startup it requests user info, config, the health
 * index and the version check, and runs a denoiser speed test when no timing is stored. It also
 * resubmits analyses not yet synced and loads the latest record from the local database on the IO
 * dispatcher. loadLocalData turns a local analysis JSON into breath-stop rows and a OneDayInfo
 * held in UserInfoUtils, then loads sleep data. downApk downloads an update apk behind a progress
 * dialog and hands it to the installer, keeping the intent in installApkIntent across the
 * permission round trip. EventBus events trigger user info reloads, record reloads and a return to
 * the recording tab.
 */
package com.garsatix.breathe.ui.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RadioButton
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.GsonUtils
import com.midevan.common.widget.FragmentPageView
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.kotlin.enqueue4WithSpeed
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.garsatix.breathe.BuildConfig
import com.garsatix.breathe.R
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.audio.data.LocalAnalyseTb
import com.garsatix.breathe.audio.data.RecordBreatheStop
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordInfo
import com.garsatix.breathe.audio.data.RecordLocalAnalyse
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.base.BaseMVVMActivity
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.login.data.CurrentEvent
import com.garsatix.breathe.ui.login.data.UserInfoEvent
import com.garsatix.breathe.ui.login.data.UserInfoRecordEvent
import com.garsatix.breathe.ui.recording.ui.dialog.CenterZDNZDialog
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.ui.report.ui.view.BarChartData
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.cynero.test.Denoiser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * Request code for the install path that lacks install permission; onActivityResult matches it to
 * relaunch the stored install intent.
 */
private const val REQUEST_CODE_INSTALL_APPS = 1001

class MainActivity : BaseMVVMActivity<MainVM>() {

    override fun registerObserver() {
        vm.userInfoResult.observe(this) { }
    }

    /**
     * 不调用super，不保存页面状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Because onSaveInstanceState skips super, page state is not restored, so a recreated activity
     * just reselects the recording tab. launchWhenResumed defers that until the activity is
     * resumed and its views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            lifecycleScope.launchWhenResumed {
                findViewById<RadioButton>(R.id.tabRecording).isChecked = true
            }
        }
    }

    //主Layout不用viewbinding
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Tabs map to page indices 0 to 3 in the order recording, report, mission, mine.
     */
    override fun initView() {
        findViewById<FragmentPageView>(R.id.pageView).setOnFragmentListener(supportFragmentManager, MainPageListener())


        findViewById<RadioButton>(R.id.tabRecording).setOnClickListener {
            findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(0)
        }
        findViewById<RadioButton>(R.id.tabReport).setOnClickListener {
            findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(1)
        }
        findViewById<RadioButton>(R.id.tabMission).setOnClickListener {
            findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(2)
        }
        findViewById<RadioButton>(R.id.tabMine).setOnClickListener {
            findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(3)
        }
        // Page 0 is shown at start without checking its radio button here; the layout decides the
        // initial check state.
        findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(0)
        loadLaseRecordData()
        // Both flags are cleared before the dialog is shown, so the abort notice appears once and
        // recording is no longer considered active.
        if (LSApp.isAborted) {
            UserInfoUtils.isRecording = false
            LSApp.isAborted = false
            XPopup.Builder(this).asCustom(
                CenterZDNZDialog(
                    this, "提 示", "程序被系统关闭，请参照使用指南忽略电池优化"
                )
            ).show()
        }

    }

    /**
     * Each request launches its own coroutine, so the health index request does not wait for the
     * config request.
     */
    private fun initConfig() {
        requestConfig()
        requestHealthIndex()
    }

    fun requestConfig() {
        lifecycleScope.launch {
            ConfigRequest(mapOf("fun" to "config"), this@MainActivity).start()
        }


    }

    fun requestHealthIndex() {
        // UserInfoUtils.getHealthIndex runs synchronously on the calling thread before the network
        // request is launched.
        UserInfoUtils.getHealthIndex()
        LogUtils.write("开始healthindex请求")
        lifecycleScope.launch {
            healthIndexLaunch(mapOf("fun" to "healthrule"), this@MainActivity)
        }

    }

    /**
     * User info is requested both through the view model and by posting the same handler directly
     * as a UserInfoEvent.
     */
    override fun initData() {
        vm.getUserInfo()
        onUserInfoEvent(UserInfoEvent())
        // The permission result is only logged; nothing here depends on whether it was granted.
        PermissionX.init(this as FragmentActivity).permissions(Manifest.permission.SYSTEM_ALERT_WINDOW).request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                LSLogE("全部权限已获取")
            } else {
                LSLogE("部分权限未获取")
            }
        }

        initConfig()

        lifecycleScope.launch {
            initDataLaunch(mapOf("fun" to "checkver"), this@MainActivity)
        }

        // A stored value of -1 means no speed test has run yet. Otherwise it is the time taken to
        // analyse one minute of audio, and 50000 or more switches Denoiser to slow mode: 62000
        // gives slow, 30000 gives fast.
        val denoiser = SPUtils.getInt("denoiser", -1)
        if (denoiser == -1) {
            lifecycleScope.startSpeedTest()
        } else {
            Denoiser.isSlowDenoiser = denoiser >= 50000
            LSLogE("当前手机1分钟音频分析耗时:$denoiser")
            LogUtils.write("当前手机1分钟音频分析耗时:$denoiser")
        }


        checkSyncAnalyse()
    }

    /**
     * externalCacheDir!! throws when external storage is unavailable.
     * setPassIfAlreadyCompleted(false) downloads again even if apk_<ver>.apk already exists, and
     * progress callbacks are spaced at least 30 ms apart.
     */
    fun downApk(ver: String, downloadUrl: String) {
        val dir = externalCacheDir!!.absoluteFile
        val task = DownloadTask.Builder(downloadUrl, dir).setFilename("apk_$ver.apk").setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build()
        // These holders are shared by the info-ready callback, which fills them, and the progress
        // callback, which reads them.
        val totalLength = Ref.LongRef()
        val readableTotalLength = Ref.ObjectRef<String>()
        task?.enqueue4WithSpeed(onTaskStart = {
            HProgressDialogUtils.showHorizontalProgressDialog(this@MainActivity, "下载进度", false)
        }, onConnectStart = DownApkConnectedCallback::invoke,
            onInfoReadyWithSpeed = DownApkBreakpointCallback(totalLength, readableTotalLength)::invoke,
            onProgressWithSpeed = DownApkSpeedCallback(readableTotalLength, totalLength)::invoke,
            onTaskEndWithSpeed = { task, cause, e, taskSpeed ->
            task.tag = null
            if (cause === EndCause.COMPLETED) {
                // The intent is kept in a field so that onActivityResult can start it after the
                // permission round trip.
                HProgressDialogUtils.cancel()
                installApkIntent = getInstallApkIntent(this@MainActivity, task.file!!)
                // With permission the installer opens directly; otherwise the same intent is
                // started for a result under REQUEST_CODE_INSTALL_APPS.
                if (haveInstallPermission()) {
                    startActivity(installApkIntent)
                } else {
                    startActivityForResult(installApkIntent, REQUEST_CODE_INSTALL_APPS)
                }
            }
            e?.let {
                // Any exception from the task shows its text in a toast and closes the progress
                // dialog.
                showToast("下载失败$it")
                HProgressDialogUtils.cancel()
            }
        })

    }

    /**
     * Null until the first download completes; each later completed download replaces it.
     */
    private var installApkIntent: Intent? = null

    /**
     * Below API 26 there is no per-app install-unknown-apps check, so the permission is treated as
     * present.
     */
    private fun haveInstallPermission() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || packageManager.canRequestPackageInstalls()

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_INSTALL_APPS) {
            // Any other result code, such as a cancel, leaves the stored intent unused.
            if (resultCode == Activity.RESULT_OK) {
                installApkIntent?.let { startActivity(it) }
            }
        }
    }

    override fun isEventBus(): Boolean {
        return true
    }

    /**
     * 上次按返回键的时间，1秒内再按一次才退出
     */
    private var backPressedTime: Long = 0

    /**
     * Checks run in a fixed order: first close the current page's web view, then block exit while
     * the record service is connected, then require a second press within 1000 ms. The cast throws
     * if the current page is not a BaseFragment.
     */
    override fun onBackPressed() {
        val currentFragment = findViewById<FragmentPageView>(R.id.pageView).currentFragment as BaseFragment

        if (currentFragment.iswebShow()) {
            currentFragment.dismiss()
            return
        }

        if (UserInfoUtils.isRecordServiceConnect) {
            showToast("当前正在录音中，请停止录音后再退出")
            return
        }
        val now = System.currentTimeMillis()
        // With the field starting at 0, the first press always shows the toast. A press at t=0
        // followed by one at t=600 exits, while a second press at t=1500 only shows the toast
        // again.
        if (now - backPressedTime > 1000) {
            showToast("再按一次退出")
        } else {
            super.onBackPressed()
        }
        // Updated on every press that reaches here, so each toast restarts the one-second window.
        backPressedTime = now
    }

    @Subscribe
    fun onUserInfoEvent( event: UserInfoEvent) {
        // The session id is read when the event arrives; the !! throws if SPUtils returns null
        // despite the default value.
        val map = mapOf("sessionid" to SPUtils.getString("sessionId", "")!!, "fun" to "basicinfo")
        lifecycleScope.launch {
            // The request object is built from the map and then invoked with the launched
            // coroutine's scope.
            UserInfoEventLaunch(map)(this)
        }
    }

    @Subscribe
    fun onCurrentFragment(event: CurrentEvent) {
        // setCurrentPage does not touch the radio buttons, so the recording tab is checked
        // explicitly to keep both in step.
        findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(0)
        findViewById<RadioButton>(R.id.tabRecording).isChecked = true
    }

    @Subscribe
    fun onLastRecord(data: UserInfoRecordEvent) {
        loadLaseRecordData()
    }

    private fun loadLaseRecordData() {
        LSLogE("loadLaseRecordData")
        LogUtils.write("loadLaseRecordData")

        // The database query and its collection run on the IO dispatcher; LastRecordCollector
        // receives this activity so it can call back into it.
        lifecycleScope.launch(Dispatchers.IO) {
            RecordDBManager.getLastRecordInfo(2).collect(LastRecordCollector(this@MainActivity))
        }
    }

    /**
     * The string parameter is shadowed by the parsed object of the same name. Apnea area times are
     * stored in the database as absolute values but kept relative in OneDayInfo: with startTime
     * 10000 and an area from 500 to 800, the row gets 10500 to 10800 while the bean keeps 500 to
     * 800.
     */
    suspend fun loadLocalData(localAnalyse: String, startTime: Long, l: Long) {
        LogUtils.write("loadLocalData")
        LogUtils.write(localAnalyse)
        val localAnalyse = GsonUtils.fromJson(localAnalyse, RecordLocalAnalyse::class.java)
        val areaBeans: MutableList<OneDayInfo.ApneaBean.AreaBean> = ArrayList()
        for (area in localAnalyse.apnea.area) {
            //插入呼吸停止记录
            RecordDBManager.insertRecordBreatheStop(
                RecordBreatheStop(
                    area.starttime + startTime, area.endtime + startTime, l, area.obvious
                )
            )
            // AreaBean takes endtime first, then analyseid, starttime and obvious.
            areaBeans.add(
                OneDayInfo.ApneaBean.AreaBean(
                    area.endtime, area.analyseid, area.starttime, area.obvious
                )
            )
        }
        // Fractional values are truncated by toInt. Both starttime and appstarttime receive the
        // same formatted string, while startTime keeps the raw value. The three dbscale entries
        // are typed 1, 2 and 3 for the below-50, 50-to-70 and above-70 ranges.
        UserInfoUtils.lastOneDayInfo = OneDayInfo(

            apnea = OneDayInfo.ApneaBean(
                maxtime = localAnalyse.apnea.maxtime.toInt(),
                area = areaBeans,
                lesionlevel = localAnalyse.apnea.lesionlevel,
                ahi = localAnalyse.apnea.ahi,
                apneatimes = localAnalyse.apnea.apneatimes,
                sumtime = localAnalyse.apnea.sumtime.toInt(),
            ),
            duration = localAnalyse.duration.toInt(),
            appstarttime = DateTimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", localAnalyse.starttime),
            snore = OneDayInfo.SnoreBean(
                dbscale = listOf(
                    OneDayInfo.SnoreBean.BelscaleBean(
                        nums = localAnalyse.snore.dBRange50.nums,
                        decibel = localAnalyse.snore.dBRange50.decibel,
                        type = 1
                    ), OneDayInfo.SnoreBean.BelscaleBean(
                        nums = localAnalyse.snore.dBRange50_70.nums,
                        decibel = localAnalyse.snore.dBRange50_70.decibel,
                        type = 2
                    ), OneDayInfo.SnoreBean.BelscaleBean(
                        nums = localAnalyse.snore.dBRange70.nums,
                        decibel = localAnalyse.snore.dBRange70.decibel,
                        type = 3
                    )
                ),
                area = localAnalyse.snore.area.map {
                    OneDayInfo.SnoreBean.AreaBean(
                        endtime = it.endtime,
                        id = it.analyseid,
                        starttime = it.starttime,
                        avgdb = it.avgdb.toInt(),
                        maxdb = it.maxdb.toInt()
                    )
                },
                snoretime = localAnalyse.snore.snoretime.toInt(),
                avgdb = localAnalyse.snore.avgdb.toInt(),
                disturb = localAnalyse.snore.disturb,
                maxdb = localAnalyse.snore.maxdb.toInt(),
                total = localAnalyse.snore.snoretimes
                ),
            starttime = DateTimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", localAnalyse.starttime),

            synthesize = localAnalyse.synthesize,

            intervenes = localAnalyse.intervenes,
            old = localAnalyse.old,

            startTime = localAnalyse.starttime
        )
        // Suspends until sleep data collection finishes, so the caller resumes only after it.
        loadSleepData()
    }

    /**
     * Although marked suspend, this launches a separate coroutine and returns at once without
     * waiting for the report. The session id !! throws inside that coroutine if it is null.
     */
    suspend fun loadNetworkData(l: Long, startTime: Long) {
        lifecycleScope.launch {

            loadNetworkLaunchBlock(
                mapOf(
                    "fun" to "lastreport", "sessionid" to UserInfoUtils.getSessionId()!!
                ), l, startTime
            )
        }

    }

    suspend fun loadSleepData() {
        // Errors anywhere in the mapped flow go to loadSleepDataError instead of propagating to
        // the caller.
        LoadSleepDataMapFlow(RecordDBManager.getSleepData(), this)
            .catch { loadSleepDataError(it) }
            .collect(LoadSleepDataCollector())
    }

    /**
     * Groups samples into bars of level samples each, taking the maximum db per group. The 1000
     * multipliers treat sample times as milliseconds.
     */
    fun covertBarChart(data: List<BarChart>, level: Int, format: String = "yyyy-MM-dd HH:mm:ss"): List<BarChartData> {
        val list: MutableList<BarChartData> = mutableListOf()
        var db = 0.0
        var lastTime: Long = 0
        // 最近一次生成柱子时的时间
        var barTime: Long = 0
        var i = 0
        var f = 1
        val size = data.size - 1
        for (k in 0..size) {
            val it = data[k]
            // When the count reaches level, the previous group is emitted and the current sample
            // starts the next one. Each bar is timed half a group before its last sample, using
            // integer division: level 60 gives lastTime minus 30000 ms.
            if (i == level) {
                LogUtils.write("add barchartdata, lastTime=$lastTime")
                list.add(
                    BarChartData(db.toFloat(), DateTimeUtils.formatTime(format, lastTime - i / 2 * 1000), f)
                )
                barTime = lastTime
                db = 0.0
                i = 0
                f = 1
            } else if (f != 2) {
                f = it.type
            }
            db = max(db, it.db.toDouble())
            lastTime = it.time
            i++
        }
        // Leftover samples form a bar only when more than 60 remain. For example, level 120 with
        // 300 samples emits at k=120 and k=240, leaves 60 and drops them, while 310 samples leave
        // 70 and add a bar at barTime+120000-60000.
        if (i > 60) {
            lastTime = barTime + level * 1000
            LogUtils.write("add barchartdata, lastTime=$lastTime")
            list.add(
                BarChartData(db.toFloat(), DateTimeUtils.formatTime(format, lastTime - level / 2 * 1000), f)
            )
        }
        LSLogE("covertBarChart level:$level size:${list.size}")
        return list
    }

    fun checkSyncAnalyse() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Each unsynced entry's JSON value is parsed into a string map, and its task is
            // launched on the lifecycle scope's main dispatcher, so tasks start independently.
            RecordDBManager.queryAnalyse(false).forEach {
                val params = GsonUtils.get().fromJson<HashMap<String, String>>(it.value, SyncParamsTypeToken().type)
                lifecycleScope.launch {
                    CheckSyncAnalyseTask(params, it, it, this@MainActivity).execute()
                }
            }
        }
    }
}

/**
 * Hands the downloaded apk to the system installer, through the app's FileProvider.
 */
private fun getInstallApkIntent(context: Context, file: File) = Intent(Intent.ACTION_VIEW).apply {
    // The read grant lets the installer open the content URI. getUriForFile throws if the
    // authority is not declared or the file lies outside the provider's configured paths.
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    setDataAndType(
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file),
        "application/vnd.android.package-archive"
    )
}
