/*
 * Checks PolishDraughtsRules2, whose pieces move along columns and rows.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static com.classic.checkers.moves.Positions.queen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PolishDraughtsRules2Test {

    @Test
    public void menCaptureStraightAheadAndSidewaysButNotBackwards() throws MoveException {
        PolishDraughtsRules2 rules = new PolishDraughtsRules2();
        // The man jumps 3,4 to 3,5, then goes on over 3,6 to 3,7, straight up its column.
        assertEquals(asList("3,3x3,5x3,7"), moves(rules, pieces(man(3, 3)), pieces(man(3, 4), man(3, 6))));
        // Jumping sideways, the man takes 4,3 and lands on 5,3.
        assertEquals(asList("3,3x5,3"), moves(rules, pieces(man(3, 3)), pieces(man(4, 3))));
        // Black 3,2 is directly behind the man, so there is no capture. The man steps left, up or
        // right, never back.
        assertEquals(asList("3,3-2,3", "3,3-3,4", "3,3-4,3"), moves(rules, pieces(man(3, 3)), pieces(man(3, 2))));
    }

    @Test
    public void queenFliesAlongColumnsAndRows() throws MoveException {
        assertEquals(asList("3,3x3,6", "3,3x3,7", "3,3x7,3"),
                moves(new PolishDraughtsRules2(), pieces(queen(3, 3)), pieces(man(3, 5), man(6, 3))));
    }
}
