package com.garsatix.breathe.audio.data

import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Kept out of src/test/java until RecordDBManager compile: they need utils/UtilsKt (and LSApp), which
// are excluded while UtilsKt uses UseTipDialog (a screen class); then this file moves there.
/**
 * The app's own database, opened the way RecordDBManager opens it.
 */
@RunWith(RobolectricTestRunner::class)
class RecordDBManagerTest {

    /** A night as RecordService stores it, finished as the local analysis finishes it, read back as the report reads it. */
    @Test
    fun recordAndItsSeconds_roundTrip() = runBlocking {
        val phone = "13800000000"
        UserInfoUtils.setUserInfo(UserInfo("1", 40, 170, 70, "", "nick", 20, phone, "", "", "", "", 0, 0))
        val id = RecordDBManager.insertRecordInfo(RecordInfo(1, 1_000L, 0, phone, "/night.pcm-d"))
        RecordDBManager.insertRecordData((3 downTo 1).map { RecordData(id, 1_000L + it * 1000, 40.0 + it, "") })
        val info = RecordDBManager.getLastRecordInfo().single()!!
        info.endTime = 4_000L
        info.type = 2
        info.isLocalAnalyse = true
        info.localAnalyse = "{}"
        RecordDBManager.updateRecordInfo(info)

        assertEquals(RecordInfo(2, 1_000L, 4_000L, phone, "/night.pcm-d", true, "{}", id),
            RecordDBManager.getLastRecordInfo(2).single())
        assertEquals(listOf(41.0, 42.0, 43.0), RecordDBManager.getAllRecordData().single().map { it.db })
    }
}
