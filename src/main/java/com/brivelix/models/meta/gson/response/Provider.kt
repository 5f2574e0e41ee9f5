/*
 * Names the provider of a result: a name plus a separate presentationName, both optional.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class Provider(

    @SerializedName("name")
    val name: String? = null,
    @SerializedName("presentationName")
    val presentationName: String? = null
)
