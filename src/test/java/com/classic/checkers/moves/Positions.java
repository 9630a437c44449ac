package com.classic.checkers.moves;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.classic.checkers.MainActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds positions and lists the moves a rule set gives on them, as a caller of the rules does.
 */
final class Positions {

    private Positions() {
    }

    static Piece man(int x, int y) {
        return new Piece(x, y, Piece.PieceKind.MAN);
    }

    static Piece queen(int x, int y) {
        return new Piece(x, y, Piece.PieceKind.QUEEN);
    }

    static Piece[] pieces(Piece... pieces) {
        // The varargs array is returned as it is, with no copy.
        return pieces;
    }

    static List<String> moves(MoveGenerator2 rules, Piece[] whites, Piece[] blacks) throws MoveException {
        // The board takes its size and first side from the same rule set.
        return moves(rules, new Board(rules, whites, blacks));
    }

    /**
     * The legal moves of the side to move as text, sorted, with the board set as the game's board.
     */
    static List<String> moves(MoveGenerator2 rules, Board board) throws MoveException {
        // The game's board is saved and restored, even when generateAllMoves throws, so each call
        // leaves it as it found it.
        Board previous = MainActivity.gameBoard;
        MainActivity.gameBoard = board;
        try {
            List<String> text = new ArrayList<>();
            for (Move move : rules.generateAllMoves(board)) {
                text.add(move.toString());
            }
            // Sorted as strings, so expected lists are written in text order whatever order the
            // rule set gives, e.g. 3,3x0,0 before 3,3x1,1.
            Collections.sort(text);
            return text;
        } finally {
            MainActivity.gameBoard = previous;
        }
    }

    /**
     * A white queen on 3,3 over black men on 4,4, 6,4 and 2,2: with longestCaptureRule on only the
     * two-piece capture is left; with it off, the one-piece captures in the other direction too.
     */
    static void assertLongestCaptureRule(MoveGenerator2 rules) throws MoveException {
        Piece[] blacks = pieces(man(4, 4), man(6, 4), man(2, 2));
        // The static flag is saved and restored in finally, so later tests see the setting they
        // started with.
        boolean saved = MainActivity.longestCaptureRule;
        try {
            MainActivity.longestCaptureRule = true;
            assertEquals(asList("3,3x5,5x7,3"), moves(rules, pieces(queen(3, 3)), blacks));
            MainActivity.longestCaptureRule = false;
            assertEquals(asList("3,3x0,0", "3,3x1,1", "3,3x5,5x7,3"), moves(rules, pieces(queen(3, 3)), blacks));
        } finally {
            MainActivity.longestCaptureRule = saved;
        }
    }
}
