/*
 * Maps ConfigDomains.Domain to and from a JSON object of three string fields. It uses the same
 * parse loop as the other mappers: check for an object, then dispatch each field name to
 * parseField. serialize writes each string only when it is set.
 */
package com.bralerix.model.keyboard;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConfigDomains$Domain$$JsonObjectMapper extends JsonMapper<ConfigDomains.Domain> {

  @Override
  public ConfigDomains.Domain parse(JsonParser jsonParser) throws IOException {
    ConfigDomains.Domain instance = new ConfigDomains.Domain();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null or a bare string returns null instead of an empty
    // Domain.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array given as one of these fields, which parseField reads only
      // as a scalar, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ConfigDomains.Domain instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("domain_name".equals(fieldName)) {
      // getValueAsString gives null for JSON null and for objects or arrays. Numbers and booleans
      // come back as their text, so "domain_name": 5 stores "5".
      instance.domainName = jsonParser.getValueAsString();
    } else if ("domain_url".equals(fieldName)) {
      instance.domainUrl = jsonParser.getValueAsString();
    } else if ("source_url".equals(fieldName)) {
      instance.sourceUrl = jsonParser.getValueAsString();
    }
  }

  @Override
  public void serialize(ConfigDomains.Domain object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, not written as null; an all-null Domain serializes to {}.
    if (object.domainName != null) {
      jsonGenerator.writeStringField("domain_name", object.domainName);
    }
    if (object.domainUrl != null) {
      jsonGenerator.writeStringField("domain_url", object.domainUrl);
    }
    if (object.sourceUrl != null) {
      jsonGenerator.writeStringField("source_url", object.sourceUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
