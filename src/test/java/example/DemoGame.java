/*
 * Plays a scripted session against MainActivity and prints, after each step, what the game would
 * hear; it asserts nothing. After every JSBridge call, report runs the main looper and prints the
 * new engine scripts, using scriptsSeen as a cursor. It then prints and clears the analytics
 * calls, prints the splash text while the splash shows, and lists the class names of the content
 * frame's children.
 */
package example;

import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zenrotra.cjmserver.CjmServer;

import demo.JSBridge;
import demo.MainActivity;

import java.util.List;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testenv.TestEnv;

/**
 * The host's part for the game shell: Robolectric runs MainActivity, and this class calls JSBridge as
 * the game script would, printing what the game hears back. Run: mvn -q test -Dtest=DemoGame
 */
@RunWith(RobolectricTestRunner.class)
public class DemoGame {
    /**
     * Cursor into ConchJNI.scripts, which is never cleared here, so each script is printed once.
     */
    private int scriptsSeen;
    private int analyticsSeen;
    private MainActivity activity;

    @Test
    public void play() throws Exception {
        // The returned server is kept so its request log can be printed once the loading scene has
        // started.
        CjmServer server = TestEnv.startServer();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            report("start");
            JSBridge.loading(35);
            JSBridge.setTips(new JSONArray("[\"Tip: tap to jump\", \"Tip: collect the stars\"]"));
            report("loading(35), setTips");
            JSBridge.enterLoadingScene("");
            // Ad calls do nothing until adManager exists, so the session waits for it.
            TestEnv.await(() -> JSBridge.adManager != null);
            System.out.println("CJM server saw: " + server.requests);
            report("enterLoadingScene");
            JSBridge.startLevel("1");
            report("startLevel(1)");
            JSBridge.playVideoAd();
            report("playVideoAd");
            // The second play finds the video the first one left loading.
            JSBridge.playVideoAd();
            report("playVideoAd again");
            JSBridge.playInterstitialAd();
            report("playInterstitialAd");
            JSBridge.playBannerAd();
            report("playBannerAd");
            JSBridge.palyinterpolateADone();
            report("palyinterpolateADone");
            JSBridge.closeinterpolateAD();
            report("closeinterpolateAD");
        } finally {
            // Stops the server even when a step throws.
            TestEnv.stopServer();
        }
    }

    private void report(String step) {
        TestEnv.idle();
        System.out.println("== " + step);
        List<String> scripts = ConchJNI.scripts;
        for (; scriptsSeen < scripts.size(); scriptsSeen++) {
            System.out.println("  RunJS: " + scripts.get(scriptsSeen));
        }
        // UMGameAgent calls are printed before MobclickAgent ones, not interleaved by time; both
        // lists are cleared so the next report shows only new calls.
        List<String> analytics = new java.util.ArrayList<>(UMGameAgent.calls);
        analytics.addAll(MobclickAgent.calls);
        UMGameAgent.calls.clear();
        MobclickAgent.calls.clear();
        for (String call : analytics) {
            System.out.println("  analytics: " + call);
        }
        if (MainActivity.mSplashDialog.isShowing()) {
            System.out.println("  splash: " + splashText());
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        StringBuilder views = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            views.append(' ').append(content.getChildAt(i).getClass().getSimpleName());
        }
        System.out.println("  content views:" + views);
    }

    private static String splashText() {
        StringBuilder text = new StringBuilder();
        // Walks the dialog's whole view tree from the decor view.
        collectText(MainActivity.mSplashDialog.getWindow().getDecorView(), text);
        return text.toString().trim();
    }

    /**
     * Depth-first; each TextView adds its text and a space, and other leaf views add nothing.
     */
    private static void collectText(android.view.View view, StringBuilder text) {
        if (view instanceof android.widget.TextView) {
            text.append(((android.widget.TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
