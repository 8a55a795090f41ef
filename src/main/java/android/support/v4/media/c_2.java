package android.support.v4.media;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * String and JSON helpers shared by generated code: joined messages, a finished builder, an opened array.
 */
public final class c_2 {
    public static String a(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String b(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static <T> Iterator<T> c(JsonGenerator generator, String name, List<T> list) throws IOException {
        generator.writeFieldName(name);
        generator.writeStartArray();
        return list.iterator();
    }
}
