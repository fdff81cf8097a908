package com.selvatia.model

/**
 * One week-day chip: item is the day label, selectedItem holds that label while the day is marked
 * off and is null otherwise.
 */
data class SelectedItemModel(
    val item: String?,
    var selectedItem: String? = null
)
