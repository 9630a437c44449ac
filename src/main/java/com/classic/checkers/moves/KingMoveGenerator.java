/*
 * Builds capture sequences for a checkers piece and promotes it to a queen when it stands on the
 * far row for the side to move. A man jumps one adjacent opponent at a time: canManCapture checks
 * each direction, and generateCaptureMoves applies each jump to a copied Board and copied Move and
 * then recurses. A queen scans each diagonal with getLandingSquares and recurses through
 * generateQueenCapturesChained, which never goes back along the direction it just came from. A
 * chain ends when no further capture exists, and the last Move is then flagged as a capture. When
 * nothing is found the methods return null rather than an empty list.
 */
package com.classic.checkers.moves;

import java.util.ArrayList;

public class KingMoveGenerator extends MoveGenerator
{
    public KingMoveGenerator()
    {
        super(8);
        setBackwardCapture(false);
    }

    /***********************************************************************************************
     * This method gets a set of landing Square objects from this position on the board.
     **********************************************************************************************/
    private ArrayList<Square> getLandingSquares(int x, int y, Board source, MoveGenerator2.Direction d)
    {
        // Collects every empty square beyond the first opponent piece met along direction d, or
        // null if that direction gives no capture. For example, from (1,1) going RIGHT_FORWARD
        // with (2,2) empty, an opponent on (3,3) and (4,4), (5,5) empty before a blocker, the
        // result is (4,4) and (5,5).
        ArrayList<Square> results = new ArrayList<>();
        int horizontalOffset = 0;
        int verticalOffset = 0;

        // Any value outside these four cases leaves both offsets at zero, so the scan below would
        // never move off the start square.
        switch (d)
        {
            case LEFT_FORWARD:
                horizontalOffset = -1;
                verticalOffset = 1;
                break;
            case RIGHT_FORWARD:
                horizontalOffset = 1;
                verticalOffset = 1;
                break;
            case LEFT_BACK:
                horizontalOffset = -1;
                verticalOffset = -1;
                break;
            case RIGHT_BACK:
                horizontalOffset = 1;
                verticalOffset = -1;
                break;
        }

        //Skip over any open squares prior to scanning for opposing piece.
        int currentX = x + horizontalOffset;
        int currentY = y + verticalOffset;

        // A queen may slide any distance, so every empty square before the first piece is passed
        // over.
        while (isEmptySquare(currentX, currentY, source))
        {
            currentX += horizontalOffset;
            currentY += verticalOffset;
        }

        Board.Colour squareColour = source.getColour(currentX, currentY);

        // The scan stops with no landing squares when the square reached has a null colour or
        // holds a piece of the side to move, since only an opponent can be jumped.
        if (squareColour == null || squareColour == Board.Colour.WHITE && source.isWhiteTurn()
                || squareColour == Board.Colour.BLACK && !source.isWhiteTurn())
        {
            return null;
        }
        // A piece already captured cannot be jumped again, which ends the scan in this direction.
        if (source.getPiece(currentX, currentY).isCaptured())
        {
            return null;
        }

        //If we reach here, we must have encountered an opposing piece. Check empty landing squares past opponent piece.
        currentX += horizontalOffset;
        currentY += verticalOffset;

        while (isEmptySquare(currentX, currentY, source))
        {
            results.add(new Square(currentX, currentY));
            currentX += horizontalOffset;
            currentY += verticalOffset;
        }

        // Callers test for null, so an opponent with no empty square behind it reads the same as
        // no opponent at all.
        return results.size() <= 0 ? null : results;
    }

