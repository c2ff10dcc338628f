/*
 * Top-level Android helpers for resources, status-bar padding, XPopup dialogs, unit conversion,
 * logging, the battery-optimization prompt, click throttling and locating the user. getGeo calls
 * getLocation, which returns a cached fix, or requests permissions and returns null. It passes the
 * result to getGeoByLocation, which sends an asynchronous HTTP GET and, when the JSON reply has
 * status "OK", stores the province and city in UserInfoUtils. Two pieces of state are shared
 * across calls: the file-level clickTime and the SPUtils "isFirst" flag.
 */
@file:JvmName("UtilsKt")

package com.garsatix.breathe.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.EditText

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.midevan.common.dialog.BottomSheetDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.garsatix.breathe.R
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.ui.main.UseTipDialog

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * Resolves the colour through Resources directly, without a theme.
 */
fun getColor(context: Context, resId: Int): Int = context.resources.getColor(resId)
fun getDrawable(context: Context, resId: Int): Drawable {
    return context.resources.getDrawable(resId)
}

/**
 * 设置状态和view paddingTop
 */
fun setStatusBarPaddingTop(context: Context, view: View) {
    //设置paddingTop,仅4.4以上支持
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        // Views with no layout params yet are left unchanged, padding included.
        val layoutParams = view.layoutParams
        if (layoutParams != null) {
            // Only a fixed height grows, so the added padding does not squeeze the content.
            // wrap_content and match_parent are negative and stay as they are. For example, a 56px
            // bar with a 24px status bar becomes 80px tall with 24px more top padding.
            if (layoutParams.height > 0) {
                layoutParams.height += getStatusBarHeight(context)
            }
            //只需要在顶部增加paddingTop就行了
            view.setPadding(
                view.paddingLeft,
                view.paddingTop + getStatusBarHeight(context),
                view.paddingRight,
                view.paddingBottom
            )
        }
    }
}


/**
 * 获取状态栏高度
 */
fun getStatusBarHeight(context: Context): Int {
    //获取status_bar_height资源的ID
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    //根据资源ID获取响应的尺寸值
    return context.resources.getDimensionPixelSize(resourceId)
}


/**
 * Every option is passed straight to one XPopup confirm popup, and null button texts or listeners
 * are forwarded as null.
 */
fun showConfirm(
    context: Context,
    title: String,
    content: String,
    confirmBtnText: String? = null,
    cancelBtnText: String? = null,
    confirmListener: (() -> Unit)? = null,
    cancelListener: (() -> Unit)? = null,
    isHideCancel: Boolean = false,
    backPressed: Boolean = true,
    touchPressed: Boolean = true,
    enableShowWhenAppBackground: Boolean = false
) {
    // asConfirm takes the cancel text before the confirm text, so the argument order here is
    // swapped relative to this function's parameters.
    XPopup.Builder(context)
        .dismissOnBackPressed(backPressed)//按返回键是否销毁弹窗【默认true】
        .dismissOnTouchOutside(touchPressed)//是否点击窗口外销毁弹窗【默认true】
        .enableShowWhenAppBackground(
            enableShowWhenAppBackground
        )//应用在后台时是否允许显示弹窗【默认false】
        .asConfirm(
            title,
            content,
            cancelBtnText,
            confirmBtnText,
            confirmListener?.let { un ->
                OnConfirmListener {
                    un()
                }
            },
            cancelListener?.let { un ->
                OnCancelListener {
                    un()
                }
            },
            isHideCancel
        )
        .show()
}

/**
 * Sets the sheet's item size to 50, turns on dividers, loads the title and strings, and forwards
 * each selection's position and text to action. It then shows the sheet as a custom XPopup.
 */
fun BottomSheetDialog.showDialog(title: String? = null,data :Array<String>,action:(position:Int,name:String)->Unit){
    this
        .setItemSize(50)
        .setShowLine(true)
        .setStringData(title, data)
        .setOnSelectListener { position, text ->
            action(position,text)
        }
    // The builder uses the dialog's own context, so no separate context is needed.
    XPopup.Builder(context)
        .asCustom(this)
        .show()
}

