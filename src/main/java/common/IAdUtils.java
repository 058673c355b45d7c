/*
 * Ad operations the manager forwards to; CJMAdUtils implements them, and init must be called
 * first.
 */
package common;

import android.app.Activity;

public interface IAdUtils {
    void init(Activity activity);
    void playVideoAd();
    void playInterstitialAd();

    void playBannerAd();

    void palyinterpolateADone();

    void palyinterpolateADtwo();
    void closeinterpolateAD();

}
