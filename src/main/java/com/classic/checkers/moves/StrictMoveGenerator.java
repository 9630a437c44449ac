/*
 * Applies a stricter capture variant on an 8-square board, built with setStandardRules(false). Its
 * canManCapture lets a man jump only an opposing queen, and generateCaptureMoves repeats the man
 * recursion on top of that test. generateQueenCapturesChained always filters queen sequences per
 * direction instead of consulting MainActivity.longestCaptureRule. A private copy of
 * getLandingSquares serves that queen search, because the parent's copy is private. Plain moves,
 * the grid checks and the initial board are inherited from MoveGenerator.
 */
package com.classic.checkers.moves;

import java.util.ArrayList;

/**
 * Variant with a stricter rule for men capturing and per-direction
 * filtering of queen capture sequences.
 */
public class StrictMoveGenerator extends MoveGenerator {

    /**
     * Fixes the board side at 8 and passes false to the parent's setStandardRules.
     */
    public StrictMoveGenerator() {
        super(8);
        setStandardRules(false);
    }

    /**
     * Uses the same landing-square search as the parent. It skips empty squares, requires an
     * uncaptured piece of the side not on turn, then lists every empty square behind it, returning
     * null when there is none. Example: a queen on (7,0) going LEFT_FORWARD, with (6,1) empty, an
     * opponent on (5,2), (4,3) empty and (3,4) occupied, gets the single landing (4,3).
     */
    private ArrayList<Square> getLandingSquares(int col, int row,
            Board board,
            Direction direction) {
        int offCol = 0,
                offRow = 0;

        ArrayList<Square> ret = new ArrayList<Square>();
        switch (direction) {
            case LEFT_FORWARD:
                offCol = -1;
                offRow = 1;
                break;
            case RIGHT_FORWARD:
                offCol = 1;
                offRow = 1;
                break;
            case LEFT_BACK:
                offCol = -1;
                offRow = -1;
                break;
            case RIGHT_BACK:
                offCol = 1;
                offRow = -1;
                break;
        }

        int c = col + offCol;
        int r = row + offRow;
        while (isEmptySquare(c, r, board)) {
            c += offCol;
            r += offRow;
        }


        // A null colour, or a piece of the side on turn, means there is nothing to jump in this
        // direction.
        Board.Colour color = board.getColour(c, r);

        if (color == null || (color == Board.Colour.WHITE && board.isWhiteTurn())) {
            return null;
        }

        if (color == Board.Colour.BLACK && !board.isWhiteTurn()) {
            return null;
        }

        Square square = board.getSquare(c, r);
        // A square already flagged as captured cannot be jumped again.
        if (square.isCaptured() == true) {
            return null;
        }

        c += offCol;
        r += offRow;

        while (isEmptySquare(c, r, board)) {
            Square s = new Square(c, r);
            ret.add(s);
            c += offCol;
            r += offRow;
        }

        if (ret.size() <= 0) {
            return null;
        }

        return ret;
    }

    /**
     * Repeats the parent's man capture recursion, now driven by the stricter canManCapture, so a
     * man's sequence continues only while an opposing queen can be jumped. Queens go to this
     * class's generateQueenCapturesChained. A non-null prevMove makes every recursive call return
     * at least that move; the top-level call returns null when no capture exists.
     */
    @Override
    public ArrayList<Move> generateCaptureMoves(Piece man, Board board,
            Move prevMove) {
        ArrayList<Move> ret;
        if (man.getKind() == Piece.PieceKind.QUEEN) {
            return generateQueenCapturesChained(man, board, prevMove, null);
        } else {
            ret = new ArrayList<Move>();
        }

        boolean canCapture = false;

        int c = 0,
                r = 0;

        Direction directionArray[] = Direction.values();
        for (Direction aDirectionArray : directionArray) {
            switch (aDirectionArray) {
                case LEFT_FORWARD:
                    c = man.getCol() - 2;
                    r = man.getRow() + 2;
                    break;
                case RIGHT_FORWARD:
                    c = man.getCol() + 2;
                    r = man.getRow() + 2;
                    break;
                case LEFT_BACK:
                    c = man.getCol() - 2;
                    r = man.getRow() - 2;
                    break;
                case RIGHT_BACK:
                    c = man.getCol() + 2;
                    r = man.getRow() - 2;
                    break;
            }
            if (canManCapture(man, board, aDirectionArray)) {
                canCapture = true;
                Board newBoard = new Board(board);
                Move newMove = new Move(prevMove);

                // Only the first jump records the starting square and marks it on the copied
                // board.
                if (newMove.getLength() == 0) {
                    newMove.addSquare(man.getCol(), man.getRow());
                    newBoard.markSquare(man.getCol(), man.getRow(), board.isWhiteTurn(),
                            true, true); //Posem al taulell muralla la casella inicial
                }

                newMove.addSquare(c, r);

                Piece newMan = new Piece(c, r, man.getKind());
                // Unlike in the parent, the sixth movePiece argument is false here.
                newBoard.movePiece(man.getCol(), man.getRow(), newMan.getCol(), newMan.getRow(),
                        !board.isWhiteTurn(), false, true);

                ArrayList<Move> subCaptures = generateCaptureMoves(newMan,
                        newBoard, newMove);
                ret.addAll(subCaptures);
            }
        }
        if (!canCapture) {
            if (prevMove != null) {
                prevMove.setCapture(true);
                ret.add(prevMove);
            }
        }
        return (ret.size() == 0 ? null : ret);

    }

