/*
 * Checks two rules of Board through the moves a rule set gives: pieces already jumped in a
 * sequence and the walled start square both stop a flying queen, and the constructor refuses bad
 * placements with messages that name the square.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static com.classic.checkers.moves.Positions.queen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class BoardTest {

    @Test
    public void jumpedPiecesAndTheStartSquareBlockTheQueenUntilTheMoveEnds() throws MoveException {
        // Coming back along 4,0-0,4, the queen meets 2,2, which it jumped first.
        assertEquals(asList("0,0x3,3x6,0", "0,0x4,4x6,2x4,0"), moves(new MoveGenerator(),
                pieces(queen(0, 0)), pieces(man(1, 3), man(2, 2), man(5, 1), man(5, 3))));
        // On the same line it meets 2,2, the square it started from.
        assertEquals(asList("2,2x0,4", "2,2x4,4x6,2x4,0"), moves(new MoveGenerator(),
                pieces(queen(2, 2)), pieces(man(1, 3), man(3, 3), man(5, 1), man(5, 3))));
    }

    @Test
    public void refusesAPieceOffTheBoardOrTwoPiecesOnOneSquare() {
        MoveGenerator rules = new MoveGenerator();
        // Queens reach 7,7 on this board elsewhere, and 8,0 lies past the last column, so place
        // throws before it looks for a second piece on the square.
        assertEquals("Board: piece off the board at 8,0", assertThrows(MoveException.class,
                () -> new Board(rules, pieces(man(8, 0)), pieces())).getMessage());
        // The white pieces are placed first, so it is the black man on 2,2 that is refused.
        assertEquals("Board: two pieces on square 2,2", assertThrows(MoveException.class,
                () -> new Board(rules, pieces(man(2, 2)), pieces(man(2, 2)))).getMessage());
    }
}
