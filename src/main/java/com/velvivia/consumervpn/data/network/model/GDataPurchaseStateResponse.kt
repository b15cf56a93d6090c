/*
 * Holds a purchase-state reply with an error code, username and email address; Gson fills
 * emailAddress from the JSON key mail.
 */
package com.velvivia.consumervpn.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GDataPurchaseStateResponse(
    @SerializedName("error") val error: Int,
    @SerializedName("username") val username: String,
    @SerializedName("mail") val emailAddress: String
) : Serializable
