/*
 * Runs a background thread that sweeps GameData.sessions about every 1.5 s until halt is called. A
 * session still inactive since the previous sweep is reported through Log.onSessionTimeout and
 * removed, and an active one has its flag cleared. So each session must be marked active again
 * within every interval to stay listed.
 */
package org.cocos2dx.javascript;

public class PlayerWatchdog {
    private volatile boolean running;

    public void halt() {
        running = false;
    }

    public void start() {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized(this) {
                    while (running) {
                        try {
                            this.wait(1500);
                        } catch(InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        
                        // Walks backwards so remove(idx) keeps the indices still to visit valid;
                        // e.g. a session active at one sweep and not refreshed afterwards is
                        // removed at the next, about 1.5 s later.
                        for (int idx = GameData.sessions.size() - 1; idx >= 0; --idx) {
                            Player p = GameData.sessions.get(idx);
                            if (!p.active) {
                                Log.onSessionTimeout(p.id);
                                GameData.sessions.remove(idx);
                            } else {
                                p.active = false;
                            }
                        }
                    }
                }
            }
        }).start();
    }

}
