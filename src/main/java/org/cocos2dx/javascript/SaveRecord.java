/*
 * One saved item with owner id, kind, title, timestamp and progress, parsed from and written to a
 * single separator-joined line. The progress written comes from GameData.progressEntries, looked
 * up by userId, and the progress field itself is not used.
 */
package org.cocos2dx.javascript;

public class SaveRecord {
	private static final String SEPARATOR = "gcxbf ";
	public ItemKind kind;
	public String userId;
	public String title;
	public Timestamp timestamp;
	public int progress;

	public SaveRecord(String line) {
		// toSaveLine ends with a separator, and split drops the trailing empty string, so a saved
		// line parses into exactly five parts.
		String[] parts = line.split(SEPARATOR);
		int idx = 0;

		userId = parts[idx++];
		kind = parseKind(parts[idx++]);
		title = parts[idx++];
		timestamp = new Timestamp(parts[idx++]);
		progress = Integer.parseInt(parts[idx++]);
	}

	public SaveRecord(String[] items) {
        int idx = 0;

        userId = items[idx++];
	}

    public SaveRecord(String userId, String title, ItemKind kind) {
   		this.kind = kind;
   		this.userId = userId;
   		this.title = title;

   		timestamp = new Timestamp();
    }

    /**
     * Takes the progress of the first entry whose key equals userId, or 0 if none matches.
     */
    private int getProgress() {
     	for (ProgressEntry entry : GameData.progressEntries) {
            if (entry.key.equals(userId)) {
                return entry.progress;
            }
     	}
    		
    	return 0;
    }

    /**
     * Unknown codes, including the one kindCode writes for Other, fall to Other, so every kind
     * survives a save and reload.
     */
    public ItemKind parseKind(String k) {
    	switch (k) {
    		case "eefdt": return ItemKind.Alpha;
    		case "molrr": return ItemKind.Beta;
    		case "crifz": return ItemKind.Gamma;
    		default: return ItemKind.Other;
    	}
    }

    public String toSaveLine() {
        return userId + SEPARATOR + kindCode() + SEPARATOR + title + SEPARATOR +
                timestamp.toString() + SEPARATOR + getProgress() + SEPARATOR;
    }

    public String toSummary() {
        return title + SEPARATOR + timestamp.toString() + SEPARATOR + getProgress() +
                SEPARATOR;
    }

    public String kindCode() {
        switch (kind) {
            case Alpha: return "eefdt";
            case Beta: return "molrr";
            case Gamma: return "crifz";
            case Other: return "wcqvi";
            default: return "wcqvi";
        }
    }

    public enum ItemKind{
        Alpha,
        Beta,
        Other,
        Gamma
    }

}
