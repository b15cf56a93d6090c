/*
 * Builds an account-registration body from a purchase token and a Customer. Callers need to pass
 * only those two, because osEnvironment, licenseType and packageName have fixed defaults.
 */
package com.velvivia.consumervpn.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterAccountRequest(
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("osEnvironment") val osEnvironment: Int = 2,
    @SerializedName("licenseType") val licenseType: Int = 1,
    @SerializedName("packageName") val packageName: String = "de.gdata.vpn",
    @SerializedName("customer") val customer: Customer
) : Serializable
