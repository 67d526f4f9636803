package com.bm.xchange.toolkit.json.syntax;

/**
 * Marks the beginning or the end of a JSON component.
 */
public enum Boundary implements JsonComponent {
    /**
     * Marks where a component starts or ends.
     */
    BEGIN,
    END
}
