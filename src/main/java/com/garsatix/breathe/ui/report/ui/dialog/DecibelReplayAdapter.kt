/*
 * Lists snore segments as clock-time ranges, each with a play/stop toggle for its stretch of the
 * recording at path. A segment's starttime and endtime are offsets that are added to startTimeStep
 * for display, while the raw offsets, together with path, identify the segment to
 * RecordPlayManager. Each bind reads the play icon from RecordPlayManager, and playback callbacks
 * then update it and pass start and dB events on to listener.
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
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.getDrawable
import java.text.SimpleDateFormat
import java.util.Date

class DecibelReplayAdapter(
    data: MutableList<OneDayInfo.SnoreBean.AreaBean>,
    val path: String,
    private val startTimeStep: Long
) : BaseQuickAdapter<OneDayInfo.SnoreBean.AreaBean, BaseViewHolder>(
    R.layout.dialog_decibel_replay_item
    , data
) {

    init {
        // Clicks on the complaint icon go through BaseQuickAdapter's child-click listener rather
        // than a handler set in this adapter.
        addChildClickViewIds(R.id.imgNotGoodC)
    }

    /**
     * Receives playStart and dBPlayCurrent from segment playback; when it is null those events are
     * dropped.
     */
    var listener: OnPlayVolumeListener? = null

    override fun convert(holder: BaseViewHolder, item: OneDayInfo.SnoreBean.AreaBean) {
        // Date takes milliseconds, so the offsets plus startTimeStep must sum to epoch
        // milliseconds; the result is shown as HH:mm:ss in the default time zone.
        val sdf = SimpleDateFormat("HH:mm:ss")
        holder.setText(
            R.id.txtTitle,
            "${sdf.format(Date(item.starttime + startTimeStep))}~${
                sdf.format(
                    Date(item.endtime + startTimeStep)
                )
            }"
        ).setImageResource(
            R.id.imgPlay,
            if (RecordPlayManager.isPlaying(path, item.starttime.toLong(), item.endtime.toLong())) R.drawable.report_bigdb_stop else R.drawable.report_bigdb
        )

        // Rows whose id UserInfoUtils.isComplaints reports get a tinted icon, and all others get
        // the plain drawable reset, because views are reused.
        if (UserInfoUtils.isComplaints(item.id)) {
            holder.setImageDrawable(
                R.id.imgNotGoodC, DrawbleTintUtil.setTint(
                    getDrawable(
                        context, R.drawable.notgood_c
                    ), context.resources.getColor(R.color.color_dB_50)
                )
            )
        } else {
            holder.setImageResource(
                R.id.imgNotGoodC, R.drawable.notgood_c
            )
        }

        holder.getView<ImageView>(R.id.imgPlay).setOnClickListener {
            // An empty path means there is no local file, so a toast is shown instead of trying to
            // play.
            if (path.isEmpty()) {
                ToastUtils.showShort("本地文件不存在")
                return@setOnClickListener
            }
            val iv = it as ImageView
            // The same path, starttime and endtime triple is passed to isPlaying, stop and play,
            // so it has to match exactly for the toggle to find the segment.
            if (RecordPlayManager.isPlaying(
                    path,
                    item.starttime.toLong(),
                    item.endtime.toLong()
                )
            ) {
                RecordPlayManager.stop(path, item.starttime.toLong(), item.endtime.toLong())
                iv.setImageResource(R.drawable.report_bigdb)
            } else {
                RecordPlayManager.play(
                    path, item.starttime.toLong(), item.endtime.toLong(), object :
                        OnRecordPlayStateListener {
                        override fun playStart() {
                            iv.setImageResource(R.drawable.report_bigdb_stop)
                            listener?.playStart()
                        }

                        override fun playProgress(time: Long) {

                        }

                        override fun playStop() {
                            iv.setImageResource(R.drawable.report_bigdb)
                        }

                        override fun dBPlayCurrent(dB: Double) {
                            listener?.dBPlayCurrent(dB)
                        }
                    }, 0.0
                )
                // The stop icon is set as soon as play is requested; playStart sets it again and
                // playStop restores the play icon.
                iv.setImageResource(R.drawable.report_bigdb_stop)
            }
        }
    }
}
