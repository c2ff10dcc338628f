/*
 * Fetches the app config string with one POST and stores it, leaving any further attempt to the
 * activity. A cold flow runs the request and turns the response code into either an emitted Result
 * or a thrown HttpError. The catch block sorts errors into log-only or delayed retry, and collect
 * saves a non-empty string through UserInfoUtils. Every retry is scheduled on ThreadPool and
 * re-entered through activity.requestConfig(), not looped inside this class.
 */
package com.garsatix.breathe.ui.main

import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 请求配置文件
 */
class ConfigRequest(private val params: Map<String, Any>, val activity: MainActivity) {
    /**
     * Posts params once. Code 0 stores the config string. Any other failure except code 1 calls
     * activity.requestConfig() again after 3 s, so this repeats until a non-empty config arrives.
     */
    suspend fun start() {
        flow {
            LSLogI("http post request =====>$params")
            val apiService = LSHttp.retrofit.create(HttpApi::class.java)
            val response = apiService.post(params)
            LSLogI("http post response  =====>${GsonUtils.toJson(response)}")
            when (response.code) {
                0 -> {
                    // New-phone handling runs before emit, so these flags change even if the
                    // config later turns out empty.
                    if (response.newphone != null && "1" == response.newphone) {
                        //新手机号注册
                        UserInfoUtils.newRegist = true
                        UserInfoUtils.withNoStopBang = false
                        UserInfoUtils.hasStopBang = false
                    }
                    // A null data field falls back to "{}"; any exception thrown while parsing
                    // leaves the flow and reaches the catch block below.
                    emit(Result.success(GsonUtils.fromJson(response.data ?: "{}", String::class.java)))
                }

                1 -> {
                    // Code 1 queues LSHttpFlow1Callback on the UI thread, then throws so nothing is
                    // emitted. The catch block only logs this code and never retries it.
                    ThreadPool.runUITask(LSHttpFlow1Callback)
                    throw HttpError(response.code, response.msg)
                }

                else -> throw HttpError(response.code, response.msg)
            }
        }.catch {
            when (it) {
                is HttpError -> {
                    when (it.code) {
                        1 -> {
                            LSLogI(it.toString())
                        }

                        else -> {
                            it.message!!
                            LogUtils.write("config 请求失败，3s后需要重试")
                            // 3 * 1000 gives a 3000 ms delay before the activity is asked to
                            // request the config again.
                            ThreadPool.runTaskDelay(3 * 1000) {
                                activity.requestConfig()
                            }
                        }
                    }
                }

                else -> {
                    // Errors that are not HttpError, such as exceptions from the network call or
                    // from parsing, pass to LSHttp.handleEx and get the same 3 s retry.
                    LSHttp.handleEx(it)
                    LogUtils.write("config 请求失败，3s后需要重试")
                    ThreadPool.runTaskDelay(3 * 1000) {
                        activity.requestConfig()
                    }
                }
            }
        }.collect {
            // Only Result.success is emitted, so a null here comes from the parsed value itself;
            // null and empty both schedule a retry.
            val config = it.getOrNull()
            if (config.isNullOrEmpty()) {
                LogUtils.write("config 请求为空，3s后重试")
                ThreadPool.runTaskDelay(3 * 1000) {
                    activity.requestConfig()
                }
            } else {
                // The config is stored only when non-empty, so an empty reply never replaces a
                // saved config.
                UserInfoUtils.setConfig(config)
                LogUtils.write("config 请求返回：${config}")
            }
        }
    }
}
