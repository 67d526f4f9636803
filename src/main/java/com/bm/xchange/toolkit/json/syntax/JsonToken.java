package com.bm.xchange.toolkit.json.syntax;

/**
 * A JSON token that can be written back as source text
 */
public interface JsonToken extends JsonComponent {
    /**
     * Exact text of the token as it appears in JSON, e.g. "{" for BEGIN_OBJECT.
     */
    String asSourceString();
}
