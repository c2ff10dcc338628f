/*
 * Holds a province and city with their pinyin spellings, and derives an alphabetical index section
 * from the city's pinyin.
 */
package com.garsatix.breathe.model

import android.text.TextUtils
import java.util.Locale
import java.util.regex.Pattern

class CityBean(val province: String? = "", val city:String?="", val pinyinProvince:String?="", val pinyinCity:String?="") {
    fun getSection(): String {
        var section = "#"
        // A null or empty pinyinCity keeps "#". Otherwise the first character becomes the section
        // only if it is an ASCII letter, uppercased with the default locale. For example,
        // "beijing" gives "B" and "1city" gives "#".
        if (!TextUtils.isEmpty(pinyinCity?.take(1))){
            section = pinyinCity!!.substring(0, 1)
            section = if (Pattern.compile("[a-zA-Z]")
                    .matcher(section)
                    .matches()
            )
                section.uppercase(Locale.getDefault())
            else
                "#"
        }
        return section
    }
}
