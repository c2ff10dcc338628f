package com.garsatix.breathe.ui.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.fragment.app.Fragment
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
import com.garsatix.breathe.ui.mine.ui.MineFragment
import com.garsatix.breathe.ui.mission.ui.MissionFragment
import com.garsatix.breathe.ui.recording.ui.RecordingFragment
import com.garsatix.breathe.ui.recording.ui.dialog.CenterZDNZDialog
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.report.ui.ReportFragment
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
import kotlin.math.max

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

    override fun initView() {
        findViewById<FragmentPageView>(R.id.pageView).setOnFragmentListener(
            supportFragmentManager, object : FragmentPageView.OnFragmentListener {
                override fun getFragment(position: Int): Fragment = when (position) {
                    0 -> RecordingFragment()
                    1 -> ReportFragment()
                    2 -> MissionFragment()
                    else -> MineFragment()
                }
            }
        )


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
        findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(0)
        loadLaseRecordData()
        if (LSApp.isAborted && !UserInfoUtils.isRecording) {
            UserInfoUtils.isRecording = false
            LSApp.isAborted = false
            XPopup.Builder(this).asCustom(
                CenterZDNZDialog(
                    this, "提 示", "程序被系统关闭，请参照使用指南忽略电池优化"
                )
            ).show()
        }

    }

    private fun initConfig() {
        initConfig1()
        initConfig2()
    }

    private suspend fun initConfig1Launch(
        params: MutableMap<String, String>, owner: LifecycleOwner, context: Context
    ) {
        kotlin.runCatching {
            MainRepository.config(LSHttp.getParam(params))
        }.onSuccess {
            if (it.result == 200) {
                SPUtils.putBoolean("dianqiao", it.data.dianqiao)
                SPUtils.putBoolean("gexin", it.data.gexin)
                SPUtils.put("noiseFilter", it.data.noise_filter)
            }

        }
    }

    fun initConfig1() {
        lifecycleScope.launch {
            initConfig1Launch(mutableMapOf("fun" to "config"), this@MainActivity, this@MainActivity)
        }


    }

    private fun initConfig2(
    ) {
        UserInfoUtils.getHealthIndex()
        LogUtils.write("开始healthindex请求")
        lifecycleScope.launch {
            initConfig2Launch(mapOf("fun" to "healthrule"), this@MainActivity, this@MainActivity)
        }

    }

    private suspend fun initConfig2Launch(
        params: Map<String, String>, owner: LifecycleOwner, context: Context
    ) {
        kotlin.runCatching {
            MainRepository.healthrule(LSHttp.getParam(params))
        }.onSuccess {
            if (it.result == 200) {
                HealthIndexDB.deleteAll()
                val data = it.data
                val list1 = data.sleepstaging.split(",")

                HealthIndexDB.insert(
                    HealthIndexData(
                        OSA_I_MIN_HZ = list1[0].toFloat(),
                        OSA_I_MAX_HZ = list1[1].toFloat(),
                        OSA_II_MIN_HZ = list1[2].toFloat(),
                        OSA_II_MAX_HZ = list1[3].toFloat(),
                        OSA_III_MIN_HZ = list1[4].toFloat(),
                        OSA_III_MAX_HZ = list1[5].toFloat(),
                        HEAVY_THRESHOLD = list1[6].toFloat(),
                        MID_THREOHOLD = list1[7].toFloat(),
                        IGNORE_DB = list1[8].toFloat(),
                        MAX_DB = list1[9].toFloat(),
                        MIN_HZ = list1[10].toFloat(),
                        MAX_HZ = list1[11].toFloat(),
                        MIN_SNORE_PER = list1[12].toFloat(),
                        SNORING_TIME_OFFSET = list1[13].toFloat(),
                        MUTATION_COEFFICIENT = list1[14].toFloat(),
                        MIN_MUTATION_COEFFICIENT = list1[15].toFloat(),
                        APNEA_THRESHOD = data.apnea ,
                        DAYS_SCORE = data.score * 7
                    )
                )
                setRules()
                TestUtils.set()
                LogUtils.write("结束healthindex请求")
            }
        }
    }

    override fun initData() {
        vm.getUserInfo()
        onUserInfoEvent(UserInfoEvent())
        PermissionX.init(this as FragmentActivity).permissions(Manifest.permission.SYSTEM_ALERT_WINDOW).request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                LSLogE("全部权限已获取")
            } else {
                LSLogE("部分权限未获取")
            }
        }

        initConfig()

        lifecycleScope.launch {
            initDataCheckverLaunch(mutableMapOf("fun" to "checkver"), this@MainActivity)
        }

        val denoiser = SPUtils.getInt("denoiser", -1)
        if (denoiser == -1) {
            lifecycleScope.launch(Dispatchers.IO) {
                //预处理 音频处理提前
                val t1 = System.currentTimeMillis()
                val wavs = Array(60 * 1000 * 50) { 0f }
                for ((i, _) in wavs.withIndex()) {
                    wavs[i] = (Math.random() * 100 % 100).toFloat()
                }
                AudioClear.gexin(
                    null,
                    wavs,
                    100,
                    60,
                    3,
                    6,
                    0,
                    1,
                    500,
                    50
                )
                val t2 = System.currentTimeMillis()
                LSLogE("当前手机1分钟音频分析耗时:${t2 - t1}")
                LogUtils.write("当前手机1分钟音频分析耗时:${t2 - t1}")
                SPUtils.putInt("denoiser", (t2 - t1).toInt())

                if (SPUtils.getBoolean("gexin")) {
                    AudioClear.gexin(null, wavs, 100, 60, 3, 6, 0, 1, 500, 50)
                }
            }
        } else {
            Denoiser.isSlowDenoiser = denoiser >= 50000
            LSLogE("当前手机1分钟音频分析耗时:$denoiser")
            LogUtils.write("当前手机1分钟音频分析耗时:$denoiser")
        }


        checkSyncAnalyse()
    }

    private suspend fun initDataCheckverLaunch(
        params: MutableMap<String, String>, context: Context
    ) {
        kotlin.runCatching {
            MainRepository.checkver(LSHttp.getParam(params))
        }.onSuccess {
            if (it.result == 200) {
                LSLogE("start checkver it:$it")
                var isPop = false
                when {
                    BuildConfig.gateld -> {
                        if (it.data.gatel.ver > BuildConfig.VERSION_NAME) {
                            CenterGateHomeDialog(context, it.data.gatel.downloadurl).show()
                            isPop = true
                        }

                    }
                    BuildConfig.dsgatel -> {
                        if (it.data.ds_gatel.ver > BuildConfig.VERSION_NAME) {
                            CenterGateHomeDialog(context, it.data.ds_gatel.downloadurl).show()
                            isPop = true
                        }

                    }
                    BuildConfig.dianq -> {
                        if (it.data.dianq.ver > BuildConfig.VERSION_NAME) {
                            CenterGateHomeDialog(context, it.data.dianq.downloadurl).show()
                            isPop = true
                        }
                    }
                    BuildConfig.snowflower -> {
                        if (it.data.snowflower.ver > BuildConfig.VERSION_NAME) {
                            CenterGateHomeDialog(context, it.data.snowflower.downloadurl).show()
                            isPop = true
                        }
                    }
                    BuildConfig.zx -> {
                        if (it.data.zixin.ver > BuildConfig.VERSION_NAME) {
                            CenterGateHomeDialog(context, it.data.zixin.downloadurl).show()
                            isPop = true
                        }
                    }
                    BuildConfig.baichuan -> {
                        if (it.data.baichuan.ver > BuildConfig.VERSION_NAME) {
                            CenterGateHomeDialog(context, it.data.baichuan.downloadurl).show()
                            isPop = true
                        }
                    }
                }
                if (!isPop) {
                    if (it.data.ldh.ver > BuildConfig.VERSION_NAME) {
                        CenterGateHomeDialog(context, it.data.ldh.downloadurl).show()
                    }
                }
            }

        }
    }

    fun downApk(ver: String, downloadUrl: String) {
        val dir = externalCacheDir!!.absoluteFile
        val task = DownloadTask.Builder(downloadUrl, dir).setFilename("apk_$ver.apk").setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build()
        var totalLength: Long = 0
        var readableTotalLength: String? = null
        task?.enqueue4WithSpeed(onTaskStart = {
            HProgressDialogUtils.showHorizontalProgressDialog(this@MainActivity, "下载进度", false)
        }, onConnectStart = { _, _, _ ->
        }, onInfoReadyWithSpeed = { _, info, _, _ ->
            totalLength = info.totalLength
            readableTotalLength = Util.humanReadableBytes(totalLength, true)
        }, onProgressWithSpeed = { _, currentOffset, _ ->
            LSLogE("$currentOffset/$totalLength($readableTotalLength)")
        }, onTaskEndWithSpeed = { task, cause, e, taskSpeed ->
            task.tag = null
            if (cause === EndCause.COMPLETED) {
                HProgressDialogUtils.cancel()
                installApkIntent = getInstallApkIntent(this@MainActivity, task.file!!)
                if (haveInstallPermission()) {
                    startActivity(installApkIntent)
                } else {
                    startActivityForResult(installApkIntent, REQUEST_CODE_INSTALL_APPS)
                }
            }
            e?.let {
                showToast("下载失败$it")
                HProgressDialogUtils.cancel()
            }
        })

    }

    private var installApkIntent: Intent? = null

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_INSTALL_APPS) {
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
        if (now - backPressedTime > 1000) {
            showToast("再按一次退出")
        } else {
            super.onBackPressed()
        }
        backPressedTime = now
    }

    private suspend fun onUserInfoEventLaunch(params: Map<String, String>) {
        kotlin.runCatching {
            MainRepository.getUserInfo(LSHttp.getParam(params))
        }.onSuccess {
            if (it.result == 200) {
                with(it.data) {
                    UserInfoUtils.phone = phone
                    UserInfoUtils.idcard = idcard
                    UserInfoUtils.loginPass = loginpass
                    UserInfoUtils.createdata = createdata
                    UserInfoUtils.firstTime = firsttime
                    UserInfoUtils.address = address
                    UserInfoUtils.name = name
                    UserInfoUtils.districtname = districtname
                    UserInfoUtils.nname = nname
                    UserInfoUtils.relalohint = relalohint
                    UserInfoUtils.relaloid = relaloid
                    UserInfoUtils.relalotel = relalotel
                }
            }
        }

    }

    @Subscribe
    fun onUserInfoEvent( event: UserInfoEvent) {
        val map = mapOf("sessionid" to SPUtils.getString("sessionId", "")!!, "fun" to "basicinfo")
        lifecycleScope.launch {
            onUserInfoEventLaunch( map )
        }
    }

    @Subscribe
    fun onCurrentFragment(event: CurrentEvent) {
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

        lifecycleScope.launch(Dispatchers.IO) {
            RecordDBManager.getLastRecordInfo(2).collect { recordInfo: RecordInfo ->
                val localAnalyse = recordInfo.localAnalyse
                if (localAnalyse.isNullOrEmpty()) {
                    loadNetworkData(recordInfo.id, recordInfo.startTime)
                } else {
                    loadLocalData(localAnalyse, recordInfo.startTime, recordInfo.id)
                }
            }
        }
    }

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
            areaBeans.add(
                OneDayInfo.ApneaBean.AreaBean(
                    area.endtime, area.analyseid, area.starttime, area.obvious
                )
            )
        }
        UserInfoUtils.lastOneDayInfo = OneDayInfo(

            apnea = OneDayInfo.ApneaBean(
                apneatime = localAnalyse.apnea.maxtime.toInt(),
                area = areaBeans,
                lesionlevel = localAnalyse.apnea.lesionlevel,
                ahi = localAnalyse.apnea.ahi,
                apneatimes = localAnalyse.apnea.apneatimes,
                sumtime = localAnalyse.apnea.sumtime.toInt(),
            ),
            duration = localAnalyse.duration.toInt(),
            endtime = DateTimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", localAnalyse.starttime),
            snore = OneDayInfo.SnoreBean(
                belscale = listOf(
                    OneDayInfo.SnoreBean.BelscaleBean(
                        belnumber = localAnalyse.snore.DBRange50.nums,
                        belvalue = localAnalyse.snore.DBRange50.decibel,
                        belid = 1
                    ), OneDayInfo.SnoreBean.BelscaleBean(
                        belnumber = localAnalyse.snore.DBRange50_70.nums,
                        belvalue = localAnalyse.snore.DBRange50_70.decibel,
                        belid = 2
                    ), OneDayInfo.SnoreBean.BelscaleBean(
                        belnumber = localAnalyse.snore.DBRange70.nums,
                        belvalue = localAnalyse.snore.DBRange70.decibel,
                        belid = 3
                    )
                ),
                area = localAnalyse.snore.area.map {
                    OneDayInfo.SnoreBean.AreaBean(
                        endtime = it.endtime,
                        analyseid = it.analyseid,
                        starttime = it.starttime,
                        snoreavgvalue = it.avgdb.toInt(),
                        snoremaxvalue = it.maxdb.toInt()
                    )
                },
                snoretime = localAnalyse.snore.snoretime.toInt(),
                snoreavgvalue = localAnalyse.snore.avgdb.toInt(),
                snoredisturb = localAnalyse.snore.disturb,
                snoremaxvalue = localAnalyse.snore.maxdb.toInt(),
                snoretimes = localAnalyse.snore.snoretimes
                ),
            starttime = DateTimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", localAnalyse.starttime),

            synthesize = localAnalyse.synthesize,

            interveneinfo = localAnalyse.intervenes,
            oldlocalanalysis = localAnalyse.old,

            createtime = localAnalyse.starttime
        )
        loadSleepData()
    }

    private suspend fun loadNetworkDataLaunch(
        params: Map<String, String>, owner: LifecycleOwner, context: Context, l: Long, startTime: Long
    ) {
        kotlin.runCatching {
            MainRepository.lastreport(LSHttp.getParam(params))
        }.onSuccess {
            if (it.result == 200) {
                UserInfoUtils.lastOneDayInfo = it.data

                //插入呼吸停止记录
                for (apnea in it.data.apnea.area) {
                    RecordDBManager.insertRecordBreatheStop(
                        RecordBreatheStop(
                            apnea.starttime, apnea.endtime, l, apnea.obvious
                        )
                    )
                }

                loadSleepData()
            }
        }

    }

    suspend fun loadNetworkData(l: Long, startTime: Long) {
        lifecycleScope.launch {

            loadNetworkDataLaunch(
                mapOf(
                    "fun" to "lastreport", "sessionid" to UserInfoUtils.getSessionId()!!
                ), this@MainActivity, this@MainActivity, l, startTime
            )
        }

    }

    suspend fun loadSleepData() {
        var map = RecordDBManager.getSleepData()
            .catch { e ->
                LSLogE(e.message ?: "")
            }.map {
                //睡眠模块数据
                val hashMap = hashMapOf<String, MutableList<BarChartData>>()
                for ((t, value) in it) {
                    val each = covertBarChart(value, 30, "HH:mm:ss")

                    each.forEach {
                        it.db = it.db * 1.0f / (if (t == "1") 120 else (if (t == "2") 80 else (if (t == "3") 20 else 40)))
                    }
                    hashMap[t] = each.toMutableList()
                }
                val da = DateTimeUtils.timeCalendar.timeInMillis
                hashMap["1"]?.add(
                    0,
                    BarChartData(Float.MIN_VALUE, DateTimeUtils.formatTime("HH:mm:ss", da), 1)
                )
                hashMap["2"]?.add(
                    0,
                    BarChartData(Float.MIN_VALUE, DateTimeUtils.formatTime("HH:mm:ss", da), 2)
                )
                hashMap["3"]?.add(
                    0,
                    BarChartData(Float.MIN_VALUE, DateTimeUtils.formatTime("HH:mm:ss", da), 3)
                )
                hashMap["4"]?.add(
                    0,
                    BarChartData(Float.MIN_VALUE, DateTimeUtils.formatTime("HH:mm:ss", da), 4)
                )
                return@map hashMap
            }

        map.collect {
            LSLogE("collect Sleep")
            it.forEach { (t, u) ->
                when (t) {
                    "0" -> {
                        EventBus.getDefault()
                            .post(UserInfoRecordEvent())
                    }

                    "1" -> {
                        EventBus.getDefault().post(
                            ReportRecordEvent.SnoreAnalyseFragmentEvent(
                                list = u
                            )
                        )
                    }
                    "2" -> {

                        EventBus.getDefault().post(
                            ReportRecordEvent.HeartFragmentEvent(
                                list = u
                            )
                        )
                    }
                    "3" -> {
                        EventBus
                            .getDefault()
                            .post(
                                ReportRecordEvent
                                    .BreatheHeartFragmentEvent(list = u)
                            )
                    }
                    "4" -> {
                        EventBus
                            .getDefault()
                            .post(
                                ReportRecordEvent.BreatheFragmentEvent(list = u)
                            )
                    }
                }
            }

        }
    }

    private fun covertBarChart(data: List<BarChart>, level: Int, format: String = "yyyy-MM-dd HH:mm:ss"): List<BarChartData> {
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
            val data = RecordDBManager.queryAnalyse(false)
            data?.forEach {
                val params = GsonUtils.get().fromJson<HashMap<String, Any>>(
                    it.value, (object : TypeToken<HashMap<String, Any?>?>() {

                    }).getType()
                )
                lifecycleScope.launch {
                    checkSyncAnalyseLaunch(
                        params, it, this@MainActivity, this@MainActivity
                    )
                }

            }
        }
    }

    private suspend fun checkSyncAnalyseLaunch(
        params: MutableMap<String, Any>,
        bean: LocalAnalyseTb,
        owner: LifecycleOwner,
        context: Context
    ) {
        kotlin.runCatching {
            MainRepository.newreport(
                LSHttp.getParam(params as MutableMap<String, String>)
            )

        }.onSuccess {
            if (it.result == 200) {
                RecordDBManager.updateAnalyse(
                    bean
                )
            }
        }

    }
}
