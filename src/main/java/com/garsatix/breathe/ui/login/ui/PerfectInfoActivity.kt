/*
 * A three-step onboarding form for sex, then age, height and weight on sliders, then a bedtime on
 * hour and minute wheels plus a city, which it sends to the server. One confirm button drives
 * every step: it checks which step's LinearLayout is visible, validates that step and shows the
 * next one. The chosen values live in activity fields until the last step reads them. The city
 * first comes from the device location through Geocoder, and the SelectCityActivity result
 * (request code 1000) can replace it. Only after that result does the next confirm send the
 * "basicset" request, update the stored user info and open MainActivity.
 */
package com.garsatix.breathe.ui.login.ui

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.midevan.common.utils.ToastUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseMVVMActivity
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.contract.OnWheelChangedListener
import com.garsatix.breathe.ui.login.vm.PerfectInfoVM
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.mine.ui.SelectCityActivity
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LocationUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.widget.SeekBarLayout
import com.garsatix.breathe.widget.SexView
import com.garsatix.breathe.widget.StereoWheelView
import com.garsatix.breathe.widget.WheelView
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt

class PerfectInfoActivity : BaseMVVMActivity<PerfectInfoVM>(), CancelAdapt,
    StereoWheelView.OnSelectListener {
    var mCallBack: CallBack? = null

    private var cityName: String? = null

    private var provinceName: String? = null

    /**
     * Set to true only in onActivityResult for request 1000. Until then the time step's confirm
     * opens the city picker instead of submitting, so at least two confirms are needed on that
     * step.
     */
    private var selectedCity = false

    /**
     * Asks Geocoder for at most one address. An IOException leaves address null, so cityName and
     * provinceName keep their earlier values. The loop keeps the last address's locality and
     * adminArea, and either may be null, which is later sent as "".
     */
    private fun getCity(latitude: Double, longitude: Double) {
        val mCoder = Geocoder(this)
        var address: List<Address>? = null
        try {
            // 解析经纬度
            address = mCoder.getFromLocation(
                latitude, longitude, 1
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (address != null && !address.isEmpty()) {
            for (a in address) {
                cityName = a.locality
                provinceName = a.adminArea
            }
        }
    }

    /**
     * Stores the label sent as the "sex" parameter and presets the height and weight sliders: 1
     * gives 170 cm and 75 kg, and any other value gives 160 cm and 55 kg. Both presets pass the
     * confirm checks of at least 140 cm and 30 kg.
     */
    private fun chooseSex(sex: Int) {
        if (sex == 1) {
            this.sex = "男"
            findViewById<SeekBarLayout>(R.id.seekBarHeight).progress = 170
            findViewById<SeekBarLayout>(R.id.seekBarWidget).progress = 75
        } else {
            this.sex = "女"
            findViewById<SeekBarLayout>(R.id.seekBarHeight).progress = 160
            findViewById<SeekBarLayout>(R.id.seekBarWidget).progress = 55
        }
    }

    override fun registerObserver() {
    }


    override fun initView() {
        findViewById<TextView>(R.id.titleBarTitle).text ="完善个人信息"

        // A null location skips geocoding, so city and province stay null until the picker
        // returns.
        val location = LocationUtils.getInstance().getLocations(this)
        location?.let {
            getCity(it.latitude, it.longitude)
        }

        // With len and equal both 24, this yields "00" through "23". The hour wheel shows this
        // same list, so a wheel position indexes it directly.
        addTimeData(mDataHour, 24, 24)
        val wheelHour = findViewById<WheelView>(R.id.wheel_hour)
        wheelHour.data = mDataHour
        // "21" matches the starting mCurrentHour, so the stored hour agrees with the wheel even if
        // the user never scrolls it.
        wheelHour.setDefaultValue("21")
        addTimeData(mDataMinute, 60, 60)
        val wheelMinute = findViewById<WheelView>(R.id.wheel_minute)
        wheelMinute.data = mDataMinute
        wheelMinute.setDefaultValue("00")
        val wheel = findViewById<WheelView>(R.id.wheel)

        // The middle wheel holds only the ":" separator and has no listener.
        val mDataS = ArrayList<String>()
        mDataS.add(":")
        wheel.setData(mDataS)
        wheel.setDefaultValue(":")

        wheelHour.setOnWheelChangedListener(object : OnWheelChangedListener{
            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelScrolled(view: WheelView?, offset: Int) {

            }

            override fun onWheelLoopFinished(view: WheelView?) {

            }

            override fun onWheelSelected(view: WheelView?, position: Int) {
                mCurrentHour = mDataHour[position]
            }
        })

        wheelMinute.setOnWheelChangedListener(object : OnWheelChangedListener{
            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }

            override fun onWheelSelected(view: WheelView?, position: Int) {
                mCurrentMinute = mDataMinute[position]
            }

        })


        // Skipping opens the main screen without sending or saving anything.
        findViewById<TextView>(R.id.btnTG).setOnClickListener {
            //跳过跳转主页
            startActivity(MainActivity::class.java)
            finish()
        }
        val sexViewMan = findViewById<SexView>(R.id.sexViewMan)
        sexViewMan.sex = 1
        sexViewMan.isSelect = false
        // chooseSex runs only when this click selects the view. The other SexView is always
        // cleared, so at most one is selected.
        sexViewMan.setOnClickListener {
            sexViewMan.isSelect = !sexViewMan.isSelect
            findViewById<SexView>(R.id.sexViewWoMan).isSelect = false
            if (sexViewMan.isSelect){
                chooseSex(1)
            }
        }
        val sexViewWoMan = findViewById<SexView>(R.id.sexViewWoMan)
        sexViewWoMan.sex = 2
        sexViewWoMan.isSelect = false
        sexViewWoMan.setOnClickListener {
            sexViewWoMan.isSelect = !sexViewWoMan.isSelect
            findViewById<SexView>(R.id.sexViewMan).isSelect = false
            if (sexViewWoMan.isSelect){
                chooseSex(2)
            }
        }

        // Start and end are not set here, so the age range is SeekBarLayout's default.
        val seekBarAge = findViewById<SeekBarLayout>(R.id.seekBarAge)
        seekBarAge.suffix = "岁"
        seekBarAge.show()

        val seekBarHeight = findViewById<SeekBarLayout>(R.id.seekBarHeight)
        seekBarHeight.start = 50
        seekBarHeight.end = 200
        seekBarHeight.suffix = "cm"
        seekBarHeight.show()

        val seekBarWidget = findViewById<SeekBarLayout>(R.id.seekBarWidget)
        seekBarWidget.start = 5
        seekBarWidget.end = 100
        seekBarWidget.suffix = "kg"
        seekBarWidget.show()

        // The branch is chosen by whichever layout is visible, tested in this order. The handlers
        // move the form from sex to info to time.
        findViewById<Button>(R.id.perfectInfoOk).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.llInfoLayout).visibility == View.VISIBLE) {
                // Minimums are 18 years, 140 cm and 30 kg. The first value that fails shows a
                // toast and keeps the user on this step.
                if (findViewById<SeekBarLayout>(R.id.seekBarAge).progress < 18) {
                    ToastUtils.showShort("年龄不能低于18岁")
                    return@setOnClickListener
                }
                if (findViewById<SeekBarLayout>(R.id.seekBarHeight).progress < 140) {
                    ToastUtils.showShort("身高不能低于1.4米")
                    return@setOnClickListener
                }
                if (findViewById<SeekBarLayout>(R.id.seekBarWidget).progress < 30) {
                    ToastUtils.showShort("体重不能低于30公斤")
                    return@setOnClickListener
                }
                findViewById<Button>(R.id.perfectInfoOk).text = "下一步"
                findViewById<LinearLayout>(R.id.llSexLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_time_info_layout).visibility = View.VISIBLE
            }else if (findViewById<LinearLayout>(R.id.llSexLayout).visibility == View.VISIBLE) {
                // sex is "" until chooseSex has run once.
                if (sex.isEmpty()){
                    ToastUtils.showShort("请选择性别")
                    return@setOnClickListener
                }
                findViewById<Button>(R.id.perfectInfoOk).text = "下一步"
                findViewById<LinearLayout>(R.id.llSexLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_time_info_layout).visibility = View.GONE
                // 布局显示后再定位各滑块的文字
                findViewById<LinearLayout>(R.id.llInfoLayout).post {
                    findViewById<SeekBarLayout>(R.id.seekBarAge).translationTxtSeekBar()
                    findViewById<SeekBarLayout>(R.id.seekBarWidget).translationTxtSeekBar()
                    findViewById<SeekBarLayout>(R.id.seekBarHeight).translationTxtSeekBar()
                }
            }else if (findViewById<LinearLayout>(R.id.ll_time_info_layout).visibility == View.VISIBLE){
                // For example, hour "07" and minute "05" give "07:05".
                mSelectTime = mCurrentHour + ":" + mCurrentMinute
                if (selectedCity) {
                    selectAge = findViewById<SeekBarLayout>(R.id.seekBarAge).progress
                    selectHeight = findViewById<SeekBarLayout>(R.id.seekBarHeight).progress
                    selectWeight = findViewById<SeekBarLayout>(R.id.seekBarWidget).progress

                    showLoading("请稍等...")
                    val params = mutableMapOf<String, String>()
                    params["fun"] = "basicset"
                    // Throws if no session id is stored.
                    params["sessionid"] = UserInfoUtils.getSessionId()!!
                    params["sex"] = sex
                    params["age"] = selectAge.toString()
                    params["height"] = selectHeight.toString()
                    params["weight"] = selectWeight.toString()
                    params["sleepTime"] = mSelectTime ?: ""
                    params["province"] = provinceName ?: ""
                    params["city"] = cityName ?: ""
                    // Both notifications are turned on only when the time is exactly the default
                    // "21:00", for example "1" for "21:00" and "0" for "21:05".
                    params["sleepNotify"] = if (mSelectTime == "21:00") "1" else "0"
                    params["articleNotify"] = if (mSelectTime == "21:00") "1" else "0"
                    lifecycleScope.launch {
                        LSHttp.flow1<String>(params)
                            .catch { e ->
                                if (e is HttpError && e.code == 1) {
                                    LSLogI(e.toString())
                                } else {
                                    val message = if (e is HttpError) e.message!! else LSHttp.handleEx(e)
                                    dismissLoading()
                                    showToast(message)
                                }
                            }
                            .collect { result ->
                                result.getOrNull()!!
                                dismissLoading()
                                // Copies the values just sent into the stored user info, so the
                                // local copy matches what the server was given.
                                val userInfo = UserInfoUtils.getUserInfo()!!
                                userInfo.age = selectAge
                                userInfo.height = selectHeight
                                userInfo.weight = selectWeight
                                userInfo.sex = sex
                                userInfo.province = provinceName ?: ""
                                userInfo.city = cityName ?: ""
                                userInfo.sleepTime = mSelectTime ?: ""
                                userInfo.sleepNotify = if (mSelectTime == "21:00") 1 else 0
                                userInfo.articleNotify = if (mSelectTime == "21:00") 1 else 0
                                UserInfoUtils.setUserInfo(userInfo)
                                startActivity(MainActivity::class.java)
                                finish()
                            }
                    }

                } else {
                    // The picker gets type 1, and its reply comes back to onActivityResult under
                    // request code 1000.
                    val bundle = Bundle().apply {
                        putInt("type", 1)
                    }
                    startActivityForResult(SelectCityActivity::class.java, 1000, bundle)
                }
            }

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_perfect_info
    }

    private var type = 0
    private var mSelectTime : String? = null


    private var sex = ""
    private var currentType = 0

    override fun onSelect(view: View, data: String) {}


    var mDataHour: MutableList<String> = ArrayList()
    var mDataMinute: MutableList<String> = ArrayList()

    /**
     * Appends the labels 0 to len-1 to mData, adding a leading zero below 10. For example, len 60
     * gives "00" through "59". A len of 0 or less adds nothing, and a second call with the same
     * list appends duplicates.
     */
    private fun addTimeData(mData: MutableList<String>, len: Int, equal: Int){
        if(len > 0){
            var index = 0
            do{
                //小于10的数值前面补充0
                if(index < 10) {
                    val hour = "0$index"
                    mData.add(hour)
                }else{
                    if(index == equal){
                        val hour = "00"
                        mData.add(hour)
                    }else {
                        val hour = index.toString()
                        mData.add(hour)
                    }
                }
                index += 1

            }while(index < len)
        }


    }
    /**
     * These start values match the wheel defaults "21" and "00", so the default time is "21:00".
     */
    private var mCurrentHour: String? = "21"
    private var mCurrentMinute: String? = "00"

    /**
     * These stay -1 until the submit branch copies the slider values into them, just before
     * building the request.
     */
    private var selectAge = -1
    private var selectHeight = -1
    private var selectWeight = -1

    fun setOnClick(callBack: CallBack) {
        mCallBack = callBack
    }

    override fun initData() {

    }

    /**
     * Any result for 1000, whatever its resultCode, marks the city as chosen and relabels the
     * button. If data is null, the geocoded city and province are kept. Otherwise both are
     * overwritten, even with null when the extra is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            findViewById<Button>(R.id.perfectInfoOk).text = "完\t\t成"
            selectedCity = true

            data?.run {
                cityName = this.getStringExtra("city")
                provinceName = this.getStringExtra("province")
            }
        }
    }

    interface CallBack {
        fun confirm()

        fun cancel(hour: Int, minute: Int)
    }
}
