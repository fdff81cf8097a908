package com.selvatia.model

/**
 * One consultation-hours row. A new row has neither time; the save refuses a row missing either.
 */
data class ConsultationHoursModel(
    var startTime: String? = null,
    var endTime: String? = null
)
