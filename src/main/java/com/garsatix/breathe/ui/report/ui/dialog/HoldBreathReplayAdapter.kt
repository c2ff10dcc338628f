/*
 * Lists the breath-hold intervals of one recording, one row per AreaBean, each with a clock-time
 * range, a complaint marker and a play toggle. Item start and end times are offsets; adding
 * startTimeStep gives the shown clock time. The raw offsets go with path to RecordPlayManager to
 * play or stop that slice. Play state is read back from RecordPlayManager on every bind, so a
 * rebound row shows current playback. listener forwards playback start and dB readings to the
 * host.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.midevan.common.utils.DrawbleTintUtil
import com.midevan.common.utils.ToastUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.OnRecordPlayStateListener
import com.garsatix.breathe.audio.RecordPlayManager
import com.garsatix.breathe.ui.report.data.OneDayInfo.ApneaBean.AreaBean
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.getDrawable
import java.text.SimpleDateFormat
import java.util.Date

class HoldBreathReplayAdapter(
    data: MutableList<AreaBean>,
    val path: String,
    private val startTimeStep: Long
)
    : BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.dialog_decibel_replay_item, data) {
    /**
     * Registers the complaint icon as a child click view, so its taps reach the host's child click
     * listener instead of being handled here.
     */
    init {
        addChildClickViewIds(com.garsatix.breathe.payment.R.id.imgNotGoodC)
    }
    /**
     * Optional host callback; while null, start and dB events are dropped.
     */
    var listener:OnPlayVolumeListener? = null

    override fun convert(holder: BaseViewHolder, item: AreaBean) {
        // The offsets are milliseconds, as Date(long) expects. For example, starttime 0 and
        // endtime 15000 with startTimeStep at 23:00:00 local gives 23:00:00~23:00:15.
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        holder.setText(
            com.garsatix.breathe.payment.R.id.txtTitle,
            simpleDateFormat.format(Date(item.starttime + startTimeStep)) + "~" + simpleDateFormat.format(
                Date(item.endtime + startTimeStep)
            )
        )
            .setImageResource(com.garsatix.breathe.payment.R.id.imgPlay,if (RecordPlayManager.isPlaying(path, item.starttime, item.endtime)) R.drawable.report_bigdb_stop else R.drawable.report_bigdb )
        // Both branches set the icon, because recycled rows would otherwise keep another item's
        // tint.
        if (UserInfoUtils.isComplaints(item.id)) {
            val tintDrawable = DrawbleTintUtil.setTint(
                getDrawable(context, R.drawable.notgood_c),
                context.resources.getColor(R.color.color_dB_50)
            )
            holder.setImageDrawable(com.garsatix.breathe.payment.R.id.imgNotGoodC, tintDrawable)
        } else {
            holder.setImageResource(com.garsatix.breathe.payment.R.id.imgNotGoodC, R.drawable.notgood_c)
        }
        // The click listener is reattached on each bind, so the closure always refers to the item
        // currently bound to this row.
        val imgPlay = holder.getView<ImageView>(com.garsatix.breathe.payment.R.id.imgPlay)
        imgPlay.setOnClickListener {
            // An empty path means there is no local file, so the user gets a toast and playback
            // never starts.
            if (path.isEmpty()) {
                ToastUtils.showShort("本地文件不存在")
                return@setOnClickListener
            }

            // The button toggles: it stops the slice if it is playing, otherwise it starts it.
            if (RecordPlayManager.isPlaying(path, item.starttime, item.endtime)) {
                RecordPlayManager.stop(path, item.starttime, item.endtime)
                imgPlay.setImageResource(R.drawable.report_bigdb)
            } else {
                RecordPlayManager.play(path, item.starttime, item.endtime, object : OnRecordPlayStateListener {
                    override fun playStart() {
                        imgPlay.setImageResource(R.drawable.report_bigdb_stop)
                        listener?.playStart()
                    }

                    override fun playStop() {
                        imgPlay.setImageResource(R.drawable.report_bigdb)
                    }

                    override fun playProgress(time: Long) {
                    }

                    override fun dBPlayCurrent(dB: Double) {
                        listener?.dBPlayCurrent(dB)
                    }
                }, 0.0)
                // Switches to the stop icon right away rather than waiting for playStart; playStop
                // switches it back.
                imgPlay.setImageResource(R.drawable.report_bigdb_stop)
            }
        }
    }
}
