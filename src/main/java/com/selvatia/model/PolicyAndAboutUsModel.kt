/*
 * Bundles nullable policy and about-us data with a message and an integer status, each of which
 * may be null.
 */
package com.selvatia.model

data class PolicyAndAboutUsModel(
    val `data`: DataPolicyAndAboutUsModel?,
    val message: String?,
    val status: Int?
)
