/*
 * Sets MinesweeperConfig's static rows, columns and mine count, and expects getDifficulty to give
 * levels 1 to 3 only for exact preset boards.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 9. */
public class MinesweeperConfigTest {
    private static int difficulty(int rows, int columns, int mines) {
        MinesweeperConfig.rows = rows;
        MinesweeperConfig.columns = columns;
        MinesweeperConfig.mineCount = mines;
        return MinesweeperConfig.getDifficulty();
    }

    @Test
    public void presetsGiveTheirLevelAndOtherBoardsZero() {
        assertEquals(1, difficulty(9, 9, 10));
        assertEquals(2, difficulty(16, 16, 40));
        assertEquals(3, difficulty(16, 30, 99));
        // One mine short of level 3 already gives 0.
        assertEquals(0, difficulty(16, 30, 98));
    }
}
