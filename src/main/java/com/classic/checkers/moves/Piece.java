package com.classic.checkers.moves;

/**
 * A man or a queen on square (x, y); getCol() and getRow() give the same coordinates.
 */
public class Piece {

    public enum PieceKind { MAN, QUEEN }

    /**
     * Stored as bytes, so a coordinate outside -128..127 wraps: 200 becomes -56.
     */
    private final byte x;
    private final byte y;
    /**
     * The kind can change in place but the square cannot, so a moving piece is replaced by a new
     * Piece.
     */
    private PieceKind kind;

    /**
     * Set by Board on a piece jumped in a capture sequence that stays on its square until the
     * move ends.
     */
    private boolean captured;

    public Piece(int x, int y, PieceKind kind) {
        this.x = (byte) x;
        this.y = (byte) y;
        this.kind = kind;
    }

    public byte getX() {
        return x;
    }

    public byte getY() {
        return y;
    }

    public byte getCol() {
        return x;
    }

    public byte getRow() {
        return y;
    }

    public PieceKind getKind() {
        return kind;
    }

    public void setKind(PieceKind kind) {
        this.kind = kind;
    }

    public boolean isCaptured() {
        return captured;
    }

    /**
     * Only code in this package can set it.
     */
    void setCaptured(boolean captured) {
        this.captured = captured;
    }
}
