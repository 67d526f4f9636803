package com.bm.xchange.toolkit.json.syntax;

import java.util.Arrays;
import java.util.Optional;

/**
 * Quote characters
 */
public enum Quote implements JsonToken {
    /**
     * Double quote (also known as a speech mark, ditto mark or quote mark) is a character used primarily
     * in pairs to set off (i.e., surround) direct speech, a quotation, or a phrase
     */
    DOUBLE_QUOTE('"');

    private final char jsonVal;

    private Quote(char jsonVal) {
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
     * <p>
     * (used for reading)
     */
    public static Optional<Quote> lookup(int jsonVal) {
        // Takes an int so a character code read from a stream can be passed directly; -1 never
        // matches.
        return Arrays.stream(values())
                .filter(v -> v.jsonVal == jsonVal)
                .findAny();
    }

}
