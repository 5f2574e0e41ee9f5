/*
 * Lists the two document kinds a user record can carry, by constant name.
 */
package com.brivelix.models.user.enums;

public enum DocumentType {
	Passport,
	Identity
}
