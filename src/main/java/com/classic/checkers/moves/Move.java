package com.classic.checkers.moves;

import java.util.ArrayList;

/**
 * The squares a piece passes through, its start square first: two for a step, one more for each
 * jump of a capture.
 */
public class Move {

    private final ArrayList<Square> squares = new ArrayList<>();
    private boolean capture;

    public Move() {
    }

    /**
     * A copy of previous, to be extended by one more jump; a null previous gives an empty move.
     */
    public Move(Move previous) {
        if (previous != null) {
            squares.addAll(previous.squares);
            // The capture flag travels with the squares.
            capture = previous.capture;
        }
    }

    public void addSquare(int x, int y) {
        squares.add(new Square(x, y));
    }

    public int getLength() {
        // Counts squares, so a step has length 2 and a capture of n pieces n + 1.
        return squares.size();
    }

    public void setCapture(boolean capture) {
        this.capture = capture;
    }

    /**
     * The squares as x,y joined by '-' for a step and by 'x' for a capture, e.g. 2,2x4,4x6,6.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Square square : squares) {
            if (text.length() > 0) {
                // One flag covers the whole move, so all separators match; a one-square move
                // prints with none.
                text.append(capture ? 'x' : '-');
            }
            text.append(square.getX()).append(',').append(square.getY());
        }
        return text.toString();
    }
}
