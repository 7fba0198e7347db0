package org.pritetix.audio;

/**
 * Adds nothing; subclasses get the behaviour of androidx.activity.ComponentActivity unchanged.
 */
public abstract class BaseActivity extends androidx.activity.ComponentActivity {
}
