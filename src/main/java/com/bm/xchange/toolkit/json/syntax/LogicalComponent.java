package com.bm.xchange.toolkit.json.syntax;

/**
 * Logical component of a JSON structure: a name or a value
 */
public enum LogicalComponent implements JsonComponent {
    /**
     * The next thing that comes will be a name
     */
    NAME,

    /**
     * The next thing that comes will be a value
     */
    VALUE,
}
