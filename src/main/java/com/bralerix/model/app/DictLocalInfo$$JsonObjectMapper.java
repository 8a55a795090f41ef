/*
 * Reads and writes DictLocalInfo as JSON with snake_case keys, using the streaming Jackson parser
 * and generator. parse walks one object token by token and hands each field to parseField.
 * serialize writes every numeric field, and each string field only when it is non-null.
 */
package com.bralerix.model.app;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class DictLocalInfo$$JsonObjectMapper extends JsonMapper<DictLocalInfo> {
    @Override
    public void parseField(DictLocalInfo info, String fieldName, JsonParser parser) throws IOException {
        // Unknown names fall through every branch, and their fields keep their defaults.
        if ("engine_type".equals(fieldName)) {
            info.engineType = parser.getValueAsInt();
        } else if ("to_down_locale".equals(fieldName)) {
            info.toDownLocale = parser.getValueAsString();
        } else if ("using_locale".equals(fieldName)) {
            info.usingLocale = parser.getValueAsString();
        } else if ("version".equals(fieldName)) {
            info.version = parser.getValueAsInt();
        } else if ("dict_type".equals(fieldName)) {
            info.dictType = parser.getValueAsInt();
        } else if ("is_ab_test_dict".equals(fieldName)) {
            info.isABTestDict = parser.getValueAsInt();
        } else if ("dict_file_name".equals(fieldName)) {
            info.dictFileName = parser.getValueAsString();
        } else if ("dict_size".equals(fieldName)) {
            info.dictSize = parser.getValueAsLong();
        }
    }

    @Override
    public DictLocalInfo parse(JsonParser parser) throws IOException {
        DictLocalInfo info = new DictLocalInfo();
        // At the start of a stream no token has been read yet, so one is pulled to reach the
        // object's opening brace.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Anything other than an object, such as an array, scalar or JSON null, is skipped
            // whole and gives null rather than an empty info.
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            // The loop sits on a FIELD_NAME token here; nextToken then moves onto its value before
            // parseField reads it.
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(info, fieldName, parser);
            // If the value is a nested object or array, this steps over it so the next iteration
            // lands on the following field name; on scalars it does nothing.
            parser.skipChildren();
        }
        return info;
    }

    @Override
    public void serialize(DictLocalInfo info, JsonGenerator writer, boolean writeStartAndEnd) throws IOException {
        // False when the caller writes these fields inside an object it opened itself.
        if (writeStartAndEnd) {
            writer.writeStartObject();
        }
        writer.writeNumberField("engine_type", info.engineType);
        // Null strings are left out rather than written as JSON null, and they parse back as null
        // anyway.
        if (info.toDownLocale != null) {
            writer.writeStringField("to_down_locale", info.toDownLocale);
        }
        if (info.usingLocale != null) {
            writer.writeStringField("using_locale", info.usingLocale);
        }
        writer.writeNumberField("version", info.version);
        writer.writeNumberField("dict_type", info.dictType);
        writer.writeNumberField("is_ab_test_dict", info.isABTestDict);
        if (info.dictFileName != null) {
            writer.writeStringField("dict_file_name", info.dictFileName);
        }
        writer.writeNumberField("dict_size", info.dictSize);
        if (writeStartAndEnd) {
            writer.writeEndObject();
        }
    }
}
