/*
 * Builds a fixed sample OneDayInfo in memory from hard-coded values, with no stored or network
 * data involved. It fills four apnea areas, three snore loudness bands and three snore areas, then
 * wraps them with fixed timestamp strings.
 */
package com.garsatix.breathe.utils

import com.garsatix.breathe.ui.report.data.OneDayInfo

fun getTestData(): OneDayInfo {
    // Values are passed by position. Their meaning comes from the OneDayInfo constructors.
    val ncos = ArrayList<OneDayInfo.ApneaBean.AreaBean>()
    ncos.add(OneDayInfo.ApneaBean.AreaBean(60000, 1, 50000, 1))
    ncos.add(OneDayInfo.ApneaBean.AreaBean(110000, 2, 80000, 1))
    ncos.add(OneDayInfo.ApneaBean.AreaBean(200000, 3, 120000, 0))
    ncos.add(OneDayInfo.ApneaBean.AreaBean(310000, 3, 210000, 1))
    val apneaBean =
        OneDayInfo.ApneaBean(10000, ncos, 3, 1f, 4, 25);

    val belsields = ArrayList<OneDayInfo.SnoreBean.BelscaleBean>()
    // The three bands are labelled under 50, 50-70 and over 70, and their third argument runs 1,
    // 2, 3 in that order.
    belsields.add(
        OneDayInfo.SnoreBean.BelscaleBean(
            3,
            "小于50",
            1
        )
    );
    belsields.add(
        OneDayInfo.SnoreBean.BelscaleBean(
            5,
            "50-70",
            2
        )
    );
    belsields.add(
        OneDayInfo.SnoreBean.BelscaleBean(
            1,
            "大于70",
            3
        )
    );

    val snoreAreas = ArrayList<OneDayInfo.SnoreBean.AreaBean>()
    snoreAreas.add(OneDayInfo.SnoreBean.AreaBean(60000, 1, 50000, 30, 40))
    snoreAreas.add(OneDayInfo.SnoreBean.AreaBean(90000, 2, 80000, 45, 55))
    snoreAreas.add(OneDayInfo.SnoreBean.AreaBean(120000, 3, 115000, 50, 60))

    val snoreBean = OneDayInfo.SnoreBean(
        belsields, snoreAreas, 600000,
        40, 5.0f, 50, 9
    )
    // Only the last argument is computed when the function runs, so each call differs from the
    // previous one only in that timestamp.
    return OneDayInfo(
        apneaBean, 1800000,
        "2021-10-15 10:05:00", snoreBean,
        "2021-10-15 10:05:00", 100, "", null,
        System.currentTimeMillis()
    )
}
