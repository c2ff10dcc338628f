package com.garsatix.breathe.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.midevan.common.utils.DialogUtils
import com.midevan.common.utils.EventBusUtils
import com.midevan.common.utils.ToastUtils

/**
 * Base of the app's tabs and pages: the view comes from getLayoutId, then initView and initData
 * run in that order; isEventBus fragments are registered with the event bus while they live.
 */
abstract class BaseFragment : Fragment() {
    protected lateinit var mContext: Context
    private var loading: Dialog? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun isEventBus(): Boolean = false

    /**
     * Whether the fragment shows a web page over its content that back should close first.
     */
    open fun iswebShow(): Boolean = false

    /**
     * Closes what iswebShow reports.
     */
    open fun dismiss() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isEventBus()) EventBusUtils.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroy() {
        dismissLoading()
        if (isEventBus()) EventBusUtils.unregister(this)
        super.onDestroy()
    }

    fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    fun showLoading(msg: String) {
        dismissLoading()
        loading = DialogUtils.showLoading(mContext, msg)
    }

    fun dismissLoading() {
        loading?.dismiss()
        loading = null
    }

    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        startActivity(Intent(mContext, cls).apply { bundle?.let { putExtras(it) } })
    }
}
