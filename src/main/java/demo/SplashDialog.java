/*
 * Builds the splash as a white vertical layout pinned to the bottom, holding two centred black
 * text lines, inside a full-screen dialog that cannot be cancelled. Tip rotation runs on a
 * main-looper Handler: setTips restarts the cycle, the runnable posts itself again every
 * TIP_INTERVAL, and dismissSplash removes it before closing. The other setters change the colours,
 * the percent text and the visibility of both lines on the live views.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-screen loading splash shown over the game while it loads: a tip line that rotates every
 * 3 s and a percentage line, both built in code.
 */
public class SplashDialog extends Dialog {
    /**
     * In milliseconds, the unit postDelayed takes.
     */
    static final long TIP_INTERVAL = 3000;

    LinearLayout root;
    TextView tipView;
    TextView percentView;

    /**
     * Tips after the first run on the main thread; the first one runs on whatever thread called
     * setTips.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String[] mTips;
    private int mTipIndex = 0;

    // Shows the current tip and schedules the next one, wrapping around.
    private final Runnable mTipRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning here also ends the cycle, so null or empty tips leave whatever text was
            // shown before.
            if (mTips == null || mTips.length == 0) return;
            tipView.setText(mTips[mTipIndex % mTips.length]);
            // With three tips, the index goes 0→1→2→0, so the text cycles tip 0, tip 1, tip 2, tip
            // 0, with one step every 3 s.
            mTipIndex = (mTipIndex + 1) % mTips.length;
            mHandler.postDelayed(this, TIP_INTERVAL);
        }
    };

    public SplashDialog(Activity activity) {
        // The full-screen theme gives no title bar and hides the status bar.
        super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        root.setBackgroundColor(Color.WHITE);
        // 60 px of bottom padding keeps both text lines off the screen's bottom edge.
        root.setPadding(0, 0, 0, 60);
        tipView = new TextView(activity);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(Color.BLACK);
        percentView = new TextView(activity);
        percentView.setGravity(Gravity.CENTER);
        percentView.setTextColor(Color.BLACK);
        root.addView(tipView);
        root.addView(percentView);
        setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, so only root's own colour shows behind the text.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // The back key and outside touches cannot close the splash; only dismissSplash closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        // The cycle is stopped first, so a pending post cannot keep rescheduling itself after the
        // dialog is gone.
        mHandler.removeCallbacks(mTipRunnable);
        dismiss();
    }

    public void setFontColor(int color) {
        tipView.setTextColor(color);
        percentView.setTextColor(color);
    }

    /** Shows the first tip at once, then the next every 3 s. */
    public void setTips(String[] tips) {
        // Removing the pending run first keeps two cycles from running side by side when the tips
        // are replaced.
        mHandler.removeCallbacks(mTipRunnable);
        mTips = tips;
        mTipIndex = 0;
        // Runs synchronously so the first tip appears at once; because it calls setText, call
        // setTips from the UI thread.
        mTipRunnable.run();
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        // No range check is made, so 150 is shown as "150%".
        percentView.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE rather than GONE keeps the space of both lines, so the layout does not shift
        // when they are hidden.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        tipView.setVisibility(visibility);
        percentView.setVisibility(visibility);
    }
}
