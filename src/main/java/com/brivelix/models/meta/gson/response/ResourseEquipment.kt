/*
 * Holds a code and a name read by Gson, each null when its key is absent.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class ResourseEquipment(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null
)
