package com.garsatix.breathe.ui.main

import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordInfo

import kotlinx.coroutines.flow.FlowCollector

class LastRecordCollector(
    private val activity: MainActivity,
) : FlowCollector<RecordInfo?> {

    /**
     * A null record means there is no last recording, so nothing is deleted or loaded.
     */
    override suspend fun emit(recordInfo: RecordInfo?) {
        // Old breathe-stop rows for this record are removed first so a reload does not add to
        // them.
        recordInfo?.let {
            // 删除残留的 breathe stop 数据
            RecordDBManager.dao.deleteBreatheStop(it.id)

            // 最后一条记录、查看报告跳转网络分析或者本地分析
            if (it.isLocalAnalyse) {
                activity.loadLocalData(it.localAnalyse, it.startTime, it.id)
            } else {
                activity.loadNetworkData(it.id, it.startTime)
            }
        }
    }
}
