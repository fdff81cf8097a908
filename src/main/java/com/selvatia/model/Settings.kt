/*
 * Holds five non-null text fields, so building one needs every value present.
 */
package com.selvatia.model

data class Settings(
    val address: String,
    val currency_name: String,
    val currency_sign: String,
    val hospital_name: String,
    val phone: String
)
