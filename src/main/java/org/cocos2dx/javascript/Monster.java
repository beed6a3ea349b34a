/*
 * One player's monster, starting alive with health 100, score 0 and position (5.4, 9.6).
 */
package org.cocos2dx.javascript;

public class Monster {
    public enum Domain {
        Ground,
        Air
    }

    public String playerId;
    public Domain kind; 
    /**
     * Four slots, but only the first two are set here and read by the game loop.
     */
    public float[] position = new float[4];
    public boolean alive;
    
    public int score;
    public int health;

    public Monster(String playerId, Domain kind) {
        alive = true;
        score = 0;
        health = 100;
        this.playerId = playerId;
        this.kind = kind;
        position[0] = 5.4f;
        position[1] = 9.6f;
    }
}
