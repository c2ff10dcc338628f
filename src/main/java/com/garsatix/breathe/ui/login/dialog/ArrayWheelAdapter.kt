/*
 * Adapts a fixed list of strings to the wheel picker's adapter interface, passing count, item
 * lookup and index search straight to the list.
 */
package com.garsatix.breathe.ui.login.dialog

import com.contrarywind.adapter.WheelAdapter

class ArrayWheelAdapter(private val array: List<String>) : WheelAdapter<String?> {
    override fun getItemsCount(): Int {
        return array.size
    }

    override fun getItem(index: Int): String {
        return array[index]
    }

    override fun indexOf(o: String?): Int {
        return array.indexOf(o)
    }
}
