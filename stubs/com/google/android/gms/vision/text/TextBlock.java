package com.google.android.gms.vision.text;

/**
 * Stand-in for the vision library's TextBlock: one paragraph of the text that was read.
 */
public class TextBlock {

    /**
     * Text only, no bounding box.
     */
    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
