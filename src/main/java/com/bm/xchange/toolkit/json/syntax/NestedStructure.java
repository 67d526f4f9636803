package com.bm.xchange.toolkit.json.syntax;

/**
 * A nested structure can hold object or an array
 *
 */
public enum NestedStructure {
    /**
     * { .. }
     */
    OBJECT,
    /**
     * [ .. ]
     */
    ARRAY
}
