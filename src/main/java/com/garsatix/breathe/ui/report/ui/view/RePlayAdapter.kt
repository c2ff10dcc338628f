/*
 * Lists recorded clips that can be replayed from the audio file at path. convert binds each row:
 * the title shows the start clock time and the duration in seconds, and the detail area is hidden
 * and the decibel trace cleared because holders are reused. Tapping the status background toggles
 * its checkbox and either starts playback through onRePlay or stops RecordPlayManager. current
 * remembers the last tapped holder so its checkbox can be cleared later. The feedback view stops
 * playback and opens ComplaintsDialog.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.lifecycle.LifecycleCoroutineScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.ToastUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.payment.R as PaymentR
import com.garsatix.breathe.audio.OnRecordPlayStateListener
import com.garsatix.breathe.audio.RecordPlayManager
import com.garsatix.breathe.ui.report.ui.dialog.ComplaintsDialog

class RePlayAdapter(data: MutableList<RePlayData>, var path: String = "")
    : BaseQuickAdapter<RePlayData, BaseViewHolder>(R.layout.replay_item_layout, data) {

    /**
     * Must be assigned before any feedback tap, since that click handler dereferences it with !!.
     */
    var lifecycleScope: LifecycleCoroutineScope? = null

    /**
     * Holder of the row tapped most recently; onRePlay unchecks its checkbox when it stops a
     * playback already running for the same range.
     */
    private var current: BaseViewHolder? = null

    override fun convert(holder: BaseViewHolder, item: RePlayData) {
        holder.setText(PaymentR.id.txtTitle,
            "${DateTimeUtils.formatTime("HH:mm", item.startTime)} "
                    + "${(item.duration / 1000).toInt().formatString()}s")
        holder.setVisible(PaymentR.id.llContent, false)

        holder.getView<DecibelView>(PaymentR.id.dBView).clear()
        val statusBg = holder.getView<FrameLayout>(PaymentR.id.statusBg)
        ShapeCreator.create()
            .setCornerRadius(30f)
            .setSolidColor(0xFF0B0D26.toInt())
            .into(statusBg)
        statusBg.setOnClickListener {
            // An empty path means there is no local file, so nothing plays and only a toast is
            // shown.
            if (path.isEmpty()) {
                ToastUtils.showShort("本地文件不存在")
                return@setOnClickListener
            }
            // Expects the checkbox to be the frame's first child.
            val status = (it as FrameLayout)[0] as CheckBox
            val isChecked = status.isChecked
            status.isChecked = !isChecked
            // isChecked holds the state before the toggle: unchecked means show the details and
            // play, checked means stop.
            if (!isChecked) {
                holder.setVisible(PaymentR.id.llContent, true)
                onRePlay(holder, item)
            } else {
                RecordPlayManager.stop()
            }
            this.current = holder
        }

        val feedback = holder.getView<View>(PaymentR.id.imgNotGood)
        feedback.setOnClickListener {
            RecordPlayManager.stop()
            ComplaintsDialog(it.context, item, path, lifecycleScope!!).showDialog()
        }
    }

    private fun onRePlay(holder: BaseViewHolder, item: RePlayData) {
        val dBView = holder.getView<DecibelView>(PaymentR.id.dBView)
        // The clip's range inside the recording. Example: runStartTime 60000 and duration 4500
        // give end 64500.
        val end = item.runStartTime + item.duration
        if (RecordPlayManager.isPlaying(path, item.runStartTime, end)) {
            RecordPlayManager.stop(path, item.runStartTime, end)
            current?.run {
                val status = getView<CheckBox>(PaymentR.id.status)
                status.isChecked = false
            }
        }
        val status = holder.getView<CheckBox>(PaymentR.id.status)
        RecordPlayManager.play(path, item.runStartTime, end, object :
            OnRecordPlayStateListener {
            override fun playStart() {
                dBView.clear()
                status.isChecked = true
            }

            override fun playProgress(time: Long) {}

            override fun dBPlayCurrent(dB: Double) {
                // Posting to the view runs the trace and label updates on its UI thread.
                dBView.post {
                    dBView.addDecibel(dB)

                    holder.setText(PaymentR.id.dBTxt, "${dB.toInt().formatString()}dB")
                }
            }

            override fun playStop() {
                status.isChecked = false
            }
        }, 0.0)
    }
}
