/*
 * Serializable customer record mapped to camelCase JSON keys by Gson. Every field except mail has
 * a default, so building one in Kotlin needs only mail; text fields default to an empty string,
 * and industryId and state default to zero.
 */
package com.velvivia.consumervpn.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Customer(
    @SerializedName("name") val name: String = "",
    @SerializedName("firstName") val firstName: String = "",
    @SerializedName("company") val company: String = "",
    @SerializedName("street") val street: String = "",
    @SerializedName("address2") val address2: String = "",
    @SerializedName("postCode") val postCode: String = "",
    @SerializedName("city") val city: String = "",
    @SerializedName("countryRegion") val countryRegion: String = "",
    @SerializedName("phone") val phone: String = "",
    @SerializedName("mail") val mail: String,
    @SerializedName("customerNo") val customerNo: String = "",
    @SerializedName("industryId") val industryId: Int = 0,
    @SerializedName("state") val state: Int = 0
) : Serializable
