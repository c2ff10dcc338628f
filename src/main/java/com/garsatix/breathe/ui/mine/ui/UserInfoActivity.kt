/*
 * Shows and edits the signed-in user's profile: avatar, sex, age, height, weight, nickname, sleep
 * time and city. initData fills every row from the info stored in UserInfoUtils and runs again on
 * each onResume, so edits made in EditNickActivity appear on return. initView wires the rows: sex
 * opens a PerfectInfoDialog, age, height, weight and nick open EditNickActivity with a "name"
 * extra, sleep opens the picker built once by initTimePicker, and city either locates or opens
 * SelectCityActivity. Each change is sent as a "basicset" map from createParams after a loading
 * indicator is shown.
 */
package com.garsatix.breathe.ui.mine.ui

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimeSleepPickerView
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.SpannableHelper
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BasePhotoActivity
import com.garsatix.breathe.glide.GlideUtils
import com.garsatix.breathe.ui.login.dialog.OnSelectItemCallBack
import com.garsatix.breathe.ui.login.dialog.PerfectInfoDialog
import com.garsatix.breathe.ui.mine.ui.dialog.MineDialog
import com.garsatix.breathe.ui.mine.ui.dialog.showMineDialog
import com.garsatix.breathe.utils.FileUtils
import com.garsatix.breathe.utils.LocationUtils
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.getGeo
import java.io.File
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.launch

class UserInfoActivity : BasePhotoActivity() {
    /**
     * Picks which field the showDialog callback writes: -1 is sex, and 0, 1 and 2 would parse age,
     * height or weight with the unit removed. The sex row is the only place that sets it.
     */
    private var type = 0
    var cityName: String? = null
    var provinceName: String? = null
    /**
     * These defaults stay in force until initData copies the stored values over them. With no
     * stored user info, they are what the sex dialog sends.
     */
    var selectAge: Int = 25
    var selectHeight: Int = 178
    var selectWeight: Int = 56
    var mSleepTime: String? = null
    /**
     * Built in initTimePicker, which initView calls before the sleep row's listener can fire.
     */
    private lateinit var pvTime: TimeSleepPickerView
    /**
     * Compared with "女" to choose the preselected index in the sex dialog: 1 when it matches, 0
     * for anything else.
     */
    var selectSex = "男"
    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        (findViewById<View>(R.id.titleBarTitle) as TextView).text = "个人资料"
        findViewById<ImageView>(R.id.titleBarIcon).visibility = View.VISIBLE
        initTimePicker()
        with(findViewById<ImageView>(R.id.titleBarIcon)) {
            visibility = View.VISIBLE
            setImageResource(R.drawable.jt_back)
            // Converts 5dp to pixels for the icon's top and bottom padding.
            val yu = dp2px(this@UserInfoActivity, 5f).toInt()
            setPadding(0, yu, 0, yu)
            setOnClickListener {
                // If the profile is incomplete, showSure asks before leaving. Otherwise the back
                // icon closes the screen directly.
                if (!UserInfoUtils.isPerfectInfo()) {
                    showSure()
                } else finish()
            }
        }
        findViewById<LinearLayout>(R.id.llHead).setOnClickListener {
            setCrop(true, 1, 1)
            // This layout is hidden again in yingchangshuioming.
            findViewById<LinearLayout>(R.id.shuioming).visibility = View.VISIBLE
            showPhotoDialog(1, false)
        }
        findViewById<RelativeLayout>(R.id.rlSex).setOnClickListener {
            type = -1
            // The sex dialog gets -1 for both range ends and an empty unit, so the callback stores
            // the chosen item unchanged.
            showDialog("性别", -1, -1, if (selectSex == "女") 1 else 0, "")
        }
        findViewById<RelativeLayout>(R.id.rlAge).setOnClickListener {
            startActivity(
                EditNickActivity::class.java,
                false,
                Bundle().apply { putString("name", "age") })
        }
        findViewById<RelativeLayout>(R.id.rlHeight).setOnClickListener {
            startActivity(
                EditNickActivity::class.java,
                false,
                Bundle().apply { putString("name", "height") })
        }
        findViewById<RelativeLayout>(R.id.rlWeight).setOnClickListener {
            startActivity(
                EditNickActivity::class.java,
                false,
                Bundle().apply { putString("name", "weight") })
        }
        findViewById<RelativeLayout>(R.id.rlNick).setOnClickListener {
            startActivity(
                EditNickActivity::class.java,
                false,
                Bundle().apply { putString("name", "nick") })
        }
        findViewById<RelativeLayout>(R.id.rlSleep).setOnClickListener {
            pvTime.show()
        }
        findViewById<RelativeLayout>(R.id.rlCity).setOnClickListener {
            // An empty label or "未设置" means no city is known yet, so getGeo is called. Otherwise
            // SelectCityActivity opens with request code 1000, which onActivityResult handles.
            if (findViewById<TextView>(R.id.txtCity).text.toString() == "" || findViewById<TextView>(
                    R.id.txtCity
                ).text.toString() == "未设置"
            ) getGeo(this)
            else startActivityForResult(
                Intent(
                    this,
                    SelectCityActivity::class.java
                ), 1000
            )
        }