    /**
     * Searches man captures by recursion. Each level adds one jump to a copy of previousMove and
     * keeps extending it until no jump remains. A piece that reaches the far row, even in the
     * middle of a chain, becomes a queen and continues as a queen.
     */
    @Override
    public ArrayList<Move> generateCaptureMoves(Piece piece, Board source, Move previousMove)
    {
        //Promote the piece to a queen when it stands on the last row for the side to move.
        if (source.isWhiteTurn())
        {
            if (piece.getY() == (source.getSize() - 1))
            {
                piece.setKind(Piece.PieceKind.QUEEN);
            }
        }
        else
        {
            if (piece.getY() == 0)
            {
                piece.setKind(Piece.PieceKind.QUEEN);
            }
        }

        // Promotion may have just happened above, so the queen path is chosen after it; null means
        // no previous direction is barred.
        if (piece.getKind() == Piece.PieceKind.QUEEN)
        {
            //Add king move chains.
            return generateQueenCapturesChained(piece, source, previousMove, null);
        }

        ArrayList<Move> moveList = new ArrayList<>();
        MoveGenerator2.Direction[] directions = MoveGenerator2.Direction.values();
        boolean validMoveFound = false;
        int targetX = 0;
        int targetY = 0;

        //Evaluate captures against various directions.
        for (MoveGenerator2.Direction direction : directions)
        {
            // The landing square lies two diagonal steps away, for example LEFT_FORWARD from (2,2)
            // lands on (0,4) after jumping (1,3).
            switch (direction)
            {
                case LEFT_FORWARD:
                    targetX = piece.getX() - 2;
                    targetY = piece.getY() + 2;
                    break;
                case RIGHT_FORWARD:
                    targetX = piece.getX() + 2;
                    targetY = piece.getY() + 2;
                    break;
                case LEFT_BACK:
                    targetX = piece.getX() - 2;
                    targetY = piece.getY() - 2;
                    break;
                case RIGHT_BACK:
                    targetX = piece.getX() + 2;
                    targetY = piece.getY() - 2;
                    break;
            }

            if (canManCapture(piece, source, direction))
            {
                // The copies let each direction build its own chain without changing the board or
                // move that sibling directions still use.
                Board newBoard = new Board(source);
                Move higherJumpMove = new Move(previousMove);

                //On the first step the starting square must be recorded first; later steps just continue the chain.
                if (higherJumpMove.getLength() == 0)
                {
                    higherJumpMove.addSquare(piece.getX(), piece.getY());
                    newBoard.markSquare(piece.getX(), piece.getY(), source.isWhiteTurn(), true, true);
                }
                // Only the start of the chain and each landing square are recorded, not the
                // squares jumped over.
                higherJumpMove.addSquare(targetX, targetY);

                Piece newPiece = new Piece(targetX, targetY, piece.getKind());
                newBoard.movePiece(piece.getX(), piece.getY(), newPiece.getX(), newPiece.getY(),
                        !source.isWhiteTurn(), false, true);

                // The recursion is given a non-null move, so it returns at least that move and
                // never null.
                moveList.addAll(generateCaptureMoves(newPiece, newBoard, higherJumpMove));
                validMoveFound = true;
            }
        }

        // With no further jump possible, the move that arrived here is a finished chain. At the
        // top level, with previousMove null, nothing is added.
        if (!validMoveFound && previousMove != null)
        {
            previousMove.setCapture(true);
            moveList.add(previousMove);
        }

        // An empty list is turned into null to match the other methods.
        return moveList.size() == 0 ? null : moveList;
    }

