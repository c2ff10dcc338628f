/*
 * Download progress callback that turns the current byte offset into a whole percentage for the
 * progress dialog, using the total length held in the shared ref.
 */
package com.garsatix.breathe.ui.main

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.Util
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class DownApkSpeedCallback(
    val readableTotalLength: Ref.ObjectRef<String>,
    val totalLength: Ref.LongRef
) {
    operator fun invoke(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        val humanSpeed = Util.humanReadableBytes(
                currentOffset,
                true
        ) + "/" + readableTotalLength.element
        taskSpeed.speed()
        // Multiplying by 1.0f avoids integer division: 2,500,000 of 10,000,000 bytes gives 0.25 ×
        // 100, which is 25.
        HProgressDialogUtils.setProgress((currentOffset * 1.0f / totalLength.element * 100).roundToInt())
    }
}
