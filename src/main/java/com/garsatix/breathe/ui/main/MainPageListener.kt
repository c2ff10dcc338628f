/*
 * Supplies the fragment for each page index of a FragmentPageView and takes no action when the
 * page changes.
 */
package com.garsatix.breathe.ui.main

import androidx.fragment.app.Fragment
import com.midevan.common.widget.FragmentPageView
import com.garsatix.breathe.ui.mine.ui.MineFragment
import com.garsatix.breathe.ui.mission.ui.ScienceAndMallFragment
import com.garsatix.breathe.ui.recording.ui.RecordingFragment
import com.garsatix.breathe.ui.report.ui.fragment.ReportNewFragment

internal class MainPageListener : FragmentPageView.OnFragmentListener {

    /**
     * Each call builds a new fragment: 0 recording, 1 report, 2 science and mall, 3 mine, and any
     * other index falls back to recording.
     */
    override fun getFragment(page: Int): Fragment {
        return when (page) {
            0 -> RecordingFragment()
            1 -> ReportNewFragment()
            2 -> ScienceAndMallFragment()
            3 -> MineFragment()
            else -> RecordingFragment()
        }
    }

    /**
     * Left empty, so page switches cause no side effects here.
     */
    override fun onChange(page: Int, fragment: Fragment) {
    }
}
