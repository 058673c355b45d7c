// Stand-in for Unity's player activity, which cannot be had here; a plain activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
