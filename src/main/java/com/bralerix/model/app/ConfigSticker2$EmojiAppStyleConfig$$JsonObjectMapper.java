/*
 * Reads and writes ConfigSticker2.EmojiAppStyleConfig with Jackson's streaming API under the keys
 * app_name, download_url and version; parse loops over one JSON object, passing each value to
 * parseField.
 */
package com.bralerix.model.app;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class ConfigSticker2$EmojiAppStyleConfig$$JsonObjectMapper extends JsonMapper<ConfigSticker2.EmojiAppStyleConfig> {
   @Override
   public void parseField(ConfigSticker2.EmojiAppStyleConfig config, String fieldName, JsonParser parser) throws IOException {
      if ("app_name".equals(fieldName)) {
         config.appName = parser.getValueAsString();
      } else if ("download_url".equals(fieldName)) {
         config.url = parser.getValueAsString();
      } else if ("version".equals(fieldName)) {
         // getValueAsInt gives 0 for values it cannot convert, the same as the field's default
         // when version is absent.
         config.version = parser.getValueAsInt();
      }

   }

   @Override
   public ConfigSticker2.EmojiAppStyleConfig parse(JsonParser parser) throws IOException {
      ConfigSticker2.EmojiAppStyleConfig config = new ConfigSticker2.EmojiAppStyleConfig();
      // Advances onto the first token when parsing starts before any token has been read.
      if (parser.getCurrentToken() == null) {
         parser.nextToken();
      }

      // A non-object value produces null instead of an empty config; e.g. a JSON null returns
      // null.
      if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
         parser.skipChildren();
         return null;
      } else {
         while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            this.parseField(config, fieldName, parser);
            // Steps over nested arrays or objects so an unexpected structured value cannot shift
            // the loop off the field names.
            parser.skipChildren();
         }

         return config;
      }
   }

   @Override
   public void serialize(ConfigSticker2.EmojiAppStyleConfig config, JsonGenerator writer, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         writer.writeStartObject();
      }

      if (config.appName != null) {
         writer.writeStringField("app_name", config.appName);
      }

      if (config.url != null) {
         writer.writeStringField("download_url", config.url);
      }

      writer.writeNumberField("version", config.version);
      if (writeStartAndEnd) {
         writer.writeEndObject();
      }

   }
}
