/*
 * Lists the four JSON whitespace characters, each given as a char or a one-character string;
 * lookup maps a character code back to its constant.
 */
package com.bm.xchange.toolkit.json.syntax;

import java.util.Arrays;
import java.util.Optional;

/**
 * Extraneous white space
 */
public enum Whitespace implements JsonToken {

    /** Space */
    SPACE(' '),

    /** Carriage Return */
    CR('\r'),

    /** Line Feed  */
    LF('\n'),

    /** Tab */
    TAB('\t');

    private final char jsonVal;

    private Whitespace(char jsonVal) {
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
    public static Optional<Whitespace> lookup(int jsonVal) {
        // Scans the four constants for a match; lookup(10) finds LF, and any other code gives an
        // empty Optional.
        return Arrays.stream(values())
                .filter(v -> v.jsonVal == jsonVal)
                .findAny();
    }
}
