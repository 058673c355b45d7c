/*
 * Static entry points that the game's script side calls into: splash-screen changes are posted to
 * the main-thread Handler and applied to MainActivity's SplashDialog, level and button events go
 * straight to the Umeng game and event agents, and ad requests are forwarded to AdUtilsManager
 * once it exists. A chain of startup-timing events is sent only for a first-launch user, each
 * carrying the user ID and the milliseconds since MainActivity recorded startUtc. UmInitOver must
 * run before the other timing methods because it sets IsNewUser and userID through isNewUsers.
 * BeforeEnterLoadingScene arms a one-shot timer that enterLoadingScene cancels before starting the
 * CJM SDK.
 */
package demo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import common.AdUtilsManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {
	private static final String TAG = "JSBridge";

	private static final boolean DEBUG = true;

    /**
     * Bound to the main Looper, so every posted Runnable touches the splash dialog on the UI
     * thread whatever thread the script call arrives on.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

	/**
	 * Set by MainActivity.onCreate; every analytics method reads its application context, so it
	 * must be assigned before any of them run.
	 */
	public static Activity mMainActivity = null;
	/**
	 * Stays null until the CJM SDK init callback in MainActivity creates it; the ad methods below
	 * check for null and do nothing until then.
	 */
	public static AdUtilsManager adManager = null;//广告

	private static Calendar calendar;
	/**
	 * Launch time in epoch milliseconds, written in MainActivity.onCreate; GetCostTime unboxes it,
	 * so it must be set before any timing event.
	 */
	public static Long startUtc;

	private static Timer timer;
	private static TimerTask task;
	/**
	 * Set when enterLoadingScene reports for a new user, so the delayed task in
	 * BeforeEnterLoadingScene skips its own report.
	 */
	private static boolean hasEnterLoadingScene = false;
	/**
	 * Filled, together with userID, by isNewUsers; it gates every startup-timing event.
	 */
	private static boolean IsNewUser = false;
	private static String userID;
	static String newUser ="isNewUser";

	/**
	 * 关闭闪屏
	 */
	public static void hideSplash() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.dismissSplash();
			}
		});
	}

	/**
	 * 设置字体颜色
	 *
	 * @param color
	 */
	public static void setFontColor(final String color) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
				// IllegalArgumentException for anything else, here inside the posted Runnable.
				MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
			}
		});
	}

	/**
	 * 设置Tip
	 *
	 * @param tips
	 */
	public static void setTips(final JSONArray tips) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Copies the JSON array into a String array; if an element cannot be read, the
				// JSONException is only printed and the dialog's tips stay unchanged.
				try {
					String[] strings = new String[tips.length()];
					for (int i = 0; i < tips.length(); i++) {
						strings[i] = tips.getString(i);
					}
					MainActivity.mSplashDialog.setTips(strings);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 设置背景颜色
	 *
	 * @param color
	 */
	public static void bgColor(final String color) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
			}
		});
	}

	/**
	 * 设置百分比
	 *
	 * @param num
	 */
	public static void loading(final double num) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// The cast truncates toward zero, so 45.9 shows as 45.
				MainActivity.mSplashDialog.setPercent((int) num);
			}
		});
	}

	/**
	 * 是否显示TipText
	 *
	 * @param Show
	 */
	public static void showTextInfo(final boolean Show) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.showTextInfo(Show);
			}
		});
	}

	//关卡事件
	public static void startLevel(String info) {
		UMGameAgent.startLevel(info);
	}

	public static void finishLevel(String info) {
		UMGameAgent.finishLevel(info);
	}

	public static void failLevel(String info) {
		UMGameAgent.failLevel(info);
	}
	public static void SkipLevelVideo(String info) {
		// Sends the level string as the "level" attribute of the SkipLevelVideo event;
		// Victoryvideo and Rebirthvideo use the same shape.
		Map<String, String> value = new HashMap<String, String>();
		value.put("level", info);
		MobclickAgent.onEvent(mMainActivity.getApplicationContext(),"SkipLevelVideo",value);
	}

	public static void Unlockvideo() {
		MobclickAgent.onEvent(mMainActivity.getApplicationContext(),"Unlockvideo");
	}

	public static void Treasurevideo() {
		MobclickAgent.onEvent(mMainActivity.getApplicationContext(),"Treasurevideo");
	}
	public static void Victoryvideo(String info) {
		Map<String, String> value = new HashMap<String, String>();
		value.put("level", info);
		MobclickAgent.onEvent(mMainActivity.getApplicationContext(),"Victoryvideo",value);
	}
	public static void Rebirthvideo(String info) {
		Map<String, String> value = new HashMap<String, String>();
		value.put("level", info);
		MobclickAgent.onEvent(mMainActivity.getApplicationContext(),"Rebirthvideo",value);
	}
    /**
     * Elapsed milliseconds from startUtc to now: a launch at 1,000,000 and a call at 1,002,350
     * gives 2350.
     */
    private static Long GetCostTime(){
		long startMilli = startUtc;// 获取开始时间毫秒数
		long endMilli = Calendar.getInstance().getTimeInMillis();// 获取结束时间毫秒数
		long costMilli =  endMilli - startMilli;// 相差毫秒数
		return costMilli;
	}
	public static void UmInitOver() {
		// Decides new-user status and the ID first, so this event and every later timing event use
		// them.
		isNewUsers();
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			// The value joins ID and elapsed time with a bar: user "abc" after 2350 ms sends
			// "abc|2350" under the key "userID|costMilSec".
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "UmInitOver",value);
		}
	}

	public static void ZenroTraInitOver() {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "ZenroTraInitOver",value);
		}
	}
	public static void engineInitOver() {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "EngineInitOver",value);
		}
	}
	public static void enterLoadingScene(String info) {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "enterLoadingScene_0",value);
			hasEnterLoadingScene = true;

		}
		// Cancelling stops the pending one-second report if it has not fired yet; timer is null if
		// BeforeEnterLoadingScene never ran. The cast requires mMainActivity to be a MainActivity,
		// and CJMinit starts the SDK whose callback creates adManager.
		if (timer!=null)
		timer.cancel();
		((MainActivity)mMainActivity).CJMinit();
	}
	public static void loadLogoCGstart(String info) {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "loadLogoCGstart_1",value);
		}
	}

	public static void loadRes(String info) {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "loadRes_2",value);
		}
	}

	public static void loadLocalJsonConfig(String info) {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "loadLocalJsonConfig_3",value);
		}
	}

	public static void loadMusicRes(String info) {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "loadMusicRes_4",value);
		}
	}

	public static void loadBuildingPrefab(String info) {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "loadBuildingPrefab_5",value);
		}
	}

	public static void loadItemPrefabs(String info) {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "loadItemPrefabs_6",value);
		}
	}

	public static void loadAtlas(String info) {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "loadAtlas_7",value);
		}
	}

	public static void loadBattleScene(String info) {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "loadBattleScene_8",value);
		}
	}

	public static void BeforeEnterLoadingScene() {
			// Timer(true) runs its thread as a daemon, so it does not keep the process alive.
			timer = new Timer(true);
			task = new TimerTask() {
				@Override
				public void run() {
					// Runs on the timer thread after 1000 ms and reports only for a new user when
					// enterLoadingScene has not yet set the flag.
					if (IsNewUser) {
						if (!hasEnterLoadingScene) {
							Map<String, String> value = new HashMap<String, String>();
							value.put("userID|costMilSec",userID+"|"+GetCostTime());
							MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "beForeEnterLoadingScene",value);
						}
					}
				}
			};
			// 1秒后仍未进入加载场景则上报
			timer.schedule(task,1000);
	}

	public static void LoadBattleSceneOver(String info) {
		if (IsNewUser) {
			Map<String, String> value = new HashMap<String, String>();
			value.put("userID|costMilSec",userID+"|"+GetCostTime());
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "LoadBattleSceneOver_9",value);
		}
	}

	public static void PressGameStartBtn(String info) {
		Map<String, String> value = new HashMap<String, String>();
		value.put("level", info);
		MobclickAgent.onEvent(mMainActivity.getApplicationContext(),"PressGameStartBtn",value);
	}

	/**
	 * Records the start count string under the event id "startnumber".
	 */
	public static void LoadStartNumberOver(String info) {
		Map<String, String> value = new HashMap<String, String>();
		value.put("start_number", info);
		MobclickAgent.onEvent(mMainActivity.getApplicationContext(),"startnumber",value);
	}

	public static void ads_interstitial(String info) {
		Map<String, String> value = new HashMap<String, String>();
		value.put("level", info);
		MobclickAgent.onEvent(mMainActivity.getApplicationContext(),"ads_interstitial",value);
	}

	//广告
	public static void playBannerAd() {
		// Each ad call is a no-op while adManager is still null.
		if (adManager != null)
			adManager.playBannerAd();
	}

	public static void playVideoAd() {
		if (adManager != null) {
			adManager.playVideoAd();
			// The ads_video event is counted only when the request was handed to adManager.
			MobclickAgent.onEvent(mMainActivity.getApplicationContext(), "ads_video");
		}
	}

	public static void playInterstitialAd() {
		if (adManager != null)
			adManager.playInterstitialAd();
	}

	public static void palyinterpolateADone() {
		if (adManager != null)
			adManager.palyinterpolateADone();
	}
	public static void palyinterpolateADtwo() {
		if (adManager != null)
			adManager.palyinterpolateADtwo();
	}
	public static void closeinterpolateAD() {
		if (adManager != null)
			adManager.closeinterpolateAD();
	}

	//是否为新用户
	public static void isNewUsers() {
		// Reads the isNewUser key from the private "rubbishFile" preferences, defaulting to "true"
		// when it has never been written.
		SharedPreferences settings = mMainActivity.getSharedPreferences("rubbishFile", Activity.MODE_PRIVATE);
		String storedUserId = settings.getString(newUser, "true");
		if (storedUserId == "true") {
			// A fresh random UUID replaces the stored value, so a later launch reads an ID rather
			// than the default; apply writes asynchronously.
			SharedPreferences.Editor editor = settings.edit();
			String newUserId=UUID.randomUUID().toString();
			editor.putString(newUser, newUserId);
			editor.apply();
			IsNewUser = true;
			userID = newUserId;
		}else {
			// Returning users get the fixed ID "111" and send no timing events.
			userID = "111";
			IsNewUser = false;
		}
	}
}
