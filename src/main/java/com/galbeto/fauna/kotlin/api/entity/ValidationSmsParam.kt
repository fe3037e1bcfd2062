/*
 * Carries an SMS validation step's amount, sequence number, token and verification code between
 * Android components through a Parcel, and any field may be null.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

class ValidationSmsParam() : Parcelable {
    var totalAmount: BigDecimal? = null

    var txnSeqno: String? = null

    var token: String? = null

    var verifyCode: String? = null

    constructor(totalAmount: BigDecimal?, txnSeqno: String?, token: String?, verifyCode: String?) : this() {
        this.totalAmount = totalAmount
        this.txnSeqno = txnSeqno
        this.token = token
        this.verifyCode = verifyCode
    }

    constructor(source: Parcel) : this() {
        // This must read in the same order that writeToParcel writes: the serialized amount first,
        // then the three strings.
        totalAmount = source.readSerializable() as BigDecimal?
        txnSeqno = source.readString()
        token = source.readString()
        verifyCode = source.readString()
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no BigDecimal writer, so the amount goes through Java serialization, and a
        // null amount is read back as null.
        dest.writeSerializable(totalAmount)
        dest.writeString(txnSeqno)
        dest.writeString(token)
        dest.writeString(verifyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationSmsParam> = object : Parcelable.Creator<ValidationSmsParam> {
            override fun createFromParcel(source: Parcel): ValidationSmsParam = ValidationSmsParam(source)
            override fun newArray(size: Int): Array<ValidationSmsParam?> = arrayOfNulls(size)
        }
    }
}
