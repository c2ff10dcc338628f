/*
 * Forwards the update dialog's download request, with version and url, to MainActivity.downApk.
 */
package com.garsatix.breathe.ui.main

internal class ApkDownloadListener(private val activity: MainActivity) :
    OnAppDownloadListener {
    override fun onStartDownload(ver: String, url: String) {
        activity.downApk(ver,url)
    }


}
