/*
 * Hosts a two-tab page where page 0 is the MissionFragment article list and page 1 is
 * MallFragment, both supplied to a FragmentPageView through childFragmentManager. initView paints
 * rounded backgrounds on the container and both tab labels, opens page 0, and wires each label to
 * repaint both tabs and switch pages. The selected label always gets the #353B55 fill and the
 * other label #1A1D2F, so both click handlers must update both labels to keep them in step.
 */
package com.garsatix.breathe.ui.mission.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.widget.FragmentPageView
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.ui.mission.ui.adapter.MissionAdapter
import com.garsatix.breathe.ui.mission.ui.data.MissionInfo

class ScienceAndMallFragment : BaseFragment() {
    private val adapter by lazy {
        MissionAdapter(data = emptyList<MissionInfo>().toMutableList())
    }

    override fun initData() {
    }

    override fun getLayoutId() = R.layout.mission_fragment_mall


    /**
     * The starting colours match page 0: kepu is painted as selected and shangcheng as unselected.
     */
    override fun initView() {
        ShapeCreator
            .create()
            .setSolidColor(Color.parseColor("#1A1D2F"))
            .setCornerRadius(10f)//设置圆角
            .into(requireView().findViewById<View>(R.id.llCenter))

        ShapeCreator
            .create()
            .setSolidColor(Color.parseColor("#353B55"))
            .setCornerRadius(10f)//设置圆角
            .into(requireView().findViewById<View>(R.id.kepu))

        ShapeCreator
            .create()
            .setSolidColor(Color.parseColor("#1A1D2F"))
            .setCornerRadius(10f)//设置圆角
            .into(requireView().findViewById<View>(R.id.shangcheng))

        requireView().findViewById<FragmentPageView>(R.id.mall_pageView)
            .setOnFragmentListener(childFragmentManager, object : FragmentPageView.OnFragmentListener {
                // Any page other than 0 yields MallFragment, and each call builds a new fragment
                // instance.
                override fun getFragment(page: Int): Fragment {
                    return if (page == 0) {
                        MissionFragment()
                    } else {
                        MallFragment()
                    }
                }

                // Nothing is needed on page change, since the tab colours are set by the click
                // handlers.
                override fun onChange(page: Int, fragment: Fragment) {

                }
            })
        // Index of the article page; the mall page is changePage + 1, which is 1.
        val changePage = 0
        requireView().findViewById<FragmentPageView>(R.id.mall_pageView)
            .setCurrentPage(changePage)
        requireView().findViewById<TextView>(R.id.kepu).setOnClickListener {

            // Here it is the clicked kepu label, which is painted as selected before shangcheng is
            // painted as unselected and page 0 is shown.
            ShapeCreator
                .create()
                .setSolidColor(Color.parseColor("#353B55"))
                .setCornerRadius(10f)//设置圆角
                .into(it)

            ShapeCreator
                .create()
                .setSolidColor(Color.parseColor("#1A1D2F"))
                .setCornerRadius(10f)//设置圆角
                .into(requireView().findViewById<View>(R.id.shangcheng))

            requireView().findViewById<FragmentPageView>(R.id.mall_pageView)
                .setCurrentPage(changePage)
        }

        requireView().findViewById<TextView>(R.id.shangcheng).setOnClickListener {

            // This mirrors the kepu handler: kepu is painted as unselected, the clicked shangcheng
            // as selected, and then page 1 is shown.
            ShapeCreator
                .create()
                .setSolidColor(Color.parseColor("#1A1D2F"))
                .setCornerRadius(10f)//设置圆角
                .into(requireView().findViewById<View>(R.id.kepu))
            ShapeCreator
                .create()
                .setSolidColor(Color.parseColor("#353B55"))
                .setCornerRadius(10f)//设置圆角
                .into(it)

            requireView().findViewById<FragmentPageView>(R.id.mall_pageView)
                .setCurrentPage(changePage + 1)
        }

    }

}
