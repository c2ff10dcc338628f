/*
 * Drives the sleep-recording screen: it shows and toggles the vibration and intervention options,
 * shows the alarm time and the current clock, and starts or stops recording through RecordManager
 * and AlarmManager. Recording state arrives as RecordEvent objects on the main thread through
 * EventBus. onRecordEvent switches on their type to swap the start/stop layouts, update the
 * elapsed-time counter and react to apnea, alarm and analysis events. The isAnalysis flag, derived
 * from elapsed seconds, decides whether a manual stop needs confirmation. Starting needs a filled
 * STOP-BANG questionnaire, opened in a LocateWebView otherwise, plus audio and storage
 * permissions. A time broadcast receiver, registered in onActivityCreated and removed in
 * onDestroy, keeps the clock text current.
 */
package com.garsatix.breathe.ui.recording.ui

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParser
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.EventBusUtils
import com.midevan.common.utils.SpannableHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.permissionx.guolindev.PermissionX
import com.garsatix.breathe.R
import com.garsatix.breathe.alarm.AlarmManager
import com.garsatix.breathe.audio.RecordManager
import com.garsatix.breathe.audio.data.RecordEvent
import com.garsatix.breathe.base.BasePhotoFragment
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.LocateWebView
import com.garsatix.breathe.ui.StopBangUtils
import com.garsatix.breathe.ui.login.data.UserInfoRecordEvent
import com.garsatix.breathe.ui.mine.ui.dialog.MineDialog
import com.garsatix.breathe.ui.mine.ui.dialog.showMineDialog
import com.garsatix.breathe.ui.recording.ui.dialog.BMIDialog
import com.garsatix.breathe.ui.recording.ui.dialog.InterventionDialog
import com.garsatix.breathe.ui.recording.ui.dialog.RecordTipDialog
import com.garsatix.breathe.ui.recording.ui.dialog.TimePickerDialog
import com.garsatix.breathe.ui.recording.ui.dialog.showAlarmClockDialog
import com.garsatix.breathe.ui.recording.ui.dialog.showInterventionDialog
import com.garsatix.breathe.ui.recording.ui.dialog.showStopRecordDialog
import com.garsatix.breathe.ui.recording.ui.dialog.showVibratesDialog
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.VibrateUtils
import com.garsatix.breathe.utils.ignoreBatteryOptimization
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 录音fragment
 */
class RecordingFragment: BasePhotoFragment() {

    /**
     * 是否已录音超过半个小时(需要数据分析)
     */
    private var isAnalysis = false

    /**webview加载器*/
    private var locateWebView: LocateWebView? = null

