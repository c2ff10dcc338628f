/*
 * Checks, against a Room database held in memory, how the record DAO finds an upload segment by
 * its record id and its sync flag. The test stores two records, ties one segment to the second,
 * reads it back, clears its flag and looks again.
 */
package com.garsatix.breathe.audio.data

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordDaoTest {

    /**
     * Each instance of the test class builds its own empty database, and close() shuts it after
     * each test, so no rows carry over.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RecordDB::class.java).build()

    @After
    fun close() = db.close()

    /** The remote upload queue finds a waiting segment by the record it belongs to, and not once it is sent. */
    @Test
    fun getUpload_findsTheWaitingSegmentOfItsRecord_untilSent() = runBlocking {
        val dao = db.recordDao
        dao.insertRecordInfo(RecordInfo(1, 1_000L, 0, "13800000000", "/a.pcm-d"))
        // A second record is stored so that the lookup has to tell the records apart by id and
        // cannot simply return the only row.
        val recordId = dao.insertRecordInfo(RecordInfo(1, 2_000L, 0, "13800000000", "/b.pcm-d"))
        dao.insertUpload(RecordUpload(0L, 60_000L, recordId, "UEsDBA==", true))

        val waiting = dao.getUpload(true, recordId)!!
        assertEquals(60_000L, waiting.sectend)
        waiting.sync = false
        dao.updateUpload(waiting)
        // Once sync is false, a lookup for sync true on the same record finds nothing and returns
        // null.
        assertNull(dao.getUpload(true, recordId))
    }
}
