/*
 * Empty marker interface, implemented here by FerryPassenger.
 */
package com.brivelix.models.ferry.gson;

public interface FerryExtra {}
