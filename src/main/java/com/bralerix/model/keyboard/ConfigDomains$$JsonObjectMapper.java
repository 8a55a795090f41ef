/*
 * Converts ConfigDomains to and from JSON with the Jackson streaming API, holding two nested
 * view-domain objects that a shared LoganSquare mapper handles. parse walks the object's fields
 * and hands each value to parseField. serialize writes only the fields that are not null.
 */
package com.bralerix.model.keyboard;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConfigDomains$$JsonObjectMapper extends JsonMapper<ConfigDomains> {
  /**
   * Looked up once when the class loads and reused for both nested fields, in both directions.
   */
  private static final JsonMapper<ConfigDomains.ViewDomains> VIEW_DOMAINS_MAPPER = LoganSquare.mapperFor(ConfigDomains.ViewDomains.class);

  @Override
  public ConfigDomains parse(JsonParser jsonParser) throws IOException {
    ConfigDomains instance = new ConfigDomains();
    // A fresh parser has no current token yet, so it is advanced once. When an enclosing mapper
    // calls in mid-stream, the parser already sits on the value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, yields null. skipChildren consumes an
    // array value whole so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any object or array value that parseField left unread, such as an unknown field
      // {"x":{"a":1}}, so the next token is the next field name. After a nested object was parsed,
      // the parser sits on its END_OBJECT and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ConfigDomains instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown field names are ignored, and absent fields keep whatever the new instance starts
    // with.
    if ("default_view_domains".equals(fieldName)) {
      instance.defaultViewDomains = VIEW_DOMAINS_MAPPER.parse(jsonParser);
    } else if ("match_view_domains".equals(fieldName)) {
      instance.matchViewDomains = VIEW_DOMAINS_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ConfigDomains object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out entirely rather than written as JSON null, so reading the output
    // back leaves it null.
    if (object.defaultViewDomains != null) {
      jsonGenerator.writeFieldName("default_view_domains");
      VIEW_DOMAINS_MAPPER.serialize(object.defaultViewDomains, jsonGenerator, true);
    }
    if (object.matchViewDomains != null) {
      jsonGenerator.writeFieldName("match_view_domains");
      VIEW_DOMAINS_MAPPER.serialize(object.matchViewDomains, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
