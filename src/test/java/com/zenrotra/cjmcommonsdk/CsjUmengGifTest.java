/*
 * Robolectric tests of the CSJ video calls, the Umeng statistics calls and the floating image ad.
 * They run through a real CJMCommonSDKUnityPlatform activity and the shared CJMCommonSDKPlatform
 * singleton. Each test starts from TestEnv.reset(); the tests that need downloads start the local
 * CjmServer, which tearDown stops. Messages sent to Unity are read back with
 * TorvanixAdsTest.heard, and platform callbacks are gathered as result names in events. The
 * float-ad tests find the ad by its parent-layout id among the children of the activity's content
 * frame.
 */
package com.zenrotra.cjmcommonsdk;

import static com.zenrotra.cjmcommonsdk.TorvanixAdsTest.heard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.csj.ad.CsjAdSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.zenrotra.channel_cjm.R;
import com.zenrotra.cjmcommonsdk.img.ImgDisplayUtils;
import com.zenrotra.cjmcommonsdk.itf.OnDisplayImgListener;
import com.zenrotra.cjmserver.CjmServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testenv.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class CsjUmengGifTest {
    /**
     * Base URL for files served by the local server; the tests expect float.png to download and
     * missing.png to fail.
     */
    private static final String FILES = "http://127.0.0.1:" + CjmServer.DEFAULT_PORT + "/files/";
    private CJMCommonSDKUnityPlatform unity;
    /**
     * One instance shared by every test in the process.
     */
    private final CJMCommonSDKPlatform platform = CJMCommonSDKPlatform.getInstance();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        unity = Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup().get();
        unity.setUnityGameObjectName("SdkRoot");
        unity.setUnityCsjRewardCallbackName("OnCsjReward");
        unity.setUnityCsjFullScreenCallbackName("OnCsjFullScreen");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    @Test
    public void csjRewardVideoLoadsThenShowsAndReportsFailures() throws Exception {
        // The reward message Unity receives carries the reward name and amount joined as
        // "gold:10".
        unity.ttShowRewardVideo("csj_app", "code1", "gold", 10, 1);
        TestEnv.idle();
        assertTrue(UnityPlayer.messages.get(0).contains("gold:10"));
        // An empty code id gives loadFail without any playback.
        unity.ttShowRewardVideo("csj_app", "", "gold", 10, 1);
        // Clears the appId stored in CsjAdSdk, so the next call, which passes an empty app id,
        // finds none set and reports loadFail.
        TestEnv.clear("com.csj.ad.CsjAdSdk", "appId");
        unity.ttShowRewardVideo("", "code1", "gold", 10, 1);
        TestEnv.idle();
        assertEquals(List.of("playEnd:true", "loadFail:true", "loadFail:true"), heard("OnCsjReward"));
    }

    @Test
    public void csjFullScreenVideoCompletesSkipsCancelsAndFails() throws Exception {
        // First call plays through and yields playEnd then close.
        unity.ttShowFullScreenVideo("code2", 1);
        TestEnv.idle();
        unity.ttShowFullScreenVideo("code2", 1);
        // Runs just one queued main-looper task, so pressSkip lands before playback completes;
        // this call yields skip then close instead of playEnd.
        shadowOf(Looper.getMainLooper()).runOneTask();
        CsjAdSdk.pressSkip();
        TestEnv.idle();
        unity.ttShowFullScreenVideo("code2", 1);
        // Cancelled before the looper runs, so this third request reports nothing at all.
        unity.ttCancelLoadVideo();
        TestEnv.idle();
        // An empty code id ends the list with loadFail.
        unity.ttShowFullScreenVideo("", 1);
        TestEnv.idle();
        assertEquals(List.of("playEnd:true", "close:true", "skip:true", "close:true", "loadFail:true"), heard("OnCsjFullScreen"));
    }

    @Test
    public void umengStatsReachTheAgents() {
        platform.umStartLevel(unity, "3");
        platform.umFinishLevel(unity, "3");
        platform.umFailLevel(unity, "4");
        platform.umJumpLevel(unity, "5");
        platform.umSkinUnlock(unity, "red");
        platform.umOnEvent(unity, "share");
        // Start, finish and fail of a level reach UMGameAgent. Jump, skin unlock and plain events
        // reach MobclickAgent.onEvent, the first two carrying a one-entry map such as {level=5}.
        assertEquals(List.of("startLevel 3", "finishLevel 3", "failLevel 4"), UMGameAgent.calls);
        assertEquals(List.of("onEvent jumpLevel {level=5}", "onEvent skinUnlock {skin=red}", "onEvent share"), MobclickAgent.calls);
    }

    private void initSdk() {
        // Waits for the init result, success or failure, then drops it so the tests see only ad
        // events; tests without a server still get a failure here and go on.
        platform.init(unity, (result, msg) -> events.add(result.name()));
        TestEnv.await(() -> !events.isEmpty());
        events.clear();
    }

    private void showGif(String urls, String desc, int gapTime) {
        // With both fractions at 0.5, the tests expect a width of half the screen width, a height
        // of half that, and a top margin of 50.
        platform.cjmShowGifAd(300, 50, gapTime, 0.5f, 0.5f, urls, desc, "gif1", (result, msg) -> events.add(result.name()));
    }

    private List<View> floats() {
        FrameLayout content = unity.findViewById(android.R.id.content);
        List<View> found = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Only views with the float ad's parent id are counted, so the activity's other
            // content children are ignored.
            if (content.getChildAt(i).getId() == R.id.adGifParentLayout) {
                found.add(content.getChildAt(i));
            }
        }
        return found;
    }

    @Test
    public void floatAdFromUrlIsDownloadedOnceAndDismissed() throws Exception {
        CjmServer server = TestEnv.startServer();
        initSdk();
        showGif(FILES + "float.png", "Play now", 0);
        // The download runs off the main thread, so the test polls for the result instead of
        // asserting at once.
        TestEnv.await(() -> events.contains("CJM_SHOWGIF_SUCCESS"));
        View gif = floats().get(0);
        int screenWidth = unity.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gif.getLayoutParams();
        // For a 320-pixel-wide screen, this expects 160 wide and 80 high.
        assertEquals(screenWidth / 2, params.width);
        assertEquals(screenWidth / 4, params.height);
        assertEquals(50, params.topMargin);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(screenWidth / 2, platform.cjmGetFloatWidth(unity, 0.5f));
        assertEquals("Play now", ((TextView) gif.findViewById(R.id.adGifView_tvGameName)).getText().toString());
        assertNotNull(((ImageView) gif.findViewById(R.id.adGifView_ivGifAd)).getDrawable());
        // A click on the ad's root adds CJM_SHOWGIF_CLICK after the earlier success.
        gif.performClick();
        assertEquals(List.of("CJM_SHOWGIF_SUCCESS", "CJM_SHOWGIF_CLICK"), events);

        // Dismiss is called from a background thread; the view is checked only after
        // TestEnv.idle(), since the removal reaches the view through the main looper.
        Thread dismiss = new Thread(platform::cjmDismissAd);
        dismiss.start();
        dismiss.join();
        TestEnv.idle();
        assertTrue(floats().isEmpty());

        events.clear();
        // Two comma-separated URLs with a gap of 2 s. The first URL, float.png, is already cached
        // from the first show, so the server counts one GET for it in total. After 2 s of
        // main-looper time, the next URL, missing.png, is fetched.
        showGif(FILES + "float.png," + FILES + "missing.png", "Play now", 2);
        TestEnv.await(() -> events.contains("CJM_SHOWGIF_SUCCESS"));
        assertEquals(1, Collections.frequency(server.requests, "GET /files/float.png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestEnv.await(() -> server.requests.contains("GET /files/missing.png"));
    }

    @Test
    public void floatAdWithoutUrlShowsIconAndAppNameAndReplacesTheOld() throws Exception {
        initSdk();
        // A null URL and an empty URL each fall back to the game icon and app name. The second
        // show replaces the first, so one float remains while both report success.
        showGif(null, null, 0);
        showGif("", "", 0);
        TestEnv.idle();
        assertEquals(1, floats().size());
        ImageView image = floats().get(0).findViewById(R.id.adGifView_ivGifAd);
        assertEquals(R.mipmap.cjm_game_icon, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("CJM Demo", ((TextView) floats().get(0).findViewById(R.id.adGifView_tvGameName)).getText().toString());
        assertEquals(List.of("CJM_SHOWGIF_SUCCESS", "CJM_SHOWGIF_SUCCESS"), events);
    }

    @Test
    public void floatAdWithFailingUrlFailsAndLeavesNoFile() throws Exception {
        TestEnv.startServer();
        initSdk();
        // The only file asked for is missing, so the one event is a failure and nothing is shown.
        showGif(FILES + "missing.png", "", 0);
        TestEnv.await(() -> events.contains("CJM_SHOWGIF_FAIL"));
        assertEquals(List.of("CJM_SHOWGIF_FAIL"), events);
        // The gif folder must exist for list() to return an array; a length of 0 means no partial
        // download was kept.
        assertEquals(0, new File(unity.getCacheDir(), "gif").list().length);
    }

    @Test
    public void viewsWaitingOnOneDownloadEachTellTheirOwnListener() throws Exception {
        TestEnv.startServer();
        for (String who : new String[]{"first", "second"}) {
            // Both requests for the same URL are issued before any download ends, and each
            // listener must still hear its own result, in request order.
            ImgDisplayUtils.getInstance().displayUrlImage(FILES + "float.png", new ImageView(unity), 100, new OnDisplayImgListener() {
                @Override
                public void onDisplaySuccess() {
                    events.add(who);
                }

                @Override
                public void onDisplayFail(String msg) {
                    events.add(who + " failed");
                }
            });
        }
        TestEnv.await(() -> events.size() == 2);
        assertEquals(List.of("first", "second"), events);
    }
}
