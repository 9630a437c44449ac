/*
 * Sets up each rule set's initial board and checks the pieces on each side, the side to move, the
 * number of opening moves and their shape. check builds the board with createInitialBoard, then
 * lists its moves through Positions.moves, which also sets MainActivity.gameBoard for the call.
 */
package com.classic.checkers.moves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;

public class OpeningMovesTest {

    @Test
    public void everyRuleSetSetsUpItsBoardAndGivesTheOpeningMoves() throws MoveException {
        String rowTwoToThree = "\\d,2-\\d,3";
        check(new MoveGenerator(), 12, true, 7, rowTwoToThree);
        check(new DraughtsRules10(), 20, true, 9, "\\d,3-\\d,4");
        check(new KingMoveGenerator(), 12, true, 7, rowTwoToThree);
        check(new StrictMoveGenerator(), 12, true, 7, rowTwoToThree);
        check(new DraughtsPLMoveGenerator(), 12, true, 7, rowTwoToThree);
        check(new DraughtsRules8(), 12, true, 7, rowTwoToThree);
        // ManMoveGenerator starts with black, so its opening moves go from row 6 to row 5.
        check(new ManMoveGenerator(), 8, false, 7, "\\d,6-\\d,5");
        check(new PolishDraughtsRules(), 12, true, 7, rowTwoToThree);
        // The backreference keeps the column, so every opening move of PolishDraughtsRules2 is a
        // straight step up one row.
        check(new PolishDraughtsRules2(), 16, true, 8, "(\\d),2-\\1,3");
    }

    private static void check(MoveGenerator2 rules, int piecesASide, boolean whiteFirst, int count,
            String pattern) throws MoveException {
        String name = rules.getClass().getSimpleName();
        Board board = rules.createInitialBoard();
        assertEquals(name, piecesASide, board.getWhitePieces().size());
        assertEquals(name, piecesASide, board.getBlackPieces().size());
        assertEquals(name, whiteFirst, board.isWhiteTurn());
        List<String> moves = Positions.moves(rules, board);
        assertEquals(name + " " + moves, count, moves.size());
        for (String move : moves) {
            assertTrue(name + " " + move, move.matches(pattern));
        }
    }
}
