/*
 * Room row for one recorded section awaiting upload; an id of 0 lets Room generate the key on
 * insert.
 */
package com.garsatix.breathe.audio.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "record_upload")
data class RecordUpload(
    val sectstart: Long,
    val sectend: Long,
    val recordId: Long,
    var base64: String,
    var sync: Boolean,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
) {
    /**
     * Leaves out base64 and sync, so the payload never enters the string.
     */
    override fun toString(): String {
        return "RecordUpload(sectstart=$sectstart,sectend=$sectend,recordId=$recordId,id=$id)"
    }
}
