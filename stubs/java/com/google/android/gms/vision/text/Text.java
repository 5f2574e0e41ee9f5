package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for Mobile Vision's Text: recognised text with its box in frame coordinates, made of
 * smaller pieces (a block of lines).
 */
public interface Text {
    String getValue();

    Rect getBoundingBox();

    List<? extends Text> getComponents();
}
