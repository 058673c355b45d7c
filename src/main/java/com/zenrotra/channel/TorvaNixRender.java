/*
 * Builds a native ad's layout in code and fills it with the ad's text. createView makes a white,
 * padded vertical column holding a title, a description and a skip button, and keeps the three
 * views in fields. renderAdView then writes the ad's title and description into them. The skip
 * listener may be set at any time: it is stored, then applied when the view is built and, if the
 * button already exists, right away.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanix.nativead.api.NativeAd;
import com.torvanix.nativead.api.TorvaNixNativeAdRenderer;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;

/**
 * 原生广告渲染: builds the native ad's view in code (title, description and a skip button).
 */
public class TorvaNixRender implements TorvaNixNativeAdRenderer {
    private final Activity activity;
    private TextView titleView;//标题
    private TextView descView;//描述
    private Button skipButton;//跳过按钮
    private View.OnClickListener onSkipClickListener;//跳过回调

    public TorvaNixRender(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        // 16 dp converted to pixels with the activity's display metrics, then used on all four
        // sides.
        int padding = CommonUtils.dip2px(activity, 16.0F);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18.0F);
        descView = new TextView(context);
        descView.setTextColor(Color.DKGRAY);
        skipButton = new Button(context);
        skipButton.setText("跳过");
        // 监听器可能在视图创建前设置
        skipButton.setOnClickListener(onSkipClickListener);
        layout.addView(titleView);
        layout.addView(descView);
        layout.addView(skipButton);
        return layout;
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        // Relies on createView having run first, since the text views are only assigned there;
        // each call writes into the most recently built view.
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescriptionText());
    }

    /**
     * 设置跳过按钮点击监听, before or after the view is built.
     */
    public void setOnSkipClicklistener(View.OnClickListener listener) {
        onSkipClickListener = listener;
        // Before createView the button is still null, so the listener is only stored and
        // createView attaches it later.
        if (skipButton != null) {
            skipButton.setOnClickListener(listener);
        }
    }
}
