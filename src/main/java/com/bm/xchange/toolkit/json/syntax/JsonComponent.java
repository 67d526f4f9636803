package com.bm.xchange.toolkit.json.syntax;

/**
 * A component or variant of JSON grammar, implemented by the
 * enums in this package.
 * 
 * Values: Boundary (Begin|End)
 *           LogicalComponent (Name|Value)
 *           JsonToken
 *             Literal
 *             Quote
 *             Structural
 *             Whitespace
 */
public interface JsonComponent {
}
