/*
 * Carries two separate nullable payloads, data and settings, alongside a message and a status.
 */
package com.selvatia.model

data class SettingModel(
    val `data`: DataSettingModel?,
    val settings: SettingsModel?,
    val message: String?,
    val status: Int?
)
