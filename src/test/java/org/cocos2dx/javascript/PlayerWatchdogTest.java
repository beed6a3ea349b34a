/*
 * Starts an activity, whose onCreate starts a PlayerWatchdog, then swaps in two sessions. While it
 * keeps marking one active, it waits until the other is dropped and its timeout is logged through
 * Log.onSessionTimeout under the tag Session.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the watchdog that AppActivity starts drops the sessions that are not kept active. */
@RunWith(RobolectricTestRunner.class)
public class PlayerWatchdogTest {
    @Test
    public void dropsIdleSessionAndKeepsActiveOne() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The sessions come after the start, which may outlast a tick on a slow machine.
        Player idle = new Player("idle", "Ida", 1);
        Player active = new Player("active", "Abe", 2);
        GameData.sessions = new CopyOnWriteArrayList<>(List.of(idle, active));

        Await.until("the idle session to go", 6000, () -> {
            // The flag is set again on every poll, about every 20 ms, rather than once, so it is
            // true whenever a pass looks at it.
            active.active = true;
            return !GameData.sessions.contains(idle);
        });

        assertEquals(List.of(active), GameData.sessions);
        assertTrue(Await.logged("Session", "idle"));
    }
}
