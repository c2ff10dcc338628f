/*
 * Handler for the download's connected event that ignores all its arguments.
 */
package com.garsatix.breathe.ui.main

import com.liulishuo.okdownload.DownloadTask

object DownApkConnectedCallback {

    operator fun invoke(task: DownloadTask, blockCount: Int, responseHeaderFields: Map<String, List<String>>) {

    }
}
