/*
 * On a successful post result, hides the loading indicator, copies the activity's selected age,
 * height, weight and sex into the stored user info, logs it, then calls the activity's initData.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogE
import kotlinx.coroutines.flow.FlowCollector

class ShowDialogLaunchCollector(private val activity: UserInfoActivity) :
    FlowCollector<Result<String>> {


    override suspend fun emit(value: Result<String>) {
        value.getOrNull()!!
        activity.dismissLoading()
        UserInfoUtils.setUserInfo(UserInfoUtils.getUserInfo()!!.apply {
            age=activity.selectAge
            height=activity.selectHeight
            weight=activity.selectWeight
            sex=activity.selectSex

        })
        LSLogE(UserInfoUtils.getUserInfo().toString())
        activity.initData()
    }

}
