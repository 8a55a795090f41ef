/*
 * Reads and writes ConfigSticker2.ApplicationInfo as JSON with Jackson's streaming parser and
 * generator, under the keys package_name, min_version, bottom_margin and right_margin. parse walks
 * one object and hands each value to parseField; serialize writes the same keys back.
 */
package com.bralerix.model.app;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class ConfigSticker2$ApplicationInfo$$JsonObjectMapper extends JsonMapper<ConfigSticker2.ApplicationInfo> {
   @Override
   public void parseField(ConfigSticker2.ApplicationInfo info, String fieldName, JsonParser parser) throws IOException {
      // Unknown names fall through untouched, so fields missing from the JSON keep their initial
      // values, e.g. bottomMargin stays 64.
      if ("bottom_margin".equals(fieldName)) {
         info.bottomMargin = parser.getValueAsInt();
      } else if ("min_version".equals(fieldName)) {
         info.minVersion = parser.getValueAsInt();
      } else if ("package_name".equals(fieldName)) {
         info.packageName = parser.getValueAsString();
      } else if ("right_margin".equals(fieldName)) {
         info.rightMargin = parser.getValueAsInt();
      }

   }

   @Override
   public ConfigSticker2.ApplicationInfo parse(JsonParser parser) throws IOException {
      ConfigSticker2.ApplicationInfo info = new ConfigSticker2.ApplicationInfo();
      // When called at the start of a stream no token is current yet, so the parser is advanced
      // onto the first one.
      if (parser.getCurrentToken() == null) {
         parser.nextToken();
      }

      // Anything other than an object, such as JSON null or an array, yields null; skipChildren
      // skips an array's contents.
      if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
         parser.skipChildren();
         return null;
      } else {
         while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            this.parseField(info, fieldName, parser);
            // Skips any nested object or array value so the next nextToken lands on a field name
            // or END_OBJECT.
            parser.skipChildren();
         }

         return info;
      }
   }

   @Override
   public void serialize(ConfigSticker2.ApplicationInfo info, JsonGenerator writer, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         writer.writeStartObject();
      }

      writer.writeNumberField("bottom_margin", info.bottomMargin);
      writer.writeNumberField("min_version", info.minVersion);
      // The three ints are always written; package_name is omitted when null.
      if (info.packageName != null) {
         writer.writeStringField("package_name", info.packageName);
      }

      writer.writeNumberField("right_margin", info.rightMargin);
      if (writeStartAndEnd) {
         writer.writeEndObject();
      }

   }
}
