/*
 * Names three passenger types; each constant is spelled in lowercase as written.
 */
package com.brivelix.models.meta

enum class MetaPassengerType {
    adults, children, infants
}
