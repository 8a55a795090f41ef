package com.bralerix.model.app;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import json.JsonStreamParser;
import json.JsonStreamWriter;
import json.JsonTokenType;

public final class ConfigSticker2$EmojiAppStyleConfig$$JsonObjectMapper extends JsonMapper<ConfigSticker2.EmojiAppStyleConfig> {
   @Override
   public void parseField(ConfigSticker2.EmojiAppStyleConfig config, String fieldName, JsonStreamParser parser) throws IOException {
      if ("app_name".equals(fieldName)) {
         config.appName = parser.readString();
      } else if ("download_url".equals(fieldName)) {
         config.url = parser.readString();
      } else if ("version".equals(fieldName)) {
         config.version = parser.readInt();
      }

   }

   @Override
   public ConfigSticker2.EmojiAppStyleConfig parse(JsonStreamParser parser) throws IOException {
      ConfigSticker2.EmojiAppStyleConfig config = new ConfigSticker2.EmojiAppStyleConfig();
      // Moves onto the first token when parsing starts on a fresh parser.
      if (parser.currentToken() == null) {
         parser.nextToken();
      }

      // Anything other than an object is skipped and returns null.
      if (parser.currentToken() != JsonTokenType.START_OBJECT) {
         parser.skipChildren();
         return null;
      } else {
         // Unknown fields are ignored; skipChildren below consumes their values, nested ones
         // included.
         while(parser.nextToken() != JsonTokenType.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            this.parseField(config, fieldName, parser);
            parser.skipChildren();
         }

         return config;
      }
   }

   @Override
   public void serialize(ConfigSticker2.EmojiAppStyleConfig config, JsonStreamWriter writer, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         writer.writeStartObject();
      }

      // Null strings are omitted, so parsing them back leaves the fields null; version is always
      // written, 0 when unset.
      if (config.appName != null) {
         writer.writeStringField("app_name", config.appName);
      }

      if (config.url != null) {
         writer.writeStringField("download_url", config.url);
      }

      writer.writeIntField("version", config.version);
      if (writeStartAndEnd) {
         writer.writeEndObject();
      }

   }
}
