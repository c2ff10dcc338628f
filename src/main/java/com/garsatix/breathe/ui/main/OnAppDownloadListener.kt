/*
 * Single-method callback that is handed a version string and a URL.
 */
package com.garsatix.breathe.ui.main

interface OnAppDownloadListener {
    fun onStartDownload(ver: String, url: String)
}
