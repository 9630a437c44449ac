package com.classic.checkers;

import com.classic.checkers.moves.Board;

/**
 * The game's settings and its current board, read by the move rules. The caller sets them; the
 * game's screens are not part of this code.
 */
public class MainActivity {

    /**
     * Queen captures keep only the longest sequences over all directions.
     */
    public static boolean longestCaptureRule;

    /**
     * DraughtsPL: a man may not capture while a queen of its side can.
     */
    public static boolean strictCapture;

    /**
     * The board of the game in play; DraughtsRules8 asks it whether a jumped piece is a queen.
     */
    public static Board gameBoard;
}
