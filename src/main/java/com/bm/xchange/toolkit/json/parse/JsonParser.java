package com.bm.xchange.toolkit.json.parse;

import com.bm.xchange.toolkit.json.syntax.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;

/**
 * Elements reach the handler as callbacks in input order as they are read; no tree is built, so
 * the handler must track nesting itself.
 */
public interface JsonParser {

  /**
   * Parses the given JSON and pushes parsed elements to the given handler. For example, the following JSON
   * {@code {"foobar": "foo"}} would generate the following call sequence:
   * <ol>
   * <li>{@code pushTo.beginObject()}</li>
   * <li>{@code pushTo.name("foobar")}</li>
   * <li>{@code pushTo.value("foo")}</li>
   * <li>{@code pushTo.endObject()}</li>
   * </ol>
   *
   * @param r the reader to draw characters from as input
   * @param pushTo the handler to push parsed elements to
   *
   * @throws IOException              if there is an I/O error
   * @throws JsonSyntaxException      if the JSON is syntactically malformed
   */
  void pushParse(Reader r, PushParseHandler pushTo) throws IOException, JsonSyntaxException;

}
