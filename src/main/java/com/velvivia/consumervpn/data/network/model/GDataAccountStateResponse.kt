/*
 * Holds an account-state reply that Gson builds from JSON by the annotated keys. Only error is a
 * non-null type; every other field is nullable, so a key missing from the reply leaves that field
 * null.
 */
package com.velvivia.consumervpn.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GDataAccountStateResponse(
    @SerializedName("error") val error: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("productId") val productId: Int?,
    @SerializedName("licenseCount") val licenseCount: Int?,
    @SerializedName("loginFlags") val loginFlags: Int?,
    @SerializedName("downloadUri") val downloadUri: String?,
    @SerializedName("shaDataDownloadUri") val shaDataDownloadUri: String?,
    @SerializedName("guiNewsCounter") val guiNewsCounter: Int?,
    @SerializedName("featureFlags") val featureFlags: Int?,
    @SerializedName("netMonMetricsCount") val netMonMetricsCount: Int?,
    @SerializedName("showAppStore") val showAppStore: Boolean?,
    @SerializedName("myGdataUrl") val myGdataUrl: String?
) : Serializable
