package com.garsatix.breathe.http

import com.garsatix.breathe.ui.login.data.UserInfo
import com.midevan.common.utils.GsonUtils
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A reply of service.html read as the request flows read it: HttpApi.post through Gson, then
 * GsonUtils.fromJson(data ?: "{}", T) (see BaseApiResult.data).
 */
class ServiceReplyTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val form = mutableMapOf<String, String>()

    private fun serve(reply: String): HttpApi {
        server.createContext("/service.html") { exchange ->
            exchange.requestBody.reader().readText().split("&").forEach {
                val (key, value) = it.split("=")
                form[key] = URLDecoder.decode(value, "UTF-8")
            }
            val body = reply.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { out -> out.write(body) }
        }
        server.start()
        return Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.get()))
            .build().create(HttpApi::class.java)
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun basicinfo_dataObjectIsReadAsTheUser() {
        val api = serve(
            """{"code":0,"msg":"","newphone":null,"data":{"sex":"男","age":42,"height":170,"weight":70,
              |"nick":"n","apeaalarm":10,"phone":"13800000000","createTime":"2021-03-01 08:00:00",
              |"city":"杭州","sleepTime":"22:30","sleepNotify":1,"articleNotify":0}}""".trimMargin()
        )
        val reply = runBlocking { api.post(mapOf("fun" to "basicinfo", "sessionid" to "s-1")) }

        assertEquals(mapOf("fun" to "basicinfo", "sessionid" to "s-1"), form)
        val user = GsonUtils.fromJson(reply.data ?: "{}", UserInfo::class.java)
        assertEquals("男", user.sex)
        assertEquals(42, user.age)
        assertEquals("杭州", user.city)
    }

    @Test
    fun config_dataObjectAskedAsStringIsItsJsonText() {
        val api = serve("""{"code":0,"msg":"","data":{"playexttime":5,"alarmax":3}}""")
        val reply = runBlocking { api.post(mapOf("fun" to "config")) }

        assertEquals("""{"playexttime":5,"alarmax":3}""", GsonUtils.fromJson(reply.data ?: "{}", String::class.java))
    }
}
