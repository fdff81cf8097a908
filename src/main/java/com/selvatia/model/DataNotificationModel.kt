/*
 * Holds one notification's message, topic, broadcast date and linked appointment id, all nullable.
 */
package com.selvatia.model

data class DataNotificationModel(
    val broadcast_date: String?,
    val id: String?,
    val appointment_id: String?,
    val message: String?,
    val topic: String?
)
