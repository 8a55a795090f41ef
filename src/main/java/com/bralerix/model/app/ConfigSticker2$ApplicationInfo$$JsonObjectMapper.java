package com.bralerix.model.app;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import json.JsonStreamParser;
import json.JsonStreamWriter;
import json.JsonTokenType;

public final class ConfigSticker2$ApplicationInfo$$JsonObjectMapper extends JsonMapper<ConfigSticker2.ApplicationInfo> {
   @Override
   public void parseField(ConfigSticker2.ApplicationInfo info, String fieldName, JsonStreamParser parser) throws IOException {
      if ("bottom_margin".equals(fieldName)) {
         info.bottomMargin = parser.readInt();
      } else if ("min_version".equals(fieldName)) {
         info.minVersion = parser.readInt();
      } else if ("package_name".equals(fieldName)) {
         info.packageName = parser.readString();
      } else if ("right_margin".equals(fieldName)) {
         info.rightMargin = parser.readInt();
      }

   }

   @Override
   public ConfigSticker2.ApplicationInfo parse(JsonStreamParser parser) throws IOException {
      ConfigSticker2.ApplicationInfo info = new ConfigSticker2.ApplicationInfo();
      // A fresh parser has no current token yet, so it is advanced once before the check.
      if (parser.currentToken() == null) {
         parser.nextToken();
      }

      // A value that is not an object, such as null or an array, is skipped whole and yields null,
      // not an empty object.
      if (parser.currentToken() != JsonTokenType.START_OBJECT) {
         parser.skipChildren();
         return null;
      } else {
         // Each step reads a field name, moves to its value, and parses it if known.
         while(parser.nextToken() != JsonTokenType.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            this.parseField(info, fieldName, parser);
            // Skips any nested value that parseField did not read, so unknown keys or objects
            // cannot shift the loop.
            parser.skipChildren();
         }

         return info;
      }
   }

   @Override
   public void serialize(ConfigSticker2.ApplicationInfo info, JsonStreamWriter writer, boolean writeStartAndEnd) throws IOException {
      // The flag lets this object be written inside an enclosing object already opened by the
      // caller.
      if (writeStartAndEnd) {
         writer.writeStartObject();
      }

      writer.writeIntField("bottom_margin", info.bottomMargin);
      writer.writeIntField("min_version", info.minVersion);
      // A null package name is left out entirely; int fields are always written.
      if (info.packageName != null) {
         writer.writeStringField("package_name", info.packageName);
      }

      writer.writeIntField("right_margin", info.rightMargin);
      if (writeStartAndEnd) {
         writer.writeEndObject();
      }

   }
}
