/*
 * Stores a successful user-info Result into UserInfoUtils and ignores failures. Each value is cast
 * to Result<UserInfo>, so it must only observe such data.
 */
package com.garsatix.breathe.ui.main

import androidx.lifecycle.Observer
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.UserInfoUtils

class UserInfoResultObserver<T> : Observer<T> {
    override fun onChanged(m: T) {
        val result = m as Result<UserInfo>
        if (result.isSuccess) {
            val data = result.getOrNull() as UserInfo
            UserInfoUtils.setUserInfo(data)
        }
    }

}
