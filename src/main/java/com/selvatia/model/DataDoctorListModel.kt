/*
 * Holds one record of doctor, appointment and patient fields as nullable strings, and lets Android
 * pass it between components through a Parcel. writeToParcel writes all 25 fields in declaration
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two lists must always stay aligned.
 */
package com.selvatia.model

import android.os.Parcel
import android.os.Parcelable

data class DataDoctorListModel(
    val appointment_time_slots: String?,
    val consultation_charges: String?,
    val email: String?,
    val experience: String?,
    var fullname: String?,
    val gender: String?,
    val id: String?,
    val last_updated: String?,
    val notification: String?,
    val password: String?,
    var profile_photo: String?,
    var qualification: String?,
    val reg_date: String?,
    var speciality: String?,
    val status: String?,
    val weekly_off_days: String?,
    val appointment_note: String?,
    val mobile: String?,
    val age: String?,
    var date: String?,
    val patient_name: String?,
    var time: String?,
    val note: String?,
    val doctor_id: String?,
    val time_schedule: String?
) : Parcelable {
    /**
     * Each readString() fills the primary-constructor parameter at the same position. Adding,
     * removing or reordering a field without the matching change in writeToParcel shifts every
     * later value into the wrong property.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    ) {
    }

    /**
     * Returns 0 because the record holds only strings and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Inside the with(dest) block, each writeString call targets dest. The order here must match
     * the read order of the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(appointment_time_slots)
        writeString(consultation_charges)
        writeString(email)
        writeString(experience)
        writeString(fullname)
        writeString(gender)
        writeString(id)
        writeString(last_updated)
        writeString(notification)
        writeString(password)
        writeString(profile_photo)
        writeString(qualification)
        writeString(reg_date)
        writeString(speciality)
        writeString(status)
        writeString(weekly_off_days)
        writeString(appointment_note)
        writeString(mobile)
        writeString(age)
        writeString(date)
        writeString(patient_name)
        writeString(time)
        writeString(note)
        writeString(doctor_id)
        writeString(time_schedule)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataDoctorListModel> = object : Parcelable.Creator<DataDoctorListModel> {
            override fun createFromParcel(source: Parcel): DataDoctorListModel = DataDoctorListModel(source)
            // Returns an array of the requested size holding only nulls, for the caller to fill.
            override fun newArray(size: Int): Array<DataDoctorListModel?> = arrayOfNulls(size)
        }
    }
}
