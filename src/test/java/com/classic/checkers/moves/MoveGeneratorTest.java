/*
 * Checks MoveGenerator's men, its flying queen and the shared longestCaptureRule check.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static com.classic.checkers.moves.Positions.queen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoveGeneratorTest {

    @Test
    public void manChainsItsCapturesAndCapturesBackwards() throws MoveException {
        // The two jumps form one move, and the single jump 2,2x4,4 is not listed on its own.
        assertEquals(asList("2,2x4,4x6,6"),
                moves(new MoveGenerator(), pieces(man(2, 2)), pieces(man(3, 3), man(5, 5))));
        // Black 3,3 lies behind the white man and is still jumped.
        assertEquals(asList("4,4x2,2"), moves(new MoveGenerator(), pieces(man(4, 4)), pieces(man(3, 3))));
    }

    @Test
    public void queenFliesAndLandsOnAnyFreeSquareBehindThePiece() throws MoveException {
        // The queen jumps 3,3 from three squares away and may stop on any square from 4,4 to 7,7.
        assertEquals(asList("0,0x4,4", "0,0x5,5", "0,0x6,6", "0,0x7,7"),
                moves(new MoveGenerator(), pieces(queen(0, 0)), pieces(man(3, 3))));
    }

    @Test
    public void longestCaptureRuleKeepsOnlyTheLongestQueenCaptures() throws MoveException {
        Positions.assertLongestCaptureRule(new MoveGenerator());
    }
}
