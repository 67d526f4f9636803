/*
 * Gives the whole code base one shared instance each of the push parser, the serializer and the
 * JSON/YAML file reader: interface fields are implicitly public static final, so every user reads
 * the same objects.
 */
package com.bm.xchange.toolkit.json;

import com.bm.xchange.toolkit.json.parse.JsonParser;
import com.bm.xchange.toolkit.json.parse.JsonParserImpl;
import com.bm.xchange.toolkit.json.parse.YMLJsonParserImpl;
import com.bm.xchange.toolkit.json.serialize.JsonSerializer;
import com.bm.xchange.toolkit.json.serialize.SimpleJsonSerializer;

public interface JsonClasses {
    // Tokenizer-based push parser.
    JsonParser jsonParser = new JsonParserImpl();

    JsonSerializer jsonSerializer = new SimpleJsonSerializer();
    // Jackson-based reader for JSON and YAML files.
    YMLJsonParserImpl ymlJsonParserImpl = new YMLJsonParserImpl();
}
