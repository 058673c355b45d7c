// Stand-in for the LayaAir game engine, which cannot be had here; only what this project calls.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    /** Lifecycle calls in order: "init", "pause", "resume", "destroy". */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    public final Map<String, String> options = new HashMap<String, String>();
    public IPluginRuntimeProxy proxy;
    public String cacheDir;
    private final Context context;
    private View view;

    public GameEngine(Context context) {
        this.context = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        if (proxy != null) cacheDir = proxy.laya_get_value("CacheDir");
        calls.add("init");
    }

    @Override
    public View game_plugin_get_view() {
        // One dark view stands for the engine's surface.
        if (view == null) {
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.BLACK);
        }
        return view;
    }

    @Override
    public void game_plugin_onPause() {
        calls.add("pause");
    }

    @Override
    public void game_plugin_onResume() {
        calls.add("resume");
    }

    @Override
    public void game_plugin_onDestory() {
        calls.add("destroy");
    }
}
