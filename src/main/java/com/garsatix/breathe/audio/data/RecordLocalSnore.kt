/*
 * Plain mutable holder for a recording's snore statistics, with three DbScale buckets whose labels
 * are fixed at construction and whose nums counts start at zero.
 */
package com.garsatix.breathe.audio.data

class RecordLocalSnore {
    var avgdb: Float = 0f
    var maxdb: Float = 0f
    var bigAvgdBPer: Int = 0
    var snoretimes: Int = 0
    var snoretime: Long = 0
    var disturb: Float = 0f
    var area: MutableList<Area> = ArrayList()



    val dBRange50 = DbScale().apply {
        decibel = "小于50dB"
    }

    val dBRange50_70 = DbScale().apply {
        decibel = "50-70dB"
    }


    val dBRange70 = DbScale().apply {
        decibel = "大于70dB"
    }




    class DbScale {
        var decibel: String = ""
        var nums: Int = 0
    }
    /**
     * One time span with its own decibel figures, tagged with an analyseid.
     */
    class Area {
        var avgdb = 0f
        var maxdb = 0f
        var starttime = 0L
        var endtime = 0L
        var analyseid = 0L
    }
}
