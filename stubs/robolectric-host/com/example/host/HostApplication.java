// Host part for Robolectric (not app code): the Application that src/test/resources/robolectric.properties
// names. It gives the host what a device has and Robolectric lacks: the Android Keystore (stand-in in
// AndroidKeyStoreProvider), memory and storage figures (Robolectric reports 0 of 0 bytes, so the
// usage percentages the heartbeat and metrics send would be NaN, which Gson refuses to write), and an
// active network that has internet access (Robolectric's lacks the INTERNET capability the app's
// connectivity check asks for). Otherwise a plain Application.
package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

public class HostApplication extends Application {
    static {
        AndroidKeyStoreProvider.install();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 2L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 8 GiB in 4 KiB blocks, 3 GiB of them free
        for (String path : new String[] {"/data", Environment.getDataDirectory().getPath()}) {
            ShadowStatFs.registerStats(path, 2 << 20, 3 << 18, 3 << 18);
        }
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }
}
