// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixSDK;

public class TorvaNixBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String unitId;
    private TorvaNixBannerListener listener;
    private boolean loaded;

    public TorvaNixBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClicked();
                }
            }
        });
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(TorvaNixBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdError error = TorvaNixSDK.checkLoad(unitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = error == null;
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onBannerFailed(error);
                    return;
                }
                listener.onBannerLoaded();
                // 已在屏幕上的banner加载完成即展示
                if (isAttachedToWindow()) {
                    listener.onBannerShow();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onBannerShow();
        }
    }
}
