/*
 * Static helpers that tests use to wait on the app's threads: until polls a condition, logged
 * searches Robolectric's captured logcat, and file reads a data file from the app's storage.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Test helpers: the app works on threads of its own, so tests wait on conditions. */
final class Await {
    static void until(String what, long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Polls every 20 ms. The condition is tested before the deadline is checked, and fail
        // throws, which ends the wait.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Whether logcat holds a line of the tag containing the text. */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** The content of a data file in the app's storage, or "" before it is written. */
    static String file(String name) {
        try {
            return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath()));
        } catch (IOException ex) {
            return "";
        }
    }
}
