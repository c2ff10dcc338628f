/*
 * Mutable data class holding one user's profile values; the nullable string fields default to an
 * empty string when left out.
 */
package com.garsatix.breathe.ui.login.data

data class UserInfo(
    var sex:String,
    var age:Int,
    var height:Int,
    var weight:Int,
    var headpic : String?="",
    var nick : String,
    var apeaalarm : Int,
    var phone : String,
    var createTime : String,
    var province : String?="",
    var city : String?="",
    var sleepTime : String?="",
    var sleepNotify : Int,
    var articleNotify : Int
)
