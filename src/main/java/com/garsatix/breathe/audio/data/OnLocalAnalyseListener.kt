/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package com.garsatix.breathe.audio.data

interface OnLocalAnalyseListener {
    fun onLocalAnalyse()
}
