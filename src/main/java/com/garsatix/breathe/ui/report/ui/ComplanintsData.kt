/*
 * Holds three Long values, endtime, id and starttime, and makes them Parcelable so they can travel
 * in an Intent or Bundle.
 */
package com.garsatix.breathe.ui.report.ui

import android.os.Parcel
import android.os.Parcelable

data class ComplanintsData(
        val endtime: Long,
        val id: Long,
        val starttime: Long
):Parcelable{
        /**
         * Reads endtime, id and starttime in that order, which must match the write order in
         * writeToParcel or the values land in the wrong fields.
         */
        constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(endtime)
                parcel.writeLong(id)
                parcel.writeLong(starttime)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ComplanintsData> {
                override fun createFromParcel(parcel: Parcel): ComplanintsData {
                        return ComplanintsData(parcel)
                }

                override fun newArray(size: Int): Array<ComplanintsData?> {
                        return arrayOfNulls(size)
                }
        }
}
