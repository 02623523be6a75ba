/*
 * Describes one LED setting, made of an effect type byte, a period byte and a list of color ints,
 * and carries it across Android Parcels.
 */
package com.tormeren.sdk.waspwing

import android.os.Parcel
import android.os.Parcelable

data class LedData(
    var ledType:Byte,

    var period:Byte,

    var colors:ArrayList<Int> = ArrayList()) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LedData

        if (ledType != other.ledType) return false
        if (period != other.period) return false
        if (colors != other.colors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ledType.toInt()
        // The period byte is widened to Int for the sum. For example, ledType 3, period 2 and
        // empty colors give 31*3+2=95, then 31*95+1=2946, since an empty list hashes to 1.
        result = 31 * result + period
        result = 31 * result + colors.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the color count before the colors so that createFromParcel knows how many ints to
     * read. The read order there must match this write order exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(ledType)
        parcel.writeByte(period)
        parcel.writeInt(colors.size)
        for (color in colors){
            parcel.writeInt(color)
        }
    }

    /**
     * The companion object is named CREATOR because Android's Parcelable machinery looks up a
     * static field with that exact name.
     */
    companion object CREATOR : Parcelable.Creator<LedData> {
        override fun createFromParcel(parcel: Parcel): LedData {
            val ledType = parcel.readByte()
            val period = parcel.readByte()
            val count = parcel.readInt()
            val colors = ArrayList<Int>(count)
            for (i in 0 until count) {
                colors.add(parcel.readInt())
            }
            return LedData(ledType, period, colors)
        }

        override fun newArray(size: Int): Array<LedData?> {
            return arrayOfNulls(size)
        }
    }


}
