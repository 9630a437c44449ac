/*
 * Sets up the starting position for a 10x10 board. Twenty white men fill rows 0 to 3 and twenty
 * black men fill rows 6 to 9, always on squares where x and y share parity. Both lists go to a
 * Board tied to this generator, and rows 4 and 5 start empty.
 */
package com.classic.checkers.moves;

import java.util.ArrayList;

/**
 * 10x10 grid
 */
public class DraughtsRules10 extends MoveGenerator {


    public DraughtsRules10() {
        super(10);
    }

    @Override
    public Board createInitialBoard() {
        ArrayList<Piece> whites = new ArrayList<>(), blacks = new ArrayList<>();

        for (int y = 0; y < 4; y += 2) {
            for (int x = 0; x < 10; x += 2) {
                whites.add(new Piece(x, y, Piece.PieceKind.MAN));
            }
        }

        for (int y = 1; y < 4; y += 2) {
            for (int x = 1; x < 10; x += 2) {
                whites.add(new Piece(x, y, Piece.PieceKind.MAN));
            }
        }

        for (int y = 7; y < 10; y += 2) {
            for (int x = 1; x < 10; x += 2) {
                blacks.add(new Piece(x, y, Piece.PieceKind.MAN));
            }
        }

        for (int y = 6; y < 10; y += 2) {
            for (int x = 0; x < 10; x += 2) {
                blacks.add(new Piece(x, y, Piece.PieceKind.MAN));
            }
        }

        // If Board rejects the pieces with a MoveException, the message is only printed and null
        // is returned, so callers must handle a null board.
        Board board = null;

        try {
            board = new Board(this, toPieceArray(whites), toPieceArray(blacks));
        } catch (MoveException e) {
            System.out.println("DraughtsPL " + e.getMessage());
        }
        return board;
    }
}
