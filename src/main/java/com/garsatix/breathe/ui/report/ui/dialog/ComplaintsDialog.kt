/*
 * Shows one recorded replay clip in a centered popup, plays it back with a live decibel readout,
 * and accepts a complaint text of at most 200 characters. On submit, start reads that clip's bytes
 * from the local recording at path, compresses them and Base64-encodes them, then uploads them.
 * Only after that upload succeeds does it post the complaint text. That second post marks the item
 * as complained about, posts a ComplanintsEvent and dismisses the popup. Playback runs through the
 * shared RecordPlayManager, which is stopped when the toggle is unchecked and whenever a popup
 * shown by showDialog is dismissed.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.lifecycle.LifecycleCoroutineScope
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.DialogUtils
import com.midevan.common.utils.EventBusUtils
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.ToastUtils
import com.luck.picture.lib.tools.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.OnRecordPlayStateListener
import com.garsatix.breathe.audio.RecordPlayManager
import com.garsatix.breathe.audio.data.RecordLocalAnalyseManager
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.report.ui.ComplanintsEvent
import com.garsatix.breathe.ui.report.ui.view.DecibelView
import com.garsatix.breathe.ui.report.ui.view.RePlayData
import com.garsatix.breathe.ui.report.ui.view.formatString
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.ZipUtils
import com.garsatix.breathe.utils.dp2px
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ComplaintsDialog(
    context: Context,
    private val item:RePlayData,
    val path: String,
    val lifecycleScope: LifecycleCoroutineScope
) : CenterPopupView(context){
    /**
     * Limits the popup to the screen width less dp2px(context, 30F), leaving a margin beside the
     * dialog.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context) - dp2px(context, 30F).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_complaints
    }

    override fun onCreate() {
        super.onCreate()
        ShapeCreator.create().setCornerRadius(2F)
            .setSolidColor(Color.parseColor("#FF181D3A"))
            .into(findViewById<LinearLayout>(R.id.llRoot))

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        val beginTime = DateTimeUtils.formatTime("HH:mm", item.startTime)
        // Duration is in milliseconds and integer division truncates it, so 12500 ms becomes
        // 12.formatString() + "s".
        val duration = (item.duration / 1000).toInt().formatString() + "s"
        findViewById<TextView>(R.id.txtTitle).text = "$beginTime $duration"

        ShapeCreator.create().setCornerRadius(30F)
            .setSolidColor(-0xf4f2da)
            .into(findViewById<FrameLayout>(R.id.statusBg))

        // An empty path means there is no local recording to play, so the click only shows a toast
        // and leaves the toggle unchanged.
        findViewById<FrameLayout>(R.id.statusBg).setOnClickListener { view: View ->
            if (path.isEmpty()){
                ToastUtils.showShort("本地文件不存在")
                return@setOnClickListener
            }
            val frameLayout = view as FrameLayout
            // Expects the CheckBox to be the first child of statusBg; the state is read before it
            // is flipped, so an unchecked box starts playback and a checked one stops it.
            val checkBox = frameLayout[0] as CheckBox
            val isChecked = checkBox.isChecked
            checkBox.isChecked = !isChecked
            if (!isChecked) {
                findViewById<LinearLayout>(R.id.llContent).visibility = VISIBLE
                // The listener in onRePlay also sets the CheckBox with id status: checked on start
                // and unchecked on stop, so playback ending on its own resets the toggle.
                onRePlay(item)
            } else {
                RecordPlayManager.stop()
            }
        }

        val imgNotGood = findViewById<ImageView>(R.id.imgNotGood)
        imgNotGood.visibility = GONE

        val edContent = findViewById<EditText>(R.id.edContent)
        edContent.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Pasting 250 characters keeps the first 200 and moves the cursor to the end. The
            // setText call fires this watcher again with length 200, and that pass takes the else
            // branch.
            override fun afterTextChanged(s: Editable?) {
                val count = s?.length ?: 0
                if (count > 200) {
                    val chars = s!!.subSequence(0, 200) as Editable
                    findViewById<EditText>(R.id.edContent).setText(chars)
                    findViewById<EditText>(R.id.edContent).setSelection(chars.length)
                    ToastUtils.showShort("输入内容不能超过200")
                    findViewById<TextView>(R.id.txtCount).text = "${200}/200"
                } else {
                    findViewById<TextView>(R.id.txtCount).text = "${count}/200"
                }
            }
        })
        findViewById<TextView>(R.id.txtSubmit).setOnClickListener {
            val content = findViewById<EditText>(R.id.edContent).text.toString()
            // The text is trimmed both for this check and for the submitted content, so
            // whitespace-only input is rejected.
            if (content.trim().isEmpty()){
                ToastUtils.showShort("请输入内容")
                return@setOnClickListener
            }
            start(content.trim())
        }
    }

    /**
     * Each call shows its own loading dialog and re-reads and re-compresses the clip from
     * runStartTime to runStartTime plus duration. The attempt parameter carries the retry count
     * into recursive calls.
     */
    private fun start(content:String, attempt: Int = 0) {
        val progressDialog = DialogUtils.showLoading(context, "提交中...")
        var retryCount = attempt
        val bytes = RecordLocalAnalyseManager.getRecordBytes(item.runStartTime, item.runStartTime + item.duration, path)
        val data = ZipUtils.compress(bytes)
        val token = Base64.encodeToString(data, 0, data.size, Base64.DEFAULT)
        // The upload runs in a fresh IO scope that is not tied to the lifecycle, while the
        // complaint post after it uses lifecycleScope. A complaint failure only shows the error
        // and is not retried.
        LSHttp.post<String>(
            scope = CoroutineScope(Dispatchers.IO),
            reqBlock = {
                put("fun", "analyseaudiocomp")
                put("sessionid", UserInfoUtils.getSessionId().toString())
                put("analyseid", item.id.toString())
                put("audiodata", token)

            },
            errorFunc = { err->
                LogUtils.write("上传片段失败 analyseid:${item.id} error:${err} retryCount:$retryCount")
                retryCount += 1
                // Upload the clip again, at most five more times
                if (retryCount <= 5) {
                    // The loading dialog is dismissed before recursing because the next call opens
                    // a new one. Traced: attempt 0 fails and becomes 1, and so on up to attempt 5
                    // failing and becoming 6, so there are up to six uploads in all.
                    progressDialog.dismiss()
                    start(content, retryCount)
                } else {
                    // After the sixth failed upload the server error is shown and the complaint
                    // text is never sent.
                    progressDialog.dismiss()
                    ToastUtils.showShort(err)
                }
            },
            successFunc = {
                LogUtils.write("上传片段成功 analyseid:${item.id}")
                LSHttp.post<String>(
                    lifecycleScope,
                    reqBlock = {
                        put("sessionid", UserInfoUtils.getSessionId()!!)
                        put("fun", "complaint")
                        put("id", item.id.toString())
                        put("content", content)
                    },

                    errorFunc = { err->
                        progressDialog.dismiss()
                        ToastUtils.showShort(err)
                    },
                    successFunc = {
                        progressDialog.dismiss()
                        ToastUtils.showShort("提交成功")
                        UserInfoUtils.isComplaints(item.id,true)
                        EventBusUtils.post(ComplanintsEvent())
                        dismiss()
                    }
                )
            }
        )
    }

    /**
     * Plays only this clip's window of the recording at path, from runStartTime to runStartTime
     * plus duration.
     */
    private fun onRePlay(item: RePlayData) {
        val endTime = item.runStartTime + item.duration
        val status = findViewById<CheckBox>(R.id.status)
        RecordPlayManager.play(path, item.runStartTime, endTime, object :
            OnRecordPlayStateListener {
            override fun playStart() {
                findViewById<DecibelView>(R.id.dBView).clear()
                status.isChecked = true
            }

            override fun playStop() {
                status.isChecked = false
            }

            // The decibel view and label are updated inside View.post, so they change on the UI
            // thread. A reading of 63.8 is truncated to 63 before formatString and gets "dB"
            // appended.
            override fun dBPlayCurrent(decibel: Double) {
                findViewById<DecibelView>(R.id.dBView).apply {
                    post {
                        addDecibel(decibel)
                        this@ComplaintsDialog.findViewById<TextView>(R.id.dBTxt).text = decibel.toInt().formatString() + "dB"
                    }
                }
            }

            override fun playProgress(currentPosition: Long) {
            }
        }, 0.0)
    }

    /**
     * Back press and outside touches do not close the popup, so it closes only through imgClose or
     * a successful submission. Either way onDismiss runs.
     */
    fun showDialog(){
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    // Stops any clip still playing, so audio does not outlive the dialog after the
                    // close button or a successful submission.
                    RecordPlayManager.stop()
                }
            })
            .asCustom(this).show()
    }
}
