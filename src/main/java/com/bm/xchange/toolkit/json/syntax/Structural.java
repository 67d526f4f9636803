package com.bm.xchange.toolkit.json.syntax;

import java.util.Arrays;
import java.util.Optional;

/**
 * Punctuation
 */
public enum Structural implements JsonToken {
    /**
     * Begins arrays
     */
    BEGIN_ARRAY('['),

    /**
     * Begins Objects
     */
    BEGIN_OBJECT('{'),

    /**
     * Ends an array
     */
    END_ARRAY(']'),

    /**
     * Ends an object
     */
    END_OBJECT('}'),

    /**
     * Between name and value
     */
    NAME_SEPARATOR(':'),

    /**
     * Between name value pair or array items
     */
    VALUE_SEPARATOR(',');

    private final char jsonVal;

    private Structural(char jsonVal) {
        this.jsonVal = jsonVal;
    }

    public char getJsonVal() {
        return jsonVal;
    }

    @Override
    public String asSourceString() {
        return String.valueOf(getJsonVal());
    }

    /**
     * Inverse lookup
     * <p>(used for reading)
     */
    public static Optional<Structural> lookup(int jsonVal) {
        // Accepts an int character code; any character that is not punctuation, and -1 at end of
        // input, gives empty.
        return Arrays.stream(values())
                .filter(v -> v.jsonVal == jsonVal)
                .findAny();
    }
}
