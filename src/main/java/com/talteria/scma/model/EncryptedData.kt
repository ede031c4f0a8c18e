/*
 * Holds cipher text, its initialization vector and a save time in milliseconds that defaults to
 * the construction moment, and carries them through an Android Parcel.
 */
package com.talteria.scma.model

import android.os.Parcel
import android.os.Parcelable

data class EncryptedData(
    val cipherText: ByteArray,
    val initializationVector: ByteArray,
    val savedAt: Long = System.currentTimeMillis()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeByteArray(cipherText)
        writeByteArray(initializationVector)
        writeLong(savedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EncryptedData> = object : Parcelable.Creator<EncryptedData> {
            // Reads fields in the order writeToParcel wrote them; any other order would swap the
            // arrays or misread the time.
            override fun createFromParcel(source: Parcel): EncryptedData = EncryptedData(
                source.createByteArray()!!,
                source.createByteArray()!!,
                source.readLong()
            )
            override fun newArray(size: Int): Array<EncryptedData?> = arrayOfNulls(size)
        }
    }
}
