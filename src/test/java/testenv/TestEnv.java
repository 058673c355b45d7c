package testenv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrotra.cjmserver.CjmServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

/** Shared test set-up: the process-wide state the program keeps, the CJM server stand-in, waiting. */
public final class TestEnv {
    private static CjmServer server;

    private TestEnv() {
    }

    /** Clears what one run of the program leaves in static fields and the stand-ins' recordings. */
    public static void reset() throws Exception {
        Object timer = get("demo.JSBridge", "timer");
        if (timer != null) {
            ((Timer) timer).cancel();
        }
        clear("demo.JSBridge", "timer", "adManager", "hasEnterLoadingScene", "IsNewUser", "userID", "mMainActivity");
        clear("demo.MainActivity", "mSplashDialog");
        clear("com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform", "cjmCommonSDKPlatform");
        clear("com.zenrotra.cjmcommonsdk.img.ImgDisplayUtils", "imgDisplayUtils");
        clear("com.zenrotra.channel.TorvanixManager", "rewardMap", "fullscreenMap", "bannerMap", "isBannerReadyMap",
                "contentView", "nativeMap", "isNativeReadyMap", "torvaNixNativeAdView", "isShowBanner", "isShowNative");
        clear("com.csj.ad.CsjAdSdk", "appId", "showing");
        clear("com.torvanix.api.TorvaNixSDK", "init");
        for (String[] list : new String[][]{{"layaair.game.browser.ConchJNI", "scripts"},
                {"layaair.game.Market.GameEngine", "calls"}, {"com.umeng.analytics.MobclickAgent", "calls"},
                {"com.umeng.analytics.game.UMGameAgent", "calls"}, {"com.umeng.commonsdk.UMConfigure", "calls"},
                {"com.unity3d.player.UnityPlayer", "messages"}}) {
            ((List<?>) get(list[0], list[1])).clear();
        }
    }

    public static Object get(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Sets static fields back to null or false. */
    public static void clear(String className, String... fields) throws Exception {
        for (String name : fields) {
            Field f = Class.forName(className).getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
        }
    }

    /** The CJM server stand-in on the port the manifest names, with the shipped data. */
    public static CjmServer startServer() throws IOException {
        return startServer(new File(CjmServer.DEFAULT_DATA_DIR));
    }

    public static CjmServer startServer(File dataDir) throws IOException {
        stopServer();
        server = new CjmServer(CjmServer.DEFAULT_PORT, dataDir).start();
        return server;
    }

    /** A server whose games.properties holds the given text. */
    public static CjmServer startServerWithGames(String games) throws IOException {
        File dir = Files.createTempDirectory("cjm").toFile();
        Files.writeString(new File(dir, "games.properties").toPath(), games);
        return startServer(dir);
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper, letting background work post to it, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // Counted, not timed: Robolectric's clock does not follow real time.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in 10 s");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
