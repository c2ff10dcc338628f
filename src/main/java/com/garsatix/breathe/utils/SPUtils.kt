/*
 * Stores and reads app settings in one private SharedPreferences file that is opened on first use.
 * put chooses the typed setter from the runtime type of the value and applies the edit. Each
 * getter reads the key and returns a default when the key is absent. A value should be read back
 * with the getter that matches the type it was written with.
 */
package com.garsatix.breathe.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.garsatix.breathe.app.LSApp

class SPUtils {
    companion object {
        private const val SP_NAME = "config"
        /**
         * This is lazy so the file opens on first access, which requires LSApp.self to be set by
         * then.
         */
        private val sp: SharedPreferences by lazy {
            LSApp.self.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        }

        /**
         * 存值
         */
        fun put(key: String, value: Any?) {
            sp.edit {
                // Null, and any type not listed here, matches no branch, so the edit changes
                // nothing. For example, put("k", 2.0) with a Double leaves "k" as it was.
                when (value) {
                    is String -> {
                        putString(key, value)
                    }
                    is Int -> {
                        putInt(key, value)
                    }
                    is Boolean -> {
                        putBoolean(key, value)
                    }
                    is Float -> {
                        putFloat(key, value)
                    }
                    is Long -> {
                        putLong(key, value)
                    }
                }
            }
        }

        /**
         * The return type is nullable because SharedPreferences.getString is nullable.
         */
        fun getString(key: String, defValue: String = ""): String? =
            sp.getString(key, defValue)

        fun getInt(key: String, defValue: Int = 0): Int =
            sp.getInt(key, defValue)

        fun getBoolean(key: String, defValue: Boolean = false): Boolean =
            sp.getBoolean(key, defValue)

        fun getFloat(key: String, defValue: Float = 0f): Float =
            sp.getFloat(key, defValue)

        fun getLong(key: String, defValue: Long = 0): Long =
            sp.getLong(key, defValue)
    }
}
