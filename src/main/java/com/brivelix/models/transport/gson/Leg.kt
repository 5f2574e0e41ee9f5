/*
 * Groups the connections one provider offers for a leg of the given type.
 */
package com.brivelix.models.transport.gson

import com.brivelix.models.common.enums.LegType

data class Leg(
        val type: LegType,
        val provider: String,
        val connections: List<Connection>
)
