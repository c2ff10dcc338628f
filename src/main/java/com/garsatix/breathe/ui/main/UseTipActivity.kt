/*
 * Shows a paged usage guide of drawable images, with a back icon in the title bar. The page list
 * is fixed except for one image chosen by device brand. The banner loads each page with Glide. A
 * return button appears only on the last page; tapping it posts a CurrentEvent and closes the
 * screen.
 */
package com.garsatix.breathe.ui.main

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.midevan.common.utils.EventBusUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.ui.login.data.CurrentEvent
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.dp2px
import com.stx.xhb.androidx.XBanner
import java.util.Locale

class UseTipActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_use_tip
    }

    override fun initView() {

    }

    override fun initData() {
        findViewById<TextView>(R.id.titleBarTitle).text="使用指南"
        val titleBarIcon = findViewById<ImageView>(R.id.titleBarIcon)
        titleBarIcon.visibility= View.VISIBLE
        titleBarIcon.setImageResource(R.drawable.jt_back)
        // The 5dp top and bottom padding shrinks the back icon inside its view.
        val padding = dp2px(this, 5f).toInt()
        titleBarIcon.setPadding(0, padding, 0, padding)
        titleBarIcon.setOnClickListener {
           this.finish()
        }
        val imgList = arrayListOf<Int>()
        imgList.add(R.drawable.ico_guide0)
        imgList.add(R.drawable.ico_guide1)
        imgList.add(R.drawable.ico_guide2)
        imgList.add(R.drawable.ico_guide3)
        imgList.add(R.drawable.ico_guide4)
        imgList.add(R.drawable.ico_guide5)
        // Uppercasing with Locale.ROOT keeps the match independent of the device language, so a
        // brand reported as "Xiaomi" still hits the XIAOMI case.
        val phoneBrand = Build.BRAND.uppercase(Locale.ROOT)
        LogUtils.write("品牌名称:$phoneBrand")
        when (phoneBrand) {
            "XIAOMI" -> {//小米
                imgList.add(R.drawable.ico_guide6_xiaomi)
            }
            "HUAWEI" -> {//华为
                imgList.add(R.drawable.ico_guide6_huawei)
            }
            "OPPO" -> {//OPPO
                imgList.add(R.drawable.ico_guide6_oppo)
            }
            "VIVO" -> {//VIVO
                imgList.add(R.drawable.ico_guide6_vivo)
            }
            else -> {
                // Any unlisted brand gets this generic image. Every branch adds exactly one entry,
                // so the list always holds nine images.
                imgList.add(R.drawable.ico_guide6_0)
            }
        }
        imgList.add(R.drawable.ico_guide7)
        imgList.add(R.drawable.ico_guide8)
        val xbander = findViewById<XBanner>(R.id.xbander)
        xbander.setData(imgList, null)
        xbander.loadImage { _, _, view, position ->
            (view as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
            // position indexes imgList directly, so pages appear in list order.
            Glide.with(this).load(imgList[position]).into(view)
        }

        val tv_return = findViewById<TextView>(R.id.tv_return)
        xbander.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // With nine images the return button shows only at position 8. It is hidden again
                // when the user swipes back.
                val visible = position == imgList.size - 1
                tv_return.visibility = if (visible) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        tv_return.setOnClickListener {
            // Only this button posts the event before closing; the back icon just finishes the
            // activity.
            EventBusUtils.post(CurrentEvent())
            this.finish()
        }

    }
}
