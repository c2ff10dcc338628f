package com.garsatix.breathe.audio.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Schema must match the CREATE TABLE in Migration_1_2, or Room's check fails on upgrade.
 */
@Entity(tableName = "record_analyse_upload")
data class LocalAnalyseTb(
    val value: String,
    var sync: Boolean,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L
)
