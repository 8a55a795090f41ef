/*
 * Parses a JSON object with a required key and optional primary and secondary fields, and
 * serialises only those two parts back to JSON.
 */
package parsing;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON report payload: its key and its two parts. */
public final class ParsedPayload {
    public final String key;
    public final String primary;
    public final String secondary;

    public ParsedPayload(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // getString throws JSONException when key is missing, so construction fails.
        this.key = object.getString("key");
        this.primary = object.optString("primary", null);
        this.secondary = object.optString("secondary", null);
    }

    @Override
    public String toString() {
        try {
            // put with a null value removes the name, so absent parts are left out of the output.
            return new JSONObject().put("primary", primary).put("secondary", secondary).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
