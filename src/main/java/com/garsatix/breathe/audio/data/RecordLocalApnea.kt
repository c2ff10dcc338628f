/*
 * Mutable apnea summary with a growing list of Area entries, each a start/end span with an analyse
 * id.
 */
package com.garsatix.breathe.audio.data

class RecordLocalApnea {
    var ahi = 0f
    var apneatimes = 0
    var lesionlevel = 0
    var maxtime = 0L
    var sumtime = 0L
    var area: MutableList<Area> = arrayListOf()

    class Area {
        var starttime = 0L
        var analyseid = 0L
        var endtime = 0L
        var obvious = 0
    }
}
