// Stand-in for Firebase Remote Config (not served): keeps defaults; there is no remote config
// server here, so settings change nothing and a fetch activates nothing and completes with false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();

    /**
     * getInstance needs no FirebaseApp in this stub, unlike Firebase, whose getInstance throws
     * IllegalStateException when no default app is initialized.
     */
    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        defaults.forEach((key, value) -> this.defaults.put(key, String.valueOf(value)));
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Nothing is ever activated here, so this is the default, else "". */
    public synchronized String getString(String key) {
        return defaults.getOrDefault(key, "");
    }
}
