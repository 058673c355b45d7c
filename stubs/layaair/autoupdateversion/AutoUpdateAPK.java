// Stand-in for the LayaAir engine's APK updater, which cannot be had here; only what this project calls.
package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    /** Nothing to update here: answers 1 (go on) at once. */
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        callback.onReceiveValue(1);
    }
}
