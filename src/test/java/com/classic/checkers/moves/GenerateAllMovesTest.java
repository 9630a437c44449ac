/*
 * Checks generateAllMoves across a whole side and when black moves first.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static com.classic.checkers.moves.Positions.queen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GenerateAllMovesTest {

    @Test
    public void captureIsMandatoryAcrossTheSide() throws MoveException {
        // Only the man on 2,2 can jump 3,3, yet the man on 6,2 loses its plain steps too, because
        // a capture anywhere on the side is mandatory.
        assertEquals(asList("2,2x4,4"), moves(new MoveGenerator(), pieces(man(2, 2), man(6, 2)), pieces(man(3, 3))));
    }

    @Test
    public void blackMenStepAndCaptureTowardsLowerRowsWhenBlackMovesFirst() throws MoveException {
        PolishDraughtsRules rules = new PolishDraughtsRules();
        rules.setWhiteToMove(false);
        // With black first, the black man on 4,4 is the one to move. It steps and jumps towards
        // row 0.
        assertEquals(asList("4,4-3,3", "4,4-5,3"), moves(rules, pieces(man(0, 0)), pieces(man(4, 4))));
        assertEquals(asList("4,4x2,2"), moves(rules, pieces(man(3, 3), man(5, 5)), pieces(man(4, 4))));
    }
}
