/*
 * Sends the given params as a POST request through the Retrofit HttpApi, parses the response data
 * into a UserInfo, and gives it to the activity. The flow emits one success Result for code 0 and
 * throws HttpError for any other code. The catch step dismisses loading and shows a toast for
 * every failure except HttpError code 1, which is only logged. The collector dismisses loading,
 * stores the user info, then calls activity.initData().
 */
package com.garsatix.breathe.ui.mine.ui

import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

// data 返回 UserInfo
class InitViewLaunchLoader(private val params : MutableMap<String, Any?> , private val activity: UserInfoActivity) {

    suspend operator fun invoke() {
        flow<Result<UserInfo>> {
            LSLogI("http post request =====>${params}")
            val postResponse = LSHttp.retrofit.create(HttpApi::class.java).post(params)
            LSLogI("http post response  =====>${GsonUtils.toJson(postResponse)}")
            when(postResponse.code) {
                0 -> {
                    // 接口请求成功
                    postResponse.newphone?.let {
                        // Only newphone "1" marks a new registration; any other value leaves these
                        // flags unchanged.
                        if ("1" == postResponse.newphone){
                            // 新用户
                            UserInfoUtils.newRegist = true
                            UserInfoUtils.withNoStopBang = false
                            UserInfoUtils.hasStopBang = false
                        }
                    }
                    // If data is null, "{}" is parsed instead, so an empty object is still
                    // emitted.
                    val data = postResponse.data ?: "{}"
                    emit(Result.success(GsonUtils.fromJson(data,UserInfo::class.java)))
                }
                1 -> {
                    // 在 UI 线程执行回调后抛出错误
                    ThreadPool.runUITask(LSHttpFlow1Callback)
                    // The flow ends here, and the catch below only logs code 1, so loading is not
                    // dismissed on this path.
                    throw HttpError(postResponse.code,postResponse.msg)
                }
                else -> {
                    throw HttpError(postResponse.code,postResponse.msg)
                }
            }
        }.catch { throwable ->
            when (throwable) {
                is HttpError -> {
                    if (throwable.code == 1) {
                        LSLogI(throwable.toString())
                    } else {
                        val error = throwable.message!!
                        activity.dismissLoading()
                        activity.showToast(error)
                    }
                }
                else -> {
                    // Any other throwable, such as one from the post call or from JSON parsing, is
                    // turned into a message by LSHttp.handleEx.
                    val error = LSHttp.handleEx(throwable)
                    activity.dismissLoading()
                    activity.showToast(error)
                }
            }
        }.collect { result ->
            val userInfo = result.getOrNull()!!
            activity.dismissLoading()
            // The user info is stored before initData() runs.
            UserInfoUtils.setUserInfo(userInfo)
            activity.initData()
        }
    }
}
