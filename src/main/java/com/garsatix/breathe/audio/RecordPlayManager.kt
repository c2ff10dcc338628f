/*
 * Tracks RecordPlay instances by a path_start_end key and remembers the one started last, so
 * starting a new slice stops that one first. stop for a key removes and stops that entry, and
 * clears the current player if it matches. stop() without arguments stops and forgets every
 * player.
 */
package com.garsatix.breathe.audio

object RecordPlayManager {

    private var currentPlay: RecordPlay? = null

    private val map = mutableMapOf<String, RecordPlay>()

    fun play(path: String, startTime: Long, endTime: Long,listener: OnRecordPlayStateListener,db_add:Double=0.0) {
        val generateKey = generateKey(path, startTime, endTime)
        if (map.containsKey(generateKey)) {
            map.remove(generateKey)
        }
        currentPlay?.stop()
        val recordPlay = RecordPlay()
        recordPlay.listener=listener
        recordPlay.db_add = db_add
        recordPlay.play(path, startTime, endTime)
        map[generateKey] = recordPlay
        currentPlay = recordPlay
    }

    fun isPlaying(path: String, startTime: Long, endTime: Long): Boolean {
        val generateKey = generateKey(path, startTime, endTime)
        val containsKey = map.containsKey(generateKey)
        val isPlaying = map[generateKey]?.isPlaying() ?: false
        // True only while the key is still mapped and its track is in the playing state; a removed
        // or finished player reports false.
        return isPlaying && containsKey
    }

    fun stop(path: String, startTime: Long, endTime: Long) {
        val generateKey = generateKey(path, startTime, endTime)
        val removed = map.remove(generateKey)?.also { it.stop() }
        if (removed === currentPlay) currentPlay = null
    }

    fun stop() {
        map.forEach {
            it.value.stop()
        }
        map.clear()
        currentPlay = null
    }


    private fun generateKey(path: String, startTime: Long, endTime: Long): String {
        return "${path}_${startTime}_${endTime}"
    }

}
