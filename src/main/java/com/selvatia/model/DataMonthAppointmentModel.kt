/*
 * Wraps a single nullable date string.
 */
package com.selvatia.model

data class DataMonthAppointmentModel(
    val date: String?
)
