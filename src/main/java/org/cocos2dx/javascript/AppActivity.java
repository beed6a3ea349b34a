/*
 * Holds the game state and moves the units over the design area. onCreate hands this instance to
 * the GameApplication through initGame, calls startGameLoop and starts a PlayerWatchdog. Unit j
 * has type unitTypes[j] and its position and heading in states[j]. updateStates(true) scatters the
 * units, updateStates(false) steps each by its type's speed and calls hitUnit at the edges, and
 * encodeState flattens units and pieces into one space-separated line.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The launcher activity starts the game. GameApplication also keeps one instance as the game
 * state: the monsters in play, the pieces to eat and the units that move over the design area.
 */
public class AppActivity extends Activity {
    public enum UnitType { SLOW, NORMAL, FAST }

    public enum MessageType { NOTIFY_CHAT, NOTIFY_RESET }

    // Monsters join from other threads while the game loop reads and removes them.
    public List<Monster> monsters = new CopyOnWriteArrayList<Monster>();
    /**
     * There are always five pieces, and encodeState writes x, y and type for each, so every piece
     * adds three tokens to the encoded line.
     */
    public Target[] pieces = { new Target(), new Target(), new Target(), new Target(), new Target() };

    /**
     * Types follow declaration order (SLOW, NORMAL, FAST), so there are three units, and a new
     * constant would add a unit with its own row in states.
     */
    public UnitType[] unitTypes = UnitType.values();
    public int unitCount = unitTypes.length;
    // states[j] is {x, y, dx, dy} of unit j.
    public float[][] states = new float[unitCount][4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GameApplication app = (GameApplication) getApplication();
        app.initGame(this);
        app.startGameLoop();
        new PlayerWatchdog().start();
    }

    /**
     * Design units a unit moves per tick.
     */
    public float getSpeed(UnitType type) {
        // FAST, and any constant added later, falls to the default of 6.
        switch (type) {
            case SLOW: return 2;
            case NORMAL: return 4;
            default: return 6;
        }
    }

    public float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * With reset, places each unit at a random point heading in a random direction. Else moves each
     * unit one step and turns it back at the edges of the design area.
     */
    public void updateStates(boolean reset) {
        for (int j = 0; j < unitCount; ++j) {
            float[] state = states[j];
            float speed = getSpeed(unitTypes[j]);

            if (reset) {
                // The heading (cos, sin) has length 1, so speed is the distance covered per tick;
                // positions fall in [0, DESIGN_WIDTH) by [0, DESIGN_HEIGHT).
                double angle = Math.random() * 2 * Math.PI;
                state[0] = (float) (Math.random() * Target.DESIGN_WIDTH);
                state[1] = (float) (Math.random() * Target.DESIGN_HEIGHT);
                state[2] = (float) Math.cos(angle);
                state[3] = (float) Math.sin(angle);
                continue;
            }

            state[0] += state[2] * speed;
            state[1] += state[3] * speed;
            // The two checks are separate, so a unit that passes a corner turns on both axes in
            // the same tick.
            if (state[0] < 0 || state[0] > Target.DESIGN_WIDTH) {
                hitUnit(state, speed, true);
            }
            if (state[1] < 0 || state[1] > Target.DESIGN_HEIGHT) {
                hitUnit(state, speed, false);
            }
        }
    }

    /**
     * Reverses the horizontal or the vertical direction, then moves one step the new way.
     */
    public void hitUnit(float[] state, float speed, boolean horizontal) {
        // This is called after the step that crossed the edge. With x=1, dx=-1 and speed 2, the
        // step gives -1, then dx becomes 1 and x goes back to 1. Both coordinates take this extra
        // step, so y moves twice in that tick.
        if (horizontal) {
            state[2] = -state[2];
        } else {
            state[3] = -state[3];
        }
        state[0] += state[2] * speed;
        state[1] += state[3] * speed;
    }

    /**
     * The units' x and y, then each piece's x, y and type, separated by spaces.
     */
    public String encodeState() {
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < unitCount; ++j) {
            sb.append(states[j][0]).append(' ').append(states[j][1]).append(' ');
        }
        for (Target piece : pieces) {
            sb.append(piece.x).append(' ').append(piece.y).append(' ').append(piece.type).append(' ');
        }
        // trim drops only the trailing space: 3 units and 5 pieces give 6 + 15 = 21 tokens with 20
        // spaces between them.
        return sb.toString().trim();
    }

    /**
     * The app has no transport of its own: messages to players go to logcat.
     */
    public void sendMessage(String playerId, String nickname, int level, String message, MessageType type) {
        // The line reads type, player id, nickname, level and message, the order in which the
        // tests match it in logcat.
        Log.i("AppActivity", type + " " + playerId + " " + nickname + " " + level + " " + message);
    }
}
