/*
 * Reads and writes a JSON object whose only recognised key, "servers", holds an array of server
 * objects. parse walks the object's keys, hands each to parseField, then skips whatever value that
 * key left unread. Each array element is delegated to the shared JsonServer mapper, both when
 * parsing and when serializing.
 */
package com.cyvano.vpn.http.api.model.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JsonServerList$$JsonObjectMapper extends JsonMapper<JsonServerList> {
  private static final JsonMapper<JsonServer> SERVER_MAPPER = LoganSquare.mapperFor(JsonServer.class);

  @Override
  public JsonServerList parse(JsonParser jp) throws IOException {
    JsonServerList instance = new JsonServerList();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped and yields null
    // instead of an empty list.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // After the servers array the parser sits on its closing bracket, so this does nothing
      // there; for an unknown key holding an object or array, it skips that whole value.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonServerList instance, String fieldName, JsonParser jp) throws IOException {
    if ("servers".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonServer> collection1 = new ArrayList<JsonServer>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(SERVER_MAPPER.parse(jp));
        }
        instance.servers = collection1;
      } else {
        // A non-array value such as "servers": null clears the list.
        instance.servers = null;
      }
    }
  }

  @Override
  public void serialize(JsonServerList object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write the "servers" field into an object it has already opened.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    List<JsonServer> lslist = object.getServers();
    // A null list omits the key entirely, and null elements are dropped, so a list of [a, null] is
    // written as [a].
    if (lslist != null) {
      generator.writeFieldName("servers");
      generator.writeStartArray();
      for (JsonServer lslistItem : lslist) {
        if (lslistItem != null) {
          SERVER_MAPPER.serialize(lslistItem, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
