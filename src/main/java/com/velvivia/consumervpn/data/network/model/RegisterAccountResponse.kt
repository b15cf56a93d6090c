/*
 * Holds a registration reply that pairs an error code with the username and password the reply
 * returns.
 */
package com.velvivia.consumervpn.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterAccountResponse(
    @SerializedName("error") val error: Int,
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
) : Serializable
