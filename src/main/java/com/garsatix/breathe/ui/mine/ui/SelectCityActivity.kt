/*
 * Lets the user pick a city from three sources and returns the choice to the caller. The sources
 * are a grid of popular cities, up to four recent picks kept in shared preferences, and a full
 * list loaded from the server. The full list has an alphabet side bar and a search box. Any pick
 * stores the city in mCity and mProvinceName, then setData posts them to the server. On success,
 * setData updates the cached user info and hands off to selectedCity, which records the pick in
 * history, sets an OK result carrying "city" and "province", and finishes.
 */
package com.garsatix.breathe.ui.mine.ui

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.model.CityBean
import com.garsatix.breathe.ui.adapter.CityAdapter
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.ScreenUtil
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.widget.CitySectionDecoration
import com.garsatix.breathe.widget.SideIndexBar
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SelectCityActivity : BaseActivity(), SideIndexBar.OnIndexTouchedChangedListener {

    override fun getLayoutId() = R.layout.activity_select_city
    /**
     * Holds the pending choice. cityClicked or the adapter click writes it before setData reads
     * it, and setData passes it on to selectedCity.
     */
    var mCity: String? = null
    var mProvinceName: String? = null
    private var mType = 0
    /**
     * The full server list. Search always filters from it, and clearing the search box restores
     * it.
     */
    var mList: MutableList<CityBean> = ArrayList()
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Matched to normalCities by index, so entries repeat where cities share a province.
     * cityClicked reads the province at the same index; for example, 深圳市 at index 7 gives 广东省.
     */
    private val normalProvinces = arrayOf(
        "北京市",
        "上海市",
        "天津市",
        "重庆市",
        "广东省",
        "浙江省",
        "四川省",
        "广东省",
        "江苏省",
        "江苏省",
        "陕西省",
        "湖南省",
        "海南省",
        "福建省",
        "湖北省",
        "江苏省",
        "山东省"
    )

    /**
     * These 17 entries fill the 16 popular buttons (4 rows × 4), which leaves one spare so the
     * user's current city can be skipped.
     */
    private val normalCities = arrayOf(
        "北京市",
        "上海市",
        "天津市",
        "重庆市",
        "广州市",
        "杭州市",
        "成都市",
        "深圳市",
        "苏州市",
        "南京市",
        "西安市",
        "长沙市",
        "三亚市",
        "厦门市",
        "武汉市",
        "无锡市",
        "青岛市"
    )

    /**
     * Parallel history lists loaded from preferences. Province i belongs to city i, and
     * selectedCity only ever appends to both together.
     */
    private var alreadyProvinces: List<String> = ArrayList()
    private var alreadyCities: List<String> = ArrayList()

    override fun initView() {

    }

    override fun initData() {
        mType = intent.getIntExtra("type", 0)
        findViewById<TextView>(R.id.titleBarTitle).text = "选择您所在的地点"
        findViewById<ImageView>(R.id.titleBarIcon).apply {
            visibility = View.GONE
            setImageResource(R.drawable.jt_back)
            setPadding(0, dp2px(this@SelectCityActivity, 5.0f).toInt(), 0, dp2px(this@SelectCityActivity, 5.0f).toInt())
            setOnClickListener {
                // Returns RESULT_OK with an empty Intent and no city or province extras. iv_back
                // below finishes without setting any result.
                setResult(RESULT_OK, Intent())
                finish()
            }
        }
        // Builds the popular and history buttons before the server list arrives, using the cached
        // user info for the current city.
        initCityLinks()
        findViewById<SideIndexBar>(R.id.cp_side_index_bar)
            .setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(this))
        findViewById<SideIndexBar>(R.id.cp_side_index_bar)
            .setOverlayTextView(findViewById(R.id.cp_overlay))
            .setOnIndexChangedListener(this)
        // Kept in a field because scrollToSection needs it to jump to a section.
        mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.cp_city_recyclerview).setLayoutManager(mLayoutManager)
        // Reading mAdapter here is its first access, so the lazy adapter and its click handler are
        // created at this point.
        findViewById<RecyclerView>(R.id.cp_city_recyclerview).setAdapter(mAdapter)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val filterList: MutableList<CityBean> = ArrayList()
                if (s.toString().isNotBlank()) {
                    // Match by pinyin prefix or by Chinese name, always against the full list
                    for (city in mList) {
                        // The typed text is uppercased before the pinyin prefix test. For example,
                        // "bei" is tested as "BEI" against pinyinCity, while "京" matches any city
                        // name containing it. A bean with a null pinyinCity or city throws here.
                        if (city.pinyinCity!!.startsWith((s.toString()).uppercase(Locale.ROOT)) ||
                            city.city!!.contains(s.toString())
                        ) {
                            filterList.add(city)
                        }
                    }

                    // The section decoration only exists after getCityData succeeds. It is given
                    // the same list as the adapter so the section headers match the rows shown.
                    if (findViewById<RecyclerView>(R.id.cp_city_recyclerview).itemDecorationCount > 0) {
                        (findViewById<RecyclerView>(R.id.cp_city_recyclerview).getItemDecorationAt(0) as CitySectionDecoration)
                            .setData(filterList)
                    }
                    if (filterList.isEmpty()) {
                        findViewById<RecyclerView>(R.id.cp_city_recyclerview).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.cp_empty_view).visibility = View.VISIBLE
                    } else {
                        findViewById<RecyclerView>(R.id.cp_city_recyclerview).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.cp_empty_view).visibility = View.GONE
                    }
                    // Jumps back to the top so the first match is visible after each keystroke.
                    findViewById<RecyclerView>(R.id.cp_city_recyclerview).scrollToPosition(0)
                    mAdapter.setList(filterList)
                } else {
                    // Blank input shows the full list again and hides the empty view.
                    findViewById<RecyclerView>(R.id.cp_city_recyclerview).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.cp_empty_view).visibility = View.GONE
                    if (findViewById<RecyclerView>(R.id.cp_city_recyclerview).itemDecorationCount > 0) {
                        (findViewById<RecyclerView>(R.id.cp_city_recyclerview).getItemDecorationAt(0) as CitySectionDecoration)
                            .setData(mList)
                    }
                    mAdapter.setList(mList)
                }
            }

        })

        // Loads the full list asynchronously; the list stays empty until the response is
        // collected.
        getCityData()
    }

    private fun initCityLinks() {
        // The hidden exampText only supplies the layout params that every generated button reuses;
        // it is set to GONE afterwards.
        val layoutParams = findViewById<TextView>(R.id.exampText).layoutParams
        val currentCity =  UserInfoUtils.getUserInfo()?.city ?: ""
        val layoutArr = arrayOf(
            findViewById<LinearLayout>(R.id.hostCitiesList0),
            findViewById<LinearLayout>(R.id.hostCitiesList1),
            findViewById<LinearLayout>(R.id.hostCitiesList2),
            findViewById<LinearLayout>(R.id.hostCitiesList3)
        )
        var normalCityIdx = 0
        for (v in layoutArr) {
            for (i in 0..3) {
                val btn = TextView(this)
                // Skip the user's current city among the popular ones
                if (normalCities.size >= normalCityIdx && currentCity == normalCities[normalCityIdx]) {
                    normalCityIdx++
                }
                // normalCityIdx moves once per button plus once per skip. For example, if the
                // current city is 上海市, the first row shows 北京市, 天津市, 重庆市 and 广州市.
                if (normalCities.size >= normalCityIdx) {
                    btn.text = normalCities[normalCityIdx]
                    btn.setBackgroundResource(R.drawable.bg_radius_rect)
                    btn.setOnClickListener { cityClicked(0, btn.text.toString()) }
                } else {
                    btn.text = ""
                }
                btn.layoutParams =layoutParams
                btn.setTextColor(Color.WHITE)
                btn.gravity = Gravity.CENTER
                v.addView(btn)
                normalCityIdx++
            }
        }
        findViewById<TextView>(R.id.exampText).visibility = View.GONE
        // The length check matters because splitting an empty string yields a one-element list
        // holding "".
        val strAlreadyCities = SPUtils.getString("selectedCities", "") ?: ""
        if (strAlreadyCities.length > 0) {
            alreadyCities = strAlreadyCities.split(",")
        }
        val strAlreadyProvinces = SPUtils.getString("selectedProvinces", "") ?: ""
        if (strAlreadyProvinces.length > 0) {
            alreadyProvinces = strAlreadyProvinces.split(",")
        }
        // Only the displayed copy drops the current city. cityClicked looks provinces up by the
        // city's position in alreadyCities, so this removal cannot shift the province pairing.
        var historyCities = alreadyCities
        if (historyCities.contains(currentCity)) {
            historyCities = historyCities - currentCity
        }
        if (historyCities.isNotEmpty()) {
            // Shows up to four of the newest picks, starting from the end of the list. For
            // example, history [A,B,C,D,E] shows E, D, C, B. Slots beyond the list size get blank
            // buttons with no click handler.
            for (k in 0..3) {
                val btn = TextView(this)
                if (historyCities.size >= k + 1) {
                    btn.text = historyCities[historyCities.size - (k + 1)]
                    btn.setBackgroundResource(R.drawable.bg_radius_rect)
                    btn.setOnClickListener { cityClicked(1, btn.text.toString()) }
                } else {
                    btn.text = ""
                }
                btn.layoutParams = layoutParams
                btn.setTextColor(Color.WHITE)
                btn.gravity = Gravity.CENTER
                findViewById<LinearLayout>(R.id.historyCitiesList).addView(btn)
            }
        } else {
            // Hides the whole history section when no past pick other than the current city
            // remains.
            findViewById<LinearLayout>(R.id.historyCities).visibility = View.GONE
        }
    }

    private fun setData() {
        showLoading("请稍等...")
        // Builds the request. For example, picking 深圳市 from the grid sends fun=basicset, the
        // session id, city=深圳市 and province=广东省.
        val ps = createParams("city", mCity.toString()).toMutableMap()
        ps["province"] = mProvinceName ?: ""
        lifecycleScope.launch {
            flow<Result<String>> {
                LSLogI("http post request =====>$ps")
                val data = LSHttp.retrofit.create(HttpApi::class.java).post(ps)
                LSLogI("http post response  =====>" + GsonUtils.toJson(data))
                // Only code 0 reaches emit. Code 1 first queues LSHttpFlow1Callback on the UI
                // thread, and every nonzero code is thrown as HttpError for the catch block.
                when (data.code) {
                    0 -> {
                        if (data.newphone != null && "1" == data.newphone) {
                            UserInfoUtils.newRegist = true
                            UserInfoUtils.withNoStopBang = false
                            UserInfoUtils.hasStopBang = false
                        }
                    }

                    1 -> {
                        ThreadPool.runUITask(LSHttpFlow1Callback)
                        throw HttpError(data.code, data.msg)
                    }

                    else -> throw HttpError(data.code, data.msg)
                }
                // A missing data field falls back to "{}" before it is parsed as a string.
                val str = data.data ?: "{}"
                emit(Result.success(GsonUtils.fromJson(str, String::class.java)))
            }.catch { ex ->
                if (ex is HttpError) {
                    // Code 1 already started the session-expired action on the UI thread, so it is only logged and
                    // no toast is shown.
                    if (ex.code == 1) {
                        LSLogI(ex.toString())
                    } else {
                        dismissLoading()
                        showToast(ex.message!!)
                    }
                } else {
                    dismissLoading()
                    showToast(LSHttp.handleEx(ex))
                }
            }.collect { result ->
                result.getOrNull()!!
                dismissLoading()
                // Updates the cached user info before selectedCity finishes the activity, so the
                // new city and province are already in place.
                with(UserInfoUtils.getUserInfo()!!) {
                    city = mCity.orEmpty()
                    province = mProvinceName.orEmpty()
                }
                selectedCity(mCity, mProvinceName)
            }
        }
    }

    private fun cityClicked(type: Int, city: String) {
        // Type 1 means a history button and any other type a popular button. Each looks the
        // province up by the city's index in its own source, and a city not found gives "".
        val province = if (type == 1) {
            val cityIndex = alreadyCities.indexOf(city)
            if (cityIndex >= 0 && cityIndex < alreadyProvinces.size) {
                alreadyProvinces[cityIndex]
            } else ""
        } else {
            val cityIndex = normalCities.indexOf(city)
            if (cityIndex >= 0 && cityIndex < normalProvinces.size) {
                normalProvinces[cityIndex]
            } else ""
        }
        mCity = city
        mProvinceName = province
        setData()
    }

    fun selectedCity(city: String?, province: String?) {
        // With a null or empty city, or a null province, nothing is saved and the activity stays
        // open.
        if (city != null && city.isNotEmpty() && province != null) {
            // A city already in history is not appended again, which keeps the two lists the same
            // length and avoids duplicate buttons.
            if (!alreadyCities.contains(city)) {
                alreadyCities = alreadyCities + city
                SPUtils.put("selectedCities", alreadyCities.joinToString(","))
                alreadyProvinces = alreadyProvinces + province
                SPUtils.put(
                    "selectedProvinces",
                    alreadyProvinces.joinToString(",")
                )
            }
            // The caller reads the choice from the "city" and "province" extras.
            val intent = Intent()
            intent.putExtra("city", city)
            intent.putExtra("province", province)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Throws if UserInfoUtils has no session id. The given key and value are added alongside the
     * fixed "fun" entry.
     */
    private fun createParams(key: String, value: String): Map<String, String> = mutableMapOf(
        "fun" to "basicset",
        "sessionid" to UserInfoUtils.getSessionId()!!,
        key to value
    )

    private fun getCityData() {
        // This request carries no session id, unlike the basicset call built by createParams.
        val ps = mutableMapOf(
            "fun" to "cities",
            "type" to "0"
        )
        lifecycleScope.launch {
            flow<Result<String>> {
                LSLogI("http post request =====>$ps")
                val data = LSHttp.retrofit.create(HttpApi::class.java).post(ps)
                LSLogI("http post response  =====>" + GsonUtils.toJson(data))
                when (data.code) {
                    0 -> {
                        if (data.newphone != null && "1" == data.newphone) {
                            UserInfoUtils.newRegist = true
                            UserInfoUtils.withNoStopBang = false
                            UserInfoUtils.hasStopBang = false
                        }
                    }

                    1 -> {
                        ThreadPool.runUITask(LSHttpFlow1Callback)
                        throw HttpError(data.code, data.msg)
                    }

                    else -> throw HttpError(data.code, data.msg)
                }
                val str = data.data ?: "{}"
                emit(Result.success(GsonUtils.fromJson(str, String::class.java)))
            }.catch { ex ->
                if (ex is HttpError) {
                    if (ex.code == 1) {
                        LSLogI(ex.toString())
                    } else {
                        dismissLoading()
                        showToast(ex.message!!)
                    }
                } else {
                    dismissLoading()
                    showToast(LSHttp.handleEx(ex))
                }
            }.collect { result ->
                val data = result.getOrNull()!!
                dismissLoading()

                // The payload string is parsed a second time, here into the list of city beans.
                val cityBeans = GsonUtils.get().fromJson<List<CityBean>>(data, object : TypeToken<List<CityBean>>() {}.type)

                // Clears mList in place so the search code keeps working on the same list object.
                mList.clear()
                mList.addAll(cityBeans)
                LSLogE(cityBeans.toString())
                // Each successful load adds a new decoration. The search code only ever updates
                // the one at index 0.
                findViewById<RecyclerView>(R.id.cp_city_recyclerview).addItemDecoration(CitySectionDecoration(this@SelectCityActivity, cityBeans))
                // The adapter gets a copy, so mAdapter.setList calls from search never modify
                // mList itself.
                mAdapter.setNewInstance(cityBeans.toMutableList())
            }
        }
    }

    private val mAdapter: CityAdapter by lazy {
        CityAdapter().apply {
            // A click on a full-list row takes both the city and province from the clicked bean,
            // then posts them through setData.
            setOnItemClickListener { adapter, _, position ->

                mCity = getItem(position).city
                mProvinceName = getItem(position).province
                setData()
            }
        }
    }

    /**
     * Called by SideIndexBar when the touched index letter changes.
     */
    override fun onIndexChanged(index: String, position: Int) {
        scrollToSection(index)
    }

    /**
     * 滑到指定分类
     */
    private fun scrollToSection(section: String?) {
        // Returns without scrolling when the list is empty or the section text is empty.
        if (mAdapter.data.isEmpty()) {
            return
        }
        if (TextUtils.isEmpty(section)) {
            return
        }
        var i = 0
        val size = mAdapter.data.size
        if (size > 0) {
            while (true) {
                // Compares only the first character of the touched index with each row's section,
                // scanning from the top. For example, touching "C" stops at the first row whose
                // section starts with "C".
                val currentChar = section!!.substring(0, 1)
                val previousChar = mAdapter.data[i].getSection().substring(0, 1)
                when {
                    TextUtils.equals(currentChar, previousChar) -> {
                        // An offset of 0 places the matching row at the top of the list.
                        mLayoutManager.scrollToPositionWithOffset(i, 0)
                        break
                    }

                    else -> when (++i) {
                        // No row matched, so the list keeps its current position.
                        size -> return
                        else -> {

                        }
                    }
                }
            }
        }
    }
}
