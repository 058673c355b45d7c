/*
 * Hosts the LayaAir game engine view and runs the startup sequence: onCreate records the launch
 * time, shows the splash dialog, initializes Umeng and the engine while reporting each step to
 * JSBridge, then registers a foreground/background listener and arms the loading-scene timer. The
 * CJM SDK is started later through CJMinit, and its callback creates the AdUtilsManager that
 * JSBridge's ad calls need. Lifecycle and result callbacks are forwarded to the engine once isLoad
 * is set, to Umeng and to the CJM SDK. A network check and optional APK update path can rerun
 * itself through onActivityResult before starting the engine.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import common.AdUtilsManager;
import common.AppFrontBackHelper;

import java.io.InputStream;
import java.util.Calendar;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity {
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    public static final int AR_CHECK_UPDATE = 1;
    public static SplashDialog mSplashDialog;

    /**
     * Becomes true only at the end of initEngine and guards every engine lifecycle call.
     */
    boolean isLoad = false;
    boolean isExit = false;

    //记录程序切后台的时间
	private long oldtime;
	//记录程序切前台的时间
	private long nowtime;
	//切前后台的监听，在onDestroy中注销
	private AppFrontBackHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //记录程序开始启动的时间
        JSBridge.startUtc = Calendar.getInstance().getTimeInMillis();
        // JSBridge needs startUtc and this activity set before UmInitOver, whose events read both.
        JSBridge.mMainActivity = this;
        // 禁用标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The static dialog must exist before any JSBridge splash call arrives, since those calls
        // dereference it on the main thread.
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        // Umeng is configured before UmInitOver sends its first event, and the engine is built
        // before engineInitOver reports.
        initUmSDK();
        JSBridge.UmInitOver();
        initEngine();
        JSBridge.engineInitOver();
		AppBackHelper();
        // Starts the one-second check that reports if the game has not yet called
        // enterLoadingScene.
        JSBridge.BeforeEnterLoadingScene();
    }

    public void initEngine() {
        // The runtime proxy is attached before game_plugin_init, and the "localize" and "gameUrl"
        // options make the engine load the bundled index.js locally.
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js"); // 使用本地.
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view()); // 把view显示出来即可
        isLoad = true;
    }

    public void CJMinit() {
        CJMCommonSDKPlatform.getInstance().setDebugLog(false);
        // The callback creates the ad manager regardless of the result value and message it
        // receives.
        CJMCommonSDKPlatform.getInstance().init(this, new OnCjmResultCallback() {
            @Override
            public void onCallback(OnCjmResultCallback.CJMCallbackEnum cjmCallbackEnum, String s) {
                initJSBridge();
            }
        });
    }

    private void initJSBridge(){
        JSBridge.adManager = new AdUtilsManager(this);
    }

    private void initUmSDK() {
        // Umeng is initialized for the phone device type with no push secret, before the game
        // agent and event settings are applied.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE,null);
		UMGameAgent.init(this);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
		// 打开多进程事件统计.
		UMConfigure.setProcessEvent(true);
		UMConfigure.setLogEnabled(false);
    }

	/**
	 * 切前,切后台
	 */
    private void AppBackHelper(){
		// Kept in a field so onDestroy can unregister it from the Application.
		helper = new AppFrontBackHelper();
		helper.register(getApplication(), new AppFrontBackHelper.OnAppStatusListener() {
			@Override
			public void onFront() {
				// 切换到前台
				nowtime = System.currentTimeMillis()/1000;
				// Times are whole seconds: backgrounded at 1000 and resumed at 1200 gives 200,
				// over the 180-second limit, so an interstitial is requested; if onFront fires
				// before any onBack, oldtime is still 0 and the check passes.
				if (nowtime - oldtime >180){
					JSBridge.playInterstitialAd();
				}
			}

			@Override
			public void onBack() {
				// 切换到后台
				oldtime = System.currentTimeMillis()/1000;
			}
		});
	}

    public boolean isOpenNetwork(Context _this) {
        // 不检测网络就直接返回true
        if (!config.GetInstance().m_bCheckNetwork)
            return true;
        // With checking enabled, the device counts as online only when an active network exists
        // and is both available and connected; no active network returns false.
        ConnectivityManager connManager = (ConnectivityManager) _this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    public void settingNetwork(Context _this, final int requestType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_this);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The settings screen is started for a result, so returning from it reaches
                // onActivityResult with requestType, where AR_CHECK_UPDATE reruns the update
                // check.
                try {
                    Intent intent;
                    // Build.VERSION.SDK is parsed as a number; above API 10 the generic wireless
                    // settings action is used, otherwise the settings app's WirelessSettings
                    // screen is opened by component.
                    if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) _this).startActivityForResult(intent, requestType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) _this).finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        // Touching outside does not dismiss the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * 检查程序更新
     */
    public void checkApkUpdate(Context _this, final ValueCallback<Integer> callback) {
        // 如果连接网络失败, 就弹出设置网络的窗口.
        if (isOpenNetwork(_this) == false) {
            // When offline, the callback is not invoked on this path; the check reruns after the
            // settings screen returns.
            settingNetwork(_this, AR_CHECK_UPDATE);
            return;
        }

        // 由用户设置是否要自己控制apk更新.
        String IsHandleUpdateAPK = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
        // IsHandleUpdateAPK defaults to "0", which leaves updating to the script side and passes 1
        // at once; any other value hands the decision to AutoUpdateAPK, whose result is passed
        // through.
        if ("0".equals(IsHandleUpdateAPK)) {
            Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
            // 不许要自己管理APK的更新, 就直接可以走JS的流程
            callback.onReceiveValue(1);
        } else {
            Log.e("0", "==============Java流程 checkApkUpdate");
            new AutoUpdateAPK(_this, new ValueCallback<Integer>() {
                public void onReceiveValue(Integer value) {
                    Log.e("", ">>>>>>>>>>>>>>>>>>");
                    callback.onReceiveValue(value);
                }
            });
        }
    }

    /**
     * 检查程序更新
     */
    public void checkApkUpdate(final Context _this) {
        // Loads assets/config.ini into the shared config first, so the network flag and
        // IsHandleUpdateAPK come from that file.
        InputStream in = getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(in);

        checkApkUpdate(_this, new ValueCallback<Integer>() {
            public void onReceiveValue(Integer value) {
                // A result of 1 starts the engine; any other value closes the activity.
                if (value == 1) {
                    initEngine();
                } else {
                    finish();
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only AR_CHECK_UPDATE is handled here; every result still goes to the superclass and the
        // CJM SDK.
        switch (requestCode) {
            case AR_CHECK_UPDATE: {
                checkApkUpdate(this);
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        CJMCommonSDKPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CJMCommonSDKPlatform.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine exists only after initEngine, so pause and resume reach it only once isLoad
        // is true.
        if (isLoad) {
            mPlugin.game_plugin_onPause();
        }
        MobclickAgent.onPause(this);
        CJMCommonSDKPlatform.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }
        MobclickAgent.onResume(this);
        CJMCommonSDKPlatform.getInstance().onResume(this);
    }

    @Override
    protected void onDestroy() {
        CJMCommonSDKPlatform.getInstance().onDestroy(this);
        // helper is assigned in onCreate and is unregistered here before the superclass teardown
        // and the engine destroy.
        helper.unregister(getApplication());
        super.onDestroy();
        if (isLoad) {
            mPlugin.game_plugin_onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
