/*
 * Writes the same data as a JSON file and as a YAML file with an upper-case extension, then checks
 * that both load into equal maps in which whole numbers stay integers. The map is printed as
 * compact JSON with keys in file order and the non-ASCII name kept as is, while a .txt name is
 * rejected.
 */
package com.bm.xchange.toolkit.json.parse;

import com.bm.xchange.toolkit.json.JsonClasses;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class YMLJsonParserImplTest {

	@Test
	void readsJsonAndYamlFilesIntoEqualMaps(@TempDir Path dir) throws Exception {
		Path json = Files.writeString(dir.resolve("data.json"), "{\"name\": \"Zo\u00eb\", \"ids\": [1, 2]}");
		Path yaml = Files.writeString(dir.resolve("data.YAML"), "name: Zo\u00eb\nids:\n  - 1\n  - 2\n");

		Map<String, Object> fromJson = JsonClasses.ymlJsonParserImpl.getKeyValueMapFromFile(json, "data.json");
		assertEquals(Map.of("name", "Zo\u00eb", "ids", List.of(1, 2)), fromJson);
		assertEquals(fromJson, JsonClasses.ymlJsonParserImpl.getKeyValueMapFromFile(yaml, "data.YAML"));
		assertEquals("{\"name\":\"Zo\u00eb\",\"ids\":[1,2]}", JsonClasses.ymlJsonParserImpl.convertMapToJsonString(fromJson));

		Path txt = Files.writeString(dir.resolve("data.txt"), "{}");
		assertThrows(Exception.class, () -> JsonClasses.ymlJsonParserImpl.getKeyValueMapFromFile(txt, "data.txt"));
	}
}
