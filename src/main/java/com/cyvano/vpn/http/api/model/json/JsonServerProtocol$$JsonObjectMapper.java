/*
 * Maps a JSON object with two integer keys, "capacity" and "id", to and from a protocol object.
 * parse walks the keys and passes each to parseField. serialize always writes both keys.
 */
package com.cyvano.vpn.http.api.model.json;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JsonServerProtocol$$JsonObjectMapper extends JsonMapper<JsonServerProtocol> {
  @Override
  public JsonServerProtocol parse(JsonParser jp) throws IOException {
    JsonServerProtocol instance = new JsonServerProtocol();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Keys other than capacity and id are ignored by parseField, and their values are skipped on
    // the next line.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonServerProtocol instance, String fieldName, JsonParser jp) throws IOException {
    if ("capacity".equals(fieldName)) {
      // getValueAsInt converts rather than requires a number: "5" becomes 5, and a JSON null or
      // non-numeric text becomes 0.
      instance.capacity = jp.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(JsonServerProtocol object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // Both keys are always written, so a field absent from the parsed input comes out as its
    // default.
    generator.writeNumberField("capacity", object.capacity);
    generator.writeNumberField("id", object.id);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
