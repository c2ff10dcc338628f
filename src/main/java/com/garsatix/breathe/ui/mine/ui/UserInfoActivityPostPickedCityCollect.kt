/*
 * On success, hides loading, writes the city and province names into the stored user info (blank
 * when null), and calls initData.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.utils.UserInfoUtils

fun UserInfoActivity.applyPostPickedCityResult(value: Result<String>) {
    value.getOrNull()!!
    dismissLoading()
    UserInfoUtils.setUserInfo(UserInfoUtils.getUserInfo()!!.apply {
        city = cityName ?: ""
        province = provinceName ?: ""
    })
    initData()
}
