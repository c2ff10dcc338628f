package com.garsatix.breathe.ui.main

import com.midevan.common.utils.AppUtils
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Where the new version is downloaded from: the downapk fun of the server that the system property
 * breathe.server names where the host gives one (as LSHttp.serverUrl), else the app's download server.
 */
internal val apkDownloadUrl: String =
    System.getProperty("breathe.server")?.let { it + "service.html?fun=downapk" }
        ?: "https://downloads.example/service.html?fun=downapk"

@Suppress("BlockingMethodInNonBlockingContext")
internal class UpdateCheckCollector(private val activity: MainActivity) : FlowCollector<Result<String>>{

    override suspend fun emit(value: Result<String>) {
        JSONObject(value.getOrNull()!!).apply {
            val ver = optString("ver")
            val content = optString("content")
            // A missing or empty ver skips the update check entirely.
            if (ver.isNotEmpty()) {
                // A parse or comparison error is printed and swallowed, and no dialog is shown.
                try {
                    //wrapper: 最新版本, test: 本地版本
                    //wrapper比test大 就更新版本
                    //比如 wrapper:2.1.9   test: 2.1.8  更新
                    val wrapper = VersionInfo(ver)
                    val test = VersionInfo(AppUtils.getVerName(activity))
                    LogUtils.write("update----version:" + wrapper + "  localVersion：" + test + " ")
                    // Only a strictly newer server version shows the dialog; an equal version just
                    // logs.
                    if (wrapper > test) {
                        //fun=downapk
                        AppUpdateDialog(activity, ver, content, apkDownloadUrl)
                            .setOnAppDownloadListener(ApkDownloadListener(activity))
                            .showDialog()

                    } else {
                        LSLogE("update----不用升级")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
