/*
 * One key, name and progress record, read from and written to a single separator-joined line.
 */
package org.cocos2dx.javascript;

public class ProgressEntry {
	private static final String SEPARATOR = "fkbvu";
	public String key;
	public String name;
	public int progress;

	public ProgressEntry(String line) {
		String[] parts = line.split(SEPARATOR);
		int idx = 0;
		
		key = parts[idx++];
		name = parts[idx++];
		progress = Integer.parseInt(parts[idx++]);
	}

	/**
	 * Leaves progress at 0 until it is set.
	 */
	public ProgressEntry(String k, String n) {
		key = k;
		name = n;
	}

	public String toLine() {
		return key + SEPARATOR + name + SEPARATOR + progress;
	}
}
