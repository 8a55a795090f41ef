/*
 * Describes a keyboard input subtype by locale tag, layout, label resource and a comma-separated
 * extra-value string, and derives display text from these lazily. getDisplayName tries the
 * SubtypeResolver names in turn and falls back to building a name from the label resource and the
 * locale. getKeyboardLayout and getLayoutLabel look values up in SubtypeResolver tables, and
 * getExtraValues parses the extra string once. Each derived value is cached in its field after the
 * first call. Equality compares locale tag, keyboard layout and layout label, while hashCode uses
 * the display name.
 */
package app.obvobex;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;

import com.kika.modulesystem.R;

import java.util.HashMap;
import java.util.Locale;

import app.startup.AppContext;
import subtype.SubtypeResolver;
import textfit.TextFitHelper;

public final class InputSubtype {
    public String localeTag; // locale parts separated by "_"
    public int labelResId; // the label resource id
    public String keyboardLayout; // the keyboard layout, e.g. "qwerty"
    public String layoutLabel; // the label of the keyboard layout
    public String extraValue; // the raw string of extra value
    public boolean asciiCapable;

    /**
     * Filled on the first getDisplayName call and never recomputed afterwards.
     */
    public String displayName;
    /**
     * volatile for the double-checked lazy initialisation in getExtraValues.
     */
    public volatile HashMap<String, String> extraValues;

    /**
     * keyboardLayout may be null, in which case getKeyboardLayout resolves it from the tables on
     * first use.
     */
    public InputSubtype(String localeTag,
            String keyboardLayout, boolean asciiCapable, int labelResId, String extraValue) {
        this.localeTag = localeTag;
        this.keyboardLayout = keyboardLayout;
        this.extraValue = extraValue;
        this.asciiCapable = asciiCapable;
        this.labelResId = labelResId;
    }

    /**
     * Keeps the first non-empty name among the primary, full and mini display names, and builds
     * one by concatenation only if all three are empty.
     */
    public String getDisplayName() {
        if (displayName == null) {
            String displayName = SubtypeResolver.getPrimaryName(this, false);
            if (TextUtils.isEmpty(displayName)) {
                displayName = SubtypeResolver.getFullDisplayName(this);
                if (TextUtils.isEmpty(displayName)) {
                    displayName = SubtypeResolver.getMiniDisplayName(this);
                    if (TextUtils.isEmpty(displayName)) {
                        // Fallback to concatenation.
                        Context context = AppContext.getInstance().getContext();
                        // Reads the label text for labelResId from this app's own package.
                        CharSequence language =
                                context.getPackageManager().getText(context.getPackageName(),
                                        labelResId, context.getApplicationInfo());
                        Locale locale = null;
                        if (!TextUtils.isEmpty(localeTag)) {
                            // The limit of 3 keeps any further underscores in the variant; for
                            // example, "en_US" gives language en and country US, and "en_US_A_B"
                            // gives variant "A_B".
                            String[] localeParams = localeTag.split("_", 3);
                            if (localeParams.length == 1) {
                                locale = new Locale(localeParams[0]);
                            } else if (localeParams.length == 2) {
                                locale = new Locale(localeParams[0], localeParams[1]);
                            } else if (localeParams.length == 3) {
                                locale = new Locale(localeParams[0], localeParams[1],
                                        localeParams[2]);
                            }
                        }
                        // Without a parsed locale, the label text itself is used as the second
                        // part.
                        CharSequence extraValue = locale != null ? locale.getDisplayName()
                                : String.valueOf(language);
                        // A replacement entry overrides the locale name, but an entry written
                        // without '=' maps to null and leaves the locale name in place.
                        String replacement = getExtraValues().get(
                                "UntranslatableReplacementStringInSubtypeName");
                        if (replacement != null) {
                            extraValue = replacement;
                        }
                        // The label and the locale part are joined with no separator, then every
                        // occurrence of the app name, "zz" and "%s" is removed; for example, label
                        // "%s" with locale name "Deutsch" gives "Deutsch".
                        displayName = (language.toString() + extraValue).replace(
                                context.getResources().getString(R.string.app_name), "")
                                .replace("zz", "").replace("%s", "");
                    }
                }
            }
            // An empty result is cached too, since only null triggers a recomputation.
            this.displayName = displayName;
        }
        return this.displayName;
    }

