/*
 * Has the same five fields as Settings, but each may be null, so every read needs a null check.
 */
package com.selvatia.model

data class SettingsModel(
    val address: String?,
    val currency_name: String?,
    val currency_sign: String?,
    val hospital_name: String?,
    val phone: String?
)
