/*
 * A channel entry parsed by Gson, with the program now airing (decoded through
 * FlexibleProgramDeserializer) and an optional upcoming schedule. It is Parcelable so it can pass
 * between components. Its Parcel layout is the fixed fields first, then the program and the
 * schedule, each preceded by a presence flag. Each program is written and read through
 * ChannelProgram's own Parcel methods.
 */
package com.example.ttnbox.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class ChannelResponse(
    val id: Int,
    val name: String,
    val source_url: String,
    val logo: String?,
    val language: String,
    val created_at: String,
    val updated_at: String,
    val category_id: Int,
    @SerializedName("order_number")
    val orderNumber: Int = Int.MAX_VALUE,

    @JsonAdapter(FlexibleProgramDeserializer::class)
    @SerializedName("current_program")
    val currentProgram: ChannelProgram? = null,

    @SerializedName("upcoming_schedule")
    val upcomingSchedule: List<ChannelProgram>? = null
) : Parcelable {
    /**
     * The read order must mirror writeToParcel exactly. Any nonzero flag means the value follows.
     * A schedule is read as its size followed by that many programs.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) ChannelProgram.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<ChannelProgram>(size)
            repeat(size) {
                list.add(ChannelProgram.createFromParcel(parcel))
            }
            list
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(source_url)
        parcel.writeString(logo)
        parcel.writeString(language)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeInt(category_id)
        parcel.writeInt(orderNumber)
        // A leading 1/0 marks whether the nullable value follows
        if (currentProgram != null) {
            parcel.writeInt(1)
            currentProgram.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // Two programs are written as 1, 2, program, program. An empty list is written as 1, 0. A
        // null list is written as a single 0.
        if (upcomingSchedule != null) {
            parcel.writeInt(1)
            parcel.writeInt(upcomingSchedule.size)
            upcomingSchedule.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChannelResponse> {
        override fun createFromParcel(parcel: Parcel): ChannelResponse {
            return ChannelResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChannelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
