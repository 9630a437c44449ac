/*
 * Checks the man and queen moves of DraughtsRules8 on small positions.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static com.classic.checkers.moves.Positions.queen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DraughtsRules8Test {

    @Test
    public void menMoveAndCaptureForwardOnlyAndNeverJumpAQueen() throws MoveException {
        // The black queen on 4,3 is not jumped and blocks the step to 4,3, so the step to 2,3 is
        // the only move left.
        assertEquals(asList("3,2-2,3"), moves(new DraughtsRules8(), pieces(man(3, 2)), pieces(queen(4, 3))));
        // A black man on the same square is jumped to 5,4. Black 2,1, behind the white man, is
        // left alone.
        assertEquals(asList("3,2x5,4"),
                moves(new DraughtsRules8(), pieces(man(3, 2)), pieces(man(4, 3), man(2, 1))));
    }

    @Test
    public void queenStepsOneSquare() throws MoveException {
        assertEquals(asList("3,2-2,1", "3,2-2,3", "3,2-4,1", "3,2-4,3"),
                moves(new DraughtsRules8(), pieces(queen(3, 2)), pieces(man(6, 5))));
    }
}
