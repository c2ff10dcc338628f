/*
 * Titled string list, and each instance built with the default gets its own empty list.
 */
package com.garsatix.breathe.model

data class ReportBean(
    var title: String? = "",
    var list: List<String> = mutableListOf()
)
