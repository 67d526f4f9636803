/*
 * Wraps stringify's reflection failures; being a Throwable, callers must handle it.
 */
package com.bm.xchange.toolkit.json.serialize;

public class SerializationException extends Throwable {

	SerializationException(Throwable t) {
		super(t);
	}

}
