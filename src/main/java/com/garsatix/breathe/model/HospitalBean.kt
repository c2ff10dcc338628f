/*
 * Hospital record that can travel through an Android Parcel. writeToParcel writes the seven
 * strings in constructor order, and CREATOR reads them back in that same order. Adding or
 * reordering a field must therefore change both sides together, or values land in the wrong
 * properties.
 */
package com.garsatix.breathe.model

import android.os.Parcel
import android.os.Parcelable

class HospitalBean(val name: String?= "",
                   val province:String?= "",
                   val city: String?= "",
                   val hospitalType:String?= "",
                   val address: String?= "",
                   val snoreTime: String?= "",
                   val desc:String?= ""): Parcelable {
    companion object CREATOR : Parcelable.Creator<HospitalBean> {
        override fun createFromParcel(parcel: Parcel): HospitalBean {
            // Each readString fills the next constructor parameter positionally, matching
            // writeToParcel's order. A null that was written comes back as null.
            return HospitalBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<HospitalBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero because only plain strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(hospitalType)
        parcel.writeString(address)
        parcel.writeString(snoreTime)
        parcel.writeString(desc)
    }
}
