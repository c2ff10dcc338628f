/*
 * Loads hospitals from the server for the user's province and city, then lets the user open a
 * hospital's details or scroll the list by typing a province prefix. initData sets up the title
 * bar and RecyclerView and then calls getData. getData posts the request in lifecycleScope, parses
 * the JSON body, and gives the same list to both the adapter and hospitalList. The text watcher
 * from initView reads hospitalList, so it does nothing until a non-empty list has arrived. A
 * loading dialog opens before the request and is closed when the body arrives or an error toast is
 * shown.
 */
package com.garsatix.breathe.ui.recording.ui

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.model.HospitalBean
import com.garsatix.breathe.ui.adapter.HospitalAdapter
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.dp2px
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RelationHospitalActivity : BaseActivity() {

    /**
     * Created lazily on first access, which happens in initData. A tap sends the clicked
     * HospitalBean to HospitalDetailActivity as a Parcelable under the key "data".
     */
    val mAdapter: HospitalAdapter by lazy {
        HospitalAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val bundle = Bundle()
                bundle.putParcelable("data", getItem(position))
                startActivity(HospitalDetailActivity::class.java, bundle)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_realtion_hospital
    }

    override fun initView() {
        findViewById<EditText>(R.id.filtprovince).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LSLogE("onTextChanged: $s")
                // Before the response arrives, or if it returned no hospitals, typing has no
                // effect.
                if (hospitalList.isNullOrEmpty()) return
                // Scroll to the first hospital whose province starts with the typed text
                val firstNot =
                    hospitalList!!.indexOfFirst { item -> s != null && item.province?.startsWith(s) == true }
                // indexOfFirst returns -1 when no province matches or s is null, so the list stays
                // where it is. For example, with provinces [A, Bx, By], typing "B" scrolls to
                // index 1. The match is case-sensitive.
                if (firstNot != -1) {
                    findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(firstNot)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                LSLogE("afterTextChanged")
            }
        })
    }

    override fun initData() {
        findViewById<TextView>(R.id.titleBarTitle).text = "相关医院信息"
        findViewById<ImageView>(R.id.titleBarIcon).run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.jt_back)
            // 5dp is converted to pixels for this screen's density and used as top and bottom
            // padding only.
            val padding = dp2px(this@RelationHospitalActivity, 5F).toInt()
            setPadding(0, padding, 0, padding)
            setOnClickListener { finish() }
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        getData()
    }

    /**
     * Holds the last successful response in adapter order and is read by the prefix search. It is
     * null until getData collects a body.
     */
    var hospitalList: MutableList<HospitalBean>? = null
    private fun getData() {
        showLoading("请稍等...")
        lifecycleScope.launch {
            LSHttp.post("hospitals") {
                // getUserInfo() must return non-null or this throws. Province is sent only when
                // set. City uses cityName when non-null and otherwise falls back to the stored
                // user city.
                UserInfoUtils.getUserInfo()!!.province?.let { put("province", it) }
                (cityName ?: UserInfoUtils.getUserInfo()!!.city)?.let { put("city", it) }
            }.catch { e ->
                if (e is HttpError) {
                    if (e.code == 1) {
                        LSLogI(e.toString())
                    } else {
                        // The server's error message is shown as a toast after the loading dialog
                        // closes.
                        val message = e.message!!
                        dismissLoading()
                        showToast(message)
                    }
                } else {
                    // Any non-HTTP failure, such as a network or parsing exception, is converted
                    // to a display message by handleEx.
                    val message = LSHttp.handleEx(e)
                    dismissLoading()
                    showToast(message)
                }
            }.collect { body ->
                dismissLoading()
                // The anonymous TypeToken subclass supplies the element type. Without it, Gson
                // would build plain maps instead of HospitalBean objects.
                val fromJson: MutableList<HospitalBean> =
                    GsonUtils.get().fromJson(body!!, HospitalListTypeToken().type)
                LSLogE(fromJson.toString())
                // The same list instance is stored and handed to the adapter, so search indexes
                // line up with adapter positions.
                hospitalList = fromJson.also {
                    mAdapter.run { setNewInstance(it) }
                }
            }
        }

    }

    private var cityName: String? = null
    private var provinceName: String? = null
    /**
     * Takes the province and city from the first geocoder result. An IOException leaves both
     * fields unchanged.
     */
    private fun getCity(latitude: Double, longitude: Double) {
        val gcd = Geocoder(this)
        var addresses: MutableList<Address>? = null
        try {
            addresses = gcd.getFromLocation(latitude, longitude, 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (addresses != null && addresses.isNotEmpty()) {
            for (i in addresses.indices) {
                addresses[i].let {
                    cityName = it.locality
                    provinceName = it.adminArea
                }
            }
        }
    }
}
