/*
 * Receives parse events in document order; numbers come through value(double) and a JSON null
 * through valueNull, with names and string values passed without their quotes.
 */
package com.bm.xchange.toolkit.json.parse;

/**
 * Handles parsed elements.
 *
 * @see JsonParser#pushParse(java.io.Reader, PushParseHandler)
 */
public interface PushParseHandler {

  void beginObject();
  void endObject();
  void beginArray();
  void endArray();
  void name(String name);
  void value(String string);
  void value(double value);
  void value(boolean b);
  void valueNull();
}