    //----------------------------恢复----------------------------------
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so the saved vibration state is
        // put back. Only the "isVibrates" key is read, matching what onSaveInstanceState writes.
        if (savedInstanceState != null) {
            //恢复
            LogUtils.write("app StateRestored")
            // Deferred until resumed so requireView() has a view to return. The intervention text
            // is only recoloured from its checkbox's current state, because no intervention state
            // is saved in the bundle.
            lifecycleScope.launchWhenResumed{
                requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked = savedInstanceState.getBoolean("isVibrates", false)
                setVibratesOrInterventionColor(requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked,requireView().findViewById<TextView>(R.id.txtVibrates))
                setVibratesOrInterventionColor(requireView().findViewById<CheckBox>(R.id.cbxIntervention).isChecked,requireView().findViewById<TextView>(R.id.txtIntervention))
            }
        }
        //同步录音的状态
        LogUtils.write("UserInfoUtils.isRecordServiceConnect:" + UserInfoUtils.isRecordServiceConnect)
        lifecycleScope.launchWhenResumed{
            // The recording service may still be running from before this fragment was created. If
            // so, the screen has to be brought back in line with it.
            if (UserInfoUtils.isRecordServiceConnect) {
                // If the alarm time passed while the screen was away, recording is ended here
                // rather than resumed, and the alarm service is stopped after the recorder.
                if (AlarmManager.isAlarmOver()) {
                    //闹钟已过
                    LogUtils.write("闹钟时间已过，关闭录音")
                    RecordManager.stopService(mContext)
                    AlarmManager.stop(mContext)
                } else {
                    // Feeds a fresh RecordEvent through the same handler the event bus uses. The
                    // UI is then rebuilt from UserInfoUtils.isRecordServiceConnect as for a live
                    // event.
                    onRecordEvent(RecordEvent())
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        // ACTION_TIME_TICK is delivered only to receivers registered at runtime, which is why the
        // filter is built here. The tick arrives once a minute, and ACTION_TIME_CHANGED covers
        // manual clock changes.
        requireContext().registerReceiver(timeBroadcastReceiver, filter,)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onActivityCreated on the same context, so the receiver
        // stops calling updateTimeUi once the fragment is destroyed.
        requireContext().unregisterReceiver(timeBroadcastReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.write("app onSaveInstanceState")
        //保存
        outState.putBoolean("isVibrates", requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        //恢复
        LogUtils.write("app onViewStateRestored")
        if (savedInstanceState != null) {
            LogUtils.write("app onViewStateRestored savedInstanceState")
            lifecycleScope.launchWhenResumed{
                requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked = savedInstanceState.getBoolean("isVibrates", false)
                setVibratesOrInterventionColor(requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked,requireView().findViewById<TextView>(R.id.txtVibrates))
                setVibratesOrInterventionColor(requireView().findViewById<CheckBox>(R.id.cbxIntervention).isChecked,requireView().findViewById<TextView>(R.id.txtIntervention))

            }
        }
    }

    fun setVibratesOrInterventionColor(boolean: Boolean,txtVibrates:TextView){
        // Two fixed ARGB colour ints, the first for the checked state and the second for
        // unchecked. The same pair serves both option rows.
        txtVibrates.setTextColor(if (boolean) -11097967 else  -5392148)
    }
    override fun getLayoutId(): Int {
        return R.layout.recording_fragment
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.titleBarTitle).setText("知了睡眠")
        requireView().findViewById<View>(R.id.llNoStart).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.llStart).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.txtIntervention).setText("干预措施：无")


        //------------------------------------震动功能---------------------------------
        val llVibrates = requireView().findViewById<LinearLayout>(R.id.llVibrates)
        // The vibration switch is backed by the "vibrates" preference. The apnea branch of
        // onRecordEvent reads the same key to decide whether to vibrate.
        requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked =
            SPUtils.getBoolean("vibrates", false)
        val boolean = requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked
        val txtVibrates = requireView().findViewById<TextView>(R.id.txtVibrates)
        setVibratesOrInterventionColor(boolean,txtVibrates)
        requireView().findViewById<ImageView>(R.id.imgVibrates).setOnClickListener {
            showVibratesDialog(llVibrates.context)
        }
        // Tapping the row flips the checkbox, saves the new value at once, then recolours the
        // label. Vibration therefore applies to later apnea events without any restart.
        llVibrates.setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked =
                !requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked
            SPUtils.put("vibrates", requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked)
            val boolean = requireView().findViewById<CheckBox>(R.id.cbxVibrates).isChecked
            val txt = requireView().findViewById<TextView>(R.id.txtVibrates)
            setVibratesOrInterventionColor(boolean,txt)
        }

        //------------------------------------干预措施----------------------------------
        val llIntervention = requireView().findViewById<LinearLayout>(R.id.llIntervention)
        var interventionName = ""
        val intervention = UserInfoUtils.getIntervention()
        // The stored intervention is a JSON object whose "msg" field is the display name. An empty
        // store leaves the name empty, which is shown as "无".
        if (!TextUtils.isEmpty(intervention)) {
            interventionName = JsonParser().parse(intervention).asJsonObject["msg"].asString
        }
        requireView().findViewById<TextView>(R.id.txtIntervention).setText("干预措施：" + if (interventionName.length == 0) "无" else interventionName)
        //选中状态
        requireView().findViewById<CheckBox>(R.id.cbxIntervention).isChecked =
            UserInfoUtils.isCheckIntervention
        llIntervention.setOnClickListener {  //整个条目的点击
            // When unchecked, the dialog picks an intervention and reports back through
            // InterventionCallback. When checked, the tap turns the option off instead.
            if (!requireView().findViewById<CheckBox>(R.id.cbxIntervention).isChecked) {  //判断开关
                showInterventionDialog(mContext, InterventionCallback(this@RecordingFragment))
            } else {
                requireView().findViewById<TextView>(R.id.txtIntervention).setText("干预措施：无")
                //清空数据
                UserInfoUtils.setIntervention(0, "")

                //修改状态
                requireView().findViewById<CheckBox>(R.id.cbxIntervention).isChecked =
                    !requireView().findViewById<CheckBox>(R.id.cbxIntervention).isChecked
                //缓存起来
                UserInfoUtils.isCheckIntervention = requireView().findViewById<CheckBox>(R.id.cbxIntervention).isChecked
                val boolean = requireView().findViewById<CheckBox>(R.id.cbxIntervention).isChecked
                val txt = requireView().findViewById<TextView>(R.id.txtIntervention)
                setVibratesOrInterventionColor(boolean,txt)
            }
        }

        requireView().findViewById<TextView>(R.id.txtIntervention).setOnClickListener  {    //选择干预措施
            showInterventionDialog(mContext, InterventionCallback(this@RecordingFragment))
        }

        requireView().findViewById<ImageView>(R.id.imgIntervention).setOnClickListener  {
            showInterventionDialog(mContext, InterventionCallback(this@RecordingFragment))
        }
        //----------------------------------闹钟---------------------------------
        val llAlarmClock = requireView().findViewById<LinearLayout>(R.id.llAlarmClock)
        requireView().findViewById<ImageView>(R.id.imgAlarmClock).setOnClickListener {
            showAlarmClockDialog(llAlarmClock.context)
        }
        requireView().findViewById<TextView>(R.id.txtAlarmClock).setOnClickListener {
            // A dialog already on screen is dismissed first, so only one instance is shown through
            // childFragmentManager at a time.
            if(timePickerDialog.isResumed){
                timePickerDialog.dismiss()
            }
            timePickerDialog.show(childFragmentManager, AlarmTimeSetListener(this))
        }
        //闹钟时间
        if (AlarmManager.isSetAlarm()) {
            val alarmData = AlarmManager.getAlarmData()
            val spannableHelper =
                SpannableHelper.bind(requireView().findViewById<TextView>(R.id.txtAlarmClock))
            var hour = alarmData.hourOfDay
            var isAM = false
            // Converts 24-hour hourOfDay to 12-hour. For example, 13 becomes 1 PM, 12 becomes 0
            // and then 12 PM, and 0 stays 0 and then 12 AM.
            if (hour > 11) {
                hour = hour - 12
                isAM = false
            } else {
                isAM = true
            }
            if (hour == 0) {
                //0点，显示12
                hour = 12
            }
            spannableHelper.add(TimePickerDialog.toString(hour) + ":" + TimePickerDialog.toString(alarmData.minute) + " ")
                .add(if (isAM) "AM" else "PM").setTextSize(15).show()
        }

        //开始睡眠
        requireView().findViewById<Button>(R.id.btnRecording).setOnClickListener {
            // The button's selected flag holds the recording state, set only by setRecordStatus.
            // Unselected means idle, so a tap starts recording; selected means a tap stops it.
            if (!requireView().findViewById<Button>(R.id.btnRecording).isSelected) {
                //开始录音
                if(UserInfoUtils.hasStopBang){
                    clickStartRecord()
                }else{
                    //未填写STOP-BANG问卷时先打开问卷页面
                    locateWebView?.loadWebViewData(StopBangUtils.createHtml(),true)
                }
            } else {
                //手工结束录音
                clickStopRecord()
            }
        }
        //------------------------------------提示--------------------------------------
        requireView().findViewById<ImageView>(R.id.imgBmi).setOnClickListener  { //点击打开填BMI
            val bMIDialog = BMIDialog(mContext)
            bMIDialog.showDialog()
        }

        // The web view is created last, after all the listeners above are attached to the already
        // inflated view.
        initWebView()
    }


