/*
 * Generates 8x8 draughts moves on top of MoveGenerator2. Men step and capture toward the opponent,
 * which is larger y for white and smaller y for black; queens step and capture one square along
 * each diagonal, and a man may not jump a queen. generateAllMovesForOneMan is the entry point: it
 * returns either every capture sequence, which generateCaptureSequences builds recursively over
 * new boards, or the plain steps for a man or queen. Two canCaptureInDirection overloads decide
 * single jumps, one against a Board and one against the Boolean grid used by hasCapture. Both read
 * the shared MainActivity.gameBoard for the queen rule.
 */
package com.classic.checkers.moves;

import com.classic.checkers.MainActivity;

import java.util.ArrayList;

/**
 * Draughts rules on an 8x8 board.
 * Men move and capture forward only, queens move and capture one step in any direction.
 * A man cannot capture over a queen.
 */
public class DraughtsRules8 extends MoveGenerator2 {

    /**
     * Constructor of 8x8 grid
     */
    public DraughtsRules8() {
        super(8);
    }

    /**
     * Generate possible queen moves (in all directions)
     *
     * @param queen - queen piece
     * @param board - current state of board
     * @return moves for queen, or null if there are none
     * @throws MoveException if the piece is not a queen
     */
    private ArrayList<Move> generateQueenMoves(Piece queen, Board board)
            throws MoveException {

        if (queen.getKind() != Piece.PieceKind.QUEEN) {
            throw new MoveException(
                    "ManType is not QUEEN in genarateAllMovesForOneQueen,"
                            + "type is " + queen.getKind());
        }

        byte x = queen.getX(), y = queen.getY();

        int x1 = 0, y1 = 0;
        ArrayList<Move> moves = new ArrayList<>();

        // iterate through directions
        for (Direction direction : Direction.values()) {

            // get x1, y1 offsets of the target square one step in the direction
            switch (direction) {
                case LEFT_FORWARD:
                    x1 = -1;
                    y1 = 1;
                    break;

                case RIGHT_FORWARD:
                    x1 = 1;
                    y1 = 1;
                    break;

                case LEFT_BACK:
                    x1 = -1;
                    y1 = -1;
                    break;

                case RIGHT_BACK:
                    x1 = 1;
                    y1 = -1;
                    break;

                default:
                    x1 = 0;
                    y1 = 0;
                    break;
            }
            // The offsets become absolute coordinates; a queen at (3,3) moving LEFT_BACK targets
            // (2,2), and only an empty target yields a two-square move.
            x1 += x;
            y1 += y;

            if (isEmptySquare(x1, y1, board)) {
                Move move = new Move();
                move.addSquare(x, y);
                move.addSquare(x1, y1);
                moves.add(move);
            }

        }

        // Null rather than an empty list signals no moves, as elsewhere in this class, so callers
        // test for null.
        return (moves.size() > 0) ? moves : null;
    }

    /**
     * Generate sequences of multiple capture moves
     *
     * @param man         - capturing piece
     * @param cBoard      - current state of board
     * @param currentMove - accumulator of 'capture' sequence
     * @return array of generated moves
     */
    public ArrayList<Move> generateCaptureSequences(Piece man, Board cBoard,
                                                          Move currentMove) {
        // White men capture toward larger y and black men toward smaller y, chosen by whose turn
        // cBoard says it is; a queen overrides both with every direction.
        Direction[] directionsToEat = {Direction.LEFT_FORWARD,
                Direction.RIGHT_FORWARD};
        Direction[] directionsBlack = {Direction.LEFT_BACK,
                Direction.RIGHT_BACK};

        if (!cBoard.isWhiteTurn()) {
            directionsToEat = directionsBlack;
        }

        if (man.getKind() == Piece.PieceKind.QUEEN) {
            directionsToEat = Direction.values();
        }

        int x1 = 0, y1 = 0;
        boolean nextSequence = false;
        ArrayList<Move> moves = new ArrayList<>();

        for (Direction direction : directionsToEat) {

            // x1, y1 is the landing square two diagonal steps away; canCaptureInDirection checks
            // the jumped square between.
            switch (direction) {
                case LEFT_FORWARD:
                    x1 = man.getX() - 2;
                    y1 = man.getY() + 2;
                    break;

                case RIGHT_FORWARD:
                    x1 = man.getX() + 2;
                    y1 = man.getY() + 2;
                    break;

                case LEFT_BACK:
                    x1 = man.getX() - 2;
                    y1 = man.getY() - 2;
                    break;

                case RIGHT_BACK:
                    x1 = man.getX() + 2;
                    y1 = man.getY() - 2;
            }

            if (canCaptureInDirection(man, cBoard, direction)) {

                // Each capturing branch builds a new Board from cBoard and a new Move from
                // currentMove and applies the jump only to these, leaving cBoard and currentMove
                // for later directions in this loop.
                Board nBoard = new Board(cBoard);

                Move nextMove = new Move(currentMove);

                // On the first jump the accumulator is empty, so the start square is recorded and
                // marked first; later jumps append only landing squares. A white man at (2,2)
                // jumping RIGHT_FORWARD twice yields (2,2), (4,4), (6,6).
                if (nextMove.getLength() == 0) {
                    nextMove.addSquare(man.getX(), man.getY());
                    nBoard.markSquare(man.getX(), man.getY(), cBoard.isWhiteTurn(),
                            true, true);
                }

                nextMove.addSquare(x1, y1);

                // The moved piece keeps man's kind, so a man that lands on the far row partway
                // through a sequence keeps capturing as a man.
                Piece next = new Piece(x1, y1, man.getKind());

                nBoard.movePiece(man.getX(), man.getY(), next.getX(),
                        next.getY(), !cBoard.isWhiteTurn(), true, true);

                // Nested calls always receive a non-null move, so when no further jump exists they
                // return that move; this keeps addAll from receiving null.
                ArrayList<Move> sequences = generateCaptureSequences(next,
                        nBoard, nextMove);
                moves.addAll(sequences);

                nextSequence = true;

            }
        }

        // A branch ends where no direction captures, and the accumulated path is flagged as a
        // capture and collected. At the top level, with currentMove null and no capture, the
        // method returns null.
        if (!nextSequence && currentMove != null) {
            // Выставлен флаг "финализации" ветки побития
            currentMove.setCapture(true);
            moves.add(currentMove);
        }

        return (moves.size() == 0) ? null : moves;
    }

