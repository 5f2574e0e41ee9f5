package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Mobile Vision's TextRecognizer: there is no recogniser here, so every frame "shows"
 * the text blocks last given with {@link #setTextBlocks} (none at first), by id 0, 1, ...
 */
public class TextRecognizer extends Detector<TextBlock> {

    private final List<TextBlock> blocks = new ArrayList<>();

    private TextRecognizer() {
    }

    public synchronized void setTextBlocks(TextBlock... blocks) {
        this.blocks.clear();
        this.blocks.addAll(Arrays.asList(blocks));
    }

    @Override
    public synchronized SparseArray<TextBlock> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied");
        }
        SparseArray<TextBlock> found = new SparseArray<>();
        for (int i = 0; i < blocks.size(); i++) {
            found.put(i, blocks.get(i));
        }
        return found;
    }

    public static class Builder {
        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("context must not be null");
            }
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
