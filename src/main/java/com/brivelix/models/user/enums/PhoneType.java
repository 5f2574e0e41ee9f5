/*
 * Holds the phone kinds; only one, mobile, is defined.
 */
package com.brivelix.models.user.enums;

public enum PhoneType {
	Mobile
}
