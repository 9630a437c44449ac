/*
 * Checks DraughtsPLMoveGenerator's men and how the MainActivity.strictCapture setting changes
 * their captures.
 */
package com.classic.checkers.moves;

import static com.classic.checkers.moves.Positions.man;
import static com.classic.checkers.moves.Positions.moves;
import static com.classic.checkers.moves.Positions.pieces;
import static com.classic.checkers.moves.Positions.queen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.classic.checkers.MainActivity;
import org.junit.Test;

public class DraughtsPLMoveGeneratorTest {

    @Test
    public void menCaptureForwardOnlyAndCapturesAreNotForced() throws MoveException {
        // Black 5,5 blocks the step to 5,5 and is jumped to 6,6. Black 3,3 lies behind and is not
        // jumped. The step to 3,5 is still listed beside the capture, so captures are not forced.
        assertEquals(asList("4,4-3,5", "4,4x6,6"),
                moves(new DraughtsPLMoveGenerator(), pieces(man(4, 4)), pieces(man(3, 3), man(5, 5))));
    }

    @Test
    public void strictCaptureKeepsMenFromCapturingWhileAQueenCan() throws MoveException {
        Piece[] blacks = pieces(man(3, 3), man(5, 5), man(1, 5));
        // strictCapture is shared static state, so it is saved and restored in finally, leaving
        // later tests unaffected.
        boolean saved = MainActivity.strictCapture;
        try {
            MainActivity.strictCapture = true;
            // The white queen on 0,6 can jump black 1,5, so with strictCapture on, the man's
            // capture over 5,5 is dropped.
            assertEquals(false, moves(new DraughtsPLMoveGenerator(), pieces(man(4, 4), queen(0, 6)), blacks)
                    .contains("4,4x6,6"));
            MainActivity.strictCapture = false;
            assertEquals(true, moves(new DraughtsPLMoveGenerator(), pieces(man(4, 4), queen(0, 6)), blacks)
                    .contains("4,4x6,6"));
        } finally {
            MainActivity.strictCapture = saved;
        }
    }
}
