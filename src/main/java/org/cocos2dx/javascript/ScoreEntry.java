/*
 * A ranking row of rank, player name and points stored as one space-separated line.
 */
package org.cocos2dx.javascript;

public class ScoreEntry {
	public String playerName;
	public int rank;
	public int points;

	public ScoreEntry() {}

	public ScoreEntry(int rank, String playerName, int points) {
		this.playerName = playerName;
		this.rank = rank;
		this.points = points;
	}

	public ScoreEntry(String line) {
		String[] parts = line.split(" ");
		int idx = 0;
		
		rank = Integer.parseInt(parts[idx++]);
		playerName = parts[idx++];
		points = Integer.parseInt(parts[idx++]);
	}

	/**
	 * The trailing space yields an empty last part, which split drops on reload.
	 */
	public String toLine() {
		return rank + " " + playerName + " " + points + " ";
	}
}