    /**
     * With captureOnly set, only complete capture sequences are returned. Otherwise a queen gets
     * single steps from generateQueenMoves, and a man tries the two forward diagonals for the side
     * to move through generateSimpleMove. Every branch returns null rather than an empty list when
     * nothing is found.
     */
    @Override
    public ArrayList<Move> generateAllMovesForOneMan(Piece man, Board cBoard, boolean captureOnly) throws MoveException {
        if (man == null) {
            throw new MoveException("DraughtsPL generateAllMovesForOneMan. Man is null");
        }
        if (cBoard == null) {
            throw new MoveException("DraughtsPL generateAllMovesForOneMan. board is null");
        }

        ArrayList<Move> moves = null;

        if (captureOnly) {
            moves = generateCaptureSequences(man, cBoard, null);
        } else if (man.getKind() == Piece.PieceKind.QUEEN) {
            moves = generateQueenMoves(man, cBoard);
        } else {
            moves = new ArrayList<>();
            Direction dirLeft = Direction.LEFT_FORWARD;
            Direction dirRight = Direction.RIGHT_FORWARD;

            if (!cBoard.isWhiteTurn()) {

                dirLeft = Direction.LEFT_BACK;
                dirRight = Direction.RIGHT_BACK;
            }

            Move moveLeft = generateSimpleMove(man, cBoard, dirLeft);

            if (moveLeft != null) {
                moves.add(moveLeft);
            }

            Move moveRight = generateSimpleMove(man, cBoard, dirRight);

            if (moveRight != null) {
                moves.add(moveRight);
            }

            moves = (moves.size() > 0) ? moves : null;
        }

        return moves;
    }


    /**
     * Tests one jump against a Board, where (x1, y1) is the square jumped over and (x2, y2) the
     * landing square. The two colour conditions together require an opposing piece: on white's
     * turn field must be BLACK, on black's turn WHITE, and in both cases the landing square must
     * be empty in cBoard.
     */
    protected boolean canCaptureInDirection(Piece man, Board cBoard, Direction direction) {
        boolean canCapture = false;

        int x1 = 0, y1 = 0, x2 = 0, y2 = 0;

        switch (direction) {

            case LEFT_FORWARD:
                x1 = man.getX() - 1;
                y1 = man.getY() + 1;

                x2 = man.getX() - 2;
                y2 = man.getY() + 2;

                break;

            case RIGHT_FORWARD:
                x1 = man.getX() + 1;
                y1 = man.getY() + 1;

                x2 = man.getX() + 2;
                y2 = man.getY() + 2;

                break;

            case LEFT_BACK:
                x1 = man.getX() - 1;
                y1 = man.getY() - 1;

                x2 = man.getX() - 2;
                y2 = man.getY() - 2;

                break;

            case RIGHT_BACK:
                x1 = man.getX() + 1;
                y1 = man.getY() - 1;

                x2 = man.getX() + 2;
                y2 = man.getY() - 2;
        }

        Board.Colour field = cBoard.getColour(x1, y1);

        if (!cBoard.isWhiteTurn() || field == Board.Colour.BLACK) {

            // Нельзя 'есть' через дамку
            if (man.getKind() != Piece.PieceKind.QUEEN) {
                // The queen test reads the piece from MainActivity.gameBoard rather than from
                // cBoard, so it depends on that shared board being set.
                Piece c = MainActivity.gameBoard.getPiece(x1, y1);
                if (c != null && c.getKind() == Piece.PieceKind.QUEEN) {
                    return false;
                }
            }
            // Both squares are taken without a bounds check here; off-board handling depends on
            // getColour and isEmptySquare.
            if ((cBoard.isWhiteTurn() || field == Board.Colour.WHITE) && isEmptySquare(x2, y2, cBoard)) {

                canCapture = true;
            }

        }

        return canCapture;
    }

