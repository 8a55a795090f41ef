/*
 * Keeps the keyboard's catalogue of input subtypes (a locale tag plus a keyboard layout), the
 * user's active subtypes, extra custom subtypes and the index of the current one, and persists
 * them through PrefStore. The constructor builds the catalogue, appends custom subtypes, then
 * restores the active list from "pref_added_subtypes", from the older "PREF_SUBTYPE" key, or on a
 * first run from the system locale and region fallbacks. Stored strings become subtypes through
 * getSubtypeByLanguage, getSubtypeFromParts and findSubtype. The add, remove and select methods
 * keep activeSubtypes, activeLanguages and currentIndex in step and write them back through
 * savePreferences. One shared object is created lazily by getInstance.
 */
package app.obvobex;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.kika.modulesystem.R;

import analytics3.AnalyticsTracker;
import config.AppConfig;
import app.startup.AppContext;
import factory.SubtypeExtras;
import factory.SubtypeFactory;
import localization.LocaleProvider;
import presets.HighSourceFactory;
import app.subtype.SubtypeDefaults;
import utils.DeviceInfo;
import util.ErrorLogger;
import util.PrefStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import config.ConfigManager;

/**
 * Lookups walk allSubtypes in insertion order, so the order of the add calls in the constructor
 * decides which entry a bare language code resolves to.
 */
public final class SubtypeContainer {

    /**
     * Shared object created by getInstance. getCurrentSubtype also reaches the active list through
     * this field rather than through this.
     */
    public static volatile SubtypeContainer instance = null;
    /**
     * Fixed catalogue in lookup order. For example, getSubtypeByLanguage("bg") returns the first
     * bg entry (layout bulgarian), so the bulgarian_bds entry can only be reached through
     * findSubtype with its exact layout.
     */
    public ArrayList<InputSubtype> allSubtypes = new ArrayList<>();
    /**
     * Subtypes outside the catalogue. They come from HighSourceFactory at construction or are
     * created by findSubtype. saveCustomSubtypes serialises them under "custom_input_styles".
     * findSubtype searches them after the catalogue.
     */
    public ArrayList<InputSubtype> customSubtypes = new ArrayList<>();
    /**
     * Ordered list the user switches between. currentIndex points into it. Null entries are pruned
     * whenever the add and select methods walk it.
     */
    public ArrayList<InputSubtype> activeSubtypes = new ArrayList<>();
    /**
     * Locale tags the user has enabled. It can hold a tag with no matching entry in
     * activeSubtypes. saveAddedSubtypes writes such a tag as "0,<tag>" so that it survives a
     * restart.
     */
    public ArrayList<String> activeLanguages = new ArrayList<>();
    /**
     * Set once getCurrentSubtype has swapped a lone "zz" subtype for the locale's subtype. It
     * stops that swap from running again on this object. It is not persisted.
     */
    public boolean shadowApplied;
    /**
     * Subtypes suggested for the device region, filled from CountryFallback.fallbacks or
     * LanguageFlag.fallbacks. getSystemSubtypes appends them to its result.
     */
    public ArrayList<InputSubtype> nationSubtypes = new ArrayList<>();
    /**
     * Position of the current subtype in activeSubtypes, persisted as "PREF_SUBTYPE_CURRENT". The
     * constructor and getCurrentSubtype reset it to 0 when it falls outside the list.
     */
    public int currentIndex = 0;

