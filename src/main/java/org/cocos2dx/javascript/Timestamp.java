package org.cocos2dx.javascript;

import java.util.Date;

public class Timestamp {
	public int year;
	public int month;
	public int day;

	public int hour;
	public int minute;
	public int second;

    // the sort key for a record timestamp is the concatenation of the numeric values of the
    // timestamp components. String format: yyyyMMddhhmmss

	public long sortKey;

    public Timestamp() {
        Date now = new Date();

    	year = now.getYear() + 1900;  	// Date years count from 1900
    	month = now.getMonth() + 1;		// Date months start at 0
    	day = now.getDate();
    	hour = now.getHours();
    	minute = now.getMinutes();
    	second = now.getSeconds();

        this.sortKey = computeSortKey();
    }

    /**
     * Parses the toString form: six space-separated integers in the order year, month, day, hour,
     * minute, second.
     */
    public Timestamp(String line) {
        String[] items = line.split(" ");
        int idx = 0;
        
        year = Integer.parseInt(items[idx++]);
        month = Integer.parseInt(items[idx++]);
        day = Integer.parseInt(items[idx++]);
        hour = Integer.parseInt(items[idx++]);
        minute = Integer.parseInt(items[idx++]);
        second = Integer.parseInt(items[idx++]);

        this.sortKey = computeSortKey();
    }

    /**
     * Month, day, hour, minute and second are zero-padded to two digits. For example, hour 9,
     * minute 5, second 30 contribute "090530".
     */
    private long computeSortKey() {
        String mo = (month < 10? "0" : "") + month;
        String d = (day < 10? "0" : "") + day;
        String h = (hour < 10? "0" : "") + hour;
        String m = (minute < 10? "0" : "") + minute;
        String s = (second < 10? "0" : "") + second;

        return Long.parseLong("" + year + mo + d + h + m + s);
    }

    /**
     * Two timestamps are equal exactly when their sortKeys match. The cast has no type check, so a
     * non-Timestamp argument throws ClassCastException.
     */
    @Override
    public boolean equals(Object object) {
        Timestamp another = (Timestamp) object;
        return this.sortKey == another.sortKey;
    }

    @Override
    public String toString() {
    	return year + " " + month + " " + day + " " +
               hour + " " + minute + " " + second;
    }

    
}
