/*
 * Marker annotation kept only in source, so compiled code carries no trace of it.
 */
package com.brivelix.models.alert.enums

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class PriceAlertType
