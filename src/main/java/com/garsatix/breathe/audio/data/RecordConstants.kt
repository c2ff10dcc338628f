/*
 * Shared audio capture settings, plus helpers that convert between milliseconds and byte offsets
 * in 16-bit mono PCM at 8000 Hz.
 */
package com.garsatix.breathe.audio.data

import android.media.AudioFormat

class RecordConstants {
    companion object {
        /**
         * 音频通道数
         */
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO

        /**
         * 音频格式，用于处理音频数据
         */
        const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

        /**
         * 采样率
         */
        const val SAMPLE_RATE = 8000

        /**
         * 文件后缀
         */
        const val FILE_SUFFIX = "-d"

        const val STATE_STOP = 0 //打鼾停止

        const val STATE_RECORDING = 1 //打鼾中

        const val SNORE = 10 //打鼾分贝值阈值

        /**
         * 分析录音的单位时间，默认半个小时
         */
        const val ANALYSE_RECORD_UNIT = 1800

        /**
         * Each second holds 8000 samples × 2 bytes = 16000 bytes, so 1500 ms maps to byte offset
         * 24000.
         */
        fun getRecordFileIndex(time: Long) = (SAMPLE_RATE * 2 * time) / 1000

        /**
         * Inverse of getRecordFileIndex: 24000 bytes gives 24000000 / 16000 = 1500 ms, and the
         * conversion to Long truncates any fraction.
         */
        fun caleDuration(len: Long): Long = ((1.0 * len * 1000) / (SAMPLE_RATE * 2)).toLong()
    }
}
