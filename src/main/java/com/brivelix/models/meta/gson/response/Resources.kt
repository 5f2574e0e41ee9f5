/*
 * Lookup tables for a result: Gson turns each JSON object into a HashMap keyed by its property
 * names; any map may be null.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class Resources(

    @SerializedName("equipments")
    val equipments: HashMap<String, ResourseEquipment>? = null,
    @SerializedName("cabinClasses")
    val cabinClasses: HashMap<String, CabinClass>? = null,
    @SerializedName("carriers")
    val carriers: HashMap<String, Carrier>? = null,
    @SerializedName("locations")
    val locations: HashMap<String, Location>? = null
)
