/*
 * Holds one prescription record; every field is a nullable string, so any may be absent.
 */
package com.selvatia.model

data class DataPrescriptionDetail(
    val added_date: String?,
    val appt_id: String?,
    val attachment: String?,
    val description: String?,
    val id: String?,
    val last_updated: String?
)
