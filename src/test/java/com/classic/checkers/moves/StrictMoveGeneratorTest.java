/*
 * Checks that StrictMoveGenerator lets a man jump a queen but not a man, by comparing the move
 * strings returned for two small positions.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static com.classic.checkers.moves.Positions.queen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StrictMoveGeneratorTest {

    @Test
    public void menJumpOnlyQueens() throws MoveException {
        // With a man on 3,3, no jump appears and only the step to 1,3 is returned.
        assertEquals(asList("2,2-1,3"), moves(new StrictMoveGenerator(), pieces(man(2, 2)), pieces(man(3, 3))));
        // A queen on 3,3 instead yields only the jump to 4,4, written with "x".
        assertEquals(asList("2,2x4,4"), moves(new StrictMoveGenerator(), pieces(man(2, 2)), pieces(queen(3, 3))));
    }
}
