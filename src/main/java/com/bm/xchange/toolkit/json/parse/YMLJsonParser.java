/*
 * Reads a JSON or YAML file into a map keyed by string, and writes such a map back out as JSON
 * text.
 */
package com.bm.xchange.toolkit.json.parse;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;

public interface YMLJsonParser {

	Map<String, Object> getKeyValueMapFromFile(Path inputFilePath, String name) throws IOException, Exception;

	String convertMapToJsonString(Map<String, Object> fileData) throws JsonProcessingException;

}