        // With no stored info or no stored city, the "basicinfo" request runs under a loading
        // indicator using the saved sessionId.
        if ((UserInfoUtils.getUserInfo() == null || TextUtils.isEmpty(UserInfoUtils.getUserInfo()!!.city))) {
            showLoading("获取信息，请稍等...")
            lifecycleScope.launch {
                InitViewLaunchLoader(mutableMapOf<String, Any?>("sessionid" to SPUtils.getString("sessionId", "")!!,
                    "fun" to "basicinfo"), this@UserInfoActivity)()
            }
        }
        // Reads the stored info again. When none exists, the local location lookup below is
        // skipped.
        val userInfo = UserInfoUtils.getUserInfo() ?: return
        if (TextUtils.isEmpty(userInfo.city)) {
            // getCity runs Geocoder synchronously, so cityName and provinceName are already
            // updated (or unchanged) when the next lines read them.
            val locations: Location? = LocationUtils.getInstance().getLocations(this)
            if (locations != null) {
                getCity(locations.latitude, locations.longitude)
                // The fields are written into the stored info even if the lookup found nothing.
                // The server is only told when a city name is present.
                UserInfoUtils.setUserInfo(UserInfoUtils.getUserInfo()!!.apply {
                    city = cityName
                    province = provinceName
                })
                if (!TextUtils.isEmpty(cityName)) {
                    postLocatedCity(createParams("city", cityName ?: "").apply {
                        put("province", provinceName ?: "")
                    })
                }
            }
        }
    }

    fun showSure() {
        // The "退出" button finishes the activity. The other button does nothing, so the user stays
        // to keep filling in.
        showMineDialog(
            this, "您尚有信息未填写，是否退出？", "退出", "继续填写", object : MineDialog.OnBtnOkCallBack {
                override fun onOkBack() {
                    finish()
                }

                override fun onCallBack() {}
            })
    }

    override fun initData() {
        LSLogE("UserInfoActivity initData")
        // Without stored info nothing is filled, and the select* fields keep their defaults.
        val userInfo = UserInfoUtils.getUserInfo() ?: return
        findViewById<TextView>(R.id.txtSex).text = userInfo.sex
        selectSex = userInfo.sex
        selectAge = userInfo.age
        // A value below 1 counts as unset. For example, 0 shows "未设置", while 30 is shown through
        // setSpan as "30" followed by "岁".
        if (userInfo.age < 1) findViewById<TextView>(R.id.txtAge).text = "未设置"
        else setSpan(
            findViewById<TextView>(R.id.txtAge),
            userInfo.age.toString(),
            "岁"
        )
        selectHeight = userInfo.height
        if (userInfo.height < 1) findViewById<TextView>(R.id.txtHeight).text =
            "未设置" else setSpan(
            findViewById<TextView>(R.id.txtHeight),
            userInfo.height.toString(),
            "cm"
        )
        selectWeight = userInfo.weight
        if (userInfo.weight < 1) findViewById<TextView>(R.id.txtWeight).text =
            "未设置" else setSpan(
            findViewById<TextView>(R.id.txtWeight),
            userInfo.weight.toString(),
            "kg"
        )
        if (TextUtils.isEmpty(userInfo.sleepTime)) findViewById<TextView>(R.id.txtSleep).text =
            "未设置" else findViewById<TextView>(R.id.txtSleep).text = userInfo.sleepTime
        mSleepTime = userInfo.sleepTime
        if (TextUtils.isEmpty(userInfo.city)) findViewById<TextView>(R.id.txtCity).text =
            "未设置" else {
            findViewById<TextView>(R.id.txtCity).text = userInfo.city
            cityName = userInfo.city
            provinceName = userInfo.province
        }
        if (!userInfo.headpic.isNullOrEmpty()) {
            GlideUtils.loadCircleBase64(
                findViewById(R.id.imgHead), userInfo.headpic
            )
        }

        if (!TextUtils.isEmpty(userInfo.nick))
            findViewById<TextView>(R.id.txtNick).text = userInfo.nick
        else findViewById<TextView>(R.id.txtNick).text = "未设置"
    }

    /**
     * 根据经纬度获取城市信息
     */
    private fun getCity(latitude: Double, longitude: Double) {
        // Asks for at most one address. If the lookup fails or returns nothing, cityName and
        // provinceName keep their previous values.
        val geocoder = Geocoder(this)
        var addresses: List<Address>? = null
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1)
        } catch (e: IOException) {
            // An IOException leaves addresses null, so the loop below is skipped.
            e.printStackTrace()
        }
        if (addresses != null) {
            for (address in addresses) {
                // With at most one result, the loop assigns once. locality or adminArea may be
                // null, and that null is stored.
                this.cityName = address.locality //获取城市
                this.provinceName = address.adminArea //获取省份
            }
        }
    }


    /**
     * The callback runs when a time is confirmed: it formats the date with
     * DateTimeUtils.formatTime, shows it, and posts it as "sleepTime". setType turns on only the
     * fourth and fifth wheels, hour and minute.
     */
    private fun initTimePicker() { //Dialog 模式下，在底部弹出
        pvTime = TimePickerBuilder(this) { date: Date, _: View? ->

            mSleepTime = DateTimeUtils.formatTime(date.time)
            findViewById<TextView>(R.id.txtSleep).text = mSleepTime
            showLoading("请稍等...")
            lifecycleScope.launch {
                PostParamsLoader(HashMap(createParams("sleepTime", mSleepTime ?: "")), this@UserInfoActivity)()
            }
        }
            .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }.setType(
                booleanArrayOf(false, false, false, true, true, false)
            )
            .isDialog(true)
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .build()
        // The dialog exists because isDialog(true) was set. The null check guards the window
        // changes that pin it full width to the bottom.
        val mDialog = pvTime.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f) //设置灰度
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up values that other screens wrote into UserInfoUtils while this
        // one was paused.
        initData()
    }

    private fun setSpan(txt: TextView, value: String, title: String) {
        // Appends the unit after the number, for example "178" then "cm".
        SpannableHelper.bind(txt).add(value).add(title).show()
    }

    /**
     * Every update carries "fun" = "basicset" and the session id plus one key. For example,
     * ("city", "X") gives {fun: basicset, sessionid: …, city: X}. The !! throws if no session id
     * is stored.
     */
    private fun createParams(key: String, value: String) =
        mutableMapOf<String, Any>().apply {
            put("fun", "basicset")
            put("sessionid", UserInfoUtils.getSessionId()!!)
            put(key, value)
        }


    private fun showDialog(
        title: String, star: Int, end: Int, selectIndex: Int, unit: String
    ) {
        val dialog =
            PerfectInfoDialog(this, title, star, end, selectIndex, unit)

        dialog.callBack = object : OnSelectItemCallBack {
            override fun onCallBack(item: String) {
                // For age, height and weight the unit is stripped before parsing. For example,
                // "25岁" with unit "岁" becomes 25. Text that is not numeric makes toInt throw
                // NumberFormatException.
                when (type) {
                    -1 -> selectSex = item
                    0 -> selectAge = item.replace(unit, "").toInt()
                    1 -> selectHeight = item.replace(unit, "").toInt()
                    2 -> selectWeight = item.replace(unit, "").toInt()
                }
                showLoading("请稍等...")
                lifecycleScope.launch {
                    // Sends age, height, weight and sex together, whichever one changed, so the
                    // current select* values must be correct before this runs.
                    ShowDialogLaunch(createParams("age", selectAge.toString()).apply {
                        put("height", selectHeight.toString())
                        put("weight", selectWeight.toString())
                        put("sex", selectSex)
                    }, this@UserInfoActivity).invokeSuspend()
                }
            }
        }
        XPopup.Builder(this).asCustom(dialog as BasePopupView).show()
    }

    override fun openPhotoResult(selectList: List<LocalMedia>) {
        lifecycleScope.launch {

            showLoading("修改头像中...")
            // Only the first selected item is used. An empty list would throw here, inside the
            // coroutine, after the loading indicator is already shown.
            val l: LocalMedia = selectList[0]

            UserInfoActivityOpenPhotoResultLaunch(mutableMapOf<String, Any>().apply {
                put("fun", "basicset")
                put("sessionid", UserInfoUtils.getSessionId()!!)
                // Uploads the compressed image file, converted by FileUtils.file2byte64, as
                // "headpic".
                put("headpic", FileUtils.file2byte64(File(l.compressPath)))
            }, this@UserInfoActivity).invokeSuspend()
        }

    }


    /**
     * Shows the avatar the server has stored.
     */
    fun updateUserHeadImg(url: String) {
        // The string is passed to loadCircleBase64, the same loader initData uses for the stored
        // headpic.
        GlideUtils.loadCircleBase64(findViewById(R.id.imgHead), url)
    }

    /**
     * Hides the layout that the avatar row showed before opening the photo dialog.
     */
    override fun yingchangshuioming() {
        super.yingchangshuioming()
        findViewById<LinearLayout>(R.id.shuioming).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the city picker's OK result is handled. A null intent leaves both names null, which
        // are then sent as empty strings.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            provinceName = data?.getStringExtra("province")
            cityName = data?.getStringExtra("city")
            findViewById<TextView>(R.id.txtCity).text = cityName
            showLoading("请稍等...")

            postPickedCity(createParams("city", cityName ?: "").apply {
                put("province", provinceName ?: "")
            })
        }
    }

}
