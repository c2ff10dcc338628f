/*
 * Shows one recorded segment so the user can send a text complaint about it and replay its audio.
 * initData reads a recording path, a base timestamp and a ComplanintsData item from the intent,
 * and shows the segment's range as clock times. initView sets up a 200-character counter, the
 * submit request, and a play/stop toggle that feeds decibel readings to DecibelView and a label.
 * The click handlers read data only when tapped, so it must already be assigned by then. onDestroy
 * stops any playback.
 */
package com.garsatix.breathe.ui.report.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.midevan.common.utils.EventBusUtils
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.SpannableHelper
import com.midevan.common.utils.ToastUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.OnRecordPlayStateListener
import com.garsatix.breathe.audio.RecordPlayManager
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.report.ui.view.DecibelView
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.dp2px
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 吐槽
 */
class ComplaintsActivity:BaseActivity() {
    /**
     * Base time in milliseconds that is added to the segment's starttime and endtime to get clock
     * times; it stays 0 if the intent has no "startTime" extra.
     */
    private var startTimeStep: Long = 0L
    /**
     * An empty path means there is no local recording, and the play button then only shows a
     * toast.
     */
    private var path = ""
    /**
     * Assigned in initData from the intent's "data" parcelable; reading it before that throws.
     */
    lateinit var data:ComplanintsData
    override fun initView() {
        findViewById<TextView>(R.id.titleBarTitle).text = "吐槽"
        findViewById<ImageView>(R.id.titleBarIcon).let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.jt_back)
            val padding = dp2px(5f)
            it.setPadding(0,padding.toInt(),0,padding.toInt())
            it.setOnClickListener {
                finish()
            }
        }
        findViewById<EditText>(R.id.edContent).let {
            it.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Example: pasting 205 characters keeps the first 200, moves the caret to the
                    // end and shows "200/200"; setText fires this watcher again with length 200,
                    // so it stops there.
                    var count = s?.length ?: 0
                    if(count > 200){
                        val text = s!!.subSequence(0, 200)
                        val editable:Editable = text as Editable
                        findViewById<EditText>(R.id.edContent).setText(editable)
                        findViewById<EditText>(R.id.edContent).setSelection(editable.length)
                        showToast("输入内容不能超过200")
                        count = 200
                    }
                    findViewById<TextView>(R.id.txtCount).text = "${count}/200"
                }

            })

        }
        ShapeCreator.create().setCornerRadius(45f)
            .setSolidColor(Color.parseColor("#33A0FE"))
            .into(findViewById(R.id.txtSubmit))
        findViewById<ImageView>(R.id.imgNotGoodC).let {
            it.visibility = View.GONE
        }
        findViewById<DecibelView>(R.id.dbView).orientation = 1
        findViewById<TextView>(R.id.txtSubmit).setOnClickListener {
            val txt = findViewById<EditText>(R.id.edContent).text.toString()
            val trim = txt.trim()
            if(trim.isEmpty()){
                showToast("请输入内容")
                return@setOnClickListener
            }
            showLoading("提交中...")
            val map = mutableMapOf<String, String>()
            // The !! throws if no session id is stored.
            map["sessionid"] = UserInfoUtils.getSessionId()!!
            map["fun"] = "complaint"
            map["id"] = data.id.toString()
            map["content"] = trim
            // The first lambda handles a failed request by showing its message; the trailing
            // lambda handles success.
            LSHttp.flow1<String>(lifecycleScope, map, {
                dismissLoading()
                showToast(it)
            }) {
                dismissLoading()
                showToast("提交成功")
                // Marks this item's id as complained about locally, and the posted event tells any
                // listeners to refresh.
                UserInfoUtils.isComplaints(data.id,true)
                EventBusUtils.post(ComplanintsEvent())
                finish()
            }
        }
        findViewById<ImageView>(R.id.imgPlay).setOnClickListener {v->
            val img = v as ImageView
            if(path.isEmpty()){
                ToastUtils.showShort("本地文件不存在")
                return@setOnClickListener
            }
            // Playback is identified by the path plus the segment's start and end, so tapping
            // again while that range plays stops it.
            if(RecordPlayManager.isPlaying(path,data.starttime, data.endtime)){
                RecordPlayManager.stop(path,data.starttime, data.endtime)
                img.setImageResource(R.drawable.report_bigdb)
            }else{
                RecordPlayManager.play(path,data.starttime, data.endtime,object :OnRecordPlayStateListener{
                    override fun playStart() {
                        img.setImageResource(R.drawable.report_bigdb_stop)
                    }

                    override fun playStop() {
                        img.setImageResource(R.drawable.report_bigdb)
                    }

                    override fun playProgress(time: Long) {

                    }

                    override fun dBPlayCurrent(dB: Double) {
                        // The chart gets each reading as it arrives, but the text label update is
                        // posted through ThreadPool.runUITask.
                        findViewById<DecibelView>(R.id.dbView).addDecibel(dB)
                        ThreadPool.runUITask {
                            findViewById<TextView>(R.id.txtCurrentDb).let {
                                setSpanDb(it,dB.toInt())
                            }
                        }
                    }

                })
                // The stop icon is set right away instead of waiting for playStart.
                img.setImageResource(R.drawable.report_bigdb_stop)
            }
        }
        findViewById<TextView>(R.id.txtCurrentDb).let {
            // Starts the label at "0 dB" before any playback.
            setSpanDb(it,0)
        }
    }
    /**
     * Builds the label as the value in bold 18-size text, a tab, then "dB" in gray 12-size text.
     */
    fun setSpanDb(text:TextView,value:Int){
        SpannableHelper.bind(text)
            .add("$value\t")
            .setTextSize(18)
            .enabledTextBold()
            .add("dB")
            .setTextColor(Color.parseColor("#666666"))
            .setTextSize(12)
            .show()
    }
    override fun initData() {
        // Example: with a base B, starttime 90000 and endtime 120000 show as the clock times B+90
        // s and B+120 s in HH:mm:ss.
        startTimeStep = intent.getLongExtra("startTime",startTimeStep)
        path = intent.getStringExtra("path") ?: ""
        // Both !! operators throw if the intent has no extras or no "data" item.
        data = intent.extras!!.getParcelable<ComplanintsData>("data")!!
        val format = SimpleDateFormat("HH:mm:ss")
        val s =
            "${format.format(Date(data.starttime + startTimeStep))}~${
                format.format(Date(data.endtime + startTimeStep))
            }"
        findViewById<TextView>(R.id.txtTitle).text = s
        findViewById<ImageView>(R.id.imgPlay).setImageResource(R.drawable.report_bigdb)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complaints
    }

    override fun onDestroy() {
        super.onDestroy()
        // The no-argument stop is called so that playback ends when the screen closes.
        RecordPlayManager.stop()
    }
}
