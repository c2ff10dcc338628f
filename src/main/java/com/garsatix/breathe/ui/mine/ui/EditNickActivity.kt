/*
 * Edits one profile field of the stored user (nick, height, weight or age), chosen by the "name"
 * intent extra with "nick" as the fallback. initView sets the title, input rules and unit for that
 * field and wires the back icon and update button, while initData prefills the text box from the
 * stored user info. On update, the trimmed text is sent through LSHttp.post with parameters from
 * createParams. The callback then writes the value into the matching field of the cached user info
 * and closes the screen.
 */
package com.garsatix.breathe.ui.mine.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View

import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.dp2px

import kotlinx.android.synthetic.main.activity_edit_nick.*

class EditNickActivity : BaseActivity() {
    // Value shown when the screen opened. It stays "" when the stored number is not positive or
    // the nick is empty, so the unchanged-value check compares against that.
    private var nickName = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_edit_nick
    }

    /**
     * - 要编辑的字段名
     */
    var editName = "nick"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra or missing "name" key keeps the current value, "nick".
        editName = intent.extras?.getString("name") ?: editName
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Reading the extra again here means initView does not depend on whether it runs before or
        // after the assignment in onCreate.
        editName = intent.extras?.getString("name") ?: editName
        when (editName) {
            "height" -> {
                titleBarTitle.text = "身高"
                etNick.inputType = InputType.TYPE_CLASS_NUMBER
                // Allows at most three digits (up to 999), and TYPE_CLASS_NUMBER gives no sign or
                // decimal point, so the toInt calls in the callback get short plain digit strings.
                etNick.filters = arrayOf<InputFilter>(LengthFilter(3))
                etNick.hint = "请输入身高"
                unit.text = "cm"
            }
            "weight" -> {
                titleBarTitle.text = "体重"
                etNick.inputType = InputType.TYPE_CLASS_NUMBER
                etNick.filters = arrayOf<InputFilter>(LengthFilter(3))
                etNick.hint = "请输入体重"
                unit.text = "kg"
            }
            "age" -> {
                titleBarTitle.text = "年龄"
                etNick.inputType = InputType.TYPE_CLASS_NUMBER
                etNick.filters = arrayOf<InputFilter>(LengthFilter(3))
                etNick.hint = "请输入年龄"
                unit.text = "岁"
            }
            else -> {
                titleBarTitle.text = "昵称"
            }
        }
        titleBarIcon.visibility = View.VISIBLE
        titleBarIcon.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.jt_back)
            val dp5 = dp2px(this, 5f).toInt()
            it.setPadding(0, dp5, 0, dp5)
            it.setOnClickListener {
                finish()
            }
        }
        btnUpdate.setOnClickListener {
            // Trimming makes whitespace-only input count as empty, so the click then does nothing.
            val nick = etNick.text.toString().trim()
            if (TextUtils.isEmpty(nick)) {
                return@setOnClickListener
            }
            // Skips the request when the text equals the prefilled value, e.g. an untouched "170".
            if (nick == nickName) {
                return@setOnClickListener
            }
            showLoading("请稍等...")
            // The request body comes from createParams, which pairs editName with the new value.
            LSHttp.post<String>(createParams(editName, nick)) {

                dismissLoading()
                //更新用户信息
                val userInfo = UserInfoUtils.getUserInfo()!!
                when (editName) {
                    "height" -> {
                        userInfo.height = nick.toInt()
                    }
                    "weight" -> {
                        userInfo.weight = nick.toInt()
                    }
                    "age" -> {
                        userInfo.age = nick.toInt()
                    }
                    else -> {
                        userInfo.nick = nick
                    }
                }
                // Writes the changed object back so later getUserInfo reads see the new value.
                UserInfoUtils.setUserInfo(userInfo)

                showToast("修改成功")
                finish()
            }
        }
    }

    override fun initData() {
        val userInfo = UserInfoUtils.getUserInfo()!!
        // Each numeric branch treats 0 as unset and leaves the box empty instead of showing "0".
        if (editName == "age") {
            if (userInfo.age > 0)
                nickName = userInfo.age.toString()
        } else if (editName == "height") {
            if (userInfo.height > 0)
                nickName = userInfo.height.toString()
        } else if (editName == "weight") {
            if (userInfo.weight > 0)
                nickName = userInfo.weight.toString()
        } else {
            if (!TextUtils.isEmpty(userInfo.nick))
                nickName = userInfo.nick
        }
        etNick.setText(nickName)
    }

    /*
     建立请求参数
      */
    private fun createParams(key: String, value: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // The field is sent under the editName key itself, e.g. height=170 alongside the fixed
        // "fun" and "sessionid" entries.
        map["fun"] = "basicset"
        map["sessionid"] = UserInfoUtils.getSessionId()!!
        map[key] = value
        return map
    }
}
