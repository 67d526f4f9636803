package com.bm.xchange.toolkit.json.syntax;

/**
 * Thrown when grammar rules are not followed.
 */
public class JsonSyntaxException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it.
     */
    public JsonSyntaxException(String message) {
        super(message);
    }
}
