/*
 * Holds one content page's body text with its id, name and slug, all nullable strings.
 */
package com.selvatia.model

data class DataPolicyAndAboutUsModel(
    val content: String?,
    val page_id: String?,
    val page_name: String?,
    val slug: String?
)
