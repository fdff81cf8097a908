/*
 * Pairs one doctor record with a Settings value in a single object.
 */
package com.selvatia.model

data class DataLoginModel(
    val doctor: DataDoctorListModel,
    val settings: Settings
)
