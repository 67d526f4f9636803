/*
 * Checks that stringify writes only the getters marked with @BmProperty, in the builder's indented
 * style, and that it turns a throwing getter into a SerializationException.
 */
package com.bm.xchange.toolkit.json.serialize;

import com.bm.xchange.toolkit.json.JsonClasses;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SimpleJsonSerializerTest {

	public static class Job {
		@BmProperty("name")
		public String getName() {
			return "build";
		}

		@BmProperty("tags")
		public List<String> getTags() {
			return List.of("ci");
		}

		@BmProperty("timeout")
		public Duration getTimeout() {
			return Duration.ofMinutes(2);
		}

		/**
		 * Not annotated, so it must not appear in the output.
		 */
		public String getOwner() {
			return "nobody";
		}
	}

	public static class Broken {
		@BmProperty("name")
		public String getName() {
			throw new IllegalStateException("no name");
		}
	}

	@Test
	void writesOnlyAnnotatedGetters() throws SerializationException {
		String json = JsonClasses.jsonSerializer.stringify(new Job());
		assertTrue(json.contains("\"name\" : \"build\""), json);
		assertTrue(json.contains("\"tags\" : [\n    \"ci\"\n  ]"), json);
		// Two minutes is written as its number of seconds, 120.
		assertTrue(json.contains("\"timeout\" : 120"), json);
		// Splitting on the key separator gives one more piece than there are properties, so this
		// proves exactly three were written.
		assertEquals(3, json.split(" : ").length - 1, json);
	}

	@Test
	void failingGetterGivesSerializationException() {
		assertThrows(SerializationException.class, () -> JsonClasses.jsonSerializer.stringify(new Broken()));
	}
}
