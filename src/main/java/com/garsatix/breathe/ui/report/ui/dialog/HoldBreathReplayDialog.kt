/*
 * Shows a centred popup listing breath-hold segments, where each row can be played back or sent to
 * a complaint screen. onCreate registers with the event bus, styles the views, and then loads the
 * latest recording in a main-thread coroutine. Once that returns, it builds the row adapter.
 * Playback callbacks from the adapter drive the decibel graph and the current-level label.
 * ComplanintsEvent refreshes the rows. Dismissing the popup stops playback, and onDestroy
 * unregisters from the bus.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.midevan.common.utils.EventBusUtils
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.SpannableHelper
import com.midevan.common.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.RecordPlayManager
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.report.ui.ComplaintsActivity
import com.garsatix.breathe.ui.report.ui.ComplanintsData
import com.garsatix.breathe.ui.report.ui.ComplanintsEvent
import com.garsatix.breathe.ui.report.ui.view.DecibelView
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.dp2px

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * `data` holds the segments, one per row. `startTimeStep` is passed unchanged to the row adapter
 * and to ComplaintsActivity as "startTime".
 */
class HoldBreathReplayDialog (context: Context, val data: List<OneDayInfo.ApneaBean.AreaBean>,private val startTimeStep:Long): CenterPopupView(context){


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_decibel_replay
    }

    /**
     * Limits the popup height to 400 dp, converted to pixels for this device, so a long segment
     * list cannot grow it past that.
     */
    override fun getMaxHeight(): Int {
        return dp2px(context,400f).toInt()
    }

    /**
     * Any ComplanintsEvent received while the dialog is registered rebinds every row on the main
     * thread. If the coroutine has not yet attached the adapter, the null-checked chain does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ComplanintsEvent) {
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate, so the bus stops delivering events to this
        // dialog.
        EventBusUtils.unregister(this)
    }

    override fun onCreate() {
        super.onCreate()
        EventBusUtils.register(this)
        findViewById<TextView>(R.id.txtTitle).text = "憋气片段(部分)"
        ShapeCreator.create().setCornerRadius(2F).setSolidColor(Color.WHITE).into(findViewById<LinearLayout>(R.id.llRoot))
        ShapeCreator.create().setCornerRadius(30f).setSolidColor(Color.parseColor("#33D1FF")).into(findViewById<TextView>(R.id.txtClose))
        findViewById<TextView>(R.id.txtClose).setOnClickListener {
            dismiss()
        }
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = LinearLayoutManager(rv.context)
        // The record lookup runs in a coroutine, so the list stays empty until it finishes and the
        // adapter is attached at the end. single() throws if the flow does not emit exactly one
        // value, and a null record leaves path empty.
        CoroutineScope(Dispatchers.Main).launch {
            val recordDBInfo = RecordDBManager.getLastRecordInfo(2).single()
            LSLogI(recordDBInfo.toString())
            val path = recordDBInfo?.path ?: ""
            val mAdapter = HoldBreathReplayAdapter(data.toMutableList(),path,startTimeStep)
            mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item = mAdapter.getItem(position)
                    // A row whose id is already marked as complained about only shows a toast. Any
                    // other row opens ComplaintsActivity with the path, the segment (end time, id,
                    // start time, in that constructor order) and the same start offset.
                    if(UserInfoUtils.isComplaints(item.id)){
                        ToastUtils.showShort("吐槽过啦...")
                    }else{
                        context.startActivity(Intent(context,ComplaintsActivity::class.java).apply {
                            putExtra("path",path)
                            putExtra("data", ComplanintsData(item.endtime,item.id,item.starttime))
                            putExtra("startTime", startTimeStep)
                        })
                    }
                }

            })
            // Each new playback clears the decibel graph, and each reported level is appended to
            // it. The numeric label is updated through ThreadPool.runUITask.
            mAdapter.listener = object : OnPlayVolumeListener {
                override fun playStart() {
                    findViewById<DecibelView>(R.id.dbView).clear()
                }

                override fun dBPlayCurrent(dB: Double) {
                    findViewById<DecibelView>(R.id.dbView).addDecibel(dB)
                    ThreadPool.runUITask {
                        setSpanDb(findViewById<TextView>(R.id.txtCurrentDb),dB.toInt())
                    }
                }
            }
            rv.adapter = mAdapter
        }

        findViewById<DecibelView>(R.id.dbView).orientation = 1

        // Shows "0 dB" until playback reports a level.
        setSpanDb(findViewById<TextView>(R.id.txtCurrentDb),0)

    }

    /**
     * Writes the value in bold size 18, then a tab, then a smaller grey "dB". For example, 57
     * becomes "57\t" followed by "dB".
     */
    private fun setSpanDb(text:TextView,db: Int){
        SpannableHelper.bind(text)
            .add("$db"+"\t")
            .setTextSize(18)
            .enabledTextBold()
            .add("dB").setTextColor(Color.parseColor("#666666"))
            .setTextSize(12)
            .show()
    }

    override fun dismiss() {
        // Playback is stopped first, so audio started from a row does not keep running after the
        // popup closes.
        RecordPlayManager.stop()
        super.dismiss()
    }

    /**
     * Back presses and outside touches are disabled, so the close button is the only way to
     * dismiss it.
     */
    fun showDialog(){
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

}
