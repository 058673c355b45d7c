/*
 * Checks MainActivity's life under Robolectric: the splash dialog, first-run analytics keyed by a
 * stored user id, and the engine view and its lifecycle calls. It also covers the timer for a late
 * loading scene, the network check with its round trip through settings, and an interstitial shown
 * after a long stay in the background. It holds two helpers that GameAdsTest imports: events
 * filters MobclickAgent.calls by prefix, and getField reads a private field by reflection. Each
 * test begins with TestEnv.reset, and tearDown stops the server whether or not the test started
 * it.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import layaair.game.IMarket.IPlugin;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import testenv.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /**
     * Keeps recorded order and returns an empty list when nothing matches; a prefix like "onEvent
     * X" matches the call with or without its parameter map.
     */
    static List<String> events(String prefix) {
        List<String> found = new ArrayList<>();
        for (String call : MobclickAgent.calls) {
            if (call.startsWith(prefix)) {
                found.add(call);
            }
        }
        return found;
    }

    @Test
    public void startShowsSplashAndEngineAndReportsNewUserOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(UMConfigure.calls.get(0).startsWith("init "));
        // The first launch stores a generated id under isNewUser; 36 characters is the hyphenated
        // text form of a UUID.
        String uuid = activity.getSharedPreferences("rubbishFile", Activity.MODE_PRIVATE).getString("isNewUser", null);
        assertEquals(36, uuid.length());
        // The id must follow "costMilSec=" and end at "|", so the logged userID is exactly the
        // stored one.
        assertTrue(events("onEvent UmInitOver {userID|costMilSec=" + uuid + "|").size() == 1);
        assertTrue(events("onEvent EngineInitOver {userID|costMilSec=" + uuid + "|").size() == 1);
        IPlugin engine = (IPlugin) getField(activity, "mPlugin");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine's view is the first child of the content frame.
        assertSame(engine.game_plugin_get_view(), content.getChildAt(0));
        assertTrue(GameEngine.calls.contains("init"));

        // The loading scene was not entered within a second.
        Thread.sleep(1300);
        // 1300 ms is past the one-second limit with margin, so exactly one late-loading-scene
        // event is logged.
        assertEquals(1, events("onEvent beForeEnterLoadingScene {userID|costMilSec=" + uuid + "|").size());

        MobclickAgent.calls.clear();
        // A second launch reads the stored id, so it is no longer a new user: neither init event
        // is logged again.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("111", TestEnv.get("demo.JSBridge", "userID"));
        assertTrue(events("onEvent UmInitOver").isEmpty());
        assertTrue(events("onEvent EngineInitOver").isEmpty());
    }

    @Test
    public void enteringLoadingSceneInTimeReportsNoLateEvent() throws Exception {
        TestEnv.startServer();
        Robolectric.buildActivity(MainActivity.class).setup();
        JSBridge.enterLoadingScene("");
        // The funnel event is logged at once; sleeping past the limit then checks that entering
        // cancelled the late-scene timer.
        assertEquals(1, events("onEvent enterLoadingScene_0").size());
        Thread.sleep(1300);
        assertTrue(events("onEvent beForeEnterLoadingScene").isEmpty());
    }

    @Test
    public void splashFollowsTheGameScript() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        SplashDialog splash = MainActivity.mSplashDialog;

        // The splash shows the first tip; 42.9 shows as "42%" with the fraction cut off, and the
        // colour strings are parsed into the tip colour and background.
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        JSBridge.loading(42.9);
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#0000FF");
        TestEnv.idle();
        assertEquals("tip one", splash.tipView.getText().toString());
        assertEquals("42%", splash.percentView.getText().toString());
        assertEquals(Color.RED, splash.tipView.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) splash.root.getBackground()).getColor());
        // Advancing the main looper three seconds rotates the splash to the next tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("tip two", splash.tipView.getText().toString());

        // showTextInfo(false) hides both the tip and percent views; hideSplash then dismisses the
        // dialog.
        JSBridge.showTextInfo(false);
        TestEnv.idle();
        assertTrue(splash.tipView.getVisibility() != View.VISIBLE);
        assertTrue(splash.percentView.getVisibility() != View.VISIBLE);
        JSBridge.hideSplash();
        TestEnv.idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void returningAfterMoreThanThreeMinutesShowsAnInterstitial() throws Exception {
        TestEnv.startServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        // The full-screen slot must be ready first, so a show on return can succeed.
        JSBridge.enterLoadingScene("");
        TestEnv.await(() -> JSBridge.adManager != null && CJMCommonSDKPlatform.getInstance()
                .torvanixIsFullScreenReady(activity, "YOUR_FULLSCREEN_PLACEMENT_ID"));

        // The time in the background is moved back, as System.currentTimeMillis follows the real clock.
        controller.pause().stop();
        // oldtime counts seconds: 170 s back is under three minutes and shows nothing, while 181 s
        // is over it, so the game hears onInterstitialAdClosed.
        backgroundedSecondsAgo(activity, 170);
        controller.restart().resume();
        TestEnv.idle();
        assertFalse(ConchJNI.scripts.contains("TSBridge.onInterstitialAdClosed()"));

        controller.pause().stop();
        backgroundedSecondsAgo(activity, 181);
        controller.restart().resume();
        TestEnv.idle();
        assertTrue(ConchJNI.scripts.contains("TSBridge.onInterstitialAdClosed()"));
    }

    @Test
    public void noNetworkOpensSettingsAndTheResultChecksAgain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // A null active network reads as no connection, so the check shows a dialog instead of
        // starting the engine.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GameEngine.calls.clear();

        activity.checkApkUpdate(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        // The positive button opens wireless settings for a result and leaves the engine
        // unstarted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        assertTrue(GameEngine.calls.isEmpty());

        // Back from the settings with the network on: the check runs again and starts the engine.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The result comes back cancelled, yet the check reruns; with the network now connected,
        // it starts the engine.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("init", GameEngine.calls.get(0));
    }

    @Test
    public void decliningNetworkSettingsClosesTheGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.checkApkUpdate(activity);
        // The negative button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestEnv.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateCheckGoesOnWithOrWithoutTheUpdater() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameEngine.calls.clear();
        // With a network, the check starts the engine directly; network checking is on by default.
        activity.checkApkUpdate(activity);
        assertEquals("init", GameEngine.calls.get(0));
        assertTrue(config.GetInstance().m_bCheckNetwork);

        // With IsHandleUpdateAPK=1 in the config, the callback overload hands 1 back exactly once.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\n".getBytes()));
        final List<Integer> answers = new ArrayList<>();
        activity.checkApkUpdate(activity, value -> answers.add(value));
        assertEquals(List.of(1), answers);
    }

    @Test
    public void lifecycleReachesEngineAnalyticsAndSdk() throws Exception {
        TestEnv.startServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        JSBridge.enterLoadingScene("");
        TestEnv.await(() -> JSBridge.adManager != null);
        Object rewardAd = ((java.util.Map<?, ?>) TestEnv.get("com.zenrotra.channel.TorvanixManager", "rewardMap"))
                .get("YOUR_REWARD_PLACEMENT_ID");
        GameEngine.calls.clear();
        MobclickAgent.calls.clear();
        // Reads Application's private callback list so the test can count lifecycle registrations.
        java.lang.reflect.Field field = android.app.Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        field.setAccessible(true);
        List<?> appCallbacks = (List<?>) field.get(controller.get().getApplication());
        int registered = appCallbacks.size();

        // Over pause, resume, pause, stop, destroy: the engine gets no stop call, analytics gets
        // no destroy, the reward ad sees the engine's sequence, and destroy unregisters one
        // callback and drops the loaded reward.
        controller.pause().resume().pause().stop().destroy();
        TestEnv.idle();
        assertEquals(registered - 1, appCallbacks.size());
        assertEquals(List.of("pause", "resume", "pause", "destroy"), GameEngine.calls);
        assertEquals(List.of("onPause", "onResume", "onPause"), MobclickAgent.calls);
        assertEquals(List.of("pause", "resume", "pause", "destroy"), getField(rewardAd, "lifecycle"));
        assertFalse(CJMCommonSDKPlatform.getInstance().torvanixIsRewardReady(controller.get(), "YOUR_REWARD_PLACEMENT_ID"));
    }

    /**
     * Moves the stored background time back instead of waiting, so resume sees that many seconds
     * elapsed.
     */
    private static void backgroundedSecondsAgo(MainActivity activity, long seconds) throws Exception {
        java.lang.reflect.Field oldtime = MainActivity.class.getDeclaredField("oldtime");
        oldtime.setAccessible(true);
        oldtime.setLong(activity, oldtime.getLong(activity) - seconds);
    }

    /**
     * getDeclaredField searches only the object's own class, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    static Object getField(Object target, String name) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