fun Activity.startActivity(
    cls: Class<Any>,
    bundle: Bundle? = null
) {
    // The bundle's extras are copied into the intent only when a bundle is given.
    val intent = Intent(this,cls)
    bundle?.let { intent.putExtras(it) }
    // This resolves to the member startActivity(Intent), not to this extension, because the
    // argument type differs.
    this.startActivity(intent)
}

/**
 * Scales by screen density without rounding; 16dp at density 2.0 gives 32f.
 */
fun Context.dp2px(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp, resources.displayMetrics
    )
}

/**
 * The value is treated as sp, so the user's font scale applies; 16 at a scaled density of 3.0
 * gives 48f.
 */
fun Context.sp2px(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        dp, resources.displayMetrics
    )
}

// the extension above has the JVM name dp2px(Context, float) already
@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float) = context.dp2px(dp)

// as dp2px
@JvmName("sp2pxOf")
fun sp2px(context: Context, sp: Float) = context.sp2px(sp)

/**
 * The tag is the app's package name, so LSApp.self must be set before any log call.
 */
fun LSLogE(msg: String) {
    Log.e(LSApp.self.packageName, msg)
}

fun LSLogI(msg: String) {
    Log.i(LSApp.self.packageName, msg)
}

/**
 * On API levels below 23 this does nothing.
 */
fun ignoreBatteryOptimization(context: Context){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val hasIgnored = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        if (!hasIgnored) {
            // The dialog closes only through its agree button, because cancel is hidden and back
            // and outside touches are disabled.
            showConfirm(
                context,
                "提示",
                "请同意忽略电池优化，这样可以使${context.resources.getString(R.string.app_name)}分析更加准确",
                "同意",
                confirmListener = {
                    val intent =
                        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = Uri.parse("package:${context.packageName}")
                    val res = intent.resolveActivity(context.packageManager)
                    if (res != null) {
                        // The settings screen opens only if some activity resolves the intent, so
                        // devices without it just skip this step.
                        context.startActivity(intent)
                    }
                    if (SPUtils.getBoolean("isFirst", true) == true) {
                        // The flag is cleared before the tip shows, so the tip appears at most
                        // once, on the first agreement.
                        SPUtils.put("isFirst", false)
                        XPopup.Builder(context)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView) {
                                    SPUtils.put("isFirst", false)
                                }
                            })
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(UseTipDialog(context))
                            .show()
                    }
                },
                isHideCancel = true,
                backPressed = false,
                touchPressed = false
            )
        } else {
            // The app is already exempt, so no dialog appears. Clearing the flag means the
            // first-run tip is never shown later.
            LSLogI("ignoreBattery hasIgnored")
            if (SPUtils.getBoolean("isFirst", true) == true) {
                SPUtils.put("isFirst", false)
            }
        }
    }
}

/**
 * 获取输入框文字
 */
fun EditText.getTextString(): String {
    return this.text.toString().trim()
}


/**
 * One timestamp is shared by every view using setOnSingleClick. A click on any view within 500 ms
 * of an accepted click on another view is dropped.
 */
private var clickTime = 0L
fun View.setOnSingleClick(action: (view: View) -> Unit) {
    setOnClickListener { view ->
        val curTime = System.currentTimeMillis()
        // The window is measured from the last accepted click, since dropped clicks do not update
        // clickTime. With an accepted click at t=1000, a click at 1400 is dropped and one at 1600
        // runs.
        if (curTime - clickTime > 500L) {
            action(view)
            clickTime = curTime
        } else {
            LSLogE("点击太快 ：$this")
        }
    }
}

/**
 * Returns only the provider's cached last fix; no fresh location update is requested.
 */
