/*
 * Holds a nullable list of notification entries plus a nullable message and status.
 */
package com.selvatia.model

data class NotificationModel(
        val data : List<DataNotificationModel>?,
        val message : String?,
        val status : Int?
)
