/*
 * Bottom popup with a non-cyclic wheel picker showing three rows, which hands the chosen string to
 * an optional callback on confirm. onCreate builds the list, either two fixed options or every
 * number from start to end with the unit appended. It then turns the current value into a list
 * index, puts the wheel on it and tracks the selected index as the wheel scrolls.
 */
package com.garsatix.breathe.ui.login.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout

import com.midevan.common.utils.ShapeCreator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.garsatix.breathe.R
import kotlinx.android.synthetic.main.dialog_rule_layout.view.*

class PerfectInfoDialog(
    context: Context,
    private val title:String,
    private val start:Int,
    private val end:Int,
    var current:Int = -1,
    private val unit:String
) : BottomPopupView(context) {

    // Index into the shown list. It stays 0 when current lies outside the list, so confirming
    // without scrolling then returns the first entry.
    private var selectIndex = 0
    var callBack : OnSelectItemCallBack?=null

    override fun onCreate() {
        super.onCreate()

        //背景
        val color = Color.parseColor("#181D3A")
        ShapeCreator.create()
            .setSolidColor(color)
            .setCornerRadiusLT(12f)
            .setCornerRadiusRT(12f)
            .into(dialogLl)

        dialogTitle.text = "选择$title"
        imgClose.setOnClickListener {
            dismiss()
        }

        wheelView.setCyclic(false)
        wheelView.setItemsVisibleCount(3)

        val year: MutableList<String> = ArrayList()
        // Both bounds at -1 pick the two-option mode, and current is then used directly as an
        // index.
        if (start == -1 && end == -1){
            year.add("男")
            year.add("女")
        } else {
            for (i in start..end) { // 设置显示数据
                year.add(i.toString() + unit)
            }

            // Turns the value into a list index, for example start 100 and current 170 give index
            // 70.
            current -= start
        }


        wheelView.adapter = ArrayWheelAdapter(year)
        wheelView.currentItem = current
        // 未滑动直接确认时返回当前显示的条目
        if (current in year.indices) {
            selectIndex = current
        }

        // Posted so the item height is read after layout; the highlight behind the centre row is
        // sized to that height.
        wheelView.post { //设置选择框
            val itemHeight = wheelView.getItemHeight().toInt()

            val dividerBg = ShapeCreator.create()
                .setSolidColor(0xFF292F48.toInt())
                .setCornerRadius(6f)

            //中间选项条目的背景
            wheelViewBg.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                itemHeight, Gravity.CENTER
            )
            dividerBg.into(wheelViewBg)
        }
        wheelView.setOnItemSelectedListener {
            selectIndex = it
        }

        btnConfirm.setOnClickListener {
            dismiss()
            callBack?.onCallBack(year[selectIndex])
        }



    }

    override fun getMaxWidth(): Int {
        return XPopupUtils.getWindowHeight(context)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_rule_layout
}
