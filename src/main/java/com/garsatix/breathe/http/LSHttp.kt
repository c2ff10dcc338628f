/*
 * Sends POST requests through the HttpApi Retrofit interface and turns the server's reply envelope
 * into Result values, delivered as LiveData, Flow or callbacks. Each request path posts the params
 * map, logs the request and the response, and branches on response.code. Code 0 parses data into
 * the wanted type with GsonUtils. Code 1 hands LSHttpFlow1Callback to the UI thread and fails with
 * HttpError, and any other code fails with HttpError. Most post, request and flow1 overloads
 * funnel into launch, which routes failures to an error callback as the HttpError message or as
 * handleEx text. The order query uses flow2 on the separate retrofit2 client.
 */
package com.garsatix.breathe.http

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.midevan.common.retrofit.OrderDetailsResult
import com.midevan.common.retrofit.OrderResult
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.ui.recording.ui.postRecordingEvent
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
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

    /**
     * The server's address: the system property breathe.server where the host that runs the app
     * gives one, else the app's own server.
     */
    val serverUrl: String = System.getProperty("breathe.server") ?: "http://api.example/"

    /**
     * Built on first use and then shared by every request in this object except flow2. It logs at
     * BASIC level, uses 30-second write, read and connect timeouts, and converts bodies with the
     * Gson instance from GsonUtils.get().
     */
    val retrofit: Retrofit by lazy {
        val logger = HttpLoggingInterceptor()
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC)
        val client = OkHttpClient.Builder()
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logger)
            .build()
        Retrofit.Builder().baseUrl(serverUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.get()))
            .build()
    }

    /**
     * Configured exactly like retrofit but built as a separate instance with its own OkHttpClient;
     * only flow2 uses it.
     */
    val retrofit2: Retrofit by lazy {
        val logger = HttpLoggingInterceptor()
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC)
        val client = OkHttpClient.Builder()
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .build()
        Retrofit.Builder().baseUrl(serverUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.get()))
                .build()
    }

    /**
     * Runs the request on the IO dispatcher and pushes exactly one Result into the LiveData. The
     * catch below turns any throwable into a failure, so single() always finds one element,
     * whether the request succeeded, returned a non-zero code or hit a network error.
     */
    inline fun <reified T> post(params: Map<String, Any?>): LiveData<Result<T>> = liveData(Dispatchers.IO) {
        val result = flow<Result<T>> {
            LSLogI("http post request =====>" + params)
            // A new HttpApi proxy is created on every call; the Retrofit instance behind it is
            // shared.
            val api = retrofit.create(HttpApi::class.java)
            val response = api.post(params)
            LSLogI("http post response  =====>" + GsonUtils.toJson(response))
            when (response.code) {
                0 -> {
                    // When the server reports newphone "1", three UserInfoUtils flags are set
                    // before the data is emitted. Observers of those flags therefore see the
                    // new-registration state by the time the caller gets the success.
                    if (response.newphone != null && "1" == response.newphone) {
                        UserInfoUtils.newRegist = true
                        UserInfoUtils.withNoStopBang = false
                        UserInfoUtils.hasStopBang = false
                    }
                    // A null data field is parsed as an empty JSON object rather than passed on as
                    // null.
                    emit(Result.success(GsonUtils.fromJson(response.data ?: "{}", T::class.java)))
                }
                1 -> {//登录已过期
                    // The callback is only queued on the UI thread. The throw still happens, so
                    // the caller sees a failure carrying code 1.
                    ThreadPool.runUITask(LSHttpFlow1Callback)
                    throw HttpError(response.code, response.msg)
                }

                else -> throw HttpError(response.code, response.msg)
            }
        }.catch {
            // Catches HttpError and transport errors alike; without it, single() would rethrow and
            // the LiveData would get nothing.
            emit(Result.failure(it))
        }.single()
        emit(result)
    }

    /**
     * Returns a cold flow: nothing is sent until it is collected. Exceptions are not caught here,
     * so every collector must add its own catch.
     */
    suspend inline fun <reified T> flow1(params: Map<String, Any?>): Flow<Result<T>> {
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
                    ThreadPool.runUITask(LSHttpFlow1Callback)
                    throw HttpError(response.code, response.msg)
                }

                else -> throw HttpError(response.code, response.msg)
            }
        }
    }

    inline fun <reified T> launch(
        scope: CoroutineScope,
        params: Map<String, Any?>,
        noinline block: (data: T) -> Unit,
        noinline error: (errorMsg: String) -> Unit = {},
    ) {
        // The request runs in the caller's scope, and block gets only the parsed data of a code-0
        // reply. Code 1 is only logged. Any other HttpError sends its message to error, and every
        // other throwable goes through handleEx. For example, a SocketTimeoutException reaches
        // error as "网络连接超时".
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
                        ThreadPool.runUITask(LSHttpFlow1Callback)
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

    /**
     * post with a callback that gets the data of a success on the main thread; errors are
     * dropped, as launch does without an error callback.
     */
    inline fun <reified T> post(params: Map<String, Any?>, noinline block: (data: T) -> Unit) =
        launch(MainScope(), params, block)

    /**
     * post in scope; block gets every result, a failure too.
     */
    inline fun <reified T> post(scope: CoroutineScope, params: Map<String, Any?>, noinline block: (Result<T>) -> Unit) {
        // Failures are turned into Result.failure before collect, so block receives them and they
        // do not escape into scope.
        scope.launch { flow1<T>(params).catch { emit(Result.failure(it)) }.collect { block(it) } }
    }

    /**
     * post in scope with the data String, or the code and message of an error (code 1 is only
     * logged; other failures come as code -1 with handleEx's text).
     */
    fun post(
        scope: CoroutineScope,
        params: Map<String, Any?>,
        success: (data: String) -> Unit,
        error: (code: Int, msg: String) -> Unit,
    ) {
        scope.launch {
            flow1<String>(params).catch {
                when {
                    // Non-HttpError failures have no server code, so they are reported with -1 and
                    // the handleEx text. HttpError keeps the server's code, except code 1, which
                    // is only logged.
                    it !is HttpError -> error(-1, handleEx(it))
                    it.code != 1 -> error(it.code, it.message!!)
                    else -> LSLogI(it.toString())
                }
            }.collect { success(it.getOrNull()!!) }
        }
    }

    /**
     * launch with the params that reqBlock puts.
     */
    inline fun <reified T> post(
        scope: CoroutineScope,
        noinline reqBlock: MutableMap<String, Any?>.() -> Unit,
        noinline errorFunc: (errorMsg: String) -> Unit,
        noinline successFunc: (data: T) -> Unit,
    ) = launch(scope, mutableMapOf<String, Any?>().apply(reqBlock), successFunc, errorFunc)

    /**
     * The data Strings of the post of fun funName, with the params that block puts.
     */
    suspend fun post(funName: String, block: MutableMap<String, Any?>.() -> Unit): Flow<String?> =
        flow1<String>(mutableMapOf<String, Any?>("fun" to funName).apply(block)).map { it.getOrNull() }

    /**
     * Unlike the suspend flow1, this overload starts the request itself. It takes error before
     * block and swaps them into launch's order.
     */
    inline fun <reified T> flow1(
        scope: CoroutineScope,
        params: Map<String, Any?>,
        noinline error: (errorMsg: String) -> Unit,
        noinline block: (data: T) -> Unit,
    ) = launch(scope, params, block, error)

    /**
     * The flow that OnRecordEventLaunch collects.
     */
    @Suppress("UNCHECKED_CAST")
    fun onRecordEventFlow(params: Map<String, Any?>) = flow<Result<String>> { postRecordingEvent(params as Map<String, Any>) }

    /**
     * launch whose block gets the data parsed into cls; a null scope runs it on the main thread.
     */
    fun <T> request(scope: CoroutineScope?, params: Map<String, Any?>, cls: Class<T>, block: (Result<T>) -> Unit) =
        launch<String>(scope ?: MainScope(), params, { block(Result.success(GsonUtils.fromJson(it, cls))) })

    /**
     * launch whose block gets the data parsed into T, generic types such as List<X> too.
     */
    inline fun <reified T> request(scope: CoroutineScope, params: Map<String, Any?>, noinline block: (data: T) -> Unit) =
        launch<String>(scope, params, { block(GsonUtils.get().fromJson(it, object : TypeToken<T>() {}.type)) })

    /**
     * The settings of request { }: its scope (the main thread when not set), its params and what
     * gets the data String or the error message.
     */
    class Request {
        // Null means MainScope() is used, so the callbacks run on the main thread.
        var scope: CoroutineScope? = null
        // Null sends an empty map.
        var params: MutableMap<String, String>? = null
        // Both callbacks default to doing nothing, so a Request without onSuccess or onError
        // simply drops that outcome.
        var success: (data: String) -> Unit = {}
        var error: (errorMsg: String) -> Unit = {}

        fun params(block: MutableMap<String, String>.() -> Unit) {
            // Replaces the whole map each time, so calling params twice keeps only the second
            // block's entries.
            params = mutableMapOf<String, String>().apply(block)
        }

        fun onSuccess(block: (data: String) -> Unit) {
            success = block
        }

        fun onError(block: (errorMsg: String) -> Unit) {
            error = block
        }
    }

    /**
     * Applies the configuring block to a fresh Request, then calls launch<String> with its
     * settings. For example, request { params { put("fun", "x") }; onSuccess { … } } runs on
     * MainScope with the map {fun=x} and passes the raw data String to the success callback.
     */
    fun request(block: Request.() -> Unit) =
        Request().apply(block).run { launch<String>(scope ?: MainScope(), params ?: mapOf(), success, error) }

    //异常处理
    fun handleEx(e: Throwable): String {
        val ex: String
        // The branches are checked top to bottom and the first matching type wins, so the broad
        // else only catches what the earlier branches do not.
        when (e) {
            is HttpException -> {
                // The HTTP status is appended; a 500 reply gives "服务器请求失败,错误码:500".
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
                // String concatenation turns a null message into the text "null".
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
        // block gets the OrderResult of a completed query. Any failure ends the flow inside catch,
        // so neither block nor any other callback hears of it.
        scope.launch {
            flow2(params, amount)
                    .catch {
                    }
                    .collect { block.invoke(it.getOrNull()!!) }
        }
    }

    /**
     * Calls getOrder on retrofit2 with the url and amount and emits the whole reply as a success.
     */
    suspend fun flow2(url: String, amount:String): Flow<Result<OrderResult>> {
        return flow<Result<OrderResult>> {
            val api = retrofit2.create(HttpApi::class.java)
            val data = api.getOrder(url, amount)
            // A missing data is replaced with an empty OrderDetailsResult, so callers can read
            // data without a null check.
            if(data.data == null) {
                data.data = OrderDetailsResult()
            }

            emit(Result.success(data))
        }
    }
}
