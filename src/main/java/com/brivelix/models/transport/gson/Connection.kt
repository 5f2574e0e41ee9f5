/*
 * Models one connection as an ordered list of segments plus seat, baggage and stop details.
 */
package com.brivelix.models.transport.gson

import com.google.gson.annotations.SerializedName

data class Connection(
        var index: Int,
        val id: String,
        @SerializedName(value = "flightDuration") val durationInSeconds: Int,
        val countTechnicalStops: Int,
        val hasSegmentOperatedByTrain: Boolean,
        val seatsLeft: Int,
        val hasTerms: Boolean,
        val segments: List<Segment>,
        val baggageIncluded: Boolean,
        val baggageInfo: String
) {
    /**
     * Throws if segments is empty.
     */
    fun findFirstSegment(): Segment {
        return segments[0]
    }

    fun findLastSegment(): Segment {
        return segments[segments.size - 1]
    }

    /**
     * Three segments give two stops; an empty list gives -1.
     */
    fun findNumberOfStops(): Int {
        return segments.size - 1 // exclude the last stop
    }
}
