/*
 * Compares KingMoveGenerator with MoveGenerator on a capture in which a man reaches the last row.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static com.classic.checkers.moves.Positions.queen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KingMoveGeneratorTest {

    @Test
    public void manReachingTheLastRowInACaptureGoesOnAsAQueen() throws MoveException {
        Piece[] blacks = pieces(man(3, 6), man(6, 5));
        // After jumping 3,6 the man lands on row 7 and goes on as a queen, flying over 6,5 from
        // 4,7 to 7,4. Under MoveGenerator the move stops at 4,7.
        assertEquals(asList("2,5x4,7x7,4"), moves(new KingMoveGenerator(), pieces(man(2, 5)), blacks));
        assertEquals(asList("2,5x4,7"), moves(new MoveGenerator(), pieces(man(2, 5)), blacks));
    }
}
