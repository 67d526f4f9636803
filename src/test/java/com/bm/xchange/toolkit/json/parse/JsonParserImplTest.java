/*
 * Checks the push parser by recording each handler callback as a short string and comparing the
 * whole sequence with the expected one. The parse helper feeds a string through
 * JsonClasses.jsonParser with a fresh Recorder, so events never carry over from one case to the
 * next.
 */
package com.bm.xchange.toolkit.json.parse;

import com.bm.xchange.toolkit.json.JsonClasses;
import com.bm.xchange.toolkit.json.syntax.JsonSyntaxException;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JsonParserImplTest {

  /** Writes each callback as one string. */
  static class Recorder implements PushParseHandler {
    final List<String> events = new ArrayList<>();

    public void beginObject() { events.add("{"); }
    public void endObject() { events.add("}"); }
    public void beginArray() { events.add("["); }
    public void endArray() { events.add("]"); }
    public void name(String name) { events.add("name " + name); }
    public void value(String string) { events.add("string " + string); }
    public void value(double value) { events.add("number " + value); }
    public void value(boolean b) { events.add("boolean " + b); }
    public void valueNull() { events.add("null"); }
  }

  private static List<String> parse(String json) throws IOException {
    Recorder recorder = new Recorder();
    JsonClasses.jsonParser.pushParse(new StringReader(json), recorder);
    return recorder.events;
  }

  @Test
  void pushesCallbacksInInputOrder() throws IOException {
    // Numbers are reported as doubles in normalized form, so 1 becomes 1.0, 1e5 becomes 100000.0,
    // 1.5E-3 becomes 0.0015 and -2e+2 becomes -200.0. Nested objects and arrays report their begin
    // and end events in place, between the surrounding names.
    assertEquals(List.of("{", "name s", "string x", "name n", "number -2.5", "name t", "boolean true",
            "name f", "boolean false", "name z", "null", "name a", "[", "number 1.0", "string y", "]",
            "name o", "{", "name b", "number 1.0", "}",
            "name ao", "[", "{", "name b", "number 1.0", "}", "{", "name c", "number 2.0", "}", "]",
            "name aa", "[", "[", "number 1.0", "]", "[", "number 2.0", "]", "]",
            "name e", "[", "number 100000.0", "number 0.0015", "number -200.0", "]", "}"),
        parse("{\"s\": \"x\", \"n\": -2.5, \"t\": true, \"f\": false, \"z\": null, \"a\": [1, \"y\"],"
            + " \"o\": {\"b\": 1}, \"ao\": [{\"b\": 1}, {\"c\": 2}], \"aa\": [[1], [2]],"
            + " \"e\": [1e5, 1.5E-3, -2e+2]}"));
  }

  @Test
  void rejectsMalformedInput() {
    // The cases are empty input, an array at top level, a missing colon, a trailing comma, a
    // misspelled literal, text after the closing brace, two top-level objects and a member without
    // a name.
    for (String json : List.of("", "[1]", "{\"a\" 1}", "{\"a\": 1,}", "{\"a\": tru}", "{\"a\": 1} x",
        "{\"a\": 1}, {\"b\": 2}", "{\"a\": 1, {\"b\": 2}}")) {
      assertThrows(JsonSyntaxException.class, () -> parse(json), json);
    }
    // Callbacks already made stay in the recorder when parsing fails. For [1}, the mismatched
    // brace is seen only after number 1.0 has been pushed.
    Recorder recorder = new Recorder();
    assertThrows(JsonSyntaxException.class,
        () -> JsonClasses.jsonParser.pushParse(new StringReader("{\"a\": [1}"), recorder));
    assertEquals(List.of("{", "name a", "[", "number 1.0"), recorder.events);
  }
}
