/*
 * A centered popup that replays one night's snore segments and shows their loudness. It lists the
 * given segments in a RecyclerView tied to the latest recording file, plots live decibel readings
 * in a DecibelView and prints the current value as styled text. onCreate registers with the event
 * bus, styles the views and starts a main-thread coroutine that loads the last record before it
 * creates the adapter, so the list stays empty until that load finishes. A ComplanintsEvent
 * redraws the list, dismissing stops playback, and onDestroy unregisters from the bus.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.dp2px

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The adapter gets a mutable copy of data; startTimeStep goes to the adapter and to
 * ComplaintsActivity under the "startTime" extra.
 */
class DecibelReplayDialog(
    context: Context,
    val data: List<OneDayInfo.SnoreBean.AreaBean>,
    private val startTimeStep: Long
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_decibel_replay
    }

    override fun getMaxHeight(): Int {
        return context.dp2px(400f).toInt()
    }

    /**
     * The null-safe calls let an event that arrives before the coroutine has set the adapter pass
     * without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ComplanintsEvent) {
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events stop reaching a destroyed popup.
        EventBusUtils.unregister(this)
    }

    override fun onCreate() {
        super.onCreate()
        EventBusUtils.register(this)
        ShapeCreator.create().setCornerRadius(2f)
            .setSolidColor(Color.WHITE)
            .into(findViewById<LinearLayout>(R.id.llRoot))
        ShapeCreator.create().setCornerRadius(30f)
            .setSolidColor(Color.parseColor("#33D1FF"))
            .into(findViewById<TextView>(R.id.txtClose))

        findViewById<TextView>(R.id.txtClose).setOnClickListener {
            dismiss()
        }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // Load the latest recording, then bind the snore segments to its file
            CoroutineScope(Dispatchers.Main).launch {
                // single() suspends until the flow completes and throws if it emits no value or
                // more than one.
                val info = RecordDBManager.getLastRecordInfo(2).single()
                LSLogI(info.toString())
                // With no record found, the adapter and the complaint screen receive an empty
                // path.
                val filePath = info?.path ?: ""
                adapter = DecibelReplayAdapter(data.toMutableList(), filePath, startTimeStep).apply {
                    setOnItemChildClickListener { _, _, position ->
                        val item = getItem(position)
                        // A segment whose id is already marked as complained about only shows a
                        // toast; otherwise the complaint screen opens with its start, end and id.
                        if (UserInfoUtils.isComplaints(item.id)) {
                            ToastUtils.showShort("吐槽过啦...")
                        } else {
                            this@DecibelReplayDialog.context.startActivity(
                                Intent(this@DecibelReplayDialog.context, ComplaintsActivity::class.java).apply {
                                    putExtra("path", filePath)
                                    putExtra(
                                        "data",
                                        ComplanintsData(item.endtime, item.id, item.starttime)
                                    )
                                    putExtra("startTime", startTimeStep)
                                }
                            )
                        }

                    }
                    listener = object : OnPlayVolumeListener {
                        override fun playStart() {
                            // Each new playback clears the chart so readings from different
                            // segments do not mix.
                            this@DecibelReplayDialog.findViewById<DecibelView>(R.id.dbView).clear()
                        }

                        override fun dBPlayCurrent(dB: Double) {
                            this@DecibelReplayDialog.findViewById<DecibelView>(R.id.dbView).addDecibel(dB)
                            // The chart is fed directly, while the text update is posted through
                            // ThreadPool.runUITask.
                            ThreadPool.runUITask {
                                setSpanDb(this@DecibelReplayDialog.findViewById(R.id.txtCurrentDb), dB.toInt())
                            }
                        }
                    }
                }
            }
        }
        findViewById<DecibelView>(R.id.dbView).apply {
            orientation = 1
        }
        // Shows 0 dB until playback reports a reading.
        setSpanDb(findViewById(R.id.txtCurrentDb), 0)
    }

    /**
     * Builds two spans. For db = 57 the text reads "57", a tab and "dB", with the number at size
     * 18 in bold and the unit at size 12 in grey.
     */
    private fun setSpanDb(text: TextView, db: Int) {
        SpannableHelper.bind(text)
            .add(db.toString() + "\t")
            .setTextSize(18)
            .enabledTextBold()
            .add("dB")
            .setTextColor(Color.parseColor("#666666"))
            .setTextSize(12)
            .show()
    }

    override fun dismiss() {
        // Stops playback before closing, so audio does not outlive the popup.
        RecordPlayManager.stop()
        super.dismiss()
    }

    fun showDialog() {
        // Back press and outside touches are disabled, so the close button is the only way to
        // dismiss the popup.
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }
}
