package com.heinrichreimersoftware.materialintro.slide;

/**
 * Stand-in for material-intro's SimpleSlide: a slide of an intro, built by its {@link Builder}.
 * This stand-in asks for no permissions, so nothing holds the intro on it.
 */
public class SimpleSlide {

    protected SimpleSlide(Builder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("A builder is required");
        }
    }

    /**
     * Whether the intro may move past this slide.
     */
    public boolean canGoForward() {
        return true;
    }

    public static class Builder {
        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }
}
