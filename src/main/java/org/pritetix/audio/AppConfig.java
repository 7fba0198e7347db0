/*
 * Base configuration for the audio app: fixed colors, endpoint and store strings, language and
 * service codes, and UI labels, most of them read through getters. DariAppConfig extends it with
 * no overrides. That instance is provided to composition through ConfigLocal and stored in
 * AppDependencies at startup. The two text-style methods read AppTypography inside a Compose
 * replace group.
 */
package org.pritetix.audio;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;

import org.pritetix.audio.ui.theme.AppTypography;

public abstract class AppConfig {
    /**
     * Each color is the result of ColorKt.Color on a fixed value, computed once per instance.
     */
    public final long colorLightPink = ColorKt.Color(4294506486L);
    public final long colorRed = ColorKt.Color(4294595616L);
    public final long colorWhite = ColorKt.Color(4294967295L);
    public final long colorSoftGray = ColorKt.Color(4290366668L);
    public final long colorDarkRed = ColorKt.Color(4290586117L);
    public final long colorDarkBlue = ColorKt.Color(4279908680L);
    public final long colorBlack = ColorKt.Color(4278190080L);
    public final long colorDarkOrange = ColorKt.Color(4291047168L);
    /**
     * The only non-final field. It starts as false, and nothing in this class sets it.
     */
    public boolean enabled;
    /**
     * Has no getter, unlike most fields here.
     */
    public final String placeholder = "";
    public final String configUrl = "https://s3.amazonaws.com/example-bucket/example-config.json";
    public final String apiBaseUrl = "https://news.example/mobapp2/";
    public final String storeUrl = "https://play.google.com/store/apps/details?id=com.example.audio";
    public final String appId = "newsradio.afghanistan.dari";
    public final String languageCode = "dari";
    public final String serviceCode = "afda";
    public final String shortCode = "a";
    /**
     * From brand down, fields are assigned in the constructor rather than where they are declared.
     * Being final, they keep those values for the life of the instance.
     */
    public final String brand;
    public final String appTitle;
    public final String appName;
    public final String channelId;
    public final String analyticsName;
    public final String inProgressLabel;
    public final String makeLabel;
    public final String aboutLabel;
    public final String termsLabel;
    public final String privacyLabel;
    public final String liveLabel;
    public final String backLabel;

    /**
     * Assigns the names and ids, plus the label strings written as Unicode escapes.
     */
    public AppConfig() {
        this.brand = "NR";
        this.appTitle = "newsradio afghan - dari";
        this.appName = "audio app";
        this.channelId = "433";
        this.analyticsName = "newsradio afghanisgtan";
        this.inProgressLabel = "\u062f\u0631 \u062d\u0627\u0644 \u0646\u0634\u0631";
        this.makeLabel = "\u0634\u0631\u06cc\u06a9 \u0633\u0627\u062e\u062a\u0646";
        this.aboutLabel = "\u062f\u0631 \u0645\u0648\u0631\u062f \u0645\u0627";
        this.termsLabel = "\u0634\u0631\u0627\u06cc\u0637 \u0627\u0633\u062a\u0641\u0627\u062f\u0647";
        this.privacyLabel = "\u067e\u0627\u0644\u06cc\u0633\u06cc \u0645\u062d\u0631\u0645\u06cc\u062a";
        this.liveLabel = "\u0646\u0634\u0631\u0627\u062a \u0632\u0646\u062f\u0647";
        this.backLabel = "\u0628\u0627\u0632\u06af\u0634\u062a";
    }

    /**
     * Getters cover most fields but not all. colorDarkRed, placeholder, appId, inProgressLabel,
     * makeLabel and liveLabel have none and are reachable only as public fields. The getters are
     * not final, so a subclass could override them; DariAppConfig overrides none.
     */
    public long getColorRed() {
        return this.colorRed;
    }

    public long getColorLightPink() {
        return this.colorLightPink;
    }

    public long getColorWhite() {
        return this.colorWhite;
    }

    public long getColorSoftGray() {
        return this.colorSoftGray;
    }

    public long getColorDarkBlue() {
        return this.colorDarkBlue;
    }

    public long getColorBlack() {
        return this.colorBlack;
    }

    public long getColorDarkOrange() {
        return this.colorDarkOrange;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public String getConfigUrl() {
        return this.configUrl;
    }

    public String getApiBaseUrl() {
        return this.apiBaseUrl;
    }

    public String getStoreUrl() {
        return this.storeUrl;
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public String getShortCode() {
        return this.shortCode;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getAppTitle() {
        return this.appTitle;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getAnalyticsName() {
        return this.analyticsName;
    }

    public String getAboutLabel() {
        return this.aboutLabel;
    }

    public String getTermsLabel() {
        return this.termsLabel;
    }

    public String getPrivacyLabel() {
        return this.privacyLabel;
    }

    public String getBackLabel() {
        return this.backLabel;
    }

    /**
     * Keep the group start before and the group end after the style read on every path, including any
     * added early return.
     */
    public TextStyle getTitleTextStyle(androidx.compose.runtime.Composer composer, int changed) {
        composer.startReplaceGroup(589345050);
        // Reads the shared typography's titleLarge on every call, with no caching here.
        TextStyle style = AppTypography.getTypography().getTitleLarge();
        composer.endReplaceGroup();
        return style;
    }

    /**
     * Same pattern as the title style, with its own group key and the body style instead of the title style.
     */
    public TextStyle getBodyTextStyle(androidx.compose.runtime.Composer composer, int changed) {
        composer.startReplaceGroup(-13764192);
        // bodyLarge is read the same way, fresh on each call.
        TextStyle style = AppTypography.getTypography().getBodyLarge();
        composer.endReplaceGroup();
        return style;
    }
}
