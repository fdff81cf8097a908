/*
 * Wraps one nullable doctor entry with a nullable message and status; @Parcelize generates its
 * Parcelable code.
 */
package com.selvatia.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DoctorDetailModel(
        val data: DataDoctorListModel?,
        val message: String?,
        val status: Int?
 ): Parcelable
