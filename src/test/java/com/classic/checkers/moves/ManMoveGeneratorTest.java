/*
 * Checks where a black ManMoveGenerator queen may land during a capture.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static com.classic.checkers.moves.Positions.queen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ManMoveGeneratorTest {

    @Test
    public void capturingQueenLandsOnItsDiagonalWhereverBehindThePieceItCanJumpOn() throws MoveException {
        // Behind 4,5, only 2,3 lets the queen go on over 3,2, so 3,4, 1,2 and 0,1 are not offered.
        // After the last piece, both 4,1 and 5,0 are.
        assertEquals(asList("6,7x2,3x4,1", "6,7x2,3x5,0"),
                moves(new ManMoveGenerator(), pieces(man(4, 5), man(3, 2)), pieces(queen(6, 7))));
    }
}
