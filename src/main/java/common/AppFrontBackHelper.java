/*
 * Registers one lifecycle callback on the Application that tracks how many activities are started.
 * It calls the listener when that count goes from 0 to 1 or from 1 to 0, and unregister removes
 * the same stored callback.
 */
package common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (first activity started) or goes to the back (last
 * activity stopped), by counting started activities.
 */
public class AppFrontBackHelper {
    /**
     * Counts started activities minus stopped ones. When moving from activity A to activity B, B's
     * onStart comes before A's onStop, so the count goes 1→2→1 and neither onBack nor onFront
     * fires.
     */
    private int mStartedCount = 0;
    private Application.ActivityLifecycleCallbacks callbacks;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    public void register(Application application, final OnAppStatusListener listener) {
        // Each call replaces the stored callback, so call register once per helper; unregister can
        // only remove the latest callback.
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                mStartedCount++;
                if (mStartedCount == 1 && listener != null) listener.onFront();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedCount--;
                if (mStartedCount == 0 && listener != null) listener.onBack();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
