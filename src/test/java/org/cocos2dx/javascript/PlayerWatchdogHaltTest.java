/*
 * Starts a PlayerWatchdog and halts it at once, then swaps in a session list holding one inactive
 * player. The test expects that list to stay untouched, since a running watchdog would drop the
 * player.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: a halted watchdog drops no more sessions (a class of its own: no other watchdog runs). */
@RunWith(RobolectricTestRunner.class)
public class PlayerWatchdogHaltTest {
    @Test
    public void haltRightAfterStartStopsTheWatchdog() throws Exception {
        PlayerWatchdog watchdog = new PlayerWatchdog();
        watchdog.start();
        watchdog.halt();
        // A pass that began before the halt may still end: the session comes after it.
        Thread.sleep(4000);
        Player idle = new Player("idle", "Ida", 1);
        idle.active = false;
        GameData.sessions = new CopyOnWriteArrayList<>(List.of(idle));

        // The 3.5 s wait gives a running watchdog time for passes that would drop the inactive
        // player.
        Thread.sleep(3500);

        assertEquals(List.of(idle), GameData.sessions);
    }
}
