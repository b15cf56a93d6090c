/*
 * Serializable request body whose fields Gson writes under the capitalized names from
 * SerializedName, such as Username and ComputerId, with ClientIdentifier nested as an object.
 */
package com.velvivia.consumervpn.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountStateRequest(
    @SerializedName("Username") val username: String,
    @SerializedName("Password") val password: String,
    @SerializedName("Component") val component: String,
    @SerializedName("Language") val language: String,
    @SerializedName("ComputerId") val computerId: String,
    @SerializedName("CurrentVersion") val currentVersion: String,
    @SerializedName("ClientIdentifier") val clientIdentifier: ClientIdentifier
) : Serializable
