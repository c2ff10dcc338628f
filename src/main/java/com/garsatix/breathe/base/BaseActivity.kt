/*
 * Screens extend this class and supply the layout id and the two init hooks. The helpers add a
 * toast that accepts null, a single loading dialog at a time, and shortcuts that start another
 * screen with optional extras, optionally finishing this one.
 */
package com.garsatix.breathe.base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.midevan.common.utils.DialogUtils
import com.midevan.common.utils.EventBusUtils
import com.midevan.common.utils.ToastUtils

/**
 * Base of the app's screens: onCreate sets the layout from getLayoutId, then runs initView and
 * initData in that order; isEventBus screens are registered with the event bus while they live.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var loading: Dialog? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun isEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // onDestroy unregisters under the same isEventBus check, so an override must return the
        // same value for the screen's whole life.
        if (isEventBus()) EventBusUtils.register(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        // Closes any open loading dialog before the activity is torn down.
        dismissLoading()
        if (isEventBus()) EventBusUtils.unregister(this)
        super.onDestroy()
    }

    fun showToast(msg: String?) {
        ToastUtils.showShort(msg ?: "")
    }

    fun showLoading(msg: String) {
        // Dismissing first keeps at most one loading dialog referenced; a second showLoading
        // replaces the first.
        dismissLoading()
        loading = DialogUtils.showLoading(this, msg)
    }

    fun dismissLoading() {
        loading?.dismiss()
        loading = null
    }

    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        startActivity(Intent(this, cls).apply { bundle?.let { putExtras(it) } })
    }

    fun startActivity(cls: Class<*>, isFinish: Boolean, bundle: Bundle?) {
        startActivity(cls, bundle)
        // finish runs only after the start call has returned.
        if (isFinish) finish()
    }

    fun startActivityForResult(cls: Class<*>, requestCode: Int, bundle: Bundle?) {
        startActivityForResult(Intent(this, cls).apply { bundle?.let { putExtras(it) } }, requestCode)
    }
}
