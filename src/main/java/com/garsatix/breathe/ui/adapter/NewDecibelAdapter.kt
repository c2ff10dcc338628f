/*
 * Lists recorded snore segments as rows with a clock-time range, a play/stop toggle and a
 * complaint marker, and plays the chosen segment of one recording file through RecordPlayManager.
 * Each row's icon is read from RecordPlayManager by path, start and end, so a rebind shows
 * whatever is playing then. A click starts or stops that segment and swaps the icon. Playback
 * callbacks update the clicked view and pass start and decibel levels on to the optional listener.
 */
package com.garsatix.breathe.ui.adapter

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

/**
 * startTimeStep is added to each segment's starttime and endtime before they are formatted, so
 * segment times are offsets from it. The area list is copied into a mutable list for the adapter.
 */
class NewDecibelAdapter(
        val path: String,
        area: List<OneDayInfo.SnoreBean.AreaBean>,
        private val startTimeStep: Long
) : BaseQuickAdapter<OneDayInfo.SnoreBean.AreaBean, BaseViewHolder>(R.layout.item_decibel_replay, area.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: OneDayInfo.SnoreBean.AreaBean) {
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        // If startTimeStep is a start instant in epoch ms and starttime is 90000, the row begins 1
        // min 30 s later, printed as HH:mm:ss in the device time zone.
        holder.setText(R.id.txtTitle, simpleDateFormat.format(Date(item.starttime + startTimeStep)) + "~" + simpleDateFormat.format(Date(item.endtime + startTimeStep)))
                .setImageResource(R.id.imgPlay, if (RecordPlayManager.isPlaying(path, item.starttime, item.endtime)) R.drawable.report_bigdb_stop else R.drawable.report_bigdb)
        // Flagged segments get the tinted icon. Other rows set the plain drawable explicitly,
        // which also clears the tint from a reused row.
        if (UserInfoUtils.isComplaints(item.id)) {
            holder.setImageDrawable(R.id.imgNotGoodC, DrawbleTintUtil.setTint(getDrawable(context, R.drawable.notgood_c), this.context.resources.getColor(R.color.color_dB_50)))
        } else {
            holder.setImageResource(R.id.imgNotGoodC, R.drawable.notgood_c)
        }
        holder.getView<ImageView>(R.id.imgPlay).setOnClickListener{ view ->
            if (path.isEmpty()){
                ToastUtils.showShort("本地文件不存在")
                return@setOnClickListener
            }
            view as ImageView
            if (!RecordPlayManager.isPlaying(path, item.starttime, item.endtime)) {
                RecordPlayManager.play(path, item.starttime, item.endtime, object : OnRecordPlayStateListener {
                    override fun playStart() {
                        view.setImageResource(R.drawable.report_bigdb_stop)
                        listener?.playStart()
                    }

                    override fun playProgress(time: Long) {
                    }

                    // On stop only the icon is reset; the listener is not told.
                    override fun playStop() {
                        view.setImageResource(R.drawable.report_bigdb)
                    }

                    override fun dBPlayCurrent(dB: Double) {
                        listener?.dBPlayCurrent(dB)
                    }
                }, 0.0)
                // The stop icon is set at once rather than waiting for the playStart callback.
                view.setImageResource(R.drawable.report_bigdb_stop)
            } else {
                RecordPlayManager.stop(path, item.starttime, item.endtime)
                view.setImageResource(R.drawable.report_bigdb)
            }
        }
    }

    interface OnPlayVolumeListener {
        fun playStart()
        fun dBPlayCurrent(dB: Double)
    }

    /**
     * Set by the host to receive the playback start and live decibel levels. While it is null,
     * nothing is forwarded.
     */
    var listener: OnPlayVolumeListener? = null
}