    /**
     * The catalogue and custom subtypes must exist before the restore steps run, because every
     * restore lookup searches allSubtypes and customSubtypes.
     */
    public SubtypeContainer() {
        // The 146 is only an initial capacity. The list grows if more entries are added.
        allSubtypes = new ArrayList<>(146);
        // The last argument is a comma-separated list of extra values. In every entry here, the
        // boolean argument is true exactly when that list contains AsciiCapable, and the first-run
        // check near the end of restore reads asciiCapable.
        allSubtypes.add(new InputSubtype("en", null, true, R.string.app_name,
                "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("en_US", null, true, R.string.app_name,
                "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("en_GB", null, true, R.string.app_name,
                "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        // From here on, most entries pass an explicit layout name. Entries that pass null have no
        // layout to compare, so findSubtype can only match them when the caller's layout is also
        // absent.
        allSubtypes.add(new InputSubtype("af", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("ar", null, false, R.string.app_name, "SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("be", "east_slavic", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("bg", "bulgarian", false, R.string.app_name, "EmojiCapable"));
        // Same locale as the entry above with a second layout and a separate label resource.
        // Because getSubtypeByLanguage returns the first match, it always yields the plain
        // bulgarian entry for "bg".
        allSubtypes.add(new InputSubtype("bg", "bulgarian_bds", false,
                com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_bulgarian_bds, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("ca", "spanish", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("cs", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("da", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("de", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("el", "greek", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("eo", "spanish", false, R.string.app_name, "EmojiCapable"));

        allSubtypes.add(new InputSubtype("es", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("es_US", "spanish", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        // Uses the generic label resource from the second R class instead of R.string.app_name,
        // like the block of entries that follows.
        allSubtypes.add(new InputSubtype("es_SA", "spanish", true,
                com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic, "AsciiCapable,EmojiCapable"));

        allSubtypes.add(new InputSubtype("et_EE", "nordic", true, R.string.app_name, "AsciiCapable,EmojiCapable"));

        allSubtypes.add(new InputSubtype("fa", "farsi", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("fi", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("fr", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("fr_CA", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));

        allSubtypes.add(new InputSubtype("hi", "hindi", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("hr", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("hu", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("hy_AM", "armenian_phonetic", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("in", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("is", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("it", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("iw", null, false, R.string.app_name, "SupportTouchPositionCorrection,EmojiCapable"));

        allSubtypes.add(new InputSubtype("ka_GE", "georgian", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("km_KH", "khmer", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("ky", "east_slavic", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("lo_LA", "lao", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("lt", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("lv", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("mk", "south_slavic", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("mn_MN", "mongolian", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("ms_MY", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("nb", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("nl", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("nl_BE", "azerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("pl", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("pt_BR", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("pt_PT", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("ro", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("ru", null, false, R.string.app_name, "SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("sk", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("sl", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("sr", null, false, R.string.app_name, "SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("sv", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("sw", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("th", "thai", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("tl", "spanish", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("tr", null, true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("uk", "east_slavic", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("vi", "telex", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("zu", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));

        // getCurrentSubtype treats "zz" specially. When it is the only active subtype, the
        // locale's subtype replaces it once.
        allSubtypes.add(new InputSubtype("zz", "qwerty", true, R.string.app_name, "AsciiCapable,EmojiCapable"));
        allSubtypes.add(new InputSubtype("ko", "korean", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("kn", "kannada", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("as", "assamese", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("ml", "malayalam", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("te", "telugu", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("bn", "bengali", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("pa", "punjabi", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("ta", "tamil", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("gu", "gujarati", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("mr", "marathi", false, R.string.app_name, "EmojiCapable"));

        allSubtypes.add(new InputSubtype("ur", "urdu", false, R.string.app_name, "EmojiCapable"));

        allSubtypes.add(new InputSubtype("ne", "nepali", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("or", "oriya", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("brx", "hindi", false, R.string.app_name, "EmojiCapable"));

        allSubtypes.add(new InputSubtype("doi", "hindi", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("kok", "hindi", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("ks", "hindi", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("mai", "hindi", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("mni", "bengali", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("sa", "hindi", false, R.string.app_name, "EmojiCapable"));
        // This plain "sd" entry comes before "sd_pk". A lookup of "sd" therefore stops here, and
        // "sd_pk" is only found through its full tag or through findSubtype.
        allSubtypes.add(new InputSubtype("sd", "hindi", false, R.string.app_name, "EmojiCapable"));// Indian sd
        allSubtypes.add(new InputSubtype("sat", "hindi", false, R.string.app_name, "EmojiCapable"));

        allSubtypes.add(new InputSubtype("si", "sinhala", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("my_MM", "myanmar_zawgyi", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("bak", "bashkir", false, R.string.app_name, "EmojiCapable"));
        allSubtypes.add(new InputSubtype("nk", "nko", false, R.string.app_name, "SupportTouchPositionCorrection,EmojiCapable"));//N'ko

        //generic languages
        allSubtypes.add(new InputSubtype("ha", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Hausa

        allSubtypes.add(new InputSubtype("jv", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Javanese

        allSubtypes.add(new InputSubtype("su", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Sundanese
        allSubtypes.add(new InputSubtype("am", "amharic", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));//Amharic
        allSubtypes.add(new InputSubtype("az", "azerbaijani", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Azerbaijani
        allSubtypes.add(new InputSubtype("en_AU", null, true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("en_CA", null, true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));

        allSubtypes.add(new InputSubtype("fil", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Filipino
        allSubtypes.add(new InputSubtype("ku", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Kurdish
        allSubtypes.add(new InputSubtype("ig", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Igbo
        allSubtypes.add(new InputSubtype("mg", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Malagasy
        allSubtypes.add(new InputSubtype("xh", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Xhosa
        allSubtypes.add(new InputSubtype("yo", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Yoruba
        allSubtypes.add(new InputSubtype("rw", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Kinyarwanda
        allSubtypes.add(new InputSubtype("om", "oromo", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Oromo
        allSubtypes.add(new InputSubtype("tig", "tigre", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));//Tigre
        allSubtypes.add(new InputSubtype("bo", "tibetan", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("ps", "pashto", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));//Pashto
        allSubtypes.add(new InputSubtype("ug", "uyghur", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));//Uyghur
        allSubtypes.add(new InputSubtype("uz", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Uzbek
        allSubtypes.add(new InputSubtype("tk", "turkmen", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Turkmen
        allSubtypes.add(new InputSubtype("tg", "tajik", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));// Tajik
        allSubtypes.add(new InputSubtype("dv", "dhivehi", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));//Dhivehi
        allSubtypes.add(new InputSubtype("sq", "albanian", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Albanian
        allSubtypes.add(new InputSubtype("an", "aragonese", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Aragonese
        allSubtypes.add(new InputSubtype("ast", "asturian", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Asturian
        allSubtypes.add(new InputSubtype("eu", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Basque
        allSubtypes.add(new InputSubtype("bs", "bosnian", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Bosnian
        allSubtypes.add(new InputSubtype("br", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Breton
        allSubtypes.add(new InputSubtype("ce", "chechen", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));//Chechen
        allSubtypes.add(new InputSubtype("cv", "chuvash", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));//chuvash

        allSubtypes.add(new InputSubtype("gl", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Galician
        allSubtypes.add(new InputSubtype("ga", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Irish
        allSubtypes.add(new InputSubtype("fo", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Faroese
        allSubtypes.add(new InputSubtype("nds", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Low Saxon
        allSubtypes.add(new InputSubtype("sah", "sakha", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));//sakha
        allSubtypes.add(new InputSubtype("lb", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Luxembourgish
        allSubtypes.add(new InputSubtype("mt", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Maltese
        allSubtypes.add(new InputSubtype("oc", "azerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Occitan
        allSubtypes.add(new InputSubtype("cy", "qwerty", true, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Welsh
        allSubtypes.add(new InputSubtype("tt", "tatar", false, com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));//Tatar

        // Tag with a lower-case suffix. getSubtypeByLanguage("it") still returns the earlier "it"
        // entry, so this one is reached only by its full tag or its layout.
        allSubtypes.add(new InputSubtype("it_ch", "italian_ch", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));

        //generic language
        allSubtypes.add(new InputSubtype("kur_ckb", "kurdish_ckb", false,
                com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic,
                "SupportTouchPositionCorrection,EmojiCapable"));

        // A prefix lookup of "sd" never reaches this entry, because the earlier exact "sd" entry
        // wins in catalogue order.
        allSubtypes.add(new InputSubtype("sd_pk", "sindhi_pk", false, R.string.app_name, "EmojiCapable"));//Pakistani
        allSubtypes.add(new InputSubtype("sr_latin", "serbian_latin", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("gd", "qwerty", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("nn", "nordic", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("kk", "east_slavic", false, R.string.app_name, "SupportTouchPositionCorrection," +
                "EmojiCapable"));
        allSubtypes.add(new InputSubtype("de_ch", "qwerty", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("fy", "frisian", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));

        allSubtypes.add(new InputSubtype("fr_EU", "qwerty", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//EU France
        allSubtypes.add(new InputSubtype("en_NZ", null, true, R.string.app_name,
                "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("en_IN", null, true, R.string.app_name,
                "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//India English

        allSubtypes.add(new InputSubtype("es_MX", "spanish", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));//Mexican Spanish
        allSubtypes.add(new InputSubtype("es_CO", "spanish", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"
                )); //Colombian Spanish
        allSubtypes.add(new InputSubtype("es_AR", "spanish", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"
                )); //Argentine Spanish

        allSubtypes.add(new InputSubtype("hmn", "qwerty", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"
                ));


        // English entry with its own english_ph layout, unlike the other English entries, which
        // pass no layout.
        allSubtypes.add(new InputSubtype("en_PH", "english_ph", true, R.string.app_name,
                "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        allSubtypes.add(new InputSubtype("war", "waray", true, R.string.app_name,
                "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));

        // Last catalogue entry. An exact "ne" lookup returns the earlier "ne" entry, so this one
        // needs its full tag or findSubtype.
        allSubtypes.add(new InputSubtype("ne_NP", "nepali_traditional", false, R.string.app_name,
                "SupportTouchPositionCorrection,EmojiCapable"));

        /*================Custom Subtypes================*/
        for (InputSubtype inputSubtype : HighSourceFactory.getInstance().customSubtypes) {
            // activeSubtypes is still empty here, so addCustomSubtype finds nothing to reject and
            // appends every supplied subtype. Passing false skips writing "custom_input_styles"
            // during construction.
            addCustomSubtype(inputSubtype, false);
        }
        AppContext.getInstance();
        activeSubtypes.clear();
        activeLanguages.clear();

        // Read before restore but checked only after restore, because its valid range depends on
        // how many subtypes get restored.
        currentIndex = PrefStore.getInt("PREF_SUBTYPE_CURRENT", 0);
        // Format written by saveAddedSubtypes: ";"-separated entries, each "1,<locale>:<layout>"
        // or "0,<locale>". For example, "1,af:qwerty;0,de" restores the af qwerty subtype and only
        // the language de.
        String addSubtype = PrefStore.getString("pref_added_subtypes", "");

        if (!TextUtils.isEmpty(addSubtype)) {
            String[] subtypes = addSubtype.split(";");
            for (String subtype : subtypes) {
                // "1,af:qwerty" splits into ["1", "af:qwerty"]. Pieces without a comma have length
                // 1 and are skipped.
                String[] subtypeInfo = subtype.split(",");
                if (subtypeInfo.length > 1) {
                    // A "1" marks an entry that carries a subtype. Any other flag restores only
                    // the language.
                    if ("1".equals(subtypeInfo[0])) {
                        String[] lanInfo = subtypeInfo[1].split(":");
                        // A preset pair is restored by locale alone through getSubtypeByLanguage,
                        // which returns the first catalogue entry for that locale whatever layout
                        // was stored.
                        if (isPresetSubtype(lanInfo)) {
                            addSubtype(getSubtypeByLanguage(lanInfo[0]), false);
                        } else {
                            // Non-preset pairs go through findSubtype, which can create and save a
                            // custom subtype and falls back to SubtypeDefaults.defaultSubtype, so
                            // the result is never null.
                            InputSubtype inputStyle = getSubtypeFromParts(lanInfo);
                            if (inputStyle.getExtraValues().containsKey("isShadowSubtype")) {
                                // getShadowSubtype returns its argument unchanged when the
                                // "ShadowSubtype" extra is absent. The identity test below
                                // therefore detects an actual redirect.
                                InputSubtype shadowSubtype = getShadowSubtype(inputStyle);
                                // a differing shadow subtype replaces the stored one
                                if (inputStyle != shadowSubtype) {
                                    // removeSubtype only acts when this entry is already in
                                    // activeSubtypes and more than one subtype is active.
                                    // Otherwise it returns null and changes nothing.
                                    removeSubtype(inputStyle);
                                    addSubtype(shadowSubtype, false);
                                    // Skips the addSubtype call below so that only the shadow
                                    // target is added.
                                    continue;
                                }
                            }
                            // addSubtype returns at once for subtypes flagged "isShadowSubtype",
                            // so a flagged entry whose shadow is itself is not added here.
                            addSubtype(inputStyle, false);
                        }
                    } else {
                        // The language is kept without a subtype, so the next saveAddedSubtypes
                        // writes it back as a "0," entry.
                        activeLanguages.add(subtypeInfo[1]);
                    }
                }
            }
            // isPresetSubtype iterates this field directly, so all calls to it must finish before
            // this line clears it.
            HighSourceFactory.presetSubtypes = null;
            // When a locale is active both with the named layout and with some other layout, only
            // one of the two stays. Which one depends on which is current (see
            // removeConflictingSubtype).
            removeConflictingSubtype("fr", "bepo");
            removeConflictingSubtype("my_MM", "myanmar");
            removeConflictingSubtype("vi", "telex");
        } else {
            // Older storage: comma-separated "locale:layout" or "locale" entries. It is migrated
            // below and then removed.
            String subtype = PrefStore.getString("PREF_SUBTYPE", "");
            // Nothing is stored at all, so the active list is seeded from the system locale and
            // the device region.
            if (TextUtils.isEmpty(subtype)) {
                Locale currentLocale = Locale.getDefault();
                // For example, "en_US". With an empty country this becomes "en_", which
                // findForLocale only checks for emptiness.
                String currentLan = currentLocale.getLanguage() + "_" + currentLocale.getCountry();
                CountryFallback countryFallback = CountryFallback.findForLocale(currentLan, DeviceInfo.getRegion());
                ArrayList<InputSubtype> systemDefaultSubtypes = new ArrayList<>();
                systemDefaultSubtypes.add(getDefaultSubtype());
                // The region's language is skipped only when both it and the system locale are
                // English. Region gb with system en_GB adds nothing more, while region in with
                // system hi_IN adds en_IN.
                if (countryFallback != null
                        && (!countryFallback.language.startsWith("en") || !currentLan.startsWith("en"))) {
                    systemDefaultSubtypes.add(getSubtypeByLanguage(countryFallback.language));
                    if (countryFallback.fallbacks != null && countryFallback.fallbacks.length > 0) {
                        // The region's fallback list replaces any earlier suggestions. The check
                        // after validation then sees a non-empty list and keeps it.
                        nationSubtypes.clear();
                        for (int i = 0; i < countryFallback.fallbacks.length; i++) {
                            nationSubtypes.add(getSubtypeByLanguage(countryFallback.fallbacks[i]));
                        }
                    }
                }
                if (systemDefaultSubtypes.size() > 0) {
                    for (InputSubtype subtypeData : systemDefaultSubtypes) {
                        // addActiveSubtype skips a subtype equal to one already active, so a
                        // region language that resolves to the default subtype is added only once.
                        addActiveSubtype(subtypeData, false);
                    }
                }
                // At least one active subtype must be ASCII-capable. For example, system ar with
                // no region match gives [ar], which has none, so "en" is appended below.
                boolean contains = false;
                for (InputSubtype activeSubtypeData : activeSubtypes) {
                    if (activeSubtypeData.asciiCapable) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    addActiveSubtype(getSubtypeByLanguage("en"), false);
                }
            } else {
                // "af:qwerty,ar" yields the entries "af:qwerty" and "ar". Empty pieces from
                // doubled commas are skipped.
                String[] subtypesArr = subtype.split(",");
                for (int i = 0; i < subtypesArr.length; i++) {
                    if (!TextUtils.isEmpty(subtypesArr[i])) {
                        String[] subtypeInfo = subtypesArr[i].split(":");
                        // The tag is recorded before addSubtype runs, so addSubtype's own contains
                        // check does not add it a second time.
                        activeLanguages.add(subtypeInfo[0]);
                        addSubtype(isPresetSubtype(subtypeInfo) ? getSubtypeByLanguage(subtypeInfo[0])
                                : getSubtypeFromParts(subtypeInfo), false);
                    }
                }
                HighSourceFactory.presetSubtypes = null;
                removeConflictingSubtype("fr", "bepo");
                removeConflictingSubtype("my_MM", "myanmar");
                removeConflictingSubtype("vi", "telex");
                // After migration the old key is dropped. savePreferences below writes the new
                // format, so later starts take the first branch.
                PrefStore.remove("PREF_SUBTYPE");
            }
            // Another older key: a JSON array of objects with a "lan" field. Only the languages
            // are merged, without duplicates. A parse failure is logged, and the key is removed in
            // either case.
            String keyActiveSubtypes = PrefStore.getString("keyActiveSubtype", "");
            if (!TextUtils.isEmpty(keyActiveSubtypes)) {
                try {
                    JSONArray array = new JSONArray(keyActiveSubtypes);
                    for (int i = 0; i < array.length(); i++) {
                        String language = array.getJSONObject(i).getString("lan");
                        if (!activeLanguages.contains(language)) {
                            activeLanguages.add(language);
                        }
                    }
                } catch (Exception e) {
                    Log.e("SubtypeContainer", null, e);
                }
                PrefStore.remove("keyActiveSubtype");
            }
        }
        // Persists the restored state in the "1,"/"0," format. It also writes currentIndex before
        // the range check below.
        savePreferences();

        // Restored lists can be shorter than when the index was saved. Falling back to 0 also
        // clears the shadow flag, so a stale shadow is not applied to a different subtype.
        if (currentIndex >= activeSubtypes.size() || currentIndex < 0) {
            currentIndex = 0;
            PrefStore.putInt("PREF_SUBTYPE_CURRENT", 0);
            PrefStore.putBoolean("PREF_SUBTYPE_SHADOW", false);
        }

        // Runs unless the first-run path already filled the suggestions. It repeats the region
        // lookup so that restoring users also get nationSubtypes.
        if (nationSubtypes == null || nationSubtypes.size() <= 0) {
            Locale locale = Locale.getDefault();
            CountryFallback countryFallback = CountryFallback.findForLocale(
                    locale.getLanguage() + "_" + locale.getCountry(), DeviceInfo.getRegion());
            nationSubtypes.clear();
            if (countryFallback != null && countryFallback.fallbacks != null && countryFallback.fallbacks.length > 0) {
                nationSubtypes.clear();
                for (int i = 0; i < countryFallback.fallbacks.length; i++) {
                    nationSubtypes.add(getSubtypeByLanguage(countryFallback.fallbacks[i]));
                }
            }
        }
    }

    /**
     * Appends a subtype and records its locale in activeLanguages once. It returns without change
     * for subtypes flagged "isShadowSubtype", or when an equal active subtype has the same layout.
     * save=true also persists languages and index.
     */
    public final void addSubtype(InputSubtype presetSubtype, boolean save) {
        if (presetSubtype.getExtraValues().containsKey("isShadowSubtype")) {
            return;
        }
        String locale = presetSubtype.localeTag;
        ListIterator<InputSubtype> it = activeSubtypes.listIterator();
        while (it.hasNext()) {
            InputSubtype activeSubtypeData = it.next();
            if (activeSubtypeData == null) {
                it.remove();
                continue;
            }
            if (activeSubtypeData.equals(presetSubtype)) {
                // A subtype that is equal but has a different layout does not block the add, so
                // one locale can be active with several layouts.
                String activeLayout = activeSubtypeData.getKeyboardLayout();
                String layout = presetSubtype.getKeyboardLayout();
                if (TextUtils.equals(activeLayout, layout)) {
                    return;
                }
            }
        }
        activeSubtypes.add(presetSubtype);
        boolean contains = activeLanguages.contains(locale);
        if (!contains) {
            activeLanguages.add(locale);
        }
        if (save) {
            savePreferences();
        }
    }

    /**
     * Writes the language and layout list and the current index. Custom subtypes are stored
     * separately by saveCustomSubtypes.
     */
    public final void savePreferences() {
        saveAddedSubtypes();
        PrefStore.putInt("PREF_SUBTYPE_CURRENT", currentIndex);
    }

    /**
     * Appends to customSubtypes unless an equal subtype with the same layout is already active, in
     * which case it returns null. findSubtype relies on that null to fall back to the default
     * subtype. The check looks only at activeSubtypes, not at customSubtypes.
     */
    public final InputSubtype addCustomSubtype(InputSubtype customSubtype, boolean save) {
        ListIterator<InputSubtype> it = activeSubtypes.listIterator();
        while (it.hasNext()) {
            InputSubtype activeSubtypeData = it.next();
            if (activeSubtypeData == null) {
                it.remove();
                continue;
            }
            if (activeSubtypeData.equals(customSubtype)) {
                String activeLayout = activeSubtypeData.getKeyboardLayout();
                String layout = customSubtype.getKeyboardLayout();
                if (TextUtils.equals(activeLayout, layout)) {
                    return null;
                }
            }
        }
        customSubtypes.add(customSubtype);
        if (save) {
            saveCustomSubtypes();
        }
        return customSubtype;
    }


    /**
     * Like addSubtype, but it rejects any subtype equal to an active one whatever its layout, and
     * it has no shadow check. Used for first-run seeding.
     */
    public final void addActiveSubtype(InputSubtype subtypeData, boolean save) {
        ListIterator<InputSubtype> it = activeSubtypes.listIterator();
        while (it.hasNext()) {
            InputSubtype activeSubtypeData = it.next();
            if (activeSubtypeData == null) {
                it.remove();
                continue;
            }
            if (activeSubtypeData.equals(subtypeData)) {
                return;
            }
        }
        activeSubtypes.add(subtypeData);
        String locale = subtypeData.localeTag;
        boolean contains = activeLanguages.contains(locale);
        if (!contains) {
            activeLanguages.add(locale);
        }
        if (save) {
            savePreferences();
        }
    }



    /**
     * Copies the list into an array for SubtypeFactory.serialize and stores the result under
     * "custom_input_styles", replacing the previous value.
     */
    public final void saveCustomSubtypes() {
        InputSubtype[] data = new InputSubtype[customSubtypes.size()];
        for (int i = 0; i < customSubtypes.size(); i++) {
            data[i] = customSubtypes.get(i);
        }
        PrefStore.putString("custom_input_styles", SubtypeFactory.serialize(data));
    }

    /**
     * For each language, the first active subtype with the same tag decides the entry. Example:
     * languages [af, de] with active [af/qwerty] gives "1,af:qwerty;0,de". A second layout of the
     * same locale is not written. No languages gives "".
     */
    public final void saveAddedSubtypes() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> languages = this.activeLanguages.iterator();
        while (true) {
            if (!languages.hasNext()) {
                // Every entry ends with ";", so the final separator is trimmed before storing.
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ';') {
                    sb.deleteCharAt(sb.length() - 1);
                }
                PrefStore.putString("pref_added_subtypes", sb.toString());
                return;
            }
            String lan = languages.next();

            boolean added = false;
            InputSubtype addedSubtype = null;
            Iterator<InputSubtype> subtypes = this.activeSubtypes.iterator();

            while (subtypes.hasNext()) {
                InputSubtype s = subtypes.next();
                // Tag comparison is exact, so an active "en_US" subtype does not count for the
                // language "en".
                if (!TextUtils.equals(s.localeTag, lan)) {
                    s = null;
                }

                if (s != null) {
                    added = true;
                    addedSubtype = s;
                    break;
                }
            }

            if (added) {
                sb.append("1,");
                // The layout string goes into the stored value unchanged, and the constructor
                // later splits it on ":" again.
                sb.append(lan).append(":").append(addedSubtype.getKeyboardLayout()).append(";");
            } else {
                sb.append("0,").append(lan).append(";");
            }
        }
    }

    /**
     * Returns null for an index outside the list or a null slot, after logging an exception that
     * lists each index and entry to help diagnose a bad currentIndex.
     */
    public final InputSubtype getSubtypeByIndex(int index) {
        if (index < 0 || index >= activeSubtypes.size() || activeSubtypes.get(index) == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("SubtypeContainer.getSubtypeByIndex has problem! mCurrentSubtypeIndex is %1$s " +
                    "pls check mActiveSubtypeDatas as below:", index));
            for (int i = 0; i < this.activeSubtypes.size(); i++) {
                // With a null Locale, the pattern writes a line break, the index and another line
                // break before each entry's text.
                sb.append(String.format((Locale) null, "%n%1$d%n", i));
                if (this.activeSubtypes.get(i) != null) {
                    sb.append(this.activeSubtypes.get(i).toString());
                } else {
                    sb.append("null");
                }
            }
            ErrorLogger.log(new Exception(sb.toString()));
            return null;
        }
        return activeSubtypes.get(index);
    }

    /**
     * Follows the "ShadowSubtype" extra, a language code, to a catalogue subtype.
     * getSubtypeByLanguage never returns null, so an unknown code yields
     * SubtypeDefaults.defaultSubtype. Without the extra, the argument itself is returned.
     */
    public final InputSubtype getShadowSubtype(InputSubtype inputStyle) {
        String shadowLanguage = (String) inputStyle.getExtraValues().get("ShadowSubtype");
        if (shadowLanguage != null) {
           return getSubtypeByLanguage(shadowLanguage);
        }
        return inputStyle;
    }

    @NonNull
    public final InputSubtype getSubtypeByLanguage(String inputStyleName) {
        Iterator<InputSubtype> iterator = allSubtypes.iterator();
        while (iterator.hasNext()) {
           InputSubtype subtype = iterator.next();
            String language = subtype.localeTag;
            if (TextUtils.equals(inputStyleName, language)
                    || language.contains("_") &&
                        TextUtils.equals(inputStyleName, language.substring(0, language.indexOf
                                ("_")))) {
                return subtype;
            }
        }
        AnalyticsTracker.getInstance().logEvent("main_en_use", null);
        return SubtypeDefaults.defaultSubtype;
    }

    /**
     * ["af", "qwerty"] goes to findSubtype, which matches on the layout. ["ar"] is resolved by
     * language alone.
     */
    public final InputSubtype getSubtypeFromParts(String[] parts) {
        return parts.length > 1 ? findSubtype(parts[0], parts[1]) : this.getSubtypeByLanguage
                (parts[0]);
    }

    /**
     * True only for a two-part value whose locale and layout both match an entry in
     * HighSourceFactory.presetSubtypes. A single part always gives false.
     */
    public final boolean isPresetSubtype(String[] lanInfo) {
        if (lanInfo.length > 1) {
            String locale = lanInfo[0];
            String layout = lanInfo[1];

            for (InputSubtype item : HighSourceFactory.presetSubtypes) {
                if (TextUtils.equals(locale, item.localeTag) && TextUtils.equals(layout,
                        item.getKeyboardLayout())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds suggestions: the system default subtype plus, when a LanguageFlag applies, its
     * language, then any nationSubtypes not already present, with en_US left out. Example: region
     * ph with system en_US gives [fil, tl]. The default en_US is dropped, and fil from the
     * fallbacks is already in the list.
     */
    public final List<InputSubtype> getSystemSubtypes() {
        ArrayList<InputSubtype> subtypesToAdd = new ArrayList<>();
        Locale currentLocale = Locale.getDefault();
        String currentLan = currentLocale.getLanguage() + "_" + currentLocale.getCountry();
        String nation = DeviceInfo.getRegion();
        HashMap<String, String> flags = LanguageFlag.flags;
        ExecutorService executor = AppConfig.executor;
        // True when the remote value is "0", which turns flag matching off. Only the default
        // subtype and existing nationSubtypes are then used.
        boolean settingOff = ConfigManager.getInstance().getString("old_users_language_setting", "0").equals("0");
        LanguageFlag languageFlag = null;

        if (!settingOff) {
            // With debug logging enabled for this class's tag, the first flag whose nationCode tag
            // also has debug logging enabled is used whatever the real region is.
            if (Log.isLoggable("SubtypeContainer", Log.DEBUG)) {
                LanguageFlag[] values = LanguageFlag.values();
                int count = values.length;

                for (int i = 0; i < count; ++i) {
                    LanguageFlag flag = values[i];
                    if (Log.isLoggable(flag.nationCode, Log.DEBUG)) {
                        Log.d(flag.nationCode, "nation =" + nation);
                        languageFlag = flag;
                        break;
                    }
                }
            }

            if ((!TextUtils.isEmpty(currentLan) && !TextUtils.isEmpty(nation)) && languageFlag == null) {
                LanguageFlag[] values = LanguageFlag.values();
                int count = values.length;

                for (int i = 0; i < count; ++i) {
                    LanguageFlag flag = values[i];
                    // A flag is used only when the system locale is exactly en_US and its
                    // nationCode equals the device region.
                    if (flag.nationCode.equals(nation) && "en_US".equals(currentLan)) {
                        languageFlag = flag;
                        break;
                    }
                }
            }
        }

        ArrayList<InputSubtype> subtypeList = new ArrayList<>();
        subtypeList.add(getDefaultSubtype());
        if (languageFlag != null) {
            subtypeList.add(getSubtypeByLanguage(languageFlag.language));
            if (languageFlag.fallbacks != null && languageFlag.fallbacks.length > 0) {
                // A matched flag replaces the region suggestions from the constructor with its own
                // fallbacks.
                nationSubtypes.clear();
                for (int i = 0; i < languageFlag.fallbacks.length; i++) {
                    nationSubtypes.add(this.getSubtypeByLanguage(languageFlag.fallbacks[i]));
                }
            }
        }


        for (InputSubtype subtype : subtypeList) {
            // Any en_US subtype, including the system default, is left out of the suggestions.
            if (!subtype.localeTag.equals("en_US"))
                subtypesToAdd.add(subtype);
        }

        if (nationSubtypes.size() > 0) {
            for (InputSubtype subtype : nationSubtypes) {
                // The de-duplication relies on InputSubtype.equals, so a fallback equal to the
                // flag's language is not listed twice.
                if (!subtypesToAdd.contains(subtype)) {
                    subtypesToAdd.add(subtype);
                }
            }
        }
        return subtypesToAdd;
    }

    /**
     * Checks for the shared object without creating it, unlike getInstance.
     */
    public static boolean isInstantiated()
    {
        return instance != null;
    }

    /**
     * When the locale is active both with the given layout and with another layout, it keeps
     * whichever is current. If neither is current, the given layout is dropped. The removed one
     * also leaves customSubtypes and is saved. Example: [en, fr/azerty, fr/bepo] with current 2
     * removes index 1 and moves current to 1.
     */
    public final void removeConflictingSubtype(String locale, String layout) {
        InputSubtype conflictingSubtype = null;
        InputSubtype presetSubtype = null;
        int conflictIndex = 0;
        int presetIndex = 0;
        boolean isPresetLangAdded = false;
        boolean isConflicingLangAdded = false;
        for (int i = 0; i < activeSubtypes.size(); i++) {
            InputSubtype subtype = activeSubtypes.get(i);
            // If several active subtypes match, the later ones overwrite the earlier, so only the
            // last of each kind is considered.
            if (locale.equals(subtype.localeTag)) {
                if (layout.equals(subtype.getKeyboardLayout())) {
                    isPresetLangAdded = true;
                    presetSubtype = subtype;
                    presetIndex = i;
                } else {
                    isConflicingLangAdded = true;
                    conflictingSubtype = subtype;
                    conflictIndex = i;
                }
            }
        }
        if (isConflicingLangAdded && isPresetLangAdded) {
            // currentIndex is only lowered when the removed entry sat before it, because later
            // removals leave its position unchanged. The early returns skip the write that a
            // lowered index needs.
            if (presetIndex == currentIndex) {
                activeSubtypes.remove(conflictingSubtype);
                if (customSubtypes.remove(conflictingSubtype)) {
                    saveCustomSubtypes();
                }
                if (conflictIndex < currentIndex) currentIndex--;
                else return;
            } else {
                activeSubtypes.remove(presetSubtype);
                if (customSubtypes.remove(presetSubtype)) {
                    saveCustomSubtypes();
                }
                if (presetIndex < currentIndex) currentIndex--;
                else return;
            }
            PrefStore.putInt("PREF_SUBTYPE_CURRENT", currentIndex);
        }
    }

    /**
     * Maps a country to its main input language and fallback languages.
     */
    public enum CountryFallback {
        /**
         * Each constant holds a region code, that region's main language and ordered fallback
         * languages. All are resolved through getSubtypeByLanguage, so codes with no catalogue
         * entry, such as zh, give SubtypeDefaults.defaultSubtype.
         */
        id("id","in",
                new String[]{
                        "in", "en_US", "ar", "ko", "ms_MY", "zh", "jv", "ur", "zh_TW", "fa"}),
        ph("ph","fil", new String[]{"fil", "en_PH", "ko", "tl", "zh", "zh_TW"}),
        in("in","en_IN", new String[]{
                "en_IN", "en_US", "hi", "mr", "gu", "bn", "pa", "ta", "ur", "kn", "ml", "ar",
                "as", "af"}),
        tr("tr","tr", new String[]{"tr", "en_US", "ar", "ko", "ru", "fa", "az"}),
        dz("dz","ar", new String[]{"ar", "fr", "en_US", "tr", "es", "en_IN", "ko"}),
        th("th","th",
                new String[]{"th", "en_US", "ko", "zh",
                        "lo_LA", "km_KH", "my_MM"}),
        za("za","af", new String[]{"af", "en_US", "zu", "ar"}),
        ua("ua","uk", new String[]{"uk", "en_US", "ru", "de", "pl", "ko", "fr"}),
        pl("pl","pl",
                new String[]{"pl", "en_US", "ru", "ko", "uk", "de"}),
        my("my","ms_MY", new String[]{
                "ms_MY", "en_US", "in", "zh", "ar", "ko", "th", "zh_TW", "ur", "fa"}),
        it("it","it", new String[]{
                "it", "en_US", "es", "fr", "de", "ro", "ru", "ar", "zh", "ko", "el"}),
        gb("gb","en_GB", new String[]{"en_GB", "en_US", "ar", "pl", "es", "ko",
                "ro", "fr"}),
        ir("ir","fa",
                new String[]{"fa", "en_US", "tr", "ar",
                        "ko", "ur"});

        /**
         * Compared with DeviceInfo.getRegion() in findForLocale. It is also used as a logging tag
         * for the debug override.
         */
        public String nation;
        /**
         * Added next to the system default subtype on a first run, unless both this and the system
         * locale are English.
         */
        public String language;
        /**
         * Each code becomes one nationSubtypes entry, in this order.
         */
        public String[] fallbacks;

        CountryFallback(String nation, String language, String[] fallbacks) {
            this.nation = nation;
            this.language = language;
            this.fallbacks = fallbacks;
        }

        /**
         * Returns null unless one of the two remote language settings is something other than "0".
         * A debug-logging tag can force a constant. Otherwise the first constant whose nation
         * equals the region wins, for example "tr" gives tr. currentLan is only checked for being
         * non-empty.
         */
        public static CountryFallback findForLocale(String currentLan, String nation) {
            ExecutorService executor = AppConfig.executor;
            boolean match = !ConfigManager.getInstance().getString("new_users_language_setting", "0").equals
                    ("0") || !ConfigManager.getInstance().getString("old_users_language_setting", "0").equals("0");
            if (!match) {
                return null;
            }
            if (Log.isLoggable("SubtypeContainer", Log.DEBUG)) {
                CountryFallback[] values = values();
                int count = values.length;

                for (int i = 0; i < count; ++i) {
                    CountryFallback clf = values[i];
                    if (Log.isLoggable(clf.nation, Log.DEBUG)) {
                        Log.d(clf.nation, "nation =" + nation);
                        return clf;
                    }
                }
            }
            if (!TextUtils.isEmpty(currentLan) &&
                    !TextUtils.isEmpty(nation)) {
                CountryFallback[] values = values();
                int count = values.length;

                for (int i = 0; i < count; ++i) {
                    CountryFallback clf = values[i];
                    if (clf.nation.equals(nation)) {
                        return clf;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Region records used by getSystemSubtypes for users on an en_US system locale. nationCode
     * need not equal the constant's name: fa matches region "ir".
     */
    public enum LanguageFlag {
        ph("ph","fil", new String[]{"tl", "fil"}),
        fa("ir","fa", new String[]{"fa"}),
        my("my","ms_MY", new String[]{"in", "ms_MY"}),
        id("id","in", new String[]{"ms_MY", "in"});

        public String nationCode;
        public String language;
        public String[] fallbacks;


        /**
         * Static map from language code to a fixed string value, filled once when the enum class
         * is initialised.
         */
        public static HashMap<String, String> flags = new HashMap<String, String>();

        static {
            flags.put("tl", "\ud83c\uddf5\ud83c\udded");
            flags.put("fil", "\ud83c\uddf5\ud83c\udded");
            flags.put("fa", "\ud83c\uddee\ud83c\uddf7");
            flags.put("in", "\ud83c\uddee\ud83c\udde9");
            flags.put("ms", "\ud83c\uddf2\ud83c\uddfe");
        }

        LanguageFlag(String nationCode, String language, String[] fallbacks) {
            this.nationCode = nationCode;
            this.language = language;
            this.fallbacks = fallbacks;
        }
    }

    /**
     * Exact locale-and-layout match, first in the catalogue, then in customSubtypes. Failing that,
     * the stored pairs listed below are mapped to a catalogue entry or to a new custom subtype.
     * Anything else gives SubtypeDefaults.defaultSubtype, so the result is never null. locale and
     * layout must be non-null.
     */
    @NonNull
    public final InputSubtype findSubtype(String locale, String layout) {

        Iterator<InputSubtype> iterator;
        InputSubtype subtype;
        String currentLocale;
        String currentLayout;

        iterator = allSubtypes.iterator();

        while (iterator.hasNext()) {
            subtype = iterator.next();
            currentLocale = subtype.localeTag;
            currentLayout = subtype
                  .getKeyboardLayout();
            if (locale.equals(currentLocale) && layout.equals(currentLayout)) {
                return subtype;
            }
        }

        iterator = customSubtypes.iterator();

        while (iterator.hasNext()) {
            subtype = iterator.next();
            currentLocale = subtype.localeTag;
            currentLayout = subtype
                  .getKeyboardLayout();
            if (locale.equals(currentLocale) && layout.equals(currentLayout)) {
                return subtype;
            }
        }

        InputSubtype customSubtype = null;
        // Each branch either resolves a stored pair by language through the catalogue, or builds a
        // custom subtype with SubtypeFactory and SubtypeExtras and saves customSubtypes at once.
        // For example, ("fr_bepo", "bepo") creates a fr/bepo custom subtype.
        if ("tr".equals(locale) && "turkish".equals(layout)) {
            customSubtype = getSubtypeByLanguage("tr");
        } else if ("fr_bepo".equals(locale) && "bepo".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("fr", "bepo",
                    SubtypeExtras.create("fr", "bepo")), true);
        } else if ("myz".equals(locale) && "myanmar_zawgyi".equals(layout)) {
            customSubtype = getSubtypeByLanguage("my_MM");
        } else if ("my_MM".equals(locale) && "myanmar".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("my_MM", "myanmar",
                    SubtypeExtras.create("my_MM", "myanmar")), true);
        } else if ("vi_telex".equals(locale) && "qwerty".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("vi", "telex",
                    SubtypeExtras.create("vi", "telex")), true);
        } else if ("vi".equals(locale) && "qwerty".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("vi", "qwerty",
                    SubtypeExtras.create("vi", "qwerty")), true);
        } else if ("bs".equals(locale) && "bosnian".equals(layout)) {
            customSubtype = getSubtypeByLanguage("bs");
        } else if ("bs_cyrl".equals(locale) && "bosnian_cyrl".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("bs", "bosnian",
                    SubtypeExtras.create("bs", "bosnian")), true);
        } else if ("kok".equals(locale) && "konkani".equals(layout)) {
            customSubtype = getSubtypeByLanguage("kok");
        } else if ("kok_knda".equals(locale) && "konkani_knda".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("kok", "konkani",
                    SubtypeExtras.create("kok", "konkani")), true);
        } else if ("ne".equals(locale) && "hindi".equals(layout)) {
            customSubtype = getSubtypeByLanguage("ne");
        } else if ("ne_devanagari".equals(locale) && "nepali".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("ne", "nepali",
                    SubtypeExtras.create("ne", "nepali")), true);
        } else if ("mr".equals(locale) && "hindi".equals(layout)) {
            customSubtype = getSubtypeByLanguage("mr");
        } else if ("mr_inscript".equals(locale) && "marathi".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("mr", "marathi",
                    SubtypeExtras.create("mr", "marathi")), true);
        } else if ("ml".equals(locale) && "malayalam".equals(layout)) {
            customSubtype = getSubtypeByLanguage("ml");
        } else if ("ml_inscript".equals(locale) && "malayalam_inscript".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("ml", "malayalam",
                    SubtypeExtras.create("ml", "malayalam")), true);
        } else if ("gu".equals(locale) && "gujarati".equals(layout)) {
            customSubtype = getSubtypeByLanguage("gu");
        } else if ("gu_inscript".equals(locale) && "gujarati_inscript".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("gu", "gujarati",
                    SubtypeExtras.create("gu", "gujarati")), true);
        } else if ("as_bangla".equals(locale) && "assamese".equals(layout)) {
            customSubtype = getSubtypeByLanguage("as");
        } else if ("as".equals(locale) && "assamese_bangla".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("as", "assamese",
                    SubtypeExtras.create("as", "assamese")), true);
        } else if ("kn".equals(locale) && "kannada".equals(layout)) {
            customSubtype = getSubtypeByLanguage("kn");
        } else if ("kn_inscript".equals(locale) && "kannada_inscript".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("kn", "kannada",
                    SubtypeExtras.create("kn", "kannada")), true);
        } else if ("te".equals(locale) && "telugu".equals(layout)) {
            customSubtype = getSubtypeByLanguage("te");
        } else if ("te_inscript".equals(locale) && "telugu_inscript".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("te", "telugu",
                    SubtypeExtras.create("te", "telugu")), true);
        } else if ("pa".equals(locale) && "punjabi".equals(layout)) {
            customSubtype = getSubtypeByLanguage("pa");
        } else if ("pa_inscript".equals(locale) && "punjabi_inscript".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("pa", "punjabi",
                    SubtypeExtras.create("pa", "punjabi")), true);
        } else if ("or".equals(locale) && "oriya".equals(layout)) {
            customSubtype = getSubtypeByLanguage("or");
        } else if ("or_inscript".equals(locale) && "oriya_inscript".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("or", "oriya",
                    SubtypeExtras.create("or", "oriya")), true);
        } else if ("mni".equals(locale) && "manipuri".equals(layout)) {
            customSubtype = getSubtypeByLanguage("mni");
        } else if ("mni_bengali".equals(locale) && "manipuri_bengali".equals(layout)) {
            customSubtype = addCustomSubtype(SubtypeFactory.create("mni", "manipuri",
                    SubtypeExtras.create("mni", "manipuri")), true);
        }
        // addCustomSubtype returns null when an equal subtype with that layout is already active.
        // That case, like an unlisted pair, ends at the default subtype.
        return customSubtype != null ? customSubtype : SubtypeDefaults.defaultSubtype;
    }

    /**
     * An exact "language_COUNTRY" tag match comes first, then language alone. System fr_CA gives
     * the fr_CA entry. pt_AO has no exact entry, so it falls back to "pt", which gives pt_BR. With
     * no country, only the language lookup runs.
     */
    public final InputSubtype getDefaultSubtype() {
        InputSubtype defaultSubtype = null;
        Locale defaultLocale = Locale.getDefault();
        if(!TextUtils.isEmpty(defaultLocale.getCountry())) {
            String country = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();
            Iterator<InputSubtype> iterator = this.allSubtypes.iterator();

            while(iterator.hasNext()) {
                InputSubtype subtype = iterator.next();
                if(TextUtils.equals(country, subtype.localeTag)) {
                    defaultSubtype = subtype;
                    break;
                }
            }
        }

        if(defaultSubtype == null) {
            defaultSubtype = this.getSubtypeByLanguage(defaultLocale.getLanguage());
        }

        return defaultSubtype;
    }


    /**
     * Clamps currentIndex and returns null when nothing is active. If the shadow flag is stored,
     * it returns the shadow target. It also publishes the tag to the event logger. A lone "zz"
     * subtype is replaced once by the locale's subtype, which is added, made current and returned,
     * while zz stays active.
     */
    public final InputSubtype getCurrentSubtype() {
        // The range check runs before the empty check. On an empty list the index is 0 and 0 >=
        // size, so the reset and its writes still happen before null is returned.
        if ((currentIndex >= activeSubtypes.size()) || currentIndex < 0) {
            currentIndex = 0;
            PrefStore.putInt("PREF_SUBTYPE_CURRENT", 0);
            PrefStore.putBoolean("PREF_SUBTYPE_SHADOW", false);
        }
        if (activeSubtypes == null || activeSubtypes.isEmpty()) {
            return null;
        }
        InputSubtype defaultSubtype = activeSubtypes.get(currentIndex);
        boolean existSubtypeShadow = PrefStore.getBoolean("PREF_SUBTYPE_SHADOW", false);
        if (existSubtypeShadow) {
            defaultSubtype = getShadowSubtype(defaultSubtype);
        }
        if (defaultSubtype != null) {
            com.bralerix.event.app.EventLogger.language = defaultSubtype.localeTag;
            if (!shadowApplied && (instance.activeSubtypes.size() == 1) && "zz".equals(defaultSubtype.localeTag)) {
                String locale = LocaleProvider.getLocale();
                InputSubtype localeSubtype = instance.getSubtypeByLanguage(locale);
                // Only a real locale subtype triggers the swap. If the locale resolves back to zz,
                // the lone zz stays current and shadowApplied stays false, so the check repeats on
                // later calls.
                if (!"zz".equals(localeSubtype.localeTag) && !"ZZ_zz".equals(localeSubtype.localeTag)) {
                    instance.addSubtype(localeSubtype, true);
                    instance.setCurrentSubtype(localeSubtype);

                    shadowApplied = true;
                    return localeSubtype;
                }
            }
        }
        return defaultSubtype;

    }

    /**
     * Makes the first active subtype equal to the argument current. The index and a cleared shadow
     * flag are written only when the index changes. If nothing matches, nothing happens.
     */
    public final void setCurrentSubtype(InputSubtype subtypeData) {
        ListIterator<InputSubtype> it = activeSubtypes.listIterator();
        while (it.hasNext()) {
            int index;
            InputSubtype activeSubtypeData = it.next();
            if (activeSubtypeData == null) {
                it.remove();
                continue;
            }
            if (activeSubtypeData.equals(subtypeData)) {
                // previousIndex is the position of the element just returned, counted after any
                // nulls removed earlier in this scan.
                index = it.previousIndex();
                if (currentIndex != index) {
                    currentIndex = index;
                    com.bralerix.event.app.EventLogger.language = subtypeData.localeTag;
                    PrefStore.putInt("PREF_SUBTYPE_CURRENT", index);
                    PrefStore.putBoolean("PREF_SUBTYPE_SHADOW", false);
                }
                break;
            }
        }
    }

    /**
     * Returns the removed subtype, or null without change when it is null, absent, or the only
     * active subtype. activeLanguages keeps its tag, so the tag is saved as a "0," entry if no
     * other subtype has it.
     */
    public final InputSubtype removeSubtype(InputSubtype remove) {
        if (activeSubtypes == null) return null;
        if (activeSubtypes.size() == 1) return null;
        if (remove == null) return null;
        if (!activeSubtypes.contains(remove)) return null;
        int position = activeSubtypes.indexOf(remove);
        activeSubtypes.remove(remove);
        // Example: [a, b, c] with current 2. Removing a shifts current to 1. Removing c leaves 2
        // past the end, so it wraps to 0. Removing the current middle entry keeps index 1, which
        // now points at c.
        if (position < currentIndex) {
            currentIndex--;
        } else if (position == currentIndex) {
            if (currentIndex >= activeSubtypes.size()) {
                currentIndex = 0;
            }
            // Often a no-op, because the index usually already matches. savePreferences below
            // persists the index either way.
            setCurrentSubtype(activeSubtypes.get(currentIndex));
        }
        savePreferences();
        return remove;
    }

    /**
     * Lazy creation with double-checked locking on the volatile field. The first call runs the
     * whole constructor, including its preference reads and writes, under the class lock.
     */
    public static SubtypeContainer getInstance() {
        if (instance == null) {
            synchronized (SubtypeContainer.class) {
                if (instance == null) {
                    instance = new SubtypeContainer();
                }
            }
        }
        return instance;
    }

}
