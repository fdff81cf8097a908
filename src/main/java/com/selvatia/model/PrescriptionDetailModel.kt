/*
 * Has the same shape as the policy model, holding nullable prescription detail, a message and a
 * status.
 */
package com.selvatia.model

data class PrescriptionDetailModel(
    val `data`: DataPrescriptionDetail?,
    val message: String?,
    val status: Int?
)
