/*
 * Robolectric tests of each Torvanix ad format (reward, full-screen, banner, native and the
 * multi-video wrapper), driven through the Unity activity after a real init against the local
 * server. Unity messages take the form "object method json". heard() reduces the messages for one
 * callback method to "type:state" strings, so each test can assert the exact order of events.
 * Views the ads add are read from the activity's content frame, and TestEnv.idle() runs queued
 * main-thread work between calls.
 */
package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvanix.banner.api.TorvaNixBannerView;
import com.torvanix.nativead.api.TorvaNixNativeAdView;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testenv.TestEnv;

/** The Torvanix ad slots as Unity drives them (the game's facade runs through the same SdkManageImpl). */
@RunWith(RobolectricTestRunner.class)
public class TorvanixAdsTest {
    private CJMCommonSDKUnityPlatform unity;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        TestEnv.startServer();
        unity = Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup().get();
        unity.setUnityGameObjectName("SdkRoot");
        unity.setUnityCommonInitCallbackName("OnInit");
        unity.setUnityTorvanixRewardVideoCallbackName("OnReward");
        unity.setUnityTorvanixFullscreenVideoCallbackName("OnFullscreen");
        unity.setUnityTorvanixBannerCallbackName("OnBanner");
        unity.setUnityTorvanixNativeVideoCallbackName("OnNative");
        unity.init();
        // Waits for the init message, then clears it so each test sees only ad messages.
        TestEnv.await(() -> !UnityPlayer.messages.isEmpty());
        UnityPlayer.messages.clear();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /** "type:state" of each message Unity heard on that method. */
    static List<String> heard(String method) throws Exception {
        List<String> events = new ArrayList<>();
        for (String message : UnityPlayer.messages) {
            // A limit of 3 keeps any spaces inside the JSON in parts[2]; for example, "SdkRoot
            // OnReward {...}" splits into the object, the method and the JSON.
            String[] parts = message.split(" ", 3);
            if (parts[1].equals(method)) {
                JSONObject json = new JSONObject(parts[2]);
                // {"callbackType":"isReady","callbackState":"false"} becomes "isReady:false".
                events.add(json.getString("callbackType") + ":" + json.getString("callbackState"));
            }
        }
        return events;
    }

    private FrameLayout content() {
        return unity.findViewById(android.R.id.content);
    }

    @Test
    public void rewardVideoLoadsShowsAndIsSpent() throws Exception {
        unity.torvanixCreateRewardVideo("r1");
        unity.torvanixIsRewardReady("r1");
        unity.torvanixLoadRewardVideo("r1");
        TestEnv.idle();
        unity.torvanixIsRewardReady("r1");
        unity.torvanixShowRewardVideo("r1");
        TestEnv.idle();
        unity.torvanixIsRewardReady("r1");
        unity.torvanixShowRewardVideo("r1");
        TestEnv.idle();
        // Trace: not ready before load; the load succeeds and the ad becomes ready; the show plays
        // and closes; the ad is then spent, so the next ready check is false and a second show
        // reports playFail.
        assertEquals(List.of("isReady:false", "loadSuccess:true", "isReady:true", "playStart:true", "playEnd:true",
                "close:true", "isReady:false", "playFail:true"), heard("OnReward"));
    }

    @Test
    public void fullScreenVideoShowsAndClearDropsTheLoadedOne() throws Exception {
        unity.torvanixCreateFullScreenVideo("f1");
        unity.torvanixLoadFullScreenVideo("f1");
        TestEnv.idle();
        unity.torvanixShowFullScreenVideo("f1");
        TestEnv.idle();
        unity.torvanixLoadFullScreenVideo("f1");
        TestEnv.idle();
        // Clearing after a fresh load drops that loaded ad, so the ready check reports false with
        // no new load event.
        unity.torvanixClearVideo();
        TestEnv.idle();
        unity.torvanixIsFullScreenReady("f1");
        assertEquals(List.of("loadSuccess:true", "show:true", "playStart:true", "playEnd:true", "close:true",
                "loadSuccess:true", "isReady:false"), heard("OnFullscreen"));
    }

    @Test
    public void loadsFailBeforeSdkInitAndForAnEmptyPlacement() throws Exception {
        unity.torvanixCreateRewardVideo("");
        unity.torvanixLoadRewardVideo("");
        TestEnv.clear("com.torvanix.api.TorvaNixSDK", "init");
        unity.torvanixCreateFullScreenVideo("f1");
        unity.torvanixLoadFullScreenVideo("f1");
        TestEnv.idle();
        // Create sends no message, so each list holds only the load failure.
        assertEquals(List.of("loadFail:true"), heard("OnReward"));
        assertEquals(List.of("loadFail:true"), heard("OnFullscreen"));
        // Order of messages: the empty placement fails first, then the full-screen load after the
        // SDK's init field is cleared.
        assertTrue(UnityPlayer.messages.get(0).contains("placement id is empty"));
        assertTrue(UnityPlayer.messages.get(1).contains("SDK not initialised"));
    }

    @Test
    public void oneBannerAtTheBottomUntilClosed() throws Exception {
        unity.torvanixCreateBanner("b1");
        unity.torvanixCreateBanner("b2");
        unity.torvanixIsBannerReady("b1");
        unity.torvanixLoadBanner("b1");
        unity.torvanixLoadBanner("b2");
        TestEnv.idle();
        unity.torvanixIsBannerReady("b1");
        // b1 shows at the bottom; the b2 show adds no show event, and only one banner view is
        // attached.
        unity.torvanixShowBanner("b1", 2);
        unity.torvanixShowBanner("b2", 2);
        TestEnv.idle();
        View banner = content().getChildAt(content().getChildCount() - 1);
        assertTrue(banner instanceof TorvaNixBannerView);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, countBanners());

