/*
 * Signs in, sets the profile's province and city on the server, then stores the user info read
 * back from it so the app starts with that place. It then goes from the report tab to the
 * related-hospital list and on to one hospital's detail. The checks run in order: the list's first
 * load, the scroll that typing a province causes, and then the detail of the row that scroll
 * brings into view.
 */
package com.garsatix.breathe.ui.report

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.click
import com.garsatix.breathe.model.HospitalBean
import com.garsatix.breathe.open
import com.garsatix.breathe.page
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.ui.adapter.HospitalAdapter
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.recording.ui.HospitalDetailActivity
import com.garsatix.breathe.ui.recording.ui.RelationHospitalActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.midevan.common.utils.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The hospitals of the profile's city and province first, the list searched by typing a province, a hospital's detail. */
@RunWith(RobolectricTestRunner::class)
class RelationHospitalActivityTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun cityAndProvinceFirst_typingScrollsToTheProvince_detail() {
        signedIn()
        val session = UserInfoUtils.getSessionId()!!
        // basicset changes only the server's copy. basicinfo is read back and stored in
        // UserInfoUtils so the app holds the new province and city before MainActivity opens.
        Server.post("fun" to "basicset", "sessionid" to session, "province" to "浙江省", "city" to "杭州市")
        UserInfoUtils.setUserInfo(GsonUtils.fromJson(Server.post("fun" to "basicinfo", "sessionid" to session)["data"].toString(), UserInfo::class.java))
        val main = open(MainActivity::class.java)
        main.click(R.id.tabReport)
        // Runs the work queued on the main looper so the report page exists before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        main.page.requireView().findViewById<View>(R.id.dhBqLayout).findViewById<View>(R.id.tv_look_hospital).performClick()

        val hospitals = open(RelationHospitalActivity::class.java, shadowOf(main).nextStartedActivity)
        val list = hospitals.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter fills after the activity opens, so its data is read only once all four rows
        // are in.
        waitUntil { list.adapter!!.itemCount == 4 }
        assertEquals(listOf("杭州市", "宁波市", "北京市", "广州市"), (list.adapter as HospitalAdapter).data.map(HospitalBean::city))
        // Gives the list a fixed 1000 by 150 pixel box so only some rows fit, and a scroll then
        // changes findLastVisibleItemPosition.
        list.measure(0, 0); list.layout(0, 0, 1000, 150)
        hospitals.findViewById<EditText>(R.id.filtprovince).setText("广东")
        // Moves the looper clock on two seconds so that any work the text change posts with a
        // delay of up to that long has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Position 3 is the 广州市 row, the only Guangdong entry in the list asserted above, so it
        // must now be the last row visible.
        assertEquals(3, (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())

        // The last child on screen is that row, and clicking it starts the detail activity for
        // that hospital.
        list.getChildAt(list.childCount - 1).performClick()
        val detail = open(HospitalDetailActivity::class.java, shadowOf(hospitals).nextStartedActivity)
        assertEquals(listOf("广州市人民医院睡眠医学中心", "三级甲等", "广州市"),
            listOf(R.id.tv_name, R.id.tv_type, R.id.tv_address).map { detail.findViewById<TextView>(it).text.toString() })
    }
}
