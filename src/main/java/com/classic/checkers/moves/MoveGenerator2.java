package com.classic.checkers.moves;

import java.util.ArrayList;

/**
 * Base of the rule sets: the board size, the settings a rule set chooses in its constructor, the
 * helpers they share, and generateAllMoves, which gives the legal moves of the side to move.
 */
public abstract class MoveGenerator2 {

    /**
     * The four diagonals; forward is towards higher y, white's way.
     */
    public enum Direction { LEFT_FORWARD, RIGHT_FORWARD, LEFT_BACK, RIGHT_BACK }

    private final int boardSize;
    /**
     * Defaults until a rule set's constructor changes them.
     */
    private boolean captureMandatory = true;
    private boolean backwardCapture = true;
    private boolean whiteToMove = true;
    private boolean standardRules = true;

    public MoveGenerator2(int size) {
        boardSize = size;
    }

    public int getBoardSize() {
        return boardSize;
    }

    public void setCaptureMandatory(boolean captureMandatory) {
        this.captureMandatory = captureMandatory;
    }

    public void setBackwardCapture(boolean backwardCapture) {
        this.backwardCapture = backwardCapture;
    }

    /**
     * The side that moves first on a new Board.
     */
    public void setWhiteToMove(boolean whiteToMove) {
        this.whiteToMove = whiteToMove;
    }

    /**
     * Read by the Board constructor for the side that moves first.
     */
    boolean isWhiteToMove() {
        return whiteToMove;
    }

    public void setStandardRules(boolean standardRules) {
        this.standardRules = standardRules;
    }

    public abstract Board createInitialBoard();

    /**
     * The moves of one piece of the side to move: its captures when captureRequired is set, else
     * its plain moves; null when it has none.
     */
    public abstract ArrayList<Move> generateAllMovesForOneMan(Piece man, Board board,
            boolean captureRequired) throws MoveException;

    /**
     * Whether the piece can capture, on the grid of Board.getBoardGrid().
     */
    protected abstract boolean hasCapture(Piece piece, boolean isWhite, Boolean[][] grid);

    protected abstract boolean canCaptureInDirection(Piece piece, boolean isWhite,
            Boolean[][] grid, Direction direction);

    /**
     * On the board and free: no piece and no wall.
     */
    protected boolean isEmptySquare(int x, int y, Board board) {
        return board.isEmpty(x, y);
    }

    /**
     * On the board and null in the grid.
     */
    protected boolean isEmptyCell(int x, int y, Boolean[][] grid) {
        // Unlike isEmptySquare, the grid knows no walls, and a piece marked captured is still
        // non-null in it. The grid must be at least boardSize on each side.
        return x >= 0 && y >= 0 && x < boardSize && y < boardSize && grid[x][y] == null;
    }

    /**
     * The direction straight back; null for null, as a capture sequence starts with no direction.
     */
    protected Direction getOppositeDirection(Direction direction) {
        if (direction == null) {
            return null;
        }
        switch (direction) {
            case LEFT_FORWARD:
                return Direction.RIGHT_BACK;
            case RIGHT_FORWARD:
                return Direction.LEFT_BACK;
            case LEFT_BACK:
                return Direction.RIGHT_FORWARD;
            default:
                return Direction.LEFT_FORWARD;
        }
    }

    protected Piece[] toPieceArray(ArrayList<Piece> pieces) {
        return pieces.toArray(new Piece[0]);
    }

    /**
     * One diagonal step onto a free square, or null.
     */
    protected Move generateSimpleMove(Piece piece, Board board, Direction direction) {
        boolean left = direction == Direction.LEFT_FORWARD || direction == Direction.LEFT_BACK;
        // Forward is always towards higher y, whatever the piece's colour: LEFT_FORWARD from 3,2
        // gives 2,3.
        boolean forward = direction == Direction.LEFT_FORWARD || direction == Direction.RIGHT_FORWARD;
        int x = piece.getX() + (left ? -1 : 1);
        int y = piece.getY() + (forward ? 1 : -1);
        // This also refuses squares off the board, so an edge piece gets null rather than an index
        // error.
        if (!isEmptySquare(x, y, board)) {
            return null;
        }
        Move move = new Move();
        move.addSquare(piece.getX(), piece.getY());
        move.addSquare(x, y);
        return move;
    }

    public int getCenterWeight() {
        return 50;
    }

    public int getEdgeWeight() {
        return 50;
    }

    /**
     * The legal moves of the side to move: the captures of its pieces that can capture, and the
     * plain moves of all its pieces where there is no capture or captures are not mandatory.
     * Empty when the side has no move.
     */
    public ArrayList<Move> generateAllMoves(Board board) throws MoveException {
        // Pieces marked captured are not in the list.
        ArrayList<Piece> pieces = board.isWhiteTurn() ? board.getWhitePieces() : board.getBlackPieces();
        // Built once and shared by every hasCapture call below.
        Boolean[][] grid = board.getBoardGrid();
        ArrayList<Move> moves = new ArrayList<>();
        for (Piece piece : pieces) {
            // Only pieces the grid shows able to capture are asked for their captures.
            if (hasCapture(piece, board.isWhiteTurn(), grid)) {
                addAll(moves, generateAllMovesForOneMan(piece, board, true));
            }
        }
        // A capture the grid shows may still be refused by the rule set (StrictMoveGenerator's men
        // jump only queens), so the plain moves are added when no capture came back.
        if (moves.isEmpty() || !captureMandatory) {
            // With captures optional, plain moves come after the captures, so both reach the
            // caller.
            for (Piece piece : pieces) {
                addAll(moves, generateAllMovesForOneMan(piece, board, false));
            }
        }
        return moves;
    }

    private static void addAll(ArrayList<Move> moves, ArrayList<Move> more) {
        // null means the piece has no moves of that kind.
        if (more != null) {
            moves.addAll(more);
        }
    }
}