    /**
     * Yields an empty string unless the locale tag has an entry in localeLayouts and the resolved
     * layout has an entry in layoutLabels; the result is cached whether or not it is empty.
     */
    public String getLayoutLabel() {
        if (layoutLabel == null) {
            String label = "";
            if (SubtypeResolver.localeLayouts.get(localeTag) != null) {
                String specifiedLayout = SubtypeResolver.layoutLabels.get(getKeyboardLayout());
                if (specifiedLayout != null) {
                    label = specifiedLayout;
                }
            }
            this.layoutLabel = label;
        }
        return this.layoutLabel;
    }

    /**
     * Computing the hash may run the whole display-name fallback, including resource lookups.
     */
    @Override
    public int hashCode() {
        return getDisplayName().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InputSubtype that = (InputSubtype) o;
        if (!TextUtils.equals(localeTag, that.localeTag)) return false;
        if (!TextUtils.equals(getKeyboardLayout(), that.getKeyboardLayout())) return false;
        if (!TextUtils.equals(getLayoutLabel(), that.getLayoutLabel())) return false;

        return true;
    }

    /**
     * A missing table entry defaults to "qwerty", and the result is cached; a null localeTag or
     * extraValue becomes the text "null" in the lookup key.
     */
    public String getKeyboardLayout() {
        if (keyboardLayout == null) {
            // key: localeTag:extraValue
            String key = localeTag + ":" + extraValue;
            String layout = SubtypeResolver.keyboardLayouts.get(key);
            keyboardLayout = layout == null ? "qwerty" : layout;
        }
        return keyboardLayout;
    }

    /**
     * Double-checked locking: the unsynchronised read skips the lock once the map exists, and the
     * second check inside the lock stops two threads from both building it.
     */
    public HashMap<String, String> getExtraValues() {
        if (extraValues == null) {
            synchronized (this) {
                if (extraValues == null) {
                    extraValues = new HashMap<>();
                    // Each comma-separated entry becomes a key; for example, "a=1,b" gives a
                    // mapped to 1 and b mapped to null, and for "a=1=2" only "1" is kept as the
                    // value.
                    for (String extraValue : extraValue.split(",")) {
                        String[] keyValueStringArray = extraValue.split("=");
                        if (keyValueStringArray.length == 1) {
                            extraValues.put(keyValueStringArray[0], null);
                        } else if (keyValueStringArray.length > 1) {
                            extraValues.put(keyValueStringArray[0], keyValueStringArray[1]);
                        }
                    }
                }
            }
        }
        return extraValues;
    }

    /**
     * Returns the first of the primary name, the full display name and the mini display name
     * that fits to maxWidth.
     *
     * @param maxWidth the maximum width for each candidate
     * @param paint    the Paint to be used for rendering the source text.
     * @return the first candidate string that fits to maxWidth. If all candidates don't fit
     * to maxWidth, returns an empty string.
     */
    public String fitDisplayName(final int maxWidth, final Paint paint) {
        // Unlike getDisplayName, this passes true for the primary name's second argument and
        // caches nothing.
        String primaryName = SubtypeResolver.getPrimaryName(this, true);
        if (TextFitHelper.fits(maxWidth, primaryName, paint)) {
            return primaryName;
        }
        String fullDisplayName = SubtypeResolver.getFullDisplayName(this);
        if (TextFitHelper.fits(maxWidth, fullDisplayName, paint)) {
            return fullDisplayName;
        }
        String miniDisplayName = SubtypeResolver.getMiniDisplayName(this);
        if (TextFitHelper.fits(maxWidth, miniDisplayName, paint)) {
            return miniDisplayName;
        }
        return "";
    }
}
