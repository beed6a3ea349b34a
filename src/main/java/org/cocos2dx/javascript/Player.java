/*
 * A player identified by id, with nickname, level and an active flag that PlayerWatchdog clears
 * and checks.
 */
package org.cocos2dx.javascript;

public class Player {
	public String id;
	public String nickname;
	public int level;

	public boolean active = true;

	public Player(String id, String nickname, int level) {
		this.id = id;
		this.nickname = nickname;
		this.level = level;
		this.active = true;
	}

    /**
     * Equality by id alone; the cast means the argument has to be a Player.
     */
    @Override
    public boolean equals(Object object) {
        Player another = (Player) object;

        if (this.id.equals(another.id)) {
            return true;
        }

        return false;
    }
    
}
