/*
 * Static-only class: provide always returns the same constant, and the private constructor blocks
 * instances.
 */
package org.pritetix.audio.ui.home;

/**
 * The value under the home view model's key in the activity's view-model keys: true marks it as a
 * view model that Hilt's factory creates.
 */
public final class HomeViewModelProvider {
    private HomeViewModelProvider() {
    }

    public static boolean provide() {
        return true;
    }
}
