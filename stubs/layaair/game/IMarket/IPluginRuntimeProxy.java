// Stand-in for the LayaAir engine's runtime proxy interface, which cannot be had here; only what the engine stand-in calls.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    String laya_get_value(String key);
}
