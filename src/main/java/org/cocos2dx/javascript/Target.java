/*
 * A piece placed at a random spot inside the 1080×1920 design area, with a random type.
 */
package org.cocos2dx.javascript;

public class Target {
	public static final float DESIGN_WIDTH = 1080;
	public static final float DESIGN_HEIGHT = 1920;

	public float x;
	public float y;
	public int type;  // piece to eat
	public boolean active;

	public Target() {
		respawn();
	}
	
	public void respawn() {
        active = true;
        // Keeps pieces in the middle 80%: x in [108, 972), y in [192, 1728); the type is 0..99 mod
        // 9, giving 0..8.
        x = (float) (Math.random() * DESIGN_WIDTH * 4 / 5 + DESIGN_WIDTH / 10); 
        y = (float) (Math.random() * DESIGN_HEIGHT * 4 / 5 + DESIGN_HEIGHT / 10);
        type = ((int) (Math.random() * 100)) % 9;
	}
}
