/*
 * Robolectric tests of SDK start-up, the HTTP layer, lifecycle forwarding, Unity init messages,
 * CommonUtils helpers and the choice of device id, run on a bare Activity. Init runs against the
 * local CjmServer, whose recorded requests and activation fields are checked. Each init callback
 * is asserted to arrive on the main looper. TestEnv.reset starts each test clean and tearDown
 * stops any server.
 */
package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.torvanix.api.TorvaNixSDK;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.zenrotra.cjmcommonsdk.http.HttpRequest;
import com.zenrotra.cjmcommonsdk.http.ParamsBuild;
import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnHttpRequestListener;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.itf.SdkTorvanixManageService;
import com.zenrotra.cjmcommonsdk.request.AdTypeRequest;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.DeviceUtils;
import com.zenrotra.cjmcommonsdk.utils.ShareUtils;
import com.zenrotra.cjmserver.CjmServer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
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

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    private Activity activity;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    private void initAndWait() {
        // Clears earlier results, so a second init in the same test is judged on its own.
        results.clear();
        CJMCommonSDKPlatform.getInstance().init(activity, (result, msg) -> {
            // The assertion runs inside the callback, so a callback delivered off the main thread
            // fails the test.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            results.add(result + " " + msg);
        });
        // Init is asynchronous, so the test waits for the first result.
        TestEnv.await(() -> !results.isEmpty());
    }

    @Test
    public void initReportsTheDeviceStartsChannelsAndAnswersTheAdType() throws Exception {
        CjmServer server = TestEnv.startServer();
        initAndWait();

        // The message is the ad type the default server maps to demo_game.
        assertEquals(List.of("CJM_INIT_SUCCESS torvanix"), results);
        Map<String, String> fields = server.activations.get(0);
        assertEquals("demo_game", fields.get("bid"));
        // "1" because no activation was stored before; after this success the stored flag turns
        // false.
        assertEquals("1", fields.get("first"));
        assertEquals("android", fields.get("system_type"));
        assertEquals(DeviceUtils.getDeviceId(activity), fields.get("marker"));
        // Resolution sent as width*height, such as "320*470".
        assertTrue(fields.get("device_resolution").matches("\\d+\\*\\d+"));
        assertFalse(ShareUtils.isFirstActivate(activity));
        // Two posts in this order: the activation to /commonsdk/init, then /commonsdk/give, whose
        // answer supplies the "torvanix" message.
        assertEquals(List.of("POST /commonsdk/init", "POST /commonsdk/give"), server.requests);
        assertEquals("init umeng_demo_key demo 1", UMConfigure.calls.get(0));
        assertTrue(TorvaNixSDK.isInit());
    }

    @Test
    public void initFailsWhenTheServerIsDownOrDoesNotKnowTheGame() throws Exception {
        // No server is running, so the request fails and the first-activate flag stays true.
        initAndWait();
        assertTrue(results.get(0).startsWith("CJM_INIT_FAIL "));
        assertTrue(ShareUtils.isFirstActivate(activity));

        // The server knows only other_game, so it answers demo_game with 403, and the flag still
        // stays true.
        TestEnv.startServerWithGames("other_game=torvanix\n");
        initAndWait();
        assertEquals(List.of("CJM_INIT_FAIL http code 403"), results);
        assertTrue(ShareUtils.isFirstActivate(activity));
    }

    @Test
    public void blankAdTypeAndOtherStatusesAreFailures() throws Exception {
        // demo_game is mapped to an empty ad type, which AdTypeRequest reports through onFail
        // rather than onSuccess.
        TestEnv.startServerWithGames("demo_game=\n");
        new AdTypeRequest(activity).requestMethod(null, new OnHttpResponseListener() {
            @Override
            public void onSuccess(String result) {
                results.add("success " + result);
            }

            @Override
            public void onFail(String error) {
                results.add("fail " + error);
            }
        });
        // An unknown path comes back as 404, reported through onError as "http code 404".
        new HttpRequest(activity).sendRequest(ParamsBuild.build(), "/commonsdk/unknown", new OnHttpRequestListener() {
            @Override
            public void onSuccess(String requestName, String successResult) {
                results.add("success " + requestName);
            }

            @Override
            public void onError(String errorResult) {
                results.add("error " + errorResult);
            }
        });
        // Both requests finish on their own, in no fixed order, so the checks below use contains
        // rather than a fixed list.
        TestEnv.await(() -> results.size() == 2);
        assertTrue(results.contains("fail 获取广告类型为空"));
        assertTrue(results.contains("error http code 404"));
    }

    @Test
    public void lifecycleAndResultsReachTheChannel() throws Exception {
        SdkManageImpl sdk = new SdkManageImpl();
        final List<String> forwarded = new ArrayList<>();
        // Replaces the private channel with a proxy that records each method name and returns
        // null; null is fine because every method called below returns void.
        Field channel = SdkManageImpl.class.getDeclaredField("torvanixService");
        channel.setAccessible(true);
        channel.set(sdk, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SdkTorvanixManageService.class},
                (proxy, method, args) -> {
                    forwarded.add(method.getName());
                    return null;
                }));
        sdk.onCreate(activity);
        sdk.onStart(activity);
        sdk.onRestart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onDestroy(activity);
        sdk.onNewIntent(activity, new Intent());
        sdk.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        sdk.onRequestPermissionsResult(activity, 2, new String[0], new int[0]);
        sdk.setDebugLog(true);
        // Each call reaches the channel exactly once, in the order it was made.
        assertEquals(List.of("onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy", "onNewIntent",
                "onActivityResult", "onRequestPermissionsResult", "setDebugLog"), forwarded);
    }

    @Test
    public void unityHearsInitAndDropsRepliesWithoutNames() throws Exception {
        TestEnv.startServer();
        CJMCommonSDKUnityPlatform unity = Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup().get();
        // No game object name is set yet. After the name is set, no callback method name is set
        // either, so both replies are dropped and Unity hears nothing.
        unity.cjmGetFloatWidth(0.5f);
        unity.setUnityGameObjectName("SdkRoot");
        unity.cjmGetFloatWidth(0.5f);
        assertTrue(UnityPlayer.messages.isEmpty());

        unity.setUnityCommonInitCallbackName("OnInit");
        unity.init();
        TestEnv.await(() -> !UnityPlayer.messages.isEmpty());
        // A Unity message is the object name, the method name and the callback JSON, separated by
        // spaces.
        assertEquals("SdkRoot OnInit " + CommonUtils.getCallbackResult("init", "true", "", "torvanix"), UnityPlayer.messages.get(0));
    }

    @Test
    public void commonRules() throws Exception {
        // Null, blank, and "null" with spaces around it all count as empty, while "0" does not.
        assertFalse(CommonUtils.isNotEmpty(null));
        assertFalse(CommonUtils.isNotEmpty("  "));
        assertFalse(CommonUtils.isNotEmpty(" null "));
        assertTrue(CommonUtils.isNotEmpty("0"));
        // An empty input gives null; a non-empty one gives 16 lowercase hex characters.
        assertNull(CommonUtils.md5(""));
        assertEquals("3cd24fb0d6963f7d", CommonUtils.md5("abc"));
        // The four arguments become the JSON fields callbackType, callbackState, callbackData and
        // callbackMsg, in that order.
        JSONObject json = new JSONObject(CommonUtils.getCallbackResult("show", "true", "ad1", "msg"));
        assertEquals("show", json.getString("callbackType"));
        assertEquals("true", json.getString("callbackState"));
        assertEquals("ad1", json.getString("callbackData"));
        assertEquals("msg", json.getString("callbackMsg"));
    }

    @Test
    public void deviceIdPrefersStoredThenImeiThenAndroidId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android42");
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("imei42");
        // READ_PHONE_STATE is not granted, so ANDROID_ID is chosen, and the id is then stored.
        assertEquals("android42", DeviceUtils.getDeviceId(activity));

        // Storing null removes the saved id, which forces a fresh choice on the next call.
        ShareUtils.setDeviceId(activity, null);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission granted, the IMEI now wins over ANDROID_ID.
        assertEquals("imei42", DeviceUtils.getDeviceId(activity));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("imei43");
        // The stored id wins over a changed IMEI.
        assertEquals("imei42", DeviceUtils.getDeviceId(activity));

        // Granted, but refused by the platform as from Android 10.
        ShareUtils.setDeviceId(activity, null);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        assertEquals("android42", DeviceUtils.getDeviceId(activity));

        ShareUtils.setDeviceId(activity, null);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId(null);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String random = DeviceUtils.getDeviceId(activity);
        assertTrue(random.matches("[0-9a-f]{32}"));
        // With no IMEI and this ANDROID_ID value, a random 32-hex id is made and stored, so the
        // second call returns the same id.
        assertEquals(random, DeviceUtils.getDeviceId(activity));
    }
}
