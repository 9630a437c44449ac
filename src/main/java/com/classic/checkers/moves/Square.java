package com.classic.checkers.moves;

/**
 * A square of the board; getCol() and getRow() give the same coordinates as getX() and getY().
 */
public class Square {

    /**
     * Plain ints here, unlike Piece's bytes.
     */
    private final int x;
    private final int y;

    /**
     * Whether the piece on this square was already jumped in the capture sequence.
     */
    private final boolean captured;

    /**
     * Public squares are never marked captured; only the package constructor can set the flag.
     */
    public Square(int x, int y) {
        this(x, y, false);
    }

    Square(int x, int y, boolean captured) {
        this.x = x;
        this.y = y;
        this.captured = captured;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getCol() {
        return x;
    }

    public int getRow() {
        return y;
    }

    public boolean isCaptured() {
        return captured;
    }
}
