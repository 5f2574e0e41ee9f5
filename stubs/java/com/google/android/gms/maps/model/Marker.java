package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Marker: a marker placed on a {@link com.google.android.gms.maps.GoogleMap}.
 */
public final class Marker {

    private final LatLng position;
    private final String title;
    /**
     * Stored but never returned here; the Maps Marker has getSnippet.
     */
    private final String snippet;
    private final Runnable onRemove;

    public Marker(MarkerOptions options, Runnable onRemove) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        onRemove.run();
    }
}
