/*
 * On success, hides loading, saves the stored user info with the new city and province, and then
 * calls initData.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.utils.UserInfoUtils

fun UserInfoActivity.applyPostLocatedCityResult(value: Result<String>) {
    value.getOrNull()!!
    dismissLoading()
    UserInfoUtils.setUserInfo(UserInfoUtils.getUserInfo()!!.apply {
        city = cityName ?: ""
        province = provinceName ?: ""
    })
    initData()
}