    /**
     * 手工结束录音
     */
    private fun clickStopRecord() {
        LogUtils.write("手工结束录音")
        // isAnalysis is set by showRecordTime once 30 minutes have passed. Under that, the user
        // must confirm through a dialog; above it, the recorder and then the alarm are stopped
        // directly.
        if (!isAnalysis) {
            //未超过半小时 弹出结束确认框
            showStopRecordDialog(mContext)
        } else {
            RecordManager.stopService(mContext)
            AlarmManager.stop(mContext)
        }
    }

    //----------------------定时器----------------------------
    //定时器-点击
    private val timePickerDialog: TimePickerDialog by lazy(TimePickerDialogInitializer)


    private fun clickStartRecord() {
        // The shuioming panel is shown while permissions are requested. It is hidden only when
        // every permission is granted, so after a denial it stays visible next to the toast.
        requireView().findViewById<LinearLayout>(R.id.shuioming).visibility = View.VISIBLE
        PermissionX.init(this)
            .permissions(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    requireView().findViewById<LinearLayout>(R.id.shuioming).visibility = View.GONE
                    LSLogE("全部权限已获取")
                    // In local-analysis mode recording starts at once. Otherwise a "startrecord"
                    // request carrying the session id and the start time in epoch milliseconds
                    // goes through postRecording inside lifecycleScope, so it is cancelled with
                    // the fragment.
                    if (UserInfoUtils.isLocalAnalyse) {
                        //本地分析
                        startRecord("it")
                    } else {
                        lifecycleScope.launch {
                            val map = mutableMapOf<String, String>()
                            map.put("fun", "startrecord")
                            map.put("sessionid", UserInfoUtils.getSessionId().toString())
                            map.put("starttime", System.currentTimeMillis().toString())
                            postRecording(map)
                        }
                    }
                } else {
                    LSLogE("部分权限未获取")
                    showToast("缺少使用录音必要权限")
                }
            }

    }

    fun startRecord(it: String) {
        // The tip dialog appears while "record_tip_show" is false. Back and outside taps cannot
        // close it, and the recorder and alarm start only from its onDismiss. When the flag is
        // true they start immediately, recorder first.
        val tip = SPUtils.getBoolean("record_tip_show", false)
        if (!tip) {

           XPopup.Builder(context)
               .setPopupCallback(object : SimpleCallback() {
                   override fun onDismiss(popupView: BasePopupView) {
                       RecordManager.startService(mContext)
                       AlarmManager.start(mContext)
                   }
               })
               .dismissOnBackPressed(false)
               .dismissOnTouchOutside(false)
               .asCustom(RecordTipDialog(mContext))
               .show()
        } else {
            RecordManager.startService(mContext)
            AlarmManager.start(mContext)
        }
    }

    private fun tipStopBang() {
        // Asks the user to fill the STOP-BANG questionnaire. The confirm callback opens the same
        // questionnaire HTML that the start button loads, and the other callback does nothing.
        showMineDialog(
            mContext,
            "若您想要更准确评估是否存在睡眠呼吸暂停的风险，请花1分钟至【我的】-【STOP-BANG问卷】完善一个简单的风险评估问卷。",
            "退出",
            "进入填写",
            object : MineDialog.OnBtnOkCallBack {
                override fun onCallBack() {
                    //打开到填写界面
                    locateWebView?.loadWebViewData(StopBangUtils.createHtml(),true)
                }

                override fun onOkBack() {
                }
            })
    }

    private fun initWebView() {
        // Built from the fragment's current view, so it needs to run after the layout is inflated.
        // StopBangUtils then wires it to this fragment.
        locateWebView = LocateWebView(
            activity as Activity,
            getView(),
            StopBangUtils.createHtml(),
            "RecordingFragment")

        StopBangUtils.initWebView(this, mContext, locateWebView)
    }

    override fun initData() {
        // updateTimeUi runs once here so the clock is filled before the first minute tick arrives.
        ignoreBatteryOptimization(mContext) //请求忽略电池优化
        updateTimeUi()
    }

    override fun onResume() {
        super.onResume()
        // BMI is weight divided by the square of height in metres, shown when both values are at
        // least 1. For example, height 170 and weight 65 give 65 / 1.7² ≈ 22.49, shown as "22.5";
        // anything else shows "--".
        view?.findViewById<TextView>(R.id.txtBmi)?.apply {
            text = "BMI指数(身体质量指数): " + if (
                UserInfoUtils.getUserInfo()?.height?.let { it >= 1 } == true
                && UserInfoUtils.getUserInfo()?.weight?.let { it >= 1 } == true) {
                val height = UserInfoUtils.getUserInfo()!!
                val bmi = if (height.height == 0) {
                    0F
                } else {
                    height.weight / Math.pow(
                        (height.height / 100.0).toDouble(),
                        2.0
                    )
                }
                String.format("%.1f", bmi)
            } else {
                "--"
            }
        }
        // The prompt to complete the body data follows UserInfoUtils.hasBMI() and is rechecked on
        // every resume, so returning from the BMI dialog or another screen updates it.
        if (UserInfoUtils.hasBMI()) {
            requireView().findViewById<LinearLayout>(R.id.noPerfect).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.noPerfect).visibility = View.VISIBLE
        }
    }


    override fun isEventBus(): Boolean {
        return true
    }

    /**
     * 录音
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordEvent(event: RecordEvent) {
        // The event type selects the action: 0 syncs the layout with the service, 1 shows analysis
        // progress, 2 updates the duration, 4 ends recording, 5 reports apnea, 6 is the alarm
        // firing, 7 ends offline analysis and 8 starts recording.
        when (event.type) {
            0 -> {
                //开始录音
                if (UserInfoUtils.isRecordServiceConnect) {
                    LogUtils.write("onRecordEvent 显示结束睡眠")
                    setRecordStatus(true)
                    showRecordTime()
                    showStartRecordTime()
                } else {
                    LogUtils.write("onRecordEvent 显示开始录音")
                    setRecordStatus(false)
                }
            }
            1 -> {
                // The loading dialog appears only for recordings past 30 minutes. It is closed by
                // the type-4 or type-7 branch.
                if (isAnalysis) {
                    //半小时以上的数据分析
                    showLoading("请稍等，数据分析中...")
                }
            }
            2 -> {
                //录音  回调 （持续时间）
                recordDuration = event.duration / 1000
                showRecordTime()
            }
            4 -> {
                //结束
                lifecycleScope.launch {
                    val map = mutableMapOf<String, String>()
                    map.put("fun", "endrecord")
                    map.put("sessionid", UserInfoUtils.getSessionId().toString())
                    map.put("duration", event.duration.toString())
                    OnRecordEventLaunch(map)(this)
                }
                dismissLoading()
                setRecordStatus(false)
                EventBusUtils.post(UserInfoRecordEvent())
            }
            5 -> {
                //呼吸暂停
                val isBreatheStop = event.isBreatheStop
                LSLogE("是否呼吸暂停:" + isBreatheStop)
                // `and` evaluates both sides. The phone vibrates only when the event reports an
                // apnea and the "vibrates" preference set by the vibration row is true.
                if (isBreatheStop and
                    SPUtils.getBoolean("vibrates")
                ) {
                    //震动
                    VibrateUtils.vibrate(1500)
                }
            }
            6 -> {
                //闹钟到了
                LogUtils.write("闹钟时间到了------------")
                // The recorder is stopped and the alarm flag cleared. The alarm service itself is
                // stopped later in the type-7 branch, and only if it is still connected.
                RecordManager.stopService(mContext)
                AlarmManager.setAlarm(false)
            }
            7 -> {
                //离线分析结束
                localAnalyEnd()
                if (AlarmManager.isAlarmServiceConn)
                    AlarmManager.stop(mContext)
            }
            8 -> {
                //点击开始睡眠
                clickStartRecord()
            }
        }
    }

    /**
     * Elapsed recording time in seconds, reset by setRecordStatus(true) and overwritten by each
     * type-2 event.
     */
    private var recordDuration: Long = 0

    /**
     * Same UI reset as the end-of-recording branch, without the server request.
     */
    private fun localAnalyEnd() {
        dismissLoading()
        setRecordStatus(false)
        EventBusUtils.post(UserInfoRecordEvent())
    }

    /**
     * 设置录音状态
     */
    private fun setRecordStatus(isStart: Boolean) {
        LogUtils.write("setRecordStatus:" + isStart)
        // Swaps the idle and recording layouts and the button's selected flag and label. The idle
        // branch also always clears the alarm and shows "未开启", so each stop turns the alarm off.
        if (isStart) {
            requireView().findViewById<Button>(R.id.btnRecording).isSelected = true
            requireView().findViewById<View>(R.id.llNoStart).visibility = View.GONE
            requireView().findViewById<View>(R.id.llStart).visibility = View.VISIBLE
            recordDuration = 0
            requireView().findViewById<Button>(R.id.btnRecording).text = "结束睡眠"
            requireView().findViewById<View>(R.id.viewBody).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.btnRecording).isSelected = false
            requireView().findViewById<View>(R.id.llNoStart).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.llStart).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnRecording).text = "开始睡眠"
            requireView().findViewById<View>(R.id.viewBody).visibility = View.GONE
            //重置闹铃时间为关闭
            AlarmManager.setAlarm(false)
            requireView().findViewById<TextView>(R.id.txtAlarmClock).text = "未开启"
        }
    }

    /**
     * 设置录音时间
     */
    private fun showRecordTime() {

        // Splits seconds into two-digit fields. For example, 3725 gives 1 h, 2 m, 5 s, shown as
        // 01h02m05s. Hours above 99 print all their digits.
        val hour = recordDuration / 3600
        val min = recordDuration % 3600 / 60
        val second = recordDuration % 60
        val spannable = SpannableHelper.bind(requireView().findViewById<TextView>(R.id.txtRecordingDuration))
            .add(if (hour > 9) hour.toString() else "0$hour").add("h").setTextSize(32)
            .add(if (min > 9) min.toString() else "0$min").add("m").setTextSize(32)
            .add(if (second > 9) second.toString() else "0$second").add("s").setTextSize(32)
            .show()

        // 1800 seconds is the line that switches clickStopRecord from the confirmation dialog to
        // an immediate stop, and enables the analysis loading dialog.
        if (recordDuration >= 30 * 60) {
            //超过半个小时
            isAnalysis = true
        } else {
            isAnalysis = false
        }
    }

    /**
     * 设置开始录音时间
     */
    private fun showStartRecordTime() {
        // Formats the stored start timestamp in 24-hour HH:mm with the default locale and time
        // zone.
        requireView().findViewById<TextView>(R.id.txtRecordingStartTime)
            .setText("开始时间 " + SimpleDateFormat("HH:mm").format(UserInfoUtils.getStartRecordTimeStep()))
    }

    override fun dismiss() {
        // Closes the questionnaire web view if one was created.
        locateWebView?.quitWebView()
    }

    //判断拦截
    override fun iswebShow(): Boolean {
      // Reports whether the web view is showing, and false when it was never created.
      return  locateWebView?.iswebShow() ?: false
    }


    private val timeBroadcastReceiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent?) {
           // A null intent or any other action is ignored. Both time actions just redraw the
           // clock.
           intent?.let{
               when(it.action){
                   Intent.ACTION_TIME_TICK->{
                       updateTimeUi()
                   }
                   Intent.ACTION_TIME_CHANGED->{
                       updateTimeUi()
                   }
               }
           }

        }

    }

    private fun updateTimeUi(){
        // The view lookup is null-safe because the receiver lives until onDestroy and may fire
        // when there is no view.
        view?.findViewById<TextView>(R.id.txtCurrentTime)?.apply {
            text = DateTimeUtils.formatTime("HH:mm",System.currentTimeMillis())
        }
    }
}