    /**
     * Always filters per direction, whatever MainActivity.longestCaptureRule says, and the
     * recursion stays in this method. The diagonal opposite comingDirection is skipped so the
     * queen never turns straight back.
     */
    @Override
    protected ArrayList<Move> generateQueenCapturesChained(Piece piece,
            Board board, Move prevMove, Direction comingDirection) {

        if (piece.getKind() != Piece.PieceKind.QUEEN) {
            return null;
        }
        ArrayList<Move> ret = new ArrayList<Move>();
        boolean canCapture = false;

        Direction opositeComing = getOppositeDirection(comingDirection);
        Direction directionArray[] = Direction.values();
        for (Direction aDirectionArray : directionArray) {

            if ((comingDirection == null)
                    || (opositeComing != aDirectionArray)) {
                ArrayList<Square> landingSquares = getLandingSquares(piece.getCol(),
                        piece.getRow(),
                        board,
                        aDirectionArray);
                if (landingSquares == null) {
                    continue;
                }
                ArrayList<Move> subList = new ArrayList<Move>();
                for (int j = 0; j < landingSquares.size(); j++) {
                    Square square = landingSquares.get(j);
                    canCapture = true;
                    Board newBoard = new Board(board);
                    Move newMove = new Move(prevMove);

                    if (newMove.getLength() == 0) {
                        newMove.addSquare(piece.getCol(), piece.getRow());
                        newBoard.markSquare(piece.getCol(), piece.getRow(), board.isWhiteTurn(), true, true); //Posem al taulell muralla la casella inicial
                    }

                    newMove.addSquare(square.getCol(), square.getRow());

                    Piece newPiece = new Piece(square.getCol(), square.getRow(), piece.getKind());
                    newBoard.movePiece(piece.getCol(),
                            piece.getRow(),
                            newPiece.getCol(),
                            newPiece.getRow(),
                            !board.isWhiteTurn(), false, true);

                    ArrayList<Move> subCaptures = generateQueenCapturesChained(newPiece,
                            newBoard, newMove,
                            aDirectionArray);
                    subList.addAll(subCaptures);
                }
                // s is the length of a sequence ending with this jump: 2 for a first jump,
                // otherwise prevMove's length plus one. Example: with a prevMove of 3 squares and
                // subList lengths 4 and 5, s=4 and m=5, so the length-4 sequence is removed and
                // the length-5 one kept.
                int m = 2;
                if (prevMove != null) {
                    m = prevMove.getLength() + 1;
                }
                int s = m;

                // if a longer sequence exists in this direction, drop the ones ending after this capture
                for (int t = 0; t < subList.size(); t++) {
                    int subsize = subList.get(t).getLength();
                    if (subsize > s) {
                        m = subsize;
                        break;
                    }
                }

                if (m > s) {
                    for (int k = 0; k < subList.size(); k++) {
                        if (subList.get(k).getLength() == s) {
                            subList.remove(k);
                            // Revisits index k, because remove shifts the next element into it.
                            k--;
                        }
                    }
                }
                ret.addAll(subList);
            }
        }

        // When no jump is possible, the sequence built so far becomes a finished capture result.
        if (!canCapture) {
            if (prevMove != null) {
                prevMove.setCapture(true);
                ret.add(prevMove);
            }
        }
        return (ret.size() == 0 ? null : ret);

    }

    /**
     * A man may only jump a queen of the side not on turn, and the square beyond it must be empty;
     * opposing men cannot be jumped. Example: with white to move, a white man on (2,2) and (4,4)
     * empty, RIGHT_FORWARD gives true if (3,3) holds a black queen and false if it holds a black
     * man.
     */
    @Override
    protected boolean canManCapture(Piece piece, Board board,
            Direction direction) {
        boolean b = false;

        int capCol = 0;
        int capRow = 0;
        int freeCol = 0;
        int freeRow = 0;

        switch (direction) {
            case LEFT_FORWARD:
                capCol = piece.getCol() - 1;
                capRow = piece.getRow() + 1;
                freeCol = piece.getCol() - 2;
                freeRow = piece.getRow() + 2;
                break;
            case RIGHT_FORWARD:
                capCol = piece.getCol() + 1;
                capRow = piece.getRow() + 1;
                freeCol = piece.getCol() + 2;
                freeRow = piece.getRow() + 2;
                break;
            case LEFT_BACK:
                capCol = piece.getCol() - 1;
                capRow = piece.getRow() - 1;
                freeCol = piece.getCol() - 2;
                freeRow = piece.getRow() - 2;
                break;
            case RIGHT_BACK:
                capCol = piece.getCol() + 1;
                capRow = piece.getRow() - 1;
                freeCol = piece.getCol() + 2;
                freeRow = piece.getRow() - 2;
                break;
        }

        Board.Colour ret = board.getColour(capCol, capRow);
        boolean queen = board.isQueen(capCol, capRow);
        if (board.isWhiteTurn() && ((ret == Board.Colour.BLACK && queen))) {
            if (isEmptySquare(freeCol, freeRow, board)) {
                b = true;
            }
        } else if (!board.isWhiteTurn() && ((ret == Board.Colour.WHITE && queen))) {
            if (isEmptySquare(freeCol, freeRow, board)) {
                b = true;
            }
        }

        return b;
    }
}
