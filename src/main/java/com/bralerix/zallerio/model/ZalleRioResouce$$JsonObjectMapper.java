/*
 * Converts ZalleRioResouce to and from JSON with a streaming parser and generator. parse walks one
 * object token by token and hands each field to parseField. parseField fills the matching public
 * field and ignores unknown names. serialize writes the same names back, and string arrays go
 * through the two private helpers.
 */
package com.bralerix.zallerio.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** LoganSquare mapper of ZalleRioResouce, as its annotation processor would write it. */
public final class ZalleRioResouce$$JsonObjectMapper extends JsonMapper<ZalleRioResouce> {
    @Override
    public ZalleRioResouce parse(JsonParser parser) throws IOException {
        ZalleRioResouce res = new ZalleRioResouce();
        // A fresh parser has no current token yet, so one step is needed to reach the start of the
        // object.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Anything but an object, such as JSON null or an array, is skipped and gives null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Steps from the field name to its value before parseField reads it.
            parser.nextToken();
            parseField(res, fieldName, parser);
            // skipChildren jumps past an object or array that parseField left unread, such as an
            // unknown nested field. After scalars, or arrays already read to their end, it does
            // nothing.
            parser.skipChildren();
        }
        return res;
    }

    @Override
    public void parseField(ZalleRioResouce res, String fieldName, JsonParser parser) throws IOException {
        if ("mID".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or for a value that is not a
            // scalar.
            res.mID = parser.getValueAsString(null);
        } else if ("mPreview".equals(fieldName)) {
            res.mPreview = parser.getValueAsString(null);
        } else if ("mLowCaseArray".equals(fieldName)) {
            res.mLowCaseArray = parseArray(parser);
        } else if ("mUpperCaseArray".equals(fieldName)) {
            res.mUpperCaseArray = parseArray(parser);
        } else if ("mSupportLowCase".equals(fieldName)) {
            // A missing boolean field keeps its default of false.
            res.mSupportLowCase = parser.getValueAsBoolean();
        } else if ("mSupportUpperCase".equals(fieldName)) {
            res.mSupportUpperCase = parser.getValueAsBoolean();
        } else if ("mNew".equals(fieldName)) {
            res.mNew = parser.getValueAsBoolean();
        }
    }

    private static String[] parseArray(JsonParser parser) throws IOException {
        // Any value that is not an array, including null, leaves the field null rather than an
        // empty array.
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return null;
        }
        List<String> list = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            // Each element is read as a string, and a JSON null element stays null in the array.
            list.add(parser.getValueAsString(null));
        }
        return list.toArray(new String[0]);
    }

    @Override
    public void serialize(ZalleRioResouce res, JsonGenerator writer, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            writer.writeStartObject();
        }
        // Null strings are left out instead of being written as JSON null; parsing then leaves
        // them null, so a round trip keeps them the same.
        if (res.mID != null) {
            writer.writeStringField("mID", res.mID);
        }
        if (res.mPreview != null) {
            writer.writeStringField("mPreview", res.mPreview);
        }
        writeArray(writer, "mLowCaseArray", res.mLowCaseArray);
        writeArray(writer, "mUpperCaseArray", res.mUpperCaseArray);
        // The three booleans are always written, even when false.
        writer.writeBooleanField("mSupportLowCase", res.mSupportLowCase);
        writer.writeBooleanField("mSupportUpperCase", res.mSupportUpperCase);
        writer.writeBooleanField("mNew", res.mNew);
        if (writeStartAndEnd) {
            writer.writeEndObject();
        }
    }

    private static void writeArray(JsonGenerator writer, String name, String[] array) throws IOException {
        // A null array is left out, while an empty array is written as []. Parsing restores these
        // as null and as a zero-length array.
        if (array != null) {
            writer.writeArrayFieldStart(name);
            for (String s : array) {
                writer.writeString(s);
            }
            writer.writeEndArray();
        }
    }
}
