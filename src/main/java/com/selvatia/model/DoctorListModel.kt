/*
 * Carries a non-null doctor list, message and status; @Parcelize generates the Parcelable code, so
 * it can pass through a Bundle.
 */
package com.selvatia.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DoctorListModel(
        val data: List<DataDoctorListModel>,
        val message: String,
        val status: Int
 ): Parcelable
