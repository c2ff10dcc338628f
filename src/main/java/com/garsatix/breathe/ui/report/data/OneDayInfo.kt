/*
 * Holds one day's sleep report: an optional apnea summary with its event spans, an optional snore
 * summary with decibel buckets and snore spans, timing fields and an optional
 * OldRecordLocalAnalyse. Only the snore spans are Parcelable, so they are the only part that can
 * be written to a Parcel on their own.
 */
package com.garsatix.breathe.ui.report.data

import android.os.Parcel
import android.os.Parcelable
import com.garsatix.breathe.audio.data.OldRecordLocalAnalyse

data class OneDayInfo(
    val apnea: ApneaBean?,
    val duration: Int,
    val starttime: String,
    val snore: SnoreBean?,
    val appstarttime: String,
    val synthesize: Int,
    val intervenes: String,
    val old: OldRecordLocalAnalyse?,
    val startTime: Long = 0,
) {
    data class ApneaBean(
        val maxtime: Int,
        val area: List<AreaBean>,
        val lesionlevel: Int,
        val ahi: Float,
        val apneatimes: Int,
        val sumtime: Int
    ) {
        data class AreaBean(
            val endtime: Long,
            val id: Long,
            val starttime: Long,
            val obvious: Int
        )
    }

    data class SnoreBean(
        var dbscale: List<BelscaleBean>,
        val area: List<AreaBean>,
        val snoretime: Int, val avgdb: Int,
        val disturb: Float,
        val maxdb: Int,
        var total: Int
    ) {
        /**
         * ratio is a var defaulting to 0f, so it can be filled in after the bucket is built.
         */
        data class BelscaleBean(
            val nums: Int, val decibel: String, val type: Int,
            var ratio: Float = 0f
        )

        data class AreaBean(
            val endtime: Long, val id: Long,
            val starttime: Long,
            val avgdb: Int,
            val maxdb: Int
        ) : Parcelable {
            /**
             * Reads in the same order writeToParcel writes: three longs, then two ints. Reordering
             * either side would shift values into the wrong fields.
             */
            constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.apply {
                    writeLong(endtime)
                    writeLong(id)
                    writeLong(starttime)
                    writeInt(avgdb)
                    writeInt(maxdb)
                }
            }

            /**
             * Naming the companion CREATOR exposes it as the static CREATOR field that Android
             * uses to rebuild AreaBean from a Parcel.
             */
            companion object CREATOR : Parcelable.Creator<AreaBean> {
                override fun createFromParcel(parcel: Parcel): AreaBean {
                    return AreaBean(parcel)
                }

                override fun newArray(size: Int): Array<AreaBean?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Returns 0 because the contents hold no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }
        }
    }
}
