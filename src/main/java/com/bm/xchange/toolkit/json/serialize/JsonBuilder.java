/*
 * Builds the text of one JSON object in a StringBuilder: the constructor writes the opening brace,
 * each addKeyValue call appends one name/value pair, and print closes the object and returns the
 * text. The notFirst flag, shared across calls, puts a comma before every property except the
 * first. Call print last, after all properties, because each call appends another closing brace.
 */
package com.bm.xchange.toolkit.json.serialize;

import com.bm.xchange.toolkit.json.syntax.Quote;
import com.bm.xchange.toolkit.json.syntax.Structural;

import java.time.Duration;
import java.util.List;

/**
 * Builds the indented text of a single JSON object, one property at a time.
 */
public class JsonBuilder {
	StringBuilder sb = new StringBuilder();
	boolean notFirst = false;

	public JsonBuilder() {
		sb.append(Structural.BEGIN_OBJECT.getJsonVal());
	}

	/**
	 * Only handles string, list<String>, and duration; other values are skipped
	 */
	public void addKeyValue(String key, Object value) {
		// A null value writes nothing, not even its name, so the key is left out of the result.
		if (value == null) {
			return;
		}
		if (value instanceof String) { // Is a string
			addPropertyName(key);
			addString((String) value);
		} else if (value instanceof Duration) {
			addPropertyName(key);
			addDuration((Duration) value);
		} else if (value instanceof List) { // Is a list
			addPropertyName(key);
			// Any List takes this branch, and its elements are read as strings.
			addStringArray((List<String>) value);
		}
	}

	/**
	 * Writes the separator, newline, indent, quoted name and colon; for a second key "b" this
	 * appends `,\n  "b" : `.
	 */
	private void addPropertyName(String key) {
		if (notFirst) {
			sb.append(Structural.VALUE_SEPARATOR.getJsonVal());
		}
		notFirst = true;
		sb.append("\n  ");
		sb.append(Quote.DOUBLE_QUOTE.getJsonVal()) //
				.append(escape(key)) //
				.append(Quote.DOUBLE_QUOTE.getJsonVal());
		sb.append(" ").append(Structural.NAME_SEPARATOR.getJsonVal()).append(" ");
	}

	private void addString(String value) {
		sb.append(Quote.DOUBLE_QUOTE.getJsonVal()) //
				.append(escape(value)) //
				.append(Quote.DOUBLE_QUOTE.getJsonVal());
	}

	/**
	 * An empty list gives "[]" on one line; ["x","y"] gives `[\n    "x",\n    "y"\n  ]`, with the
	 * closing bracket indented to the property's level.
	 */
	private void addStringArray(List<String> values) {
		sb.append(Structural.BEGIN_ARRAY.getJsonVal());
		boolean arrayNotFirst = false;
		for (String val : values) {
			if (arrayNotFirst) {
				sb.append(Structural.VALUE_SEPARATOR.getJsonVal());
			}
			sb.append("\n    ").append(Quote.DOUBLE_QUOTE.getJsonVal()) //
					.append(escape(val)) //
					.append(Quote.DOUBLE_QUOTE.getJsonVal());
			arrayNotFirst = true;
		}
		if (arrayNotFirst) {
			sb.append("\n  ");
		}
		sb.append(Structural.END_ARRAY.getJsonVal());
	}

	private void addDuration(Duration value) {
		// Only whole seconds are written and any nanosecond part is dropped, so a duration of 1.5
		// seconds becomes 1.
		sb.append(value.getSeconds());
	}

	public String print() {
		sb.append("\n").append(Structural.END_OBJECT.getJsonVal());
		return sb.toString();
	}

	// Escapes quotes, backslashes and control characters for use inside a JSON string
	private String escape(String unsafe) {
		if (unsafe == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(unsafe.length());
		for (char c : unsafe.toCharArray()) {
			if (c == '"' || c == '\\') {
				escaped.append('\\').append(c);
			} else if (c < 0x20) {
				escaped.append(String.format("\\u%04x", (int) c));
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
