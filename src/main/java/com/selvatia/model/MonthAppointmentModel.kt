/*
 * Holds a nullable list of month appointment entries plus a nullable message and status.
 */
package com.selvatia.model

data class MonthAppointmentModel(
        val data : List<DataMonthAppointmentModel>?,
        val message : String?,
        val status : Int?
)
