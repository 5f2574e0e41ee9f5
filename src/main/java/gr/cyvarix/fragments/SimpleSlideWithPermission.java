/*
 * An intro slide that always lets the user move forward, whatever permissions the base slide
 * tracks; its Builder builds this subclass instead of a plain SimpleSlide.
 */
package gr.cyvarix.fragments;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

public class SimpleSlideWithPermission extends SimpleSlide {

    protected SimpleSlideWithPermission(Builder builder) {
        super(builder);
    }

    @Override
    public boolean canGoForward() {
        return true;
    }

    public static class Builder extends SimpleSlide.Builder {

        @Override
        public SimpleSlide build() {
            return new SimpleSlideWithPermission(this);
        }
    }
}
