package org.cocos2dx.javascript;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared static lists. AppLifecycleObserver loads and saves saveRecords, progressEntries and
 * rankings. The game loop, the watchdog, the save thread and game code change and walk them on
 * threads of their own.
 */
public class GameData {

    public static List<Player> sessions = new CopyOnWriteArrayList<Player>();
	public static List<Player> players = new CopyOnWriteArrayList<Player>();
    public static List<SaveRecord> saveRecords = new CopyOnWriteArrayList<>();
    public static List<ProgressEntry> progressEntries = new CopyOnWriteArrayList<>();
    public static List<ScoreEntry> rankings = new CopyOnWriteArrayList<>();

}
