/*
 * Holds the signed-in user's session, profile and app flags, and saves most of them through
 * SPUtils so they survive a restart. Some values are cached in a field and fall back to the stored
 * copy when that field is empty. Others have no cache and read preferences on every access. A few,
 * such as the record time step, the last record data and the health index property, live only in
 * memory. Login status is judged from the session id, profile completeness from UserInfo, and
 * logout clears both.
 */
package com.garsatix.breathe.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.gson.JsonObject
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.ui.login.data.StopBang
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.ui.main.HealthIndex
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.ui.report.ui.view.BarChartData
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object UserInfoUtils {

    private var userInfo: UserInfo? = null

    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        SPUtils.put("userInfo", GsonUtils.toJson(userInfo))
    }

    fun getUserInfo(): UserInfo? {
        // The parsed result is not written back to the field, so each call parses again until
        // setUserInfo is called.
        return userInfo ?: GsonUtils.fromJson(SPUtils.getString("userInfo", ""), UserInfo::class.java)
    }

    var stopBang: StopBang? = null
        set(stopBang) {
            field = stopBang
            SPUtils.put("stopBang", GsonUtils.toJson(stopBang))
        }
        get() {
            // Like getUserInfo, this falls back to parsing the stored JSON without caching the
            // result.
            return field ?: GsonUtils.fromJson(SPUtils.getString("stopBang", ""), StopBang::class.java)
        }

    private var sessionId: String? = null
    fun setSessionId(sessionId: String?) {
        UserInfoUtils.sessionId = sessionId
        SPUtils.put("sessionId", sessionId)
    }

    fun getSessionId(): String? {
        // An empty cached id falls through to preferences. After logout stores "", both sources
        // are empty and isLogin returns false.
        return if (TextUtils.isEmpty(sessionId)) SPUtils.getString("sessionId", "") else sessionId
    }

    private var isFirst = true
    fun setFirst(isFirst: Boolean) {
        UserInfoUtils.isFirst = isFirst
        SPUtils.put("isFirst", isFirst)
    }

    /**
     * This reads only the preference, never the field, and returns true until setFirst has stored
     * a value.
     */
    fun isFirst(): Boolean {
        return SPUtils.getBoolean("isFirst", true)
    }

    /**
     * There is no backing field, so every read and write goes to preferences.
     */
    var isRecording: Boolean
        set(isRecording) {
            SPUtils.put("isRecording", isRecording)
        }
        get() {
            return SPUtils.getBoolean("isRecording", false)
        }

    /**
     * 是否填写了stopbang
     */
    var hasStopBang: Boolean
        set(hasStopBang) {
            SPUtils.put("hasStopBang", hasStopBang)
        }
        get() {
            return SPUtils.getBoolean("hasStopBang", false)
        }

    /**
     * 是否选择不填写
     */
    var withNoStopBang: Boolean
        set(withNoStopBang) {
            SPUtils.put("withNoStopBang", withNoStopBang)
        }
        get() {
            return SPUtils.getBoolean("withNoStopBang", false)
        }

    /**
     *是否是新注册的用户
     */
    var newRegist: Boolean
        set(newRegist) {
            SPUtils.put("newRegist", newRegist)
        }
        get() {
            return SPUtils.getBoolean("newRegist", false)
        }

    var curProvince: String? = null
        set(curProvince) {
            field = curProvince
            SPUtils.put("curProvince", curProvince)
        }
        get() {
            // A null or empty field falls back to the stored value.
            return if (TextUtils.isEmpty(field)) SPUtils.getString("curProvince", "") else field
        }

    var curCity: String? = null
        set(curCity) {
            field = curCity
            SPUtils.put("curCity", curCity)
        }
        get() {
            return if (TextUtils.isEmpty(field)) SPUtils.getString("curCity", "") else field
        }



    fun isLogin(): Boolean {
        return !TextUtils.isEmpty(getSessionId())
    }

    /**
     * Returns true only when every listed field is set. For example, weight 70 with height 0
     * returns false, and a missing UserInfo also returns false.
     */
    fun isPerfectInfo(): Boolean {
        val info = getUserInfo()
        return if (info != null) {
            if (TextUtils.isEmpty(info.sex)
                || info.weight == 0
                || info.height == 0
                || info.age == 0
                || TextUtils.isEmpty(info.city)
                || TextUtils.isEmpty(info.sleepTime)
            ) {
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * Only weight and height need to be non-zero, because they are the inputs BMI needs.
     */
    fun hasBMI(): Boolean {
        val info = getUserInfo()
        return if (info != null) {
            if ( info.weight == 0 ||  info.height == 0) {
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * The stored text is parsed on each call, and an absent key yields "{}". If the text is not
     * valid JSON, the JSONObject constructor throws JSONException.
     */
    fun getConfig() = JSONObject(SPUtils.getString("config", "{}"))

    fun setConfig(config: String) =
        SPUtils.put("config", config)

    /**
     * 缓存健康指数建议
     */
    var healthIndex: HealthIndex? = null

    /**
     * This returns nothing. It loads the stored JSON into healthIndex and leaves the property
     * unchanged when nothing is stored.
     */
    fun getHealthIndex(){
        val str = SPUtils.getString("healthIndex", "")
        if (!str.isNullOrEmpty()) {
            healthIndex = GsonUtils.fromJson(str, HealthIndex::class.java)
        }
    }

    /**
     * 保存健康指数
     */
    fun saveHealthIndex(healthIndex: HealthIndex) {
        val str = GsonUtils.toJson(healthIndex).toString()
        // This writes only to preferences and does not touch the healthIndex property, so
        // getHealthIndex must run for the property to reflect the saved value.
        SPUtils.put("healthIndex", str)
    }




    var isRecordServiceConnect = false
    /**
     * This is read from config on each access. optInt returns 5 when "playexttime" is absent or
     * cannot be read as a number.
     */
    val playExtTime get() = getConfig().optInt("playexttime", 5)

    private var startRecordTimeStep = 0L
    fun getStartRecordTimeStep() = startRecordTimeStep
    fun setStartRecordTimeStep(startRecordTimeStep: Long) {
        UserInfoUtils.startRecordTimeStep = startRecordTimeStep
    }

    /**
     * Other flags, such as isFirst and hasStopBang, are not reset here.
     */
    fun logout() {
        setUserInfo(null)
        setSessionId("")
    }

    fun  setIntervention(type:Int,msg:String=""){
        val info = JsonObject()
        with(info){
            addProperty("type",type)
            addProperty("msg",msg)
        }
        // The value is saved as JSON text holding type and msg, and getIntervention returns that
        // text as it is.
        SPUtils.put("interventionType", info.toString())
    }

    fun getIntervention(): String? {
        val intervention= SPUtils.getString("interventionType", "")
        // An empty stored value maps to null, so callers check only one case for none.
        return if(intervention.isNullOrEmpty())  null else intervention
    }

    var isCheckIntervention = false
        set(isCheckIntervention){
            field = isCheckIntervention
            SPUtils.put("isCheckIntervention",isCheckIntervention)
        }
        get(){
            // Each read overwrites the field from preferences, so the stored value always wins.
            field = SPUtils.getBoolean("isCheckIntervention", false)
            return field
        }



    /**
     * 最后一次录音的条形图数据
     */
    var lastRecordDataMap: Map<String, List<BarChartData>> = mutableMapOf()

    private var lastRecordDataList: List<BarChart> = emptyList()
    fun getLastRecordDataList() = lastRecordDataList

    var lastRecordTime: String = ""

    private var lastRecordId = 0L
    fun getLastRecordId() = lastRecordId
    fun setLastRecordId(lastRecordId: Long) {
        UserInfoUtils.lastRecordId = lastRecordId
    }

    /**
     * 最后一次的报告
     */
    var lastOneDayInfo: OneDayInfo? = null

    var isLocalAnalyse = true
        set(isLocalAnalyse){
            field = isLocalAnalyse
            SPUtils.put("isLocalAnalyse",isLocalAnalyse)
        }
        get(){
            // When nothing has been stored, the default is true.
            field = SPUtils.getBoolean("isLocalAnalyse", true)
            return field
        }


    /**
     * 传入true时记录该id，否则读取已记录的值
     */
    fun isComplaints(id:Long, boolean: Boolean = false):Boolean{
        // There is one key per id, so id 42 gives "Complaints_Id_42". Passing false only reads the
        // key and never clears a stored true.
        val key="Complaints_Id_${id}"
        if(boolean){
            SPUtils.put(key,boolean)
            return boolean
        }else{
            return SPUtils.getBoolean(key,false)
        }

    }



}
