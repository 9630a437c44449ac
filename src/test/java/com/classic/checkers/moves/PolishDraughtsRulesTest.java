/*
 * Checks PolishDraughtsRules' men and the shared longestCaptureRule check.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PolishDraughtsRulesTest {

    @Test
    public void menCaptureForwardOnlyAndChainTheirCaptures() throws MoveException {
        // Black 3,3 is behind the man, so it is not jumped, and both forward steps are listed.
        assertEquals(asList("4,4-3,5", "4,4-5,5"),
                moves(new PolishDraughtsRules(), pieces(man(4, 4)), pieces(man(3, 3))));
        // Both jumps form one move, and the single jump 2,2x4,4 is not listed on its own.
        assertEquals(asList("2,2x4,4x6,6"),
                moves(new PolishDraughtsRules(), pieces(man(2, 2)), pieces(man(3, 3), man(5, 5))));
    }

    @Test
    public void longestCaptureRuleKeepsOnlyTheLongestQueenCaptures() throws MoveException {
        Positions.assertLongestCaptureRule(new PolishDraughtsRules());
    }
}
