/*
 * Returns the shared DariAppConfig.INSTANCE; MainApplication reads the config from here.
 */
package org.pritetix.audio;

public final class DariConfigProvider {
    public static final DariConfigProvider INSTANCE = new DariConfigProvider();

    public final DariAppConfig getDariConfig() {
        return DariAppConfig.INSTANCE;
    }
}
