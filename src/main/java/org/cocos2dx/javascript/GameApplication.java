/*
 * Starts the app: onCreate configures Adjust, then builds the lifecycle observer, which loads the
 * saved lists and starts their periodic save, and registers it for activity callbacks. initGame
 * must be called before startGameLoop because the loop uses both game and activity. The loop
 * thread ticks about every 25 ms. Each tick it updates game state, lets units in range damage
 * monsters and awards points for pieces a monster reaches. A monster whose health reaches zero is
 * removed, its player is notified and dropped, and its score is ranked and saved. Each tick ends
 * by sending the encoded state to all players.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import java.io.IOException;

public class GameApplication extends Application {
	AppActivity activity;

	public AppActivity game;  // game state
	/**
	 * Volatile, so a stop() call from another thread is seen by the loop thread at its next while
	 * check.
	 */
	private volatile boolean running;
	/**
	 * Counts only the waits that finished without interruption; read and written only by the loop
	 * thread.
	 */
	private int tickCount = 0;
	
	public void initGame(AppActivity activity) {
		this.activity = activity;
		// A separate AppActivity holds the game state; the one passed in is used only to send
		// messages.
		game = new AppActivity();
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	public void onCreate() {
        super.onCreate();

        String APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";
        String ENVIRONMENT = "production";

        AdjustConfig config = new AdjustConfig(this, APP_TOKEN, ENVIRONMENT);

        config.setUrlStrategy("url_strategy_india");

        // Lets Adjust keep sending tracking data while the app is in the background.
        config.setSendInBackground(true);
        Adjust.onCreate(config);

        AppLifecycleObserver observer = new AppLifecycleObserver();
        // Runs synchronously on the thread creating the application, so the saved lists are loaded
        // before any activity callback arrives.
        observer.init(getFilesDir());
        registerActivityLifecycleCallbacks(observer);
	}

    public void startGameLoop() { // start the game thread
		// Set before the thread starts so its first while check already sees true.
		running = true;
		
		new Thread(new Runnable() {
	        public void run() {
	        	// updateStates(true) runs once before the first tick, and each tick then calls
	        	// updateStates(false).
	        	game.updateStates(true);
	        	
	        	// wait needs the Runnable's own monitor; nothing notifies it, so wait(25) is a 25
	        	// ms pause.
	        	synchronized(this) {
		            while (running) {
		            	try {
		            		this.wait(25);
		            		tickCount++;
		            	} catch(InterruptedException ex) {
		            		ex.printStackTrace();
		            	}
		            	
		            	// Sweeps only at ticks past 1000 that are multiples of 20, e.g. 1020 and
		            	// 1040 but not 1000, so from about 25 s on, roughly every 0.5 s.
		            	if (tickCount % 20 == 0 && tickCount > 1000) {
		            		// handle losers
		            		for (int idx = game.monsters.size() - 1; idx >= 0; --idx) {
		            			if (!game.monsters.get(idx).alive) {
		            				game.monsters.remove(idx);
		            				
		            				if (game.monsters.size() == 0) {
		            					stop();
		            				}
		            			}
		            		}

		            		// Any monster not set alive again within the next 20 ticks is removed
		            		// by the following sweep.
		            		for (Monster monster : game.monsters) {
		            			monster.alive = false;
		            		}
		            	}
		                
		            	game.updateStates(false);
		                
		                // Walks backwards so removing a dead monster below keeps the lower indices
		                // valid.
		                for (int idx = game.monsters.size() - 1; idx >= 0; --idx) {
                			Monster monster = game.monsters.get(idx);
                			
		                	for (int j = 0; j < game.unitCount; ++j) {
                				float distance = game.distance(monster.position[0], monster.position[1], game.states[j][0], game.states[j][1]);
                				// Hit radius is the unit's speed times 9, e.g. speed 2 reaches 18.
                				// A SLOW unit takes 20 health per tick, NORMAL and FAST take 15,
                				// and other types hit without damage.
                				if (distance <= game.getSpeed(game.unitTypes[j]) * 9.0f) {
                					game.hitUnit(game.states[j], game.getSpeed(game.unitTypes[j]), false);
                					
                					if (game.unitTypes[j] == AppActivity.UnitType.SLOW) {
                						monster.health -= 20;
                					} else if (game.unitTypes[j] == AppActivity.UnitType.NORMAL) {
                						monster.health -= 15;
                					} else if (game.unitTypes[j] == AppActivity.UnitType.FAST) {
                						monster.health -= 15;
                					}
                				}
                			}
		                	
            				for (Target piece : game.pieces) {
                				piece.active = false;
                				// Within 30 of a piece, the piece moves to a new random spot and
                				// the monster gains 5, so one tick can score several pieces.
                				if (game.distance(monster.position[0], monster.position[1], piece.x, piece.y) <= 30) {
                					piece.respawn();  // generate new random piece
                					monster.score += 5;
                				}
                			}
                			
		                	if (monster.score < 0) monster.score = 0;
		                	
		                	if (monster.health <= 0) {
		                		monster.health = 0;
		                		
		                		// notify the losing player and remove the monster
		                		Player loser = null;
		                		// The first player found, searching from the end, whose id matches
		                		// gets the score as a chat message and is removed; break stops
		                		// after one.
		                		for (int p = GameData.players.size() - 1; p >= 0; --p) {
		                			Player q = GameData.players.get(p);
		                			if (q.id.equals(monster.playerId)) {
		                				loser = q;
		                				activity.sendMessage(monster.playerId, loser.nickname, loser.level, monster.score + "",
		                						AppActivity.MessageType.NOTIFY_CHAT);
		                				GameData.players.remove(p);
		                				break;
		                			}
		                		}
    
		                		// Rank -1 is replaced by the renumbering below, and the name field
		                		// holds the player id, not the nickname.
		                		ScoreEntry se = new ScoreEntry(-1, monster.playerId, monster.score);
		                		game.monsters.remove(idx);
		                		boolean appended = true;
		                		// Inserts before the first entry with fewer points, keeping the
		                		// list descending with ties in arrival order; e.g. [50, 30, 30]
		                		// with a new 30 appends it at rank 4.
		                		for (int j = 0; j < GameData.rankings.size(); ++j) {
		                			ScoreEntry r = GameData.rankings.get(j);
		                			if (se.points > r.points) {
		                				GameData.rankings.add(j, se);
		                				appended = false;
		                				break;
		                			}
		                		}
		                		
		                		if (appended) {
		                			GameData.rankings.add(se);
		                		}
		                		
		                		// Ranks are renumbered 1..n after every insert, so stored ranks
		                		// always match list order.
		                		for (int r = 0; r < GameData.rankings.size(); ++r) {
		                			GameData.rankings.get(r).rank = r + 1;
		                		}
		                		// Keeps only the first 100 entries; walking backwards lets each
		                		// remove leave the remaining indices valid.
		                		for (int idx2 = GameData.rankings.size() - 1; idx2 >= 0; --idx2) {
		                			if (idx2 >= 100) {
		                				GameData.rankings.remove(idx2);
		                			}
		                		}

		                		try {
									// Saves at once rather than waiting for the save thread;
									// saveAll is synchronized, so the two never write at the same
									// time.
									AppLifecycleObserver.saveAll();
								} catch (IOException ex) {
									ex.printStackTrace();
								}
		                	}
		                }

		                // One random seed in 0..99999 per tick, prefixed to the state sent to
		                // every player that tick.
		                int seed = (int) (Math.random() * 100000);
		                for (Player session : GameData.players) {
		                	activity.sendMessage(session.id, session.nickname, session.level,
		                			seed + " jpijo " + game.encodeState(), AppActivity.MessageType.NOTIFY_RESET);
		                }
		                
		                for (Player session : GameData.players) {
		                	activity.sendMessage(session.id, session.nickname, session.level,
		                			seed + " jpijo " + game.encodeState(), AppActivity.MessageType.NOTIFY_RESET);
		                }
    	            }
	            }
	        }
	    }).start();
	}
	

}
