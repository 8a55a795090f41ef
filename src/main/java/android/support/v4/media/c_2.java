package android.support.v4.media;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/** Small shared helpers the compiler folded out of the app's toString and JSON mapper code. */
public final class c_2 {

    public static String b(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Opens the named array field and returns an iterator over its items. */
    public static <T> Iterator<T> c(JsonGenerator generator, String field, List<T> list) throws IOException {
        generator.writeFieldName(field);
        generator.writeStartArray();
        return list.iterator();
    }
}
