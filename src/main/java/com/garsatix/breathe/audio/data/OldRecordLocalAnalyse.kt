/*
 * Mutable analysis summary with defaults, held by RecordLocalAnalyse in its nullable old field.
 */
package com.garsatix.breathe.audio.data

class OldRecordLocalAnalyse {
    var starttime = ""
    var apneaNum = 0
    var apneaMax = 0L
    var lesionlevel = 0
    var snoreNum = 0
    var snoreMaxDb = 0f
    var disturb = 0
    var synthesize = 100
    var intervenes = ""
}