    /***********************************************************************************************
     * This method generates chained queen captures, never reversing the previous direction.
     **********************************************************************************************/
    @Override
    protected ArrayList<Move> generateQueenCapturesChained(Piece piece, Board currentBoard, Move previousMove, MoveGenerator2.Direction previousDirection)
    {
        // Men never take this path; generateCaptureMoves reaches it only after promotion.
        if (piece.getKind() != Piece.PieceKind.QUEEN)
        {
            return null;
        }

        boolean validMoveFound = false;
        ArrayList<Move> queenMoves = new ArrayList<>();
        // Going back along the previous direction is skipped, so a queen cannot return along the
        // diagonal it just used within one chain.
        MoveGenerator2.Direction unallowedDirection = getOppositeDirection(previousDirection);
        MoveGenerator2.Direction[] directions = MoveGenerator2.Direction.values();

        for (MoveGenerator2.Direction direction : directions)
        {
            if (previousDirection != null && unallowedDirection == direction)
            {
                continue;
            }

            // Each landing square beyond the jumped piece starts its own branch, so one capture
            // may produce several moves.
            ArrayList<Square> landingSquares = getLandingSquares(piece.getX(), piece.getY(), currentBoard, direction);
            if (landingSquares == null)
            {
                continue;
            }
            ArrayList<Move> moves = new ArrayList<>();
            // Setting this flag means this square is not the end of the chain, since at least one
            // capture exists.
            validMoveFound = true;

            for (int i = 0; i < landingSquares.size(); i++)
            {
                // Each landing square gets a fresh copy of the current board, so branches do not
                // see each other's moved pieces.
                Board newBoard = new Board(currentBoard);
                Square landingSquare = landingSquares.get(i);
                Move designatedMove = new Move(previousMove);

                if (designatedMove.getLength() == 0)
                {
                    designatedMove.addSquare(piece.getX(), piece.getY());
                    newBoard.markSquare(piece.getX(), piece.getY(), currentBoard.isWhiteTurn(), true, true);
                }
                designatedMove.addSquare(landingSquare.getX(), landingSquare.getY());

                Piece newPiece = new Piece(landingSquare.getX(), landingSquare.getY(), piece.getKind());
                newBoard.movePiece(piece.getX(), piece.getY(), landingSquare.getX(), landingSquare.getY(),
                        !currentBoard.isWhiteTurn(), false, true);
                // The current direction is passed on so the next level can bar its opposite.
                moves.addAll(generateQueenCapturesChained(newPiece, newBoard, designatedMove, direction));
            }

            //When a longer capture chain exists in this direction, drop the chains that stop after this capture.
            int maxValue = previousMove != null ? previousMove.getLength() + 1 : 2;
            // maxValue is the length of a move that stops right after this capture: 2 squares
            // (start and landing) on the first capture, or one more than previousMove. The loop
            // stops at the first move longer than that; if none is found, currentMaximum keeps the
            // last length seen, which is no more than maxValue.
            int currentMaximum = 0;

            for (int i = 0; i < moves.size(); i++)
            {
                currentMaximum = moves.get(i).getLength();
                if (currentMaximum > maxValue)
                {
                    break;
                }
            }

            // Only when a longer chain exists are the short ones removed. For example, landings A
            // and B giving [start,A] (length 2) and [start,B,C] (length 3) keep only the second.
            // This comparison is made within one direction only.
            if (currentMaximum > maxValue)
            {
                for (int i = 0; i < moves.size(); i++)
                {
                    int stepCount = moves.get(i).getLength();

                    if (stepCount == maxValue)
                    {
                        moves.remove(i);
                        // Stepping the index back after remove keeps the element that shifted into
                        // slot i from being skipped.
                        i--;
                    }
                }
            }
            queenMoves.addAll(moves);
        }

        // A queen with no capture in any allowed direction ends its chain here, returning the move
        // it arrived with.
        if (!validMoveFound && previousMove != null)
        {
            previousMove.setCapture(true);
            queenMoves.add(previousMove);
        }

        return queenMoves.size() == 0 ? null : queenMoves;
    }

    /**
     * A man captures only an occupied square of the opponent's colour right next to it diagonally,
     * with an empty square directly beyond. For example, RIGHT_BACK from (3,3) checks (4,2) and
     * lands on (5,1).
     */
    @Override
    protected boolean canManCapture(Piece piece, Board source, MoveGenerator2.Direction direction)
    {
        boolean validCapture = false;
        int targetX = 0;
        int targetY = 0;
        int captureX = 0;
        int captureY = 0;

        //Square to jump over and the landing square in the given direction.
        switch (direction)
        {
            case LEFT_FORWARD:
                captureX = piece.getX() - 1;
                captureY = piece.getY() + 1;
                targetX = piece.getX() - 2;
                targetY = piece.getY() + 2;
                break;
            case RIGHT_FORWARD:
                captureX = piece.getX() + 1;
                captureY = piece.getY() + 1;
                targetX = piece.getX() + 2;
                targetY = piece.getY() + 2;
                break;
            case LEFT_BACK:
                captureX = piece.getX() - 1;
                captureY = piece.getY() - 1;
                targetX = piece.getX() - 2;
                targetY = piece.getY() - 2;
                break;
            case RIGHT_BACK:
                captureX = piece.getX() + 1;
                captureY = piece.getY() - 1;
                targetX = piece.getX() + 2;
                targetY = piece.getY() - 2;
                break;
        }

        Board.Colour squareColour = source.getColour(captureX, captureY);
        boolean occupied = source.isOccupied(captureX, captureY);

        // For White to move the adjacent square must be an occupied BLACK square, and for Black an
        // occupied WHITE one; anything else rules out the jump.
        if (source.isWhiteTurn() && (squareColour != Board.Colour.BLACK || !occupied) ||
                !source.isWhiteTurn() && (squareColour != Board.Colour.WHITE || !occupied))
        {
            //Opponent piece was not encountered, so not a valid capture.
            return validCapture;
        }

        //Ensure landing square is empty.
        if (!isEmptySquare(targetX, targetY, source))
        {
            return validCapture;
        }

        // Both checks passed: an opponent is adjacent and the landing square is empty.
        validCapture = true;
        return validCapture;
    }
}
