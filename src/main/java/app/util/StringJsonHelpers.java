package app.util;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * String and JSON helpers shared by generated code: joined messages, a finished builder, an opened array.
 */
public final class StringJsonHelpers {
    /**
     * The capacity only presizes the builder, which still grows past it. For example, 4, "id=" and
     * 123 give "id=123".
     */
    public static String joinInt(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * The array is left open. The caller writes each element and then calls writeEndArray, or the
     * JSON is left incomplete.
     */
    public static <T> Iterator<T> openArray(JsonGenerator generator, String name, List<T> list) throws IOException {
        generator.writeFieldName(name);
        generator.writeStartArray();
        return list.iterator();
    }
}
