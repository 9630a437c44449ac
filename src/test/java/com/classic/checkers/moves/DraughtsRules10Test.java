/*
 * Checks how far a DraughtsRules10 queen flies in a capture.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static com.classic.checkers.moves.Positions.queen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DraughtsRules10Test {

    @Test
    public void queenFliesAcrossTheTenByTenBoard() throws MoveException {
        // The queen jumps 4,4 from four squares away and may stop on each square from 5,5 to 9,9,
        // so the diagonal reaches index 9.
        assertEquals(asList("0,0x5,5", "0,0x6,6", "0,0x7,7", "0,0x8,8", "0,0x9,9"),
                moves(new DraughtsRules10(), pieces(queen(0, 0)), pieces(man(4, 4))));
    }
}
