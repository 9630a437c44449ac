/*
 * Checked exception carrying a text message for invalid move-generation input, such as a null
 * piece or board.
 */
package com.classic.checkers.moves;

public class MoveException extends Exception
{
    public MoveException(String message)
    {
        // Stores the text for getMessage, which createInitialBoard prints.
        super(message);
    }
}
