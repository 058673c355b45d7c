// Stand-in for the LayaAir engine's script bridge, which cannot be had here; only what this project calls.
package layaair.game.browser;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConchJNI {
    /** Every script passed to RunJS, in order. */
    public static final List<String> scripts = new CopyOnWriteArrayList<String>();

    public static void RunJS(String script) {
        scripts.add(script);
        Log.i("ConchJNI", "RunJS " + script);
    }
}
