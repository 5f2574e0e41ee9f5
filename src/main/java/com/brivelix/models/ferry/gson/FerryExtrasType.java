package com.brivelix.models.ferry.gson;

/**
 * Marker interface for ferry extras of the same type
 */
public interface FerryExtrasType {}
