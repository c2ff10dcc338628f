/*
 * Mutable analysis result that groups apnea and snore sub-objects, with an optional
 * OldRecordLocalAnalyse attached through old.
 */
package com.garsatix.breathe.audio.data

class RecordLocalAnalyse {
    var starttime = 0L
    var endtime = 0L
    var duration = 0L
    var apnea = RecordLocalApnea()
    var snore = RecordLocalSnore()
    var intervene = 0
    var intervenes = ""
    var synthesize = 100
    var old: OldRecordLocalAnalyse? = null
    var stopbang = 1
}
