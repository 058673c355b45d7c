/*
 * Drives the game script's entry points on JSBridge against a running MainActivity and checks what
 * comes back. It looks at four things: scripts sent to the engine (ConchJNI.scripts), analytics
 * calls recorded by MobclickAgent and UMGameAgent, ad readiness reported by the SDK platform, and
 * views added to the activity's content frame. Each test starts from TestEnv.reset with the local
 * server running, and most first enter the loading scene, because ad calls do nothing until
 * JSBridge.adManager exists. TestEnv.idle runs posted main-thread work before each assertion, so
 * callback results are visible.
 */
package demo;

import static demo.MainActivityTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.torvanix.banner.api.TorvaNixBannerView;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zenrotra.channel_cjm.R;
import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;

import java.util.List;

import layaair.game.browser.ConchJNI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testenv.TestEnv;

/** The game script's ad and analytics calls through JSBridge, with the CJM server stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
    /**
     * Placement ids must match those the loading scene loads, or the readiness waits below never
     * succeed.
     */
    private static final String REWARD = "YOUR_REWARD_PLACEMENT_ID";
    private static final String FULLSCREEN = "YOUR_FULLSCREEN_PLACEMENT_ID";
    private MainActivity activity;
    /**
     * The shared platform instance, queried directly to read slot readiness and to clear loaded
     * videos.
     */
    private final CJMCommonSDKPlatform platform = CJMCommonSDKPlatform.getInstance();

    @Before
    public void setUp() throws Exception {
        // Reset comes before the server and activity start, so scripts and recorded calls from an
        // earlier test cannot leak into this test's assertions.
        TestEnv.reset();
        TestEnv.startServer();
        // setup runs create, start and resume, so the engine view and the splash exist before any
        // test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs even when a test already stopped the server itself, as
        // adManagerIsCreatedWithTheServerDown does, so stopping twice has to be harmless.
        TestEnv.stopServer();
    }

    private void enterLoadingScene() {
        // adManager is set later than this call returns, so await polls for it and idle then runs
        // the UI work it posted.
        JSBridge.enterLoadingScene("");
        TestEnv.await(() -> JSBridge.adManager != null);
        TestEnv.idle();
    }

    private FrameLayout content() {
        // The frame holding the engine view as its first child; banner and float ads are added to
        // it as well.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void adCallsBeforeTheLoadingSceneDoNothing() {
        // No loading scene was entered, so adManager is null: none of these five calls may run a
        // script, log ads_video or add a view, and the frame keeps only the engine view.
        JSBridge.playVideoAd();
        JSBridge.playInterstitialAd();
        JSBridge.playBannerAd();
        JSBridge.palyinterpolateADone();
        JSBridge.closeinterpolateAD();
        TestEnv.idle();
        assertTrue(ConchJNI.scripts.isEmpty());
        assertTrue(events("onEvent ads_video").isEmpty());
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void loadingSceneStartsSdkAndLoadsEverySlot() {
        enterLoadingScene();
        // Waiting on all three slot kinds at once shows the loading scene loads each of them, not
        // just the first.
        TestEnv.await(() -> platform.torvanixIsRewardReady(activity, REWARD) && platform.torvanixIsFullScreenReady(activity, FULLSCREEN)
                && platform.torvanixIsBannerReady(activity, "YOUR_BANNER_PLACEMENT_ID"));
        // The loading-scene funnel event must be logged exactly once per entry.
        assertEquals(1, events("onEvent enterLoadingScene_0").size());
    }

    @Test
    public void adManagerIsCreatedWithTheServerDown() {
        // With the server stopped first, adManager is still created, so its creation does not wait
        // on a server answer.
        TestEnv.stopServer();
        enterLoadingScene();
        assertNotNull(JSBridge.adManager);
    }

    @Test
    public void rewardVideoNotReadyThenShownAndRewarded() {
        enterLoadingScene();
        // Clearing loaded videos makes the first play find nothing, so the game hears
        // onVideoAdNotReady; readiness being true right after shows that this miss also starts a
        // new load.
        platform.torvanixClearVideo(activity);
        JSBridge.playVideoAd();
        TestEnv.idle();
        assertEquals(List.of("TSBridge.onVideoAdNotReady()"), ConchJNI.scripts);
        assertTrue(platform.torvanixIsRewardReady(activity, REWARD));

        // The second play shows the video the miss loaded, the game gets the reward callback, and
        // the slot reloads; both plays log ads_video, giving two events.
        JSBridge.playVideoAd();
        TestEnv.idle();
        assertEquals(List.of("TSBridge.onVideoAdNotReady()", "TSBridge.onVideoAdReward()"), ConchJNI.scripts);
        assertTrue(platform.torvanixIsRewardReady(activity, REWARD));
        assertEquals(2, events("onEvent ads_video").size());
    }

    @Test
    public void rewardVideoClosedBeforeItsEndOrFailingGivesNoReward() throws Exception {
        enterLoadingScene();
        // Reaches the SDK's reward ad for REWARD through the private rewardMap, then its listener,
        // so callbacks can be fired directly as the SDK would fire them.
        Object ad = ((java.util.Map<?, ?>) TestEnv.get("com.zenrotra.channel.TorvanixManager", "rewardMap")).get(REWARD);
        TorvaNixRewardVideoListener listener = (TorvaNixRewardVideoListener) MainActivityTest.getField(ad, "listener");
        // A start followed by close(false), as for a video not watched to its end, must give
        // onVideoAdDontReward rather than a reward.
        listener.onRewardedVideoAdPlayStart();
        listener.onRewardedVideoAdClosed(false);
        TestEnv.idle();
        // Then a show with nothing loaded fails; the game hears onVideoAdNotReady, and the order
        // of the two scripts is asserted.
        platform.torvanixClearVideo(activity);
        platform.torvanixShowRewardVideo(activity, REWARD);
        TestEnv.idle();
        assertEquals(List.of("TSBridge.onVideoAdDontReward()", "TSBridge.onVideoAdNotReady()"), ConchJNI.scripts);
    }

    @Test
    public void interstitialShownAndReloadedOrOnlyLoaded() {
        enterLoadingScene();
        // A loaded interstitial is shown, the game hears it closed, and the slot is loaded again.
        JSBridge.playInterstitialAd();
        TestEnv.idle();
        assertEquals(List.of("TSBridge.onInterstitialAdClosed()"), ConchJNI.scripts);
        assertTrue(platform.torvanixIsFullScreenReady(activity, FULLSCREEN));

        // After a clear, the play only loads: no second script is sent (size stays 1), yet the
        // slot ends up ready.
        platform.torvanixClearVideo(activity);
        JSBridge.playInterstitialAd();
        TestEnv.idle();
        assertEquals(1, ConchJNI.scripts.size());
        assertTrue(platform.torvanixIsFullScreenReady(activity, FULLSCREEN));
    }

    @Test
    public void bannerAtTheBottomOfTheContentView() {
        enterLoadingScene();
        JSBridge.playBannerAd();
        TestEnv.idle();
        // The banner is appended as the frame's last child and pinned by BOTTOM gravity.
        View banner = content().getChildAt(content().getChildCount() - 1);
        assertTrue(banner instanceof TorvaNixBannerView);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void floatAdsCentredInTheUpperHalfAndClosed() {
        enterLoadingScene();
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Runs twice, once for each float-ad entry point, with the same checks and a close in
        // between.
        for (int one = 0; one < 2; one++) {
            if (one == 0) {
                JSBridge.palyinterpolateADone();
            } else {
                JSBridge.palyinterpolateADtwo();
            }
            TestEnv.idle();
            View gif = content().findViewById(R.id.adGifParentLayout);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gif.getLayoutParams();
            // Centred in the upper half means topMargin equals the gap below the view down to the
            // midline, within 1 px for integer rounding; e.g. height 1920, view 300 tall: 960 -
            // 330 - 300 = 330 = topMargin.
            assertEquals(screenHeight / 2 - params.topMargin - params.height, params.topMargin, 1);
            JSBridge.closeinterpolateAD();
            TestEnv.idle();
            // Closing removes the float ad's parent layout from the frame.
            assertNull(content().findViewById(R.id.adGifParentLayout));
        }
    }

    @Test
    public void analyticsEventsReachUmeng() {
        // Cleared so the list holds only these three calls; level calls are recorded
        // synchronously, so no idle is needed.
        UMGameAgent.calls.clear();
        JSBridge.startLevel("1");
        JSBridge.finishLevel("1");
        JSBridge.failLevel("2");
        assertEquals(List.of("startLevel 1", "finishLevel 1", "failLevel 2"), UMGameAgent.calls);
        MobclickAgent.calls.clear();
        // These go to MobclickAgent.onEvent: a numeric argument arrives as a level map
        // (start_number for LoadStartNumberOver), and Unlockvideo and Treasurevideo carry no map.
        JSBridge.SkipLevelVideo("3");
        JSBridge.Unlockvideo();
        JSBridge.Treasurevideo();
        JSBridge.Victoryvideo("4");
        JSBridge.Rebirthvideo("5");
        JSBridge.PressGameStartBtn("6");
        JSBridge.LoadStartNumberOver("7");
        JSBridge.ads_interstitial("8");
        assertEquals(List.of("onEvent SkipLevelVideo {level=3}", "onEvent Unlockvideo", "onEvent Treasurevideo",
                "onEvent Victoryvideo {level=4}", "onEvent Rebirthvideo {level=5}", "onEvent PressGameStartBtn {level=6}",
                "onEvent startnumber {start_number=7}", "onEvent ads_interstitial {level=8}"), MobclickAgent.calls);

        // Each loading funnel step logs one event named with its step index as suffix, the first
        // step having none, with a userID|costMilSec parameter.
        JSBridge.ZenroTraInitOver();
        JSBridge.loadLogoCGstart("");
        JSBridge.loadRes("");
        JSBridge.loadLocalJsonConfig("");
        JSBridge.loadMusicRes("");
        JSBridge.loadBuildingPrefab("");
        JSBridge.loadItemPrefabs("");
        JSBridge.loadAtlas("");
        JSBridge.loadBattleScene("");
        JSBridge.LoadBattleSceneOver("");
        for (String funnel : new String[]{"ZenroTraInitOver", "loadLogoCGstart_1", "loadRes_2", "loadLocalJsonConfig_3",
                "loadMusicRes_4", "loadBuildingPrefab_5", "loadItemPrefabs_6", "loadAtlas_7", "loadBattleScene_8",
                "LoadBattleSceneOver_9"}) {
            // The funnel name is the failure message, so a failing step is named; each must appear
            // exactly once.
            assertEquals(funnel, 1, events("onEvent " + funnel + " {userID|costMilSec=").size());
        }
    }
}
