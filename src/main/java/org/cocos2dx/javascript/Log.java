/*
 * Logs a timed-out session id under the tag Session; android.util.Log is named in full because
 * this class takes the simple name Log.
 */
package org.cocos2dx.javascript;

/**
 * Session events. The app has no transport of its own, so they go to logcat.
 */
public class Log {
    private static final String TAG = "Session";

    public static void onSessionTimeout(String id) {
        android.util.Log.i(TAG, "session timed out: " + id);
    }
}
