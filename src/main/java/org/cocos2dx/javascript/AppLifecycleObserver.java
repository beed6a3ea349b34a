/*
 * Loads three line-based lists from files in the app's storage into the shared GameData lists,
 * rewrites those files from the lists every half second, and passes activity pause and resume on
 * to the Adjust SDK. init must run first: loadAllData opens or creates each file, stores it in a
 * static field and turns every line into a record through that record type's string constructor.
 * Only after that can the static saveAll, used by SaveThread and by the game loop, reach the
 * files.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks {
  private String itemsFileName = "pbdkn";
    private String progressFileName = "csokg";
    private String rankingsFileName = "hejaw";

    /**
     * Static so that the static saveAll, which the game loop calls without an instance, writes to
     * the files set by the most recent init.
     */
    private static File itemsFile;
    private static File progressFile;
    private static File rankingsFile;

    /**
     * Used only while loading; each load method reads through its field, so the field must be
     * assigned before that method runs.
     */
    private BufferedReader itemsReader;
    private BufferedReader progressReader;
    private BufferedReader rankingsReader;

	/**
	 * Loads the saved lists once from dir, the app's storage, then starts a thread that rewrites
	 * all three files every 0.5 s. An IOException during loading is printed and saving still
	 * starts. Exceptions of other types thrown by the record parsers are not caught here.
	 */
	public void init(File dir) {
		try {
	    	loadAllData(dir);
	    } catch (IOException ex) {
		    ex.printStackTrace();
		}

		new SaveThread().start();
    }

    private void loadAllData(File dir) throws IOException {
        // Created if absent; the three data files below are placed directly in dir, not in this
        // subdirectory.
        File tmpDir = new File(dir, "vmakj");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        
        itemsFile = new File(dir, itemsFileName);
        // Creating an empty file on a first run keeps the FileReader below from failing; an empty
        // file loads zero entries.
        if (!itemsFile.exists()) {
            itemsFile.createNewFile();
        }
        FileReader itemsFileReader = new FileReader(itemsFile);
        itemsReader = new BufferedReader(itemsFileReader);
        // The readers are closed right after loading, also when a line fails to parse. saveAll
        // opens new writers on every call.
        try {
            // Entries are appended to the GameData list, so anything already in it stays ahead of
            // the loaded lines.
            loadItems();
        } finally {
            itemsFileReader.close();
            itemsReader.close();
        }

        // Files load in the order items, progress, rankings; an IOException in one skips setting
        // up the files after it.
        progressFile = new File(dir, progressFileName);
        if (!progressFile.exists()) {
            progressFile.createNewFile();
        }
        FileReader progressFileReader = new FileReader(progressFile);
        progressReader = new BufferedReader(progressFileReader);
        try {
            loadProgress();
        } finally {
            progressFileReader.close();
            progressReader.close();
        }

        rankingsFile = new File(dir, rankingsFileName);
        if (!rankingsFile.exists()) {
            rankingsFile.createNewFile();
        }
        FileReader rankingsFileReader = new FileReader(rankingsFile);
        rankingsReader = new BufferedReader(rankingsFileReader);
        try {
            loadRankings();
        } finally {
            rankingsFileReader.close();
            rankingsReader.close();
        }
    }

    /**
     * Reads until readLine returns null at end of file, so the list gains one SaveRecord per line,
     * blank lines included.
     */
    private void loadItems() throws IOException {
        while (true) {
            String line = itemsReader.readLine();
            if (line == null) {
                break;
            }
            GameData.saveRecords.add(new SaveRecord(line));
        }
    }

    private void loadProgress() throws IOException {
        while (true) {
            String line = progressReader.readLine();
            if (line == null) {
                break;
            }
            GameData.progressEntries.add(new ProgressEntry(line));
        }
    }

    private void loadRankings() throws IOException {
        while (true) {
            String line = rankingsReader.readLine();
            if (line == null) {
                break;
            }
            GameData.rankings.add(new ScoreEntry(line));
        }
    }

    /**
     * Truncates each file (append false) and rewrites it in full from the in-memory lists, one
     * line per entry. It is called both by the save thread and by the game loop after a loss, one
     * at a time.
     */
    public static synchronized void saveAll() throws IOException {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so additions or removals made by
        // other threads while writing neither throw nor show up until the next call.
        FileWriter itemsWriter = new FileWriter(itemsFile, false);
        BufferedWriter itemsRecordWriter = new BufferedWriter(itemsWriter); 

        try {
            for (SaveRecord r : GameData.saveRecords) {
                itemsRecordWriter.write(r.toSaveLine());
                itemsRecordWriter.newLine();
            }
        } finally {
            // Closing the buffered writer flushes its buffered lines and closes the FileWriter
            // under it; the second close then has nothing left to do.
            itemsRecordWriter.close();
            itemsWriter.close();
        }

        // Item lines are already written at this point, and each took its progress value from
        // GameData.progressEntries as it was at that moment.
        FileWriter progressWriter = new FileWriter(progressFile, false);
        BufferedWriter progressEntryWriter = new BufferedWriter(progressWriter);

        try {
            for (ProgressEntry e : GameData.progressEntries) {
                progressEntryWriter.write(e.toLine());
                progressEntryWriter.newLine();
            }
        } finally {
            progressEntryWriter.close();
            progressWriter.close();
        }
        
        FileWriter rankingsWriter = new FileWriter(rankingsFile, false);
        BufferedWriter rankingsEntryWriter = new BufferedWriter(rankingsWriter);
        
        try {
            for (ScoreEntry e : GameData.rankings) {
                rankingsEntryWriter.write(e.toLine());
                rankingsEntryWriter.newLine();
            }
        } finally {
            rankingsEntryWriter.close();
            rankingsWriter.close();
        }
    }

    /**
     * Nothing notifies this thread's monitor, so wait(500) works as a 500 ms pause; wait needs the
     * monitor held, which is why the loop runs inside synchronized(this). Errors are printed and
     * the loop goes on, so it never ends on its own.
     */
    private class SaveThread extends Thread {
        public void run() {
            synchronized (this) {
                while (true) {
                    try {
                        this.wait(500);
                        saveAll();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

	@Override
	public void onActivityDestroyed(Activity activity) {}

	@Override
	public void onActivityPaused(Activity activity) {
		// Called for every activity that pauses, so the SDK sees the app leave the foreground.
		Adjust.onPause();
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// The matching call on every resume, paired with onPause above.
		Adjust.onResume();
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

	@Override
	public void onActivityStarted(Activity activity) {}

	@Override
	public void onActivityStopped(Activity activity) {}

}
