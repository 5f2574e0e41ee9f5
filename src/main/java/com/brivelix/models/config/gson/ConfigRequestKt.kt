/*
 * Key-name constants for ConfigRequest. JvmName sets the Java facade class name to
 * ConfigRequestKt.
 */
@file:JvmName("ConfigRequestKt")

package com.brivelix.models.config.gson

const val BRAND = "brand"
const val WING = "wing"
const val LOCALE = "locale"
