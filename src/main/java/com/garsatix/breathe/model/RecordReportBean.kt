/*
 * Mutable holder for a recording report: three nullable strings and ten per-metric string lists,
 * all covered by data-class equality and copy.
 */
package com.garsatix.breathe.model

data class RecordReportBean(
    var recordtimes: String?,
    var intervenes: String?,
    var nointervenes: String?,
    var health: List<String>,
    var disturb: List<String>,
    var lesionlevel: List<String>,
    var snoreper: List<String>,
    var maxdb: List<String>,
    var avgdb: List<String>,
    var db70per: List<String>,
    var db50per: List<String>,
    var maxapnea: List<String>,
    var apneaper: List<String>
)
