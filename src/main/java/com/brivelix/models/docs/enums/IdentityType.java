/*
 * Lists the two identity document kinds; the lower-case constant names are what Gson matches by
 * default.
 */
package com.brivelix.models.docs.enums;

public enum IdentityType {
    passport, identity
}
