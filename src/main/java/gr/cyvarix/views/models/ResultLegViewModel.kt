/*
 * Holds display values for one result leg, including carrier drawable resources.
 */
package gr.cyvarix.views.models

import android.support.annotation.DrawableRes

/**
 * Java gets overloads dropping endCarrier, then also hasBaggage, so startCarrier can follow
 * duration.
 */
data class ResultLegViewModel @JvmOverloads constructor(
        val depCode: String,
        val depTime: String,
        val arrCode: String,
        val arrTime: String,
        val stops: Int,
        val duration: String,
        val hasBaggage: Boolean = false,
        @DrawableRes val startCarrier: Int,
        @DrawableRes val endCarrier: Int = -1)
