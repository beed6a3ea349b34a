/*
 * Drives the game loop through a real activity under Robolectric and watches its effects on
 * monsters, units, pieces, rankings, logcat and the saved data file. Each test resets the static
 * GameData lists, starts the activity and waits until the units are placed. It then writes its own
 * unit states and monsters into app.game and waits on the outcome. The loop is stopped after every
 * test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Jobs 2 and 4 to 7: the activity's lifecycle and the game loop that it starts. */
@RunWith(RobolectricTestRunner.class)
public class GameLoopTest {
    private GameApplication app;

    @Before
    public void resetSharedData() {
        // Earlier tests' threads may still read the lists: swap them, never change them.
        GameData.players = new CopyOnWriteArrayList<>();
        GameData.saveRecords = new CopyOnWriteArrayList<>();
        GameData.progressEntries = new CopyOnWriteArrayList<>();
        GameData.rankings = new CopyOnWriteArrayList<>();
        app = (GameApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopLoop() {
        // Stops this test's loop so that it does not keep running into the next test.
        app.stop();
    }

    private ActivityController<AppActivity> start() throws InterruptedException {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // States start as zeros, and updateStates(true) gives a unit-length heading, which cannot
        // have both parts zero. A nonzero dx or dy therefore shows the reset has run before the
        // test writes its own states.
        Await.until("the units to be placed", 2000, () -> app.game.states[0][2] != 0 || app.game.states[0][3] != 0);
        return controller;
    }

    private static Monster monsterAt(String playerId, float x, float y, int health) {
        Monster monster = new Monster(playerId, Monster.Domain.Ground);
        monster.position[0] = x;
        monster.position[1] = y;
        monster.health = health;
        return monster;
    }

    @Test
    public void resumeAndPauseReachAdjust() throws Exception {
        ActivityController<AppActivity> controller = start();
        controller.pause();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Adjust");
        // setup() ran create, start and resume, so after the pause the last two Adjust lines must
        // be onResume and then onPause.
        assertEquals("onResume", logs.get(logs.size() - 2).msg);
        assertEquals("onPause", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void unitsHitMonstersAndTurnBackAndPiecesScore() throws Exception {
        start();
        // Each unit heads down onto a monster of its own, far from the others.
        float[][] states = new float[3][];
        Monster[] hit = new Monster[3];
        for (int j = 0; j < 3; ++j) {
            // Unit j starts at (200+300j, 400+500j) with dx 0 and dy 1, and a monster sits on that
            // point.
            states[j] = new float[] { 200 + 300 * j, 400 + 500 * j, 0, 1 };
            hit[j] = monsterAt("u" + j, states[j][0], states[j][1], 10000);
        }
        app.game.states = states;
        app.game.monsters.addAll(List.of(hit));
        Target piece = app.game.pieces[0];
        float pieceX = piece.x;
        Monster eater = monsterAt("eater", piece.x, piece.y, 10000);
        app.game.monsters.add(eater);

        // Ten hits each: only a unit turned back every tick stays in reach that long.
        Await.until("hits of 20, 15 and 15 a tick", 3000, () -> {
            // Ticks are counted from unit 0's hits at 20 each. For example, health 9800 gives 10
            // ticks, and units 1 and 2 must then be at 9850, at 15 a tick.
            int ticks = (10000 - hit[0].health) / 20;
            return ticks >= 10 && hit[0].health == 10000 - ticks * 20
                    && hit[1].health == 10000 - ticks * 15 && hit[2].health == 10000 - ticks * 15;
        });
        // The eater sat on piece 0, so it is expected to score in steps of 5, and the piece is
        // expected to move once eaten.
        assertTrue(eater.score >= 5 && eater.score % 5 == 0);
        assertTrue(piece.x != pieceX);
    }

    @Test
    public void lostMonsterIsRankedSavedAndItsPlayerToldAndDropped() throws Exception {
        GameData.players.add(new Player("p1", "Ann", 3));
        List<ScoreEntry> rankings = new CopyOnWriteArrayList<>();
        rankings.add(new ScoreEntry(1, "x", 10));
        for (int r = 2; r <= 100; ++r) {
            rankings.add(new ScoreEntry(r, "z" + r, 0));
        }
        GameData.rankings = rankings;
        start();
        // All units turn back and forth on the monster, out of the pieces' reach.
        app.game.states = new float[][] { { 50, 100, 0, 1 }, { 50, 100, 0, 1 }, { 50, 100, 0, 1 } };
        Monster monster = monsterAt("p1", 50, 100, 100);
        monster.score = 10;
        app.game.monsters.add(monster);

        // The saved line is expected to hold rank, player id and points, as in "2 p1 10".
        Await.until("the loss to be saved", 3000, () -> Await.file("hejaw").contains("2 p1 10 "));

        assertTrue(Await.logged("AppActivity", "NOTIFY_CHAT p1 Ann 3 10"));
        assertTrue(GameData.players.isEmpty());
        assertFalse(app.game.monsters.contains(monster));
        // Descending, the tie after the equal score, renumbered, the top 100 kept.
        assertEquals(100, GameData.rankings.size());
        // p1 ties x at 10 and lands after it at rank 2. This pushes z2 to rank 3 and z99 to 100,
        // so z100 falls out of the top 100.
        assertEquals("x", GameData.rankings.get(0).playerName);
        assertEquals("p1", GameData.rankings.get(1).playerName);
        assertEquals(2, GameData.rankings.get(1).rank);
        assertEquals("z2", GameData.rankings.get(2).playerName);
        assertEquals(3, GameData.rankings.get(2).rank);
        assertEquals("z99", GameData.rankings.get(99).playerName);
        assertEquals(100, GameData.rankings.get(99).rank);
    }

    @Test
    public void playersGetTheStateEveryTick() throws Exception {
        GameData.players.add(new Player("p2", "Bob", 1));
        start();

        Await.until("a broadcast", 2000, () -> Await.logged("AppActivity", "NOTIFY_RESET p2 Bob 1 "));

        // get(0) expects the broadcast to be this test's first AppActivity line.
        String line = ShadowLog.getLogsForTag("AppActivity").get(0).msg;
        // The seed, then x and y of 3 units and x, y and type of 5 pieces.
        assertTrue(line, line.matches("NOTIFY_RESET p2 Bob 1 \\d+ jpijo (\\S+ ){20}\\S+"));
    }

    @Test
    public void idleMonstersAreDroppedAfter25SecondsAndTheLoopStops() throws Exception {
        // The time is taken before the start, so the 25000 ms bound covers the whole run up to the
        // stop.
        long started = System.currentTimeMillis();
        start();
        // The monster is placed at (-1000, -1000), outside the area the units move in, so no unit
        // reaches it.
        app.game.monsters.add(monsterAt("idle", -1000, -1000, 100));

        // The 40 s wait leaves room past the 25 s idle limit for the loop to drop the monster and
        // stop.
        Await.until("the loop to stop", 40000, () -> !app.isRunning());

        assertTrue(System.currentTimeMillis() - started >= 25000);
        assertTrue(app.game.monsters.isEmpty());
    }
}
