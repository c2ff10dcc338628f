/*
 * Shows a centered popup that lists the night's obvious apnea events and lets each one be played
 * or opened for a complaint. onCreate styles the frame and wires the close button. It then
 * launches a main-thread coroutine that loads the last record's file path and builds a
 * StopBreatherAdapter over the filtered list. Playback callbacks from the adapter feed dbView and
 * the current-dB label. dismiss stops RecordPlayManager before closing, so audio played from the
 * list does not continue after the popup is gone.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.SpannableHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.RecordPlayManager
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.ui.report.data.OneDayInfo.ApneaBean.AreaBean
import com.garsatix.breathe.ui.report.ui.ComplaintsActivity
import com.garsatix.breathe.ui.report.ui.ComplanintsData
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import kotlinx.android.synthetic.main.dialog_stop_breather_list.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

/**
 * apneaList is the raw event list and is filtered before display; startTimeStep is passed
 * unchanged to both the adapter and ComplaintsActivity.
 */
class StopBreatherListDialog(
    context: Context,
    private val apneaList: List<AreaBean>,
    private val startTimeStep: Long
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        ShapeCreator.create().setCornerRadius(2f).setSolidColor(Color.WHITE).into(findViewById<LinearLayout>(R.id.llRoot))
        ShapeCreator.create().setCornerRadius(30f).setSolidColor(Color.parseColor("#33A0FE")).into(txtClose)
        txtClose.setOnClickListener {
            dismiss()
        }
        // The coroutine is dispatched, not run inline, so the dbView orientation and the zero dB
        // label below are set before the list is built.
        CoroutineScope(Dispatchers.Main).launch {
            // single() suspends for the flow's one value and throws if the flow completes with
            // none or with more than one.
            val info = RecordDBManager.getLastRecordInfo(2).single()
            LSLogI(info.toString())
            // A null record yields an empty path, which the adapter and the complaints screen both
            // receive.
            val filePath = info?.path ?: ""
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            val adapter = StopBreatherAdapter(sortSleepStop(apneaList).toMutableList(), filePath, startTimeStep)
            // A child click opens ComplaintsActivity with the shared file path, a ComplanintsData
            // built from the tapped item's endtime and id, and the start time.
            adapter.setOnItemChildClickListener { _, _, position ->
                val item = adapter.getItem(position)
                recyclerView.context.startActivity(
                    Intent(recyclerView.context, ComplaintsActivity::class.java).apply {
                        putExtra("path", filePath)
                        putExtra("data", ComplanintsData(item.endtime,item.id,item.endtime))
                        putExtra("startTime",startTimeStep)
                    }
                )
            }
            // playStart resets the chart for a new clip; each later reading is appended to dbView,
            // and the label update is posted to the UI thread through ThreadPool.
            adapter.listener = object : OnPlayVolumeListener {
                override fun playStart() {
                    dbView.clear()
                }

                override fun dBPlayCurrent(dB: Double) {
                    dbView.addDecibel(dB)
                    ThreadPool.runUITask {
                        setSpanDb(txtCurrentDb, dB.toInt())
                    }
                }
            }
            recyclerView.adapter = adapter
        }
        dbView.orientation = 1
        setSpanDb(txtCurrentDb, 0)
    }

    /**
     * Renders the value bold at size 18, then a tab, then "dB" in gray at size 12; for example, 45
     * shows as "45\tdB".
     */
    fun setSpanDb(text: TextView, value: Int) {
        SpannableHelper.bind(text).add("$value\t").setTextSize(18).enabledTextBold()
            .add("dB").setTextColor(Color.parseColor("#666666")).setTextSize(12)
            .show()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_stop_breather_list
    }

    override fun dismiss() {
        RecordPlayManager.stop()
        super.dismiss()
    }

    fun showDialog() {
        // Back press and outside touches are disabled, so the user closes the popup with txtClose,
        // which goes through the overridden dismiss.
        XPopup.Builder(context).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false).asCustom(this).show()
    }

    // Keeps only the obvious apnea events, ordered by start time
    private  fun sortSleepStop(list: List<AreaBean>): List<AreaBean> {
        // Example: A(obvious 1, start 300), B(obvious 0, start 100), C(obvious 1, start 200) gives
        // [C, A], because B is dropped and the rest are sorted ascending.
        val filterList = ArrayList<AreaBean>()
        list.forEach {
            if (it.obvious == 1) {
                filterList.add(it)
            }
        }
        // Lists of zero or one item are returned as collected; sortBy is stable, so events with
        // equal starttime keep their input order.
        if (filterList.size > 1) {
            filterList.sortBy { it.starttime }
        }
        return filterList
    }

}
