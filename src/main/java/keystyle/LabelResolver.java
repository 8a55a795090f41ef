package keystyle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import keys.KeyItem;

/**
 * A theme's per-key-type overrides of key backgrounds and label images, by "type" + "Background"
 * or "type" + "Label", with "default" as the fallback type; suffix ends every drawable name.
 */
public final class LabelResolver {
    public final Map<String, KeyAttribute> attributes = new HashMap<>();
    public final Set<String> languages = new HashSet<>();
    public final HashMap<String, Object> drawableCache = new HashMap<>();
    public String suffix = "";

    public Map<String, KeyAttribute> getKeyAttributes(KeyItem key) {
        return attributes.isEmpty() ? null : attributes;
    }

    public KeyAttribute findAttribute(Map<String, KeyAttribute> attributes, String keyType, String kind) {
        KeyAttribute attribute = attributes.get(keyType + kind);
        return attribute != null ? attribute : attributes.get("default" + kind);
    }

    public String getKeyType(KeyItem key) {
        if (key.code == ' ') {
            return "space";
        }
        if (key.code < 0) {
            return "func";
        }
        String label = key.label;
        return label != null && label.length() == 1 && !Character.isLetterOrDigit(label.charAt(0)) ? "mark" : "letter";
    }

    public static final class KeyAttribute {
        public String background;
        public String label;
    }
}
