/*
 * Static minesweeper board settings shared by all code, with getDifficulty matching the current
 * size and mine count against three presets.
 */
package org.cocos2dx.javascript;

import android.graphics.drawable.Icon;

public class MinesweeperConfig {

  public static boolean ready;

  /**
   * Returns 1 for 9×9 with 10 mines, 2 for 16×16 with 40, 3 for 16×30 with 99, else 0; all three
   * values must match, so 9×9 with 12 mines gives 0.
   */
  public static int getDifficulty() {
    if (MinesweeperConfig.rows == 9 &&
            MinesweeperConfig.columns == 9 &&
            MinesweeperConfig.mineCount == 10) {
      return 1;
    }

    if (MinesweeperConfig.rows == 16 &&
            MinesweeperConfig.columns == 16 &&
            MinesweeperConfig.mineCount == 40) {
      return 2;
    }

    if (MinesweeperConfig.rows == 16 &&
            MinesweeperConfig.columns == 30 &&
            MinesweeperConfig.mineCount == 99) {
      return 3;
    }

    return 0;
  }

  /**
   * Board sizes
   */
  public static int rows = 9;
  public static int columns = 9;
  public static int customMaxMines = 10;
  public static int mineCount = 10;

  public static int flagCount;
  public static boolean won;

  /**
   * Ten and eleven slots, left empty here.
   */
  public static Icon[] numberIcons = new Icon[9 + 1];
  public static Icon[] stateIcons = new Icon[9 + 2];
}
