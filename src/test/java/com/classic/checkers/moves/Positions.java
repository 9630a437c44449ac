package com.classic.checkers.moves;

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
        return pieces;
    }

    static List<String> moves(MoveGenerator2 rules, Piece[] whites, Piece[] blacks) throws MoveException {
        return moves(rules, new Board(rules, whites, blacks));
    }

    /**
     * The legal moves of the side to move as text, sorted, with the board set as the game's board.
     */
    static List<String> moves(MoveGenerator2 rules, Board board) throws MoveException {
        Board previous = MainActivity.gameBoard;
        MainActivity.gameBoard = board;
        try {
            List<String> text = new ArrayList<>();
            for (Move move : rules.generateAllMoves(board)) {
                text.add(move.toString());
            }
            Collections.sort(text);
            return text;
        } finally {
            MainActivity.gameBoard = previous;
        }
    }
}
