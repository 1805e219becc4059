/*
 * One broadcast slot, read from JSON by Gson and passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order. isLive and
 * getProgressPercent compare the stored timestamps with the device clock in whole seconds, and
 * getProgressPercent relies on isLive.
 */
package com.example.ttnbox.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChannelProgram(
    val id: Int,
    val title: String,
    val description: String?,
    @SerializedName("start_time")
    val startTime: String,
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("start_timestamp")
    val startTimestamp: Long,
    @SerializedName("end_timestamp")
    val endTimestamp: Long,
    val image: String? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null title, startTime or
     * endTime makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeLong(startTimestamp)
        dest.writeLong(endTimestamp)
        dest.writeString(image)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChannelProgram> {
        override fun createFromParcel(parcel: Parcel): ChannelProgram {
            return ChannelProgram(parcel)
        }

        override fun newArray(size: Int): Array<ChannelProgram?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both ends are inclusive: with start 100 and end 200, a clock reading of 200 still counts as
     * live.
     */
    val isLive: Boolean get() {
        val now = System.currentTimeMillis() / 1000
        return now in startTimestamp..endTimestamp
    }

    val timeRange: String get() {
        return "$startTime - $endTime"
    }

    /**
     * Returns 0 before the slot starts and after it ends. For start 1000, end 1600 and now 1150,
     * it gives 150 / 600 * 100 = 25.
     */
    fun getProgressPercent(): Float {
        if (!isLive) return 0f
        val now = System.currentTimeMillis() / 1000
        val duration = endTimestamp - startTimestamp
        // A zero or negative duration returns 0 instead of dividing by it.
        return if (duration > 0) {
            (((now - startTimestamp).toFloat() / duration) * 100).coerceIn(0f, 100f)
        } else {
            0f
        }
    }
}
