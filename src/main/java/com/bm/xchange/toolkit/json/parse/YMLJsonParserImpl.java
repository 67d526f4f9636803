/*
 * Reads a JSON or YAML file into a Map<String, Object> by turning it into JSON text first, and
 * serialises maps back to JSON with one shared ObjectMapper. The format is chosen from the text
 * after the last dot of the absolute path. YAML is parsed by a separate YAML-backed mapper and
 * written out as JSON, so both formats pass through the same final JSON-to-map read.
 */
package com.bm.xchange.toolkit.json.parse;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class YMLJsonParserImpl implements YMLJsonParser {

	private final static String FILE_TYPE_JSON = "json";
	private final static String FILE_TYPE_YML = "yml";
	private final static String FILE_TYPE_YAML = "yaml";

	private final ObjectMapper objectMapper = new ObjectMapper();

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> getKeyValueMapFromFile(Path inputFilePath, String name) throws Exception {

		String fileType = getFileExtension(inputFilePath);
		String jsonString = "";

		// Lower-casing lets .JSON or .YML match; a path with no dot gives an empty extension,
		// which falls through to the unsupported-type exception.
		switch (fileType.toLowerCase()) {

		case FILE_TYPE_JSON:

			// JSON files are UTF-8, whatever the platform default charset.
			jsonString = new String(Files.readAllBytes(inputFilePath), StandardCharsets.UTF_8);
			break;

		// A case label listing two constants needs the newer switch syntax, Java 14 or later.
		case FILE_TYPE_YAML, FILE_TYPE_YML:

			// input file is in YML or YAML format
			ObjectMapper yamlReader = new ObjectMapper(new YAMLFactory());

			Object obj = yamlReader.readValue(inputFilePath.toFile(), Object.class);

			// Convert the YAML content to JSON
			jsonString = objectMapper.writeValueAsString(obj);
			break;

		default:
			throw new Exception("Unsupported file type");
		}

		// The top level must be an object; a file whose top level is an array or a scalar cannot
		// be read as a Map and makes this call throw.
		return objectMapper.readValue(jsonString, Map.class);
	}

	@Override
	public String convertMapToJsonString(Map<String, Object> fileData) throws JsonProcessingException {

		return objectMapper.writeValueAsString(fileData);
	}

	private String getFileExtension(Path filePath) {

		String fileName = filePath.toAbsolutePath().toString();

		// The whole absolute path is searched, so a dot in a directory name with none in the file
		// name gives the rest of the path: /a.b/c yields b/c, an unsupported type.
		return fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".") + 1) : "";
	}

}