        // Closing b1 removes the banner, sends close, and makes b1 not ready.
        unity.torvanixCloseBanner("b1");
        unity.torvanixIsBannerReady("b1");
        assertEquals(0, countBanners());
        assertEquals(List.of("isReady:false", "loadSuccess:true", "loadSuccess:true", "isReady:true", "show:true",
                "close:true", "isReady:false"), heard("OnBanner"));
    }

    private int countBanners() {
        int banners = 0;
        for (int i = 0; i < content().getChildCount(); i++) {
            banners += content().getChildAt(i) instanceof TorvaNixBannerView ? 1 : 0;
        }
        return banners;
    }

    @Test
    public void nativeVideoShowsRenderedViewAndSkipClosesIt() throws Exception {
        unity.torvanixCreateNativeVideo("n1");
        assertFalse(unity.torvanixIsNativeReady("n1"));
        unity.torvanixLoadNativeVideo("n1");
        TestEnv.idle();
        assertTrue(unity.torvanixIsNativeReady("n1"));
        unity.torvanixShowNativeVideo("n1");
        TestEnv.idle();
        ViewGroup adView = (ViewGroup) content().getChildAt(content().getChildCount() - 1);
        // Shown again while the first is on screen: only the first stays attached.
        unity.torvanixLoadNativeVideo("n1");
        TestEnv.idle();
        unity.torvanixShowNativeVideo("n1");
        TestEnv.idle();
        assertEquals(adView, content().getChildAt(content().getChildCount() - 1));
        assertTrue(adView instanceof TorvaNixNativeAdView);
        // The rendered view's first child is text naming the placement, and its last child is the
        // skip button.
        ViewGroup rendered = (ViewGroup) adView.getChildAt(0);
        assertTrue(((TextView) rendered.getChildAt(0)).getText().toString().contains("n1"));
        Button skip = (Button) rendered.getChildAt(rendered.getChildCount() - 1);

        // Skip detaches the ad view, sends close, and leaves nothing cached for n1.
        skip.performClick();
        TestEnv.idle();
        assertNull(adView.getParent());
        assertFalse(unity.torvanixIsNativeReady("n1"));
        // Each load is shown once: another show finds nothing cached.
        unity.torvanixShowNativeVideo("n1");
        TestEnv.idle();
        assertEquals(List.of("loadSuccess:true", "show:true", "loadSuccess:true", "show:true", "close:true", "loadFail:true"),
                heard("OnNative"));
    }

    @Test
    public void multiVideoTypeOneIsFullScreenOthersAreReward() {
        final List<String> events = new ArrayList<>();
        CJMCommonSDKPlatform platform = CJMCommonSDKPlatform.getInstance();
        // Type "1" takes the full-screen path and sends a SHOW event; type "2" takes the reward
        // path, which has no show event.
        for (String type : new String[]{"1", "2"}) {
            unity.torvanixCreateMultiVideo("m" + type, type, (result, msg) -> events.add(result.name()));
            unity.torvanixLoadMultiVideo("m" + type, type);
            TestEnv.idle();
            // The platform answers readiness as a return value, not as a Unity message.
            assertTrue(platform.torvanixIsReadyMultiVideo(unity, "m" + type, type));
            unity.torvanixShowMultiVideo("m" + type, type);
            TestEnv.idle();
        }
        assertEquals(List.of("CJM_TORVANIX_VIDEO_LOAD_SUCCESS", "CJM_TORVANIX_VIDEO_SHOW", "CJM_TORVANIX_VIDEO_PLAY_START",
                "CJM_TORVANIX_VIDEO_PLAY_END", "CJM_TORVANIX_VIDEO_CLOSE",
                "CJM_TORVANIX_VIDEO_LOAD_SUCCESS", "CJM_TORVANIX_VIDEO_PLAY_START",
                "CJM_TORVANIX_VIDEO_PLAY_END", "CJM_TORVANIX_VIDEO_CLOSE"), events);
    }

    @Test
    public void readyChecksForAnIdNotCreatedAreFalse() throws Exception {
        unity.torvanixCreateRewardVideo("r1");
        unity.torvanixCreateFullScreenVideo("f1");
        unity.torvanixCreateBanner("b1");
        unity.torvanixCreateNativeVideo("n1");
        // Each unknown id answers false; the three message-based checks each send a single
        // isReady:false.
        unity.torvanixIsRewardReady("r2");
        unity.torvanixIsFullScreenReady("f2");
        unity.torvanixIsBannerReady("b2");
        assertFalse(unity.torvanixIsNativeReady("n2"));
        assertEquals(List.of("isReady:false"), heard("OnReward"));
        assertEquals(List.of("isReady:false"), heard("OnFullscreen"));
        assertEquals(List.of("isReady:false"), heard("OnBanner"));
    }

    @Test
    public void destroyReleasesFullScreenAdsWhenThereIsNoRewardAd() throws Exception {
        unity.torvanixCreateFullScreenVideo("f1");
        // Reads TorvanixManager's static fullscreenMap to get the ad object created for "f1".
        Object ad = ((Map<?, ?>) TestEnv.get("com.zenrotra.channel.TorvanixManager", "fullscreenMap")).get("f1");
        CJMCommonSDKPlatform.getInstance().onDestroy(unity);
        TestEnv.idle();
        Field lifecycle = ad.getClass().getDeclaredField("lifecycle");
        lifecycle.setAccessible(true);
        // The ad records its lifecycle calls: destroy is called once.
        assertEquals(List.of("destroy"), lifecycle.get(ad));
        // The map itself is dropped as well.
        assertNull(TestEnv.get("com.zenrotra.channel.TorvanixManager", "fullscreenMap"));
    }
}
