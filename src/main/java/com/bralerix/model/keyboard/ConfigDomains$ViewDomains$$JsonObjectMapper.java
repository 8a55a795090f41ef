/*
 * Maps ConfigDomains.ViewDomains, a list of Domain objects plus an int position, to and from JSON.
 * parseField builds the list element by element through the shared Domain mapper, and parse runs
 * the same field loop as the sibling mappers. On output, null list entries are dropped and
 * position is always written.
 */
package com.bralerix.model.keyboard;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConfigDomains$ViewDomains$$JsonObjectMapper extends JsonMapper<ConfigDomains.ViewDomains> {
  private static final JsonMapper<ConfigDomains.Domain> DOMAIN_MAPPER = LoganSquare.mapperFor(ConfigDomains.Domain.class);

  @Override
  public void parseField(ConfigDomains.ViewDomains instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("domains".equals(fieldName)) {
      // Any non-array value for "domains", such as JSON null or a single object, sets the list to
      // null. parse's skipChildren then discards an unread object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ConfigDomains.Domain> collection1 = new ArrayList<ConfigDomains.Domain>();
        // Each nextToken moves to an element's first token. DOMAIN_MAPPER.parse consumes the whole
        // element, so the next call reaches either the next element or END_ARRAY. A non-object
        // element parses to null and is still added: [{"domain_name":"a"}, 5] gives a list of size
        // 2 whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(DOMAIN_MAPPER.parse(jsonParser));
        }
        instance.domains = collection1;
      } else {
        instance.domains = null;
      }
    } else if ("position".equals(fieldName)) {
      // getValueAsInt converts numbers and numeric strings; values it cannot convert give 0. For
      // example, "position": "3" stores 3, and "position": true stores 0.
      instance.position = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ConfigDomains.ViewDomains object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ConfigDomains.Domain> domainsList = object.domains;
    if (domainsList != null) {
      // opens the "domains" array and returns an iterator over its items
      Iterator<ConfigDomains.Domain> iter1 = app.util.StringJsonHelpers.openArray(jsonGenerator, "domains", domainsList);
      while (iter1.hasNext()) {
        ConfigDomains.Domain object1 = iter1.next();
        // Null entries are skipped on output. A list [d, null] is written as a one-element array
        // and reads back with size 1.
        if (object1 != null) {
          DOMAIN_MAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      // Closes the array that the helper opened. This must run after the loop, or the generator is
      // left inside the array.
      jsonGenerator.writeEndArray();
    }
    // position is written unconditionally, unlike the nullable fields, so it is present even when
    // it is 0.
    jsonGenerator.writeNumberField("position", object.position);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public ConfigDomains.ViewDomains parse(JsonParser jsonParser) throws IOException {
    ConfigDomains.ViewDomains instance = new ConfigDomains.ViewDomains();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Same handling for non-objects as the other mappers: null is returned and any array value is
    // skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }
}
