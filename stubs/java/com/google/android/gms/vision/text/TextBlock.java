package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Mobile Vision's TextBlock: a block of recognised text. Its components are its
 * lines ("\n"-separated), each given an equal horizontal band of the block's box.
 */
public class TextBlock implements Text {

    private final String value;
    private final Rect boundingBox;
    private final List<Text> lines = new ArrayList<>();

    public TextBlock(String value, Rect boundingBox) {
        this.value = value;
        this.boundingBox = new Rect(boundingBox);
        String[] parts = value.split("\n");
        // Integer division splits the box. With a box 100 high and three lines, each band is 33
        // high and the last runs from 66 to 100. Mobile Vision instead gives each line the box it
        // was found in.
        int height = boundingBox.height() / parts.length;
        for (int i = 0; i < parts.length; i++) {
            int top = boundingBox.top + i * height;
            lines.add(new Line(parts[i], new Rect(boundingBox.left, top, boundingBox.right,
                    i == parts.length - 1 ? boundingBox.bottom : top + height)));
        }
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public Rect getBoundingBox() {
        return new Rect(boundingBox);
    }

    @Override
    public List<? extends Text> getComponents() {
        return Collections.unmodifiableList(lines);
    }

    private static final class Line implements Text {
        private final String value;
        private final Rect boundingBox;

        Line(String value, Rect boundingBox) {
            this.value = value;
            this.boundingBox = boundingBox;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public Rect getBoundingBox() {
            return new Rect(boundingBox);
        }

        @Override
        public List<? extends Text> getComponents() {
            return Collections.emptyList();
        }
    }
}
