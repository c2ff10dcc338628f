package com.garsatix.breathe.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * A screen with a view model of the type it is declared with; registerObserver hooks the screen
 * to the model's results once the screen is set up.
 */
abstract class BaseMVVMActivity<VM : BaseViewModel> : BaseActivity() {

    @Suppress("UNCHECKED_CAST")
    val vm: VM by lazy {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        ViewModelProvider(this)[type]
    }

    abstract fun registerObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerObserver()
    }
}
