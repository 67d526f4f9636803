package com.bm.xchange.toolkit.json.syntax;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

/**
 * JSON literal names
 */
public enum Literal implements JsonToken {
    /**
     * Representation of null or nil value. Meaning empty value,
     * vs no value, zero value, or empty string value
     */
    NULL("null"),

    /**
     * Boolean values
     */
    TRUE("true"),
    FALSE("false");

    /**
     * {@link #getJsonVal()} when a syntactically significant value is needed
     * (like when serializing)
     */
    private final String jsonVal;

    private Literal(String jsonVal) {
        this.jsonVal = Objects.requireNonNull(jsonVal);
    }


    public String getJsonVal() {
        return jsonVal;
    }

    @Override
    public String asSourceString() {
        return getJsonVal();
    }


    /**
     * Inverse lookup
     * <p>
     * (used for reading)
     */
    public static Optional<Literal> lookup(String jsonVal) {
        // Exact, case-sensitive match: "True" or null yields an empty Optional.
        return Arrays.stream(values())
                .filter(v -> v.jsonVal.equals(jsonVal))
                .findAny();
    }
}
