// Stand-in for Unity's player, which cannot be had here; only what this project calls.
package com.unity3d.player;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    /** Every message sent, as "gameObject method message". */
    public static final List<String> messages = new CopyOnWriteArrayList<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + " " + method + " " + message;
        messages.add(line);
        Log.i("UnityPlayer", line);
    }
}
