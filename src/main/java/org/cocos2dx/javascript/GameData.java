package org.cocos2dx.javascript;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared static lists. AppLifecycleObserver loads and saves saveRecords, progressEntries and
 * rankings.
 */
public class GameData {

    public static List<Player> sessions = new ArrayList<Player>();
	public static List<Player> players = new ArrayList<Player>();
    public static List<SaveRecord> saveRecords = new ArrayList<>();
    public static List<ProgressEntry> progressEntries = new ArrayList<>();
    public static List<ScoreEntry> rankings = new ArrayList<>();

}
