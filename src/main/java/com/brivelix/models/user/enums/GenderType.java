/*
 * Enumerates the two gender values, compared and serialized by constant name.
 */
package com.brivelix.models.user.enums;

public enum GenderType {
	Male,
	Female
}
