/*
 * Reads and writes ButtonEffectItem as JSON for LoganSquare through Jackson's streaming parser and
 * generator. parse walks one object field by field, parseField copies the four known fields, and
 * serialize writes them back. effectPaths is neither read nor written.
 */
package com.bralerix.tortaren.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ButtonEffectItem$$JsonObjectMapper extends JsonMapper<ButtonEffectItem> {
    @Override
    public void parseField(ButtonEffectItem item, String fieldName, JsonParser parser) throws IOException {
        if ("id".equals(fieldName)) {
            item.id = parser.getValueAsInt();
        } else if ("type".equals(fieldName)) {
            item.type = parser.getValueAsInt();
        } else if ("previewIcon".equals(fieldName)) {
            item.previewIcon = parser.getValueAsString();
        } else if ("downloadUrl".equals(fieldName)) {
            item.downloadUrl = parser.getValueAsString();
        }
    }

    @Override
    public ButtonEffectItem parse(JsonParser parser) throws IOException {
        ButtonEffectItem item = new ButtonEffectItem();
        // At the start of a stream there is no current token yet, so one step moves to the first
        // token.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Anything other than an object, such as null or an array, is skipped and gives null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value before parseField reads it.
            parser.nextToken();
            parseField(item, fieldName, parser);
            // Skips the rest of a nested object or array, so unknown fields of any shape are
            // passed over.
            parser.skipChildren();
        }
        return item;
    }

    @Override
    public void serialize(ButtonEffectItem item, JsonGenerator writer, boolean writeStartAndEnd) throws IOException {
        // With false, the fields go into an object the caller has already opened, for example when
        // embedding this item in a larger one.
        if (writeStartAndEnd) {
            writer.writeStartObject();
        }
        writer.writeNumberField("id", item.id);
        writer.writeNumberField("type", item.type);
        // Null strings are left out rather than written as JSON null, while both ints are always
        // written.
        if (item.previewIcon != null) {
            writer.writeStringField("previewIcon", item.previewIcon);
        }
        if (item.downloadUrl != null) {
            writer.writeStringField("downloadUrl", item.downloadUrl);
        }
        if (writeStartAndEnd) {
            writer.writeEndObject();
        }
    }
}
