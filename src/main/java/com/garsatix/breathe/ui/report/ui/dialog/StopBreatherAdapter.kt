/*
 * A list adapter for breath-hold segments of one recording. Each row shows a start time and
 * duration, plus a play/stop icon that mirrors RecordPlayManager. Tapping the icon toggles
 * playback of that segment's time range. Start and level callbacks are forwarded to `listener`,
 * and the complaint icon is exposed as a child-click view.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.midevan.common.utils.ToastUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.OnRecordPlayStateListener
import com.garsatix.breathe.audio.RecordPlayManager
import com.garsatix.breathe.ui.report.data.OneDayInfo

import java.text.SimpleDateFormat
import java.util.Date

class StopBreatherAdapter(data: MutableList<OneDayInfo.ApneaBean.AreaBean>,val path:String, private val startTimeStep:Long): BaseQuickAdapter<OneDayInfo.ApneaBean.AreaBean,BaseViewHolder> (R.layout.dialog_stop_breather_item,data){

    /**
     * Set by the owning dialog. It is told when a row starts playing and receives every level
     * reported during playback.
     */
    var listener:OnPlayVolumeListener ?= null

    init {
        // Registers the complaint icon so that an item child click listener set on this adapter is
        // called for it.
        addChildClickViewIds(R.id.imgNotGoodC)
    }

    override fun convert(holder: BaseViewHolder, item: OneDayInfo.ApneaBean.AreaBean) {
        // The date is the segment start added to startTimeStep, and the duration is in whole
        // seconds, so 12500 ms becomes 12.
        holder
            .setText(R.id.txtTitle,"${SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(item.starttime + startTimeStep))} 时长${(item.endtime-item.starttime)/1000}秒")
            .setImageResource(R.id.imgPlay,if (RecordPlayManager.isPlaying(path,item.starttime,item.endtime)) R.drawable.report_bigdb_stop else R.drawable.report_bigdb)
        holder.getView<ImageView>(R.id.imgPlay).setOnClickListener {
            // An empty path means no recording was found, so playback is not attempted.
            if(path.isEmpty()){
                ToastUtils.showShort("本地文件不存在")
                return@setOnClickListener
            }
            if(RecordPlayManager.isPlaying(path,item.starttime,item.endtime)){
                RecordPlayManager.stop(path,item.starttime,item.endtime)
                (it as ImageView).setImageResource(R.drawable.report_bigdb)
            }else{
                // The icon is switched to the stop image right after play() as well as in
                // playStart. playStop restores the play image, and each level report is passed on
                // to listener.
                RecordPlayManager.play(path,item.starttime,item.endtime,object :OnRecordPlayStateListener{
                    override fun playStart() {
                        (it as ImageView).setImageResource(R.drawable.report_bigdb_stop)
                        listener?.playStart()
                    }

                    override fun playStop() {
                        (it as ImageView).setImageResource(R.drawable.report_bigdb)
                    }

                    override fun dBPlayCurrent(dB: Double) {
                        listener?.dBPlayCurrent(dB)
                    }

                    override fun playProgress(time: Long) {

                    }

                })
                (it as ImageView).setImageResource(R.drawable.report_bigdb_stop)
            }
        }
    }
}
