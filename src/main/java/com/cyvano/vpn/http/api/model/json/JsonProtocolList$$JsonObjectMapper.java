/*
 * Reads and writes the protocols wrapper object and hands each array element to the JsonProtocol
 * mapper. parse loops over the top-level fields, parseField builds the list from the "protocols"
 * array, and serialize writes the list back, leaving out the key when the list is null.
 */
package com.cyvano.vpn.http.api.model.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class JsonProtocolList$$JsonObjectMapper extends JsonMapper<JsonProtocolList> {
  /**
   * Looked up once when the class loads, and shared by parsing and writing.
   */
  private static final JsonMapper<JsonProtocol> PROTOCOL_MAPPER = LoganSquare.mapperFor(JsonProtocol.class);

  @Override
  public JsonProtocolList parse(JsonParser jp) throws IOException {
    JsonProtocolList instance = new JsonProtocolList();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonProtocolList instance, String fieldName, JsonParser jp) throws IOException {
    if ("protocols".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProtocol> collection = new ArrayList<JsonProtocol>();
        // Each nextToken lands on an element's start, where the nested parse takes over; an
        // element that is not an object is added as null.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PROTOCOL_MAPPER.parse(jp));
        }
        instance.protocols = collection;
      } else {
        instance.protocols = null;
      }
    }
  }

  @Override
  public void serialize(JsonProtocolList object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.protocols != null) {
      generator.writeFieldName("protocols");
      generator.writeStartArray();
      for (JsonProtocol item : object.protocols) {
        // Null entries are dropped, so a list of [a, null] is written as a one-element array.
        if (item != null) {
          PROTOCOL_MAPPER.serialize(item, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
