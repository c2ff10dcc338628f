package com.garsatix.breathe.http

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializer
import com.midevan.common.retrofit.OrderDetailsResult
import com.midevan.common.retrofit.OrderResult
import com.midevan.common.utils.GsonUtils
import com.midevan.common.utils.ToastUtils
import com.garsatix.breathe.app.AppManager
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import java.io.NotSerializableException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 创建retrofit请求客户端
 */
object LSHttp {

    val retrofit: Retrofit by lazy {
        val logger = HttpLoggingInterceptor()
        logger.level(HttpLoggingInterceptor.Level.BASIC)
        val client = OkHttpClient.Builder()
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logger)
            .build()
        Retrofit.Builder().baseUrl("http://api.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.get()))
            .build()
    }

    val retrofit2: Retrofit by lazy {
        val logger = HttpLoggingInterceptor()
        logger.level(HttpLoggingInterceptor.Level.BASIC)
        val client = OkHttpClient.Builder()
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .build()
        Retrofit.Builder().baseUrl("http://api.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.get()))
                .build()
    }

    inline fun <reified T> post(params: Map<String, String>): LiveData<Result<T>> = liveData(Dispatchers.IO) {
        val result = flow<Result<T>> {
            LSLogI("http post request =====>" + params)
            val api = retrofit.create(HttpApi::class.java)
            val response = api.post(params)
            LSLogI("http post response  =====>" + GsonUtils.toJson(response))
            when (response.code) {
                0 -> {
                    if (response.newphone != null && "1" == response.newphone) {
                        UserInfoUtils.newRegist = true
                        UserInfoUtils.withNoStopBang = false
                        UserInfoUtils.hasStopBang = false
                    }
                    emit(Result.success(GsonUtils.fromJson(response.data ?: "{}", T::class.java)))
                }
                1 -> {//登录已过期
                    ThreadPool.runUITask {
                        AppManager.finishAllActivity()
                        ToastUtils.showShort("登录已失效，请重新登录")
                        UserInfoUtils.logout()
                        LSApp.self.startActivity(Intent(LSApp.self, LoginPwdActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                    throw HttpError(response.code, response.msg)
                }

                else -> throw HttpError(response.code, response.msg)
            }
        }.catch {
            emit(Result.failure(it))
        }.single()
        emit(result)
    }

    suspend inline fun <reified T> flow1(params: Map<String, String>): Flow<Result<T>> {
        return flow<Result<T>> {
            LSLogI("http post request =====>" + params)
            val api = retrofit.create(HttpApi::class.java)
            val response = api.post(params)
            LSLogI("http post response  =====>" + GsonUtils.toJson(response))
            when (response.code) {
                0 -> {
                    if (response.newphone != null && "1" == response.newphone) {
                        UserInfoUtils.newRegist = true
                        UserInfoUtils.withNoStopBang = false
                        UserInfoUtils.hasStopBang = false
                    }
                    emit(Result.success(GsonUtils.fromJson(response.data ?: "{}", T::class.java)))
                }
                1 -> {//登录已过期
                    ThreadPool.runUITask {
                        AppManager.finishAllActivity()
                        ToastUtils.showShort("登录已失效，请重新登录")
                        UserInfoUtils.logout()
                        LSApp.self.startActivity(Intent(LSApp.self, LoginPwdActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                    throw HttpError(response.code, response.msg)
                }

                else -> throw HttpError(response.code, response.msg)
            }
        }
    }

    inline fun <reified T> launch(
        scope: CoroutineScope,
        params: Map<String, String>,
        noinline block: (data: T) -> Unit,
        noinline error: (errorMsg: String) -> Unit = {},
    ) {
        scope.launch {
            flow<Result<T>> {
                LSLogI("http post request =====>" + params)
                val api = retrofit.create(HttpApi::class.java)
                val response = api.post(params)
                LSLogI("http post response  =====>" + GsonUtils.toJson(response))
                when (response.code) {
                    0 -> {
                        if (response.newphone != null && "1" == response.newphone) {
                            UserInfoUtils.newRegist = true
                            UserInfoUtils.withNoStopBang = false
                            UserInfoUtils.hasStopBang = false
                        }
                        emit(Result.success(GsonUtils.fromJson(response.data ?: "{}", T::class.java)))
                    }
                    1 -> {//登录已过期
                        ThreadPool.runUITask {
                            AppManager.finishAllActivity()
                            ToastUtils.showShort("登录已失效，请重新登录")
                            UserInfoUtils.logout()
                            LSApp.self.startActivity(Intent(LSApp.self, LoginPwdActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                        throw HttpError(response.code, response.msg)
                    }
                    else -> throw HttpError(response.code, response.msg)
                }
            }.catch {
                if (it is HttpError) {
                    if (it.code != 1) {
                        error.invoke(it.message!!)
                    } else {
                        LSLogI(it.toString())
                    }
                } else {
                    error.invoke(handleEx(it))
                }
            }.collect { block.invoke(it.getOrNull()!!) }
        }
    }

    //异常处理
    fun handleEx(e: Throwable): String {
        val ex: String
        when (e) {
            is HttpException -> {
                ex = "服务器请求失败,错误码:${e.code()}"
            }
            is JsonParseException,
            is JSONException,
            is JsonSerializer<*>,
            is NotSerializableException,
            is ParseException -> {
                // JSON解析类 错误
                ex = "数据解析错误"
            }
            is ClassCastException -> {
                // 类型转换错误
                ex = "类型转换错误"
            }
            is ConnectException -> {
                ex = "连接失败"
            }
            is SSLHandshakeException -> {
                // SSL证书验证失败
                ex = "证书验证失败"
            }
            is ConnectTimeoutException,
            is SocketTimeoutException -> {
                //网络连接超时
                ex = "网络连接超时"
            }
            is UnknownHostException -> {
                //无法解析该域名
                ex = "无法解析该域名"
            }
            is NullPointerException -> {
                ex = "数据为空"
            }
            else -> {
                ex = "未知错误：" + e.message
            }
        }
        return ex
    }

    /**
     * 查询订单的网络请求
     */
    fun <T> launch2(
            scope: CoroutineScope,
            params: String,
            amount: String,
            block: (data: OrderResult) -> Unit,
    ) {
        scope.launch {
            flow2(params, amount)
                    .catch {
                    }
                    .collect { block.invoke(it.getOrNull()!!) }
        }
    }

    suspend fun flow2(url: String, amount:String): Flow<Result<OrderResult>> {
        return flow<Result<OrderResult>> {
            val api = retrofit2.create(HttpApi::class.java)
            val data = api.getOrder(url, amount)
            if(data.data == null) {
                data.data = OrderDetailsResult()
            }

            emit(Result.success(data))
        }
    }
}
