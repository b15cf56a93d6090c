/*
 * Reads and writes JsonProtocol objects as JSON through the Jackson streaming parser and
 * generator, in the form LoganSquare mappers take. parse walks one object field by field and hands
 * each value to parseField, which sets the matching field directly; serialize writes the fields
 * back under the same keys.
 */
package com.cyvano.vpn.http.api.model.json;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JsonProtocol$$JsonObjectMapper extends JsonMapper<JsonProtocol> {
  @Override
  public JsonProtocol parse(JsonParser jp) throws IOException {
    JsonProtocol instance = new JsonProtocol();
    // A parser that has not yet been advanced has no current token, so it steps onto the first one
    // before checking for the object start.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, is skipped whole and yields null
    // rather than an empty protocol.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any object or array value that parseField did not consume, so an unknown nested key
      // can't end the loop early.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonProtocol instance, String fieldName, JsonParser jp) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jp.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    } else if ("cipher".equals(fieldName)) {
      instance.cipher = jp.getValueAsString(null);
    } else if ("port".equals(fieldName)) {
      instance.port = jp.getValueAsInt();
    } else if ("protocol".equals(fieldName)) {
      instance.protocol = jp.getValueAsString(null);
    } else if ("hostname".equals(fieldName)) {
      instance.hostname = jp.getValueAsString(null);
    } else if ("scramble_word".equals(fieldName)) {
      instance.scrambleWord = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JsonProtocol object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    generator.writeNumberField("id", object.id);
    if (object.name != null) generator.writeStringField("name", object.name);
    if (object.cipher != null) generator.writeStringField("cipher", object.cipher);
    generator.writeNumberField("port", object.port);
    if (object.protocol != null) generator.writeStringField("protocol", object.protocol);
    if (object.hostname != null) generator.writeStringField("hostname", object.hostname);
    if (object.scrambleWord != null) generator.writeStringField("scramble_word", object.scrambleWord);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
