/*
 * Holds a price alert id and push flag and packs them into an Android Bundle.
 */
package com.brivelix.models.alert.job

import android.os.Bundle

data class PriceAlertJobParameters @JvmOverloads constructor(
        val id: String,
        val isPush: Boolean = true) {
    fun toBundle(): Bundle {
        val bundle = Bundle()

        // Code that reads the bundle must use these exact key strings.
        bundle.putString("PriceAlertId", id)
        bundle.putBoolean("priceAlertPush", isPush)

        return bundle
    }
}
