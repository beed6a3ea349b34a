package org.cocos2dx.javascript;

/**
 * Class for cell of minesweeper
 */
public class Cell {
    private int row;

    private int column;

    private int state;

    private boolean mine;
    private boolean flagged;
    private boolean revealed;
    private int adjacent;

    /**
     * Only row and column are set here. The other fields stay false or 0 until their setters run.
     */
    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getAdjacent() {
        return adjacent;
    }

    public int getColumn() {
        return column;
    }

    public int getState() {
        return state;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isRevealed() {
        return revealed;
    }

    public boolean isMine() {
        return mine;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setAdjacent(int adjacent) {
        this.adjacent = adjacent;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setState(int state) {
        this.state = state;
    }
  
}
