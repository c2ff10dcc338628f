/*
 * Shows a list of the user's earlier messages and lets them post a new one. initView sets up the
 * title bar, a 200-character counter on the input and the submit button, then creates the adapter
 * and attaches it to the list. initData uses that adapter, so it relies on initView having run
 * first. It sends a searchmessage request and fills the list from the JSON reply. Submitting
 * appends a local item with refresh 1 at once, sends putmessage, then sets that item's refresh to
 * 0 on success or 2 on failure. Both requests assert a non-null session id with !!.
 */
package com.garsatix.breathe.ui.mine.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.GsonUtils
import com.midevan.common.utils.ShapeCreator
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.dp2px
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FeedbackActivity : BaseActivity()  {

    /**
     * Assigned only at the end of initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: FeedBackHistoryAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        findViewById<TextView>(R.id.titleBarTitle).text = "留言"
        findViewById<ImageView>(R.id.titleBarIcon).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.jt_back)
            // Turns 5dp into pixels for the back icon's top and bottom padding.
            val p = dp2px(this@FeedbackActivity, 5.0f).toInt()
            setPadding(0, p, 0, p)
            setOnClickListener {
                finish()
            }
        }

        findViewById<EditText>(R.id.edContent).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }




            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                var length = s?.length ?: 0
                if (length  > 200) {
                    // Over 200 characters keeps the first 200, so input past the limit is
                    // dropped: pasting 250 keeps characters 0 to 199. The setText below runs this
                    // watcher again, but then length is 200 and this branch is skipped.
                    val inputText = s?.subSequence(0, 200) as Editable
                    findViewById<EditText>(R.id.edContent).setText(inputText)
                    findViewById<EditText>(R.id.edContent).setSelection(inputText.length)
                    length = 200
                }
                // For example, 37 characters shows "37/200", and a truncated paste shows
                // "200/200".
                findViewById<TextView>(R.id.txtCount).text = "${length}/200"
            }

        })

        ShapeCreator.create().setCornerRadius(4f).setSolidColor(Color.parseColor("#333C70")).into(findViewById<EditText>(R.id.edContent))
        findViewById<TextView>(R.id.txtSubmit).setOnClickListener {
            // The text is trimmed, so input made only of spaces counts as empty and is rejected
            // with a toast.
            val content = findViewById<EditText>(R.id.edContent).text.toString().trim()
            if (content.isEmpty()) {
                showToast("请输入内容")
                return@setOnClickListener
            }
            // The local item gets the device's current time in this format before the server
            // replies.
            val time = DateTimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
            val item = FeedBackHistory(time, content, 0)
            // The item is added with refresh 1 before the request starts, so it appears at once.
            // Both handlers later refresh position itemCount - 1, which is this item only while it
            // is still last in the list.
            val uiItem = FeedBackHistoryUIItem(item, 1)
            adapter.addData(uiItem)
            // The button stays disabled until a handler below turns it back on, which blocks a
            // second submit while this one is still running.
            findViewById<TextView>(R.id.txtSubmit).isEnabled = false

            val params =
                mapOf("sessionid" to UserInfoUtils.getSessionId()!!, "fun" to "putmessage", "content" to content)

            lifecycleScope.launch {
                LSHttp.flow1<String>(params)
                    .catch { e: Throwable ->
                        val errInfo = if(e is HttpError) {
                            // An HttpError with code 1 is logged and ends the handler here,
                            // with no toast; the button and item state are still reset.
                            if (e.code == 1) {
                                LSLogI(e.toString())
                                this@FeedbackActivity.findViewById<TextView>(R.id.txtSubmit).isEnabled = true
                                uiItem.refresh = 2
                                adapter.notifyItemChanged(adapter.itemCount - 1)
                                return@catch
                            }
                            // HttpErrors with any other code show their own message in the toast.
                            e.message!!
                        } else {
                            // Other throwables are turned into display text by handleEx.
                            LSHttp.handleEx(e)
                        }
                        this@FeedbackActivity.findViewById<TextView>(R.id.txtSubmit).isEnabled = true
                        showToast(errInfo)
                        uiItem.refresh = 2
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                    }
                    .collect { result ->
                        result.getOrNull()!!
                        // Clearing the input runs the watcher again, so the counter drops back to
                        // "0/200".
                        findViewById<EditText>(R.id.edContent).setText("")
                        findViewById<TextView>(R.id.txtSubmit).isEnabled = true
                        uiItem.refresh = 0
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                    }
            }

        }
        adapter = FeedBackHistoryAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@FeedbackActivity)
            adapter = this@FeedbackActivity.adapter
        }
    }

    override fun initData() {
        showLoading("加载中...")
        val params = mapOf("fun" to "searchmessage", "sessionid" to UserInfoUtils.getSessionId()!!)
        lifecycleScope.launch {
            LSHttp.flow1<String>(params)
                .catch { e: Throwable ->
                    val errInfo = if (e is HttpError) {
                        // Code 1 only logs the error and hides the loader, so no toast is shown
                        // and the list is left as it was.
                        if (e.code == 1) {
                            LSLogI(e.toString())
                            dismissLoading()
                            return@catch
                        }
                        e.message!!
                    } else {
                        LSHttp.handleEx(e)
                    }
                    dismissLoading()
                    showToast(errInfo)
                    // Other failures empty the list after the toast.
                    adapter.setList(listOf())
                }
                .collect { result ->
                    val response = result.getOrNull()!!
                    dismissLoading()
                    // The reply is parsed as a JSON array. The anonymous TypeToken keeps the
                    // List<FeedBackHistory> element type, which a plain class literal would lose.
                    val items = GsonUtils.get().fromJson<List<FeedBackHistory>>(response,object : TypeToken<List<FeedBackHistory>>(){}.type)
                    val uiItems = arrayListOf<FeedBackHistoryUIItem>()
                    for (item in items) {
                        // Loaded entries get refresh 0, the same value a sent item gets after it
                        // succeeds.
                        uiItems.add(FeedBackHistoryUIItem(item, 0))
                    }
                    adapter.setList(uiItems)
                    // The check skips the scroll on an empty list, where itemCount - 1 would be
                    // -1.
                    if (items.isNotEmpty()) {
                        findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(adapter.itemCount - 1)
                    }

                }

        }
    }
}
