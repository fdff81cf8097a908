/*
 * Holds a login response whose data, message and status are all declared non-null.
 */
package com.selvatia.model

data class LoginModel(
    val data: DataLoginModel,
    val message: String,
    val status: Int
)