fun getLocation(context: Activity): Location? {
    val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

// 检查权限
    val premissionok_gps = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    val premissionok_network = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    // Both fine and coarse permissions must be granted, otherwise permissions are requested
    // instead.
    if (premissionok_gps && premissionok_network) {
        // GPS定位
        try {
            // GPS is tried first, and the network provider is tried only when GPS has no cached
            // fix.
            var location =
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

            // GPS无结果时改用网络定位
            if (location == null) {
                LSLogE("通过网络定位")
                LogUtils.write("通过网络定位")
                location =
                    locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            } else {
                LSLogE("通过GPS定位")
                LogUtils.write("通过GPS定位")
            }

            if (location == null) {
                LSLogE("location failed")
                LogUtils.write("location failed")
                return null
            } else {
                LSLogE("location: lng=${location.longitude}; lat=${location.latitude}")
                LogUtils.write("location: lng=${location.longitude}; lat=${location.latitude}")
                return location
            }
        } catch (e: Exception) {
            // Errors from the lookup, such as a SecurityException, end up here and give null.
            e.printStackTrace()
            return null
        }
    } else {
        // 获取权限（如果没有开启权限，会弹出对话框，询问是否开启权限）
        LSLogE("request location permission")
        LogUtils.write("request location permission")
        // The request is asynchronous and this call returns null right away. The outcome reaches
        // the activity's onRequestPermissionsResult with request code 2, so the caller must call
        // again once permission is granted.
        ActivityCompat.requestPermissions(
            context, arrayOf<String>(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), 2
        )
        return null
    }
}

/**
 * Fire-and-forget: nothing is returned, and the result appears only later in UserInfoUtils.
 */
fun getGeoByLocation(location: Location?){
    LSLogE("location failed")
    LogUtils.write("location failed")
    if (location == null) {
        return
    }
    val la = location.latitude
    val lo = location.longitude
    // The geocoder's address: the system property breathe.geocoder where the host gives one (as
    // LSHttp.serverUrl), else the map service's.
    val url =
        (System.getProperty("breathe.geocoder") ?: "https://api.map.baidu.com/geocoder") +
            "?output=json&key=baidukey&location=$la,$lo"
    // The coordinates are sent as latitude then longitude in the location query parameter.
    val request = Request.Builder().url(url).method("GET", null).build()
    // A new client is built on every call.
    val client = OkHttpClient()
    val call = client.newCall(request)
    // OkHttp runs these callbacks on a background thread, so UserInfoUtils is written off the main
    // thread.
    call.enqueue(object : Callback {

        override fun onFailure(call: Call, e: IOException) {
            LogUtils.write("通过经纬度查询地址异常！")
            e.printStackTrace()
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            LogUtils.write(url)
            LogUtils.write("response:")
            val body: ResponseBody? = response.body()
            if (body != null) {
                // The whole body is read as one string, so the raw text can be logged if parsing
                // fails.
                val text = body.string()
                try {
                    val json = JSONObject(text)
                    // Any status other than "OK" is ignored silently, and the stored province and
                    // city stay as they were.
                    if (json.getString("status") == "OK") {
                        val result = json.getJSONObject("result")
                        val addressComponent =
                            result.getJSONObject("addressComponent")
                        val province =
                            addressComponent.getString("province")
                        // An empty province returns early, keeping the previous province and city.
                        if (province.isNullOrEmpty()) {
                            LogUtils.write("location province is empty")
                            return
                        }
                        UserInfoUtils.curProvince = province
                        // The city is stored as given, even when it is empty.
                        UserInfoUtils.curCity = addressComponent.getString("city")
                        LogUtils.write("location is: ${UserInfoUtils.curProvince}${UserInfoUtils.curCity}")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.write(text)
                    return
                }
            }
        }
    })
}

fun getGeo(context:Activity){
    // When permissions were missing, getLocation gives null, so no request is sent.
    getGeoByLocation(getLocation(context))
}
