/*
 * Collects device and OS details in mutable strings that default to empty, except device_model,
 * which takes Build.MODEL at construction.
 */
package com.selvatia.model

import android.os.Build

data class ModelOSINFO(
    var device: String = "",
    var os_version_number: String = "",
    var os_version_name: String = "",
    var sdk_number: String = "",
    var device_model: String = Build.MODEL
)
