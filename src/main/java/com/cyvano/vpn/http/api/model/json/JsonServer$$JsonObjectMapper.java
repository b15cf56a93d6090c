/*
 * Reads and writes JsonServer objects with Jackson's streaming API, in LoganSquare's mapper form.
 * parse walks the top-level fields and hands each value to parseField, which fills the matching
 * field and builds the nested protocol list through the JsonServerProtocol mapper; serialize
 * writes the same keys back, with the protocols nested as full objects.
 */
package com.cyvano.vpn.http.api.model.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class JsonServer$$JsonObjectMapper extends JsonMapper<JsonServer> {
  private static final JsonMapper<JsonServerProtocol> PROTOCOL_MAPPER = LoganSquare.mapperFor(JsonServerProtocol.class);

  @Override
  public JsonServer parse(JsonParser jp) throws IOException {
    JsonServer instance = new JsonServer();
    // A fresh parser has no current token yet, so it steps onto the first one.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A value that is not an object, such as null, is skipped and yields null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips a nested value left unread, such as an unknown key holding an object, so the loop
      // resumes at the next field name.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonServer instance, String fieldName, JsonParser jp) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    } else if ("pop".equals(fieldName)) {
      instance.pop = jp.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jp.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jp.getValueAsString(null);
    } else if ("country_code".equals(fieldName)) {
      instance.countryCode = jp.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      // Coordinates are read as ints, so a fractional value such as 52.5 is stored as 52.
      instance.lat = jp.getValueAsInt();
    } else if ("lng".equals(fieldName)) {
      instance.lng = jp.getValueAsInt();
    } else if ("protocols".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonServerProtocol> collection = new ArrayList<JsonServerProtocol>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PROTOCOL_MAPPER.parse(jp));
        }
        instance.protocols = collection;
      } else {
        // Any non-array value, JSON null included, leaves the server with no protocol list rather
        // than an empty one.
        instance.protocols = null;
      }
    }
  }

  @Override
  public void serialize(JsonServer object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.name != null) generator.writeStringField("name", object.name);
    if (object.pop != null) generator.writeStringField("pop", object.pop);
    if (object.city != null) generator.writeStringField("city", object.city);
    if (object.country != null) generator.writeStringField("country", object.country);
    if (object.countryCode != null) generator.writeStringField("country_code", object.countryCode);
    // The coordinates are always written, 0 included, while each string key appears only when its
    // field is non-null.
    generator.writeNumberField("lat", object.lat);
    generator.writeNumberField("lng", object.lng);
    if (object.protocols != null) {
      generator.writeFieldName("protocols");
      generator.writeStartArray();
      for (JsonServerProtocol item : object.protocols) {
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
