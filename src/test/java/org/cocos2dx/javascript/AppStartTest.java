package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Job 1: the app starts as Android starts it, from the manifest. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppStartTest {
    @Test
    public void startLoadsSavedRankingsStartsAdjustAndTheGame() throws Exception {
        // The rankings file of an earlier run, written before the app starts.
        Files.write(Paths.get("hejaw"), new ScoreEntry(1, "alice", 30).toLine().getBytes());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        assertTrue(Await.logged("Adjust", "onCreate"));
        assertEquals(1, GameData.rankings.size());
        assertEquals("alice", GameData.rankings.get(0).playerName);
        assertEquals(30, GameData.rankings.get(0).points);
        assertTrue(app.isRunning());
        assertEquals(activity, app.activity);
    }
}
