/*
 * Resume-from-breakpoint download callback that stores the file's total length, raw and
 * human-readable, in shared Ref holders so another callback holding the same refs can show
 * progress.
 */
package com.garsatix.breathe.ui.main

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import kotlin.jvm.internal.Ref

class DownApkBreakpointCallback(
    val totalLength: Ref.LongRef,
    val readableTotalLength: Ref.ObjectRef<String>
) {
    operator fun invoke(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        totalLength.element = info.totalLength
        // Passing true makes humanReadableBytes use SI units, which are powers of 1000.
        readableTotalLength.element = Util.humanReadableBytes(
                totalLength.element,
                true
        )
    }
}
