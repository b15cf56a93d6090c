/*
 * Carries one purchase token, which Gson writes under the JSON key purchaseToken rather than
 * token.
 */
package com.velvivia.consumervpn.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GDataPurchaseStateRequest(@SerializedName("purchaseToken") val token: String) :
    Serializable
