package com.bm.xchange.toolkit.json.serialize;

import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class JsonBuilderTest {

	@Test
	void writesPropertiesInCallOrderAsIndentedText() {
		JsonBuilder json = new JsonBuilder();
		json.addKeyValue("k\"ey", "a\"b\\c\nd");
		json.addKeyValue("list", List.of("x", "y"));
		json.addKeyValue("empty", List.of());
		json.addKeyValue("missing", null);
		json.addKeyValue("number", 5);
		json.addKeyValue("ttl", Duration.ofMillis(61500));
		assertEquals("{\n  \"k\\\"ey\" : \"a\\\"b\\\\c\\u000ad\",\n  \"list\" : [\n    \"x\",\n    \"y\"\n  ],"
				+ "\n  \"empty\" : [],\n  \"ttl\" : 61\n}", json.print());
	}
}
