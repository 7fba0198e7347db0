// Stand-in for Tealium's analytics library, which is not served here: it keeps instances by name
// and logs each tracked event or view with its data under the tag "Tealium". Nothing is sent.
package com.tealium.library;

import android.app.Application;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Tealium {
    private static final Map<String, Tealium> INSTANCES = new ConcurrentHashMap<>();

    private final String name;
    private final Config config;

    private Tealium(String name, Config config) {
        this.name = name;
        this.config = config;
    }

    public static Tealium createInstance(String name, Config config) {
        Tealium instance = new Tealium(name, config);
        INSTANCES.put(name, instance);
        Log.i("Tealium", name + ": instance created for " + config);
        return instance;
    }

    public static Tealium getInstance(String name) {
        return INSTANCES.get(name);
    }

    public void trackEvent(String eventName, Map<String, ?> data) {
        Log.i("Tealium", name + ": event " + eventName + " " + data);
    }

    public void trackView(String viewName, Map<String, ?> data) {
        Log.i("Tealium", name + ": view " + viewName + " " + data);
    }

    /** Account, profile and environment of an instance. */
    public static final class Config {
        private final String account;
        private final String profile;
        private final String environment;

        private Config(String account, String profile, String environment) {
            this.account = account;
            this.profile = profile;
            this.environment = environment;
        }

        public static Config create(Application application, String account, String profile, String environment) {
            return new Config(account, profile, environment);
        }

        @Override
        public String toString() {
            return account + "/" + profile + "/" + environment;
        }
    }
}
