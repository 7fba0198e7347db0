/*
 * AppConfig subclass with no overrides, exposed as INSTANCE together with a static baseUrl.
 */
package org.pritetix.audio;

public final class DariAppConfig extends AppConfig {
    public static final DariAppConfig INSTANCE;
    public static final String baseUrl;

    static {
        INSTANCE = new DariAppConfig();
        baseUrl = "https://news.example/";
    }
}
