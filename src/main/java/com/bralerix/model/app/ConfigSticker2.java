/*
 * Config whose validity rests on a non-empty tags_config_url from ConfigManager, plus two JSON
 * models whose fields the $$JsonObjectMapper classes read and write under the names in their
 * @JsonField annotations.
 */
package com.bralerix.model.app;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import config.ConfigManager;

public class ConfigSticker2 implements Config {

    public static String getTagsConfigUrl() {
        // Any exception from the lookup is swallowed and reported as null, which isValidConfig
        // treats as invalid.
        try {
            return ConfigManager.getInstance().getString("tags_config_url");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isValidConfig() {
        return !TextUtils.isEmpty(getTagsConfigUrl());
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class ApplicationInfo {
        @JsonField(name = "package_name")
        public String packageName;

        @JsonField(name = "min_version")
        public int minVersion = 0;

        /**
         * Initial values stay in place when the JSON lacks the key, so a missing bottom_margin
         * gives 64 and a missing right_margin gives 16.
         */
        @JsonField(name = "bottom_margin")
        public int bottomMargin = 64;

        @JsonField(name = "right_margin")
        public int rightMargin = 16;
    }

    @JsonObject
    public static class EmojiAppStyleConfig {
        @JsonField(name = "app_name")
        public String appName;

        @JsonField(name = "download_url")
        public String url;

        @JsonField(name = "version")
        public int version;

    }


}
