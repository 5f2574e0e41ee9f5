/*
 * Memberless Serializable type; instances compare by identity, not by content.
 */
package com.brivelix.models.user.gson.bookings.addons.subitems

import java.io.Serializable

class EcheckinSeatPreferences : Serializable
