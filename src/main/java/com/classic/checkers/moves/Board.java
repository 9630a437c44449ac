package com.classic.checkers.moves;

import java.util.ArrayList;

/**
 * A position: the pieces of each colour on a square board and the side to move. Squares are
 * indexed [x][y]; white moves towards higher y.
 */
public class Board {

    public enum Colour { WHITE, BLACK }

    private final int size;
    private final boolean whiteTurn;

    // null where a square is empty; a piece and its colour always stand together.
    private final Piece[][] pieces;
    private final Colour[][] colours;

    // The start square of a capture sequence, walled for the rest of it by markSquare.
    private final boolean[][] walls;

    /**
     * Takes the size and the side that moves first from the rule set.
     *
     * @throws MoveException for a piece off the board or two pieces on one square
     */
    public Board(MoveGenerator2 generator, Piece[] whites, Piece[] blacks) throws MoveException {
        // Both are copied once into final fields, so a later setWhiteToMove on the generator
        // leaves a built board unchanged.
        size = generator.getBoardSize();
        whiteTurn = generator.isWhiteToMove();
        pieces = new Piece[size][size];
        colours = new Colour[size][size];
        walls = new boolean[size][size];
        // Whites go first, so where a black piece shares a white piece's square, the black one is
        // reported.
        place(whites, Colour.WHITE);
        place(blacks, Colour.BLACK);
    }

    /**
     * A deep copy, so that a capture branch can change its board and pieces on its own.
     */
    public Board(Board board) {
        size = board.size;
        whiteTurn = board.whiteTurn;
        pieces = new Piece[size][size];
        colours = new Colour[size][size];
        walls = new boolean[size][size];
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                Piece piece = board.pieces[x][y];
                if (piece != null) {
                    // A new Piece on the same square, so marking a piece captured in this copy
                    // leaves the source board's piece as it was.
                    pieces[x][y] = new Piece(x, y, piece.getKind());
                    // Kept so that a piece jumped earlier in the sequence stays unjumpable in the
                    // branch.
                    pieces[x][y].setCaptured(piece.isCaptured());
                }
                colours[x][y] = board.colours[x][y];
                // Kept so that the start square stays walled in the branch.
                walls[x][y] = board.walls[x][y];
            }
        }
    }

    private void place(Piece[] list, Colour colour) throws MoveException {
        for (Piece piece : list) {
            int x = piece.getX();
            int y = piece.getY();
            // Checked before indexing, so a piece off the board, negative coordinates included,
            // gives a MoveException rather than an index error.
            if (!isInside(x, y)) {
                throw new MoveException("Board: piece off the board at " + x + "," + y);
            }
            if (pieces[x][y] != null) {
                throw new MoveException("Board: two pieces on square " + x + "," + y);
            }
            pieces[x][y] = piece;
            colours[x][y] = colour;
        }
    }

    private boolean isInside(int x, int y) {
        return x >= 0 && y >= 0 && x < size && y < size;
    }

    public int getSize() {
        return size;
    }

    public boolean isWhiteTurn() {
        return whiteTurn;
    }

    /**
     * The colour of the piece on the square, null where it is empty, walled or off the board.
     */
    public Colour getColour(int x, int y) {
        return isInside(x, y) ? colours[x][y] : null;
    }

    /**
     * The piece on the square, null where there is none or the square is off the board.
     */
    public Piece getPiece(int x, int y) {
        return isInside(x, y) ? pieces[x][y] : null;
    }

    public Square getSquare(int x, int y) {
        Piece piece = getPiece(x, y);
        // Captured only for a piece jumped earlier in this move; an empty square is never
        // captured.
        return new Square(x, y, piece != null && piece.isCaptured());
    }

    /**
     * On the board, with no piece and no wall on it.
     */
    boolean isEmpty(int x, int y) {
        // A captured piece is still non-null here, so it blocks landing and sliding, while
        // isOccupied treats it as gone.
        return isInside(x, y) && pieces[x][y] == null && !walls[x][y];
    }

    /**
     * Whether a piece that is still in play stands on the square.
     */
    public boolean isOccupied(int x, int y) {
        Piece piece = getPiece(x, y);
        return piece != null && !piece.isCaptured();
    }

    public boolean isQueen(int x, int y) {
        // isOccupied runs first and also keeps the array from being indexed off the board or at an
        // empty square.
        return isOccupied(x, y) && pieces[x][y].getKind() == Piece.PieceKind.QUEEN;
    }

    /**
     * The position as TRUE for a white piece, FALSE for a black one and null for an empty square.
     */
    public Boolean[][] getBoardGrid() {
        Boolean[][] grid = new Boolean[size][size];
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // Built from colours, so a piece marked captured still shows in the grid with its
                // colour.
                if (colours[x][y] != null) {
                    grid[x][y] = colours[x][y] == Colour.WHITE;
                }
            }
        }
        return grid;
    }

    public ArrayList<Piece> getWhitePieces() {
        return getPieces(Colour.WHITE);
    }

    public ArrayList<Piece> getBlackPieces() {
        return getPieces(Colour.BLACK);
    }

    private ArrayList<Piece> getPieces(Colour colour) {
        ArrayList<Piece> list = new ArrayList<>();
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // Pieces marked captured are left out.
                if (colours[x][y] == colour && isOccupied(x, y)) {
                    list.add(pieces[x][y]);
                }
            }
        }
        return list;
    }

    /**
     * Walls the start square of a capture sequence for the rest of it: nothing lands on it,
     * slides through it or jumps it, whatever then moves off it. The callers pass the side to
     * move and true, true: the square is taken and walled.
     */
    public void markSquare(int x, int y, boolean white, boolean occupied, boolean wall) {
        // Passing false for occupied or wall clears the square's wall.
        walls[x][y] = occupied && wall;
    }

    /**
     * Moves the piece on (fromX, fromY) to (toX, toY). In a capture it takes the first piece of
     * the captured colour on the line between the two squares: removed at once, or left on its
     * square marked captured until the move ends, where it blocks the line and is not jumped
     * again.
     */
    public void movePiece(int fromX, int fromY, int toX, int toY, boolean capturedWhite,
            boolean removeCaptured, boolean capture) {
        // A new Piece, since a Piece's coordinates are final; it keeps the kind and starts
        // uncaptured.
        pieces[toX][toY] = new Piece(toX, toY, pieces[fromX][fromY].getKind());
        colours[toX][toY] = colours[fromX][fromY];
        pieces[fromX][fromY] = null;
        colours[fromX][fromY] = null;
        if (!capture) {
            return;
        }
        Colour captured = capturedWhite ? Colour.WHITE : Colour.BLACK;
        // Unit steps of -1, 0 or 1, so the walk follows rows and columns as well as diagonals: 0,0
        // to 4,4 checks 1,1, 2,2 and 3,3. The two squares must lie on one such line, or the walk
        // never meets the target.
        int dx = Integer.signum(toX - fromX);
        int dy = Integer.signum(toY - fromY);
        for (int x = fromX + dx, y = fromY + dy; x != toX || y != toY; x += dx, y += dy) {
            // Where a colour is set a piece stands, so pieces[x][y] is not null here.
            if (colours[x][y] == captured && !pieces[x][y].isCaptured()) {
                if (removeCaptured) {
                    pieces[x][y] = null;
                    colours[x][y] = null;
                } else {
                    pieces[x][y].setCaptured(true);
                }
                // At most one piece is taken per call; with none found on the line, nothing is
                // taken.
                return;
            }
        }
    }
}
