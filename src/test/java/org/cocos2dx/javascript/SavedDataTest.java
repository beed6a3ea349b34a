/*
 * Round-trips the saved lists through the app's files. New lists are swapped into GameData, and
 * the test waits for the save thread to write them. It then empties the lists and has
 * AppLifecycleObserver.init load them back from the files directory. A second test checks that
 * Timestamp's sort key weighs the month above the day.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the save thread writes the lists, and the next start reads them back. */
@RunWith(RobolectricTestRunner.class)
public class SavedDataTest {
    @Test
    public void savedListsComeBackAtTheNextStart() throws Exception {
        ProgressEntry entry = new ProgressEntry("u1", "Level");
        entry.progress = 7;
        SaveRecord record = new SaveRecord("u1", "Title", SaveRecord.ItemKind.Beta);
        SaveRecord other = new SaveRecord("u2", "Other", SaveRecord.ItemKind.Gamma);
        // The name is unique to this run, so the wait cannot pass on a rankings file left by an
        // earlier test.
        String name = "p" + System.currentTimeMillis();
        // Whole lists are swapped in, so the running save thread never sees one change.
        GameData.progressEntries = new CopyOnWriteArrayList<>(List.of(entry));
        GameData.saveRecords = new CopyOnWriteArrayList<>(List.of(record, other));
        GameData.rankings = new CopyOnWriteArrayList<>(List.of(new ScoreEntry(1, name, 30)));

        // The rankings file is written last: once it holds the entry, all three are saved.
        Await.until("the save", 3000, () -> Await.file("hejaw").contains(name));
        // The lists are emptied first, so every value asserted below must come from the files.
        GameData.progressEntries = new CopyOnWriteArrayList<>();
        GameData.saveRecords = new CopyOnWriteArrayList<>();
        GameData.rankings = new CopyOnWriteArrayList<>();
        new AppLifecycleObserver().init(RuntimeEnvironment.getApplication().getFilesDir());

        assertEquals(2, GameData.saveRecords.size());
        SaveRecord loaded = GameData.saveRecords.get(0);
        assertEquals("u1", loaded.userId);
        assertEquals("Title", loaded.title);
        // The timestamp must come back from the file exactly, not be renewed on load.
        assertEquals(record.timestamp, loaded.timestamp);
        assertEquals(SaveRecord.ItemKind.Beta, loaded.kind);
        assertEquals(SaveRecord.ItemKind.Gamma, GameData.saveRecords.get(1).kind);
        // The record was never given a progress value, so the 7 is expected to come from u1's
        // progress entry.
        assertEquals(7, loaded.progress);
        assertEquals("u1", GameData.progressEntries.get(0).key);
        assertEquals(7, GameData.progressEntries.get(0).progress);
        assertEquals(name, GameData.rankings.get(0).playerName);
        assertEquals(30, GameData.rankings.get(0).points);
    }

    @Test
    public void timestampsOrderByMonthThenDay() {
        // The day is larger in the first and the month in the second, so a key that weighs the day
        // above the month fails.
        assertTrue(new Timestamp("2026 1 15 9 0 0").sortKey < new Timestamp("2026 11 5 9 0 0").sortKey);
    }
}
