package com.bm.xchange.toolkit.json.serialize;

/**
 * Translate objects to text representation of JSON
 */
public interface JsonSerializer {
	/**
	 * Checked exception, so every caller must handle a failed conversion.
	 */
	String stringify(Object pojo) throws SerializationException;
}
