package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.utils.UserInfoUtils

fun UserInfoActivity.applyInitViewLaunch2Result(value: Result<String>) {
    value.getOrNull()!!
    dismissLoading()
    // Null names are stored as empty strings before the screen reloads.
    UserInfoUtils.setUserInfo(UserInfoUtils.getUserInfo()!!.apply {
        city = cityName ?: ""
        province = provinceName ?: ""
    })
    initData()
}
