/*
 * Plays a scripted session against CJMCommonSDKUnityPlatform, run as an activity, and prints every
 * UnitySendMessage the platform sends; it asserts nothing. The game object and callback names are
 * set before init, the first call that can send a message. Each report runs the main looper, then
 * prints the messages added since the last report, with messagesSeen as the cursor.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.csj.ad.CsjAdSdk;
import com.unity3d.player.UnityPlayer;
import com.zenrotra.cjmcommonsdk.CJMCommonSDKUnityPlatform;
import com.zenrotra.cjmserver.CjmServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testenv.TestEnv;

/**
 * Unity's part for the Unity entry: Robolectric runs CJMCommonSDKUnityPlatform, and this class calls
 * it as Unity's C# scripts would, printing each UnitySendMessage. Run: mvn -q test -Dtest=UnityGame
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGame {
    /**
     * Cursor into UnityPlayer.messages, which is never cleared, so each message is printed once.
     */
    private int messagesSeen;

    @Test
    public void play() throws Exception {
        CjmServer server = TestEnv.startServer();
        try {
            CJMCommonSDKUnityPlatform unity = Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup().get();
            unity.setUnityGameObjectName("SdkRoot");
            unity.setUnityCommonInitCallbackName("OnInit");
            unity.setUnityCsjRewardCallbackName("OnCsjReward");
            unity.setUnityCsjFullScreenCallbackName("OnCsjFullScreen");
            unity.setUnityCjmAdGifCallbackName("OnGif");
            unity.setUnityTorvanixRewardVideoCallbackName("OnReward");
            unity.setUnityTorvanixFullscreenVideoCallbackName("OnFullscreen");
            unity.setUnityTorvanixBannerCallbackName("OnBanner");
            unity.setUnityTorvanixNativeVideoCallbackName("OnNative");
            unity.setUnityTorvanixMultiVideoCallbackName("OnMulti");
            unity.init();
            // init answers after it returns, so the session waits for the first message before
            // reporting.
            TestEnv.await(() -> !UnityPlayer.messages.isEmpty());
            report("init");

            unity.torvanixCreateRewardVideo("reward1");
            unity.torvanixLoadRewardVideo("reward1");
            report("reward video: create, load");
            // Readiness calls' return values are dropped; only the messages they send are printed,
            // except the native check printed directly below.
            unity.torvanixIsRewardReady("reward1");
            unity.torvanixShowRewardVideo("reward1");
            report("reward video: isReady, show");

            unity.torvanixCreateFullScreenVideo("full1");
            unity.torvanixLoadFullScreenVideo("full1");
            report("full-screen video: create, load");
            unity.torvanixIsFullScreenReady("full1");
            unity.torvanixShowFullScreenVideo("full1");
            unity.torvanixClearVideo();
            report("full-screen video: isReady, show, clear");

            unity.torvanixCreateBanner("banner1");
            unity.torvanixLoadBanner("banner1");
            report("banner: create, load");
            unity.torvanixIsBannerReady("banner1");
            unity.torvanixShowBanner("banner1", 2);
            unity.torvanixCloseBanner("banner1");
            report("banner: isReady, show, close");

            unity.torvanixCreateNativeVideo("native1");
            unity.torvanixLoadNativeVideo("native1");
            report("native: create, load");
            System.out.println("  native ready: " + unity.torvanixIsNativeReady("native1"));
            unity.torvanixShowNativeVideo("native1");
            report("native: show");

            // A type "1" multi video with a null third argument; per the report label, its events
            // are not forwarded as messages.
            unity.torvanixCreateMultiVideo("multi1", "1", null);
            unity.torvanixLoadMultiVideo("multi1", "1");
            unity.torvanixIsReadyMultiVideo("multi1", "1");
            unity.torvanixShowMultiVideo("multi1", "1");
            report("multi video (type 1): create, load, isReady, show (its events stay in the SDK)");

            unity.ttShowRewardVideo("csj_demo_app", "csj_reward_code", "gold", 10, 1);
            report("CSJ reward video");
            unity.ttShowFullScreenVideo("csj_fullscreen_code", 1);
            report("CSJ full-screen video");
            // Running one main-looper task puts the show under way; pressSkip then takes the
            // skipped path, so its messages are reported.
            unity.ttShowFullScreenVideo("csj_fullscreen_code", 1);
            shadowOf(Looper.getMainLooper()).runOneTask();
            CsjAdSdk.pressSkip();
            report("CSJ full-screen video, skipped");

            unity.umStartLevel("1");
            unity.umFinishLevel("1");
            unity.umOnEvent("share");
            report("Umeng stats (nothing comes back)");

            unity.cjmGetFloatWidth(0.4f);
            unity.cjmGetFloatHeight(0.4f);
            // The image is fetched from the local server's /files path, so the server must still
            // be running.
            unity.cjmShowGifAd(300, 100, 0, 0.4f, 1f, "http://127.0.0.1:" + server.getPort() + "/files/float.png",
                    "Play now", "gif1");
            // Waits for at least three messages beyond those already printed, since the show's
            // answers arrive after the call returns.
            TestEnv.await(() -> UnityPlayer.messages.size() > messagesSeen + 2);
            unity.cjmDismissAd();
            report("float ad: width, height, show, dismiss");
        } finally {
            // Stops the server even when a step throws.
            TestEnv.stopServer();
        }
    }

    private void report(String step) {
        TestEnv.idle();
        System.out.println("== " + step);
        List<String> messages = UnityPlayer.messages;
        for (; messagesSeen < messages.size(); messagesSeen++) {
            System.out.println("  UnitySendMessage: " + messages.get(messagesSeen));
        }
    }
}
