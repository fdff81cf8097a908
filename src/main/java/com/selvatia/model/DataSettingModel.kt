/*
 * Pairs a nullable settings object with a nullable booking URL string.
 */
package com.selvatia.model

data class DataSettingModel(
    val settings: SettingsModel?,
    val booking_url: String?
)