    /**
     * Chooses directions as generateCaptureSequences does, testing for a queen first, and stops at
     * the first direction in which the grid overload reports a jump.
     */
    @Override
    protected boolean hasCapture(Piece man, boolean isWhiteMove, Boolean[][] grid) {
        boolean canCapture = false;

        Direction[] directionsToEat = {Direction.LEFT_FORWARD,
                Direction.RIGHT_FORWARD};
        Direction[] directionsBlack = {Direction.LEFT_BACK,
                Direction.RIGHT_BACK};

        if (man.getKind() == Piece.PieceKind.QUEEN) {
            directionsToEat = Direction.values();
        } else if (!isWhiteMove) {
            directionsToEat = directionsBlack;
        }

        for (Direction direction : directionsToEat) {

            if (canCaptureInDirection(man, isWhiteMove, grid, direction)) {
                canCapture = true;
                break;
            }
        }

        return canCapture;
    }

    /**
     * Grid version of the jump test. grid is indexed [x][y] with null meaning empty; a white mover
     * needs a false entry to jump, a black mover a true entry, and the landing entry must be null.
     */
    @Override
    protected boolean canCaptureInDirection(Piece man, boolean isWhiteMove, Boolean[][] grid, Direction direction) {

        boolean canCapture = false;

        int x1 = 0, y1 = 0, x2 = 0, y2 = 0;

        switch (direction) {

            case LEFT_FORWARD:
                x1 = man.getX() - 1;
                y1 = man.getY() + 1;

                x2 = man.getX() - 2;
                y2 = man.getY() + 2;

                break;

            case RIGHT_FORWARD:
                x1 = man.getX() + 1;
                y1 = man.getY() + 1;

                x2 = man.getX() + 2;
                y2 = man.getY() + 2;

                break;

            case LEFT_BACK:
                x1 = man.getX() - 1;
                y1 = man.getY() - 1;

                x2 = man.getX() - 2;
                y2 = man.getY() - 2;

                break;

            case RIGHT_BACK:
                x1 = man.getX() + 1;
                y1 = man.getY() - 1;

                x2 = man.getX() + 2;
                y2 = man.getY() - 2;
        }

        // All four coordinates are bounds-checked before indexing; a man at x=6 jumping
        // RIGHT_FORWARD gives x2=8, which fails on the 8x8 board.
        if ((x1 >= 0 && y1 >= 0 && x2 >= 0 && y2 >= 0)
                && (x1 < getBoardSize() && y1 < getBoardSize() && x2 < getBoardSize() && y2 < getBoardSize())) {

            Boolean grid1 = grid[x1][y1];

            // For white this passes only on FALSE; for black it passes on any piece, and the
            // isWhiteMove || grid1 test below narrows it to TRUE.
            if (grid1 != null && (isWhiteMove && grid1) == false) {

                if (man.getKind() != Piece.PieceKind.QUEEN) {
                    Piece c = MainActivity.gameBoard.getPiece(x1, y1);
                    if (c != null && c.getKind() == Piece.PieceKind.QUEEN) {
                        return false;
                    }
                }
                if (isWhiteMove || grid1) {
                    if (grid[x2][y2] == null) {
                        canCapture = true;
                    }
                }
            }
        }

        return canCapture;
    }

    /**
     * White men fill rows 0 to 2 and black men rows 5 to 7, always on squares where x + y is odd,
     * twelve per side; rows 3 and 4 start empty.
     */
    @Override
    public Board createInitialBoard() {

        ArrayList<Piece> whites = new ArrayList<>(), blacks = new ArrayList<>();

        for (byte y = 0; y < 3; y += 2) {

            for (byte x = 1; x < 8; x += 2) {
                whites.add(new Piece(x, y, Piece.PieceKind.MAN));
            }

        }

        for (byte x = 0; x < 8; x+= 2) {
            whites.add(new Piece(x, (byte) 1, Piece.PieceKind.MAN));
        }

        for (byte y = 5; y < 8; y += 2) {

            for (byte x = 0; x < 8; x += 2) {
                blacks.add(new Piece(x, y, Piece.PieceKind.MAN));
            }

        }

        for (byte x = 1; x < 8; x+= 2) {
            blacks.add(new Piece(x, (byte) 6, Piece.PieceKind.MAN));
        }


        // A MoveException from Board is only printed, and the method then returns null.
        Board board = null;

        try {
            board = new Board(this, toPieceArray(whites), toPieceArray(blacks));
        } catch (MoveException e) {
            System.out.println("DraughtsPL " + e.getMessage());
        }

        return board;
    }

    /**
     * Both getters return the public fields below, so changing those fields changes what the
     * getters report.
     */
    @Override
    public int getCenterWeight() {
        return centerWeight;
    }

    @Override
    public int getEdgeWeight() {
        return edgeWeight;
    }

    public int centerWeight = 60;
    public int edgeWeight = 40;
}
