/*
 * Activity that turns on edge-to-edge display, sets its Compose content to configProviderContent,
 * and asks AudioService to stop when it is destroyed.
 */
package org.pritetix.audio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import org.pritetix.audio.service.AudioService;

@SuppressLint(value={"UnusedMaterial3ScaffoldPaddingParameter"})
public final class MainActivity extends ThemedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);
        // Starting from configProviderContent places the config provider above the theme and
        // scaffold content.
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, AppComposables.INSTANCE.getConfigProviderContent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The intent carries the action STOP, and stopService is called with it on every destroy.
        Intent serviceIntent = new Intent(this, AudioService.class);
        serviceIntent.setAction("STOP");
        this.stopService(serviceIntent);
    }
}
