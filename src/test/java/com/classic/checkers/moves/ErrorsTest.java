/*
 * Checks that every rule set refuses a null piece and a null board with a MoveException. All of
 * them share one message text, including its DraughtsPL prefix.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.pieces;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ErrorsTest {

    @Test
    public void everyRuleSetRefusesANullPieceOrBoard() throws MoveException {
        MoveGenerator2[] ruleSets = {new MoveGenerator(), new DraughtsRules10(), new KingMoveGenerator(),
                new StrictMoveGenerator(), new DraughtsPLMoveGenerator(), new DraughtsRules8(),
                new ManMoveGenerator(), new PolishDraughtsRules(), new PolishDraughtsRules2()};
        for (MoveGenerator2 rules : ruleSets) {
            // A real board is built first, so the null-piece call can fail only on the piece.
            Board board = new Board(rules, pieces(man(2, 2)), pieces());
            assertEquals("DraughtsPL generateAllMovesForOneMan. Man is null", assertThrows(MoveException.class,
                    () -> rules.generateAllMovesForOneMan(null, board, false)).getMessage());
            // The null board is tried with captureRequired set, and the null piece without it.
            assertEquals("DraughtsPL generateAllMovesForOneMan. board is null", assertThrows(MoveException.class,
                    () -> rules.generateAllMovesForOneMan(man(2, 2), null, true)).getMessage());
        }
    }
}
