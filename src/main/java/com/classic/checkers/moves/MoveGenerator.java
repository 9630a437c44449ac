/*
 * Produces the legal moves of checkers pieces on a square board, split into plain slides and
 * capture sequences. generateAllMovesForOneMan is the entry point. When captures are requested it
 * calls generateCaptureMoves, which recurses over canManCapture for men and uses
 * generateQueenCapturesChained or generateQueenCapturesFiltered for queens; both queen searches
 * find their jumps with getLandingSquares. Each capture branch works on a copied Board and a
 * copied Move, so sibling branches never see each other's jumps. A branch ends when no further
 * capture exists, and its Move is then flagged as a capture. hasCapture and canCaptureInDirection
 * ask the same question against a Boolean grid instead of a Board.
 */
package com.classic.checkers.moves;

import com.classic.checkers.MainActivity;

import java.util.ArrayList;

/**
 * Generates moves for an 8x8 board.
 * <p/>
 * Men move diagonally forward and capture in all four diagonal directions.
 * Queens move and capture over any number of empty squares along a diagonal.
 * A capture sequence continues as long as a further capture is possible.
 */
public class MoveGenerator extends MoveGenerator2 {

    /**
     * Uses a board side of 8.
     */
    public MoveGenerator() {
        super(8);
    }

    public MoveGenerator(int size) {
        super(size);
    }

    /**
     * Finds where a queen may land after jumping one opposing piece in the given direction. It
     * skips the empty squares next to the queen and requires the first occupied square to hold an
     * uncaptured piece of the side not on turn. It then collects every consecutive empty square
     * beyond that piece, and returns null rather than an empty list when there is none. Example: a
     * queen on (0,0) going RIGHT_FORWARD, with (1,1) empty, an opponent on (2,2), (3,3) and (4,4)
     * empty and (5,5) occupied, gets landings (3,3) and (4,4).
     */
    private ArrayList<Square> getLandingSquares(int col, int row, Board board, Direction direction) {
        int offCol = 0, offRow = 0;

        ArrayList<Square> ret = new ArrayList<Square>();
        // Turns the direction into a unit step: forward raises the row and left lowers the column.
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


        Board.Colour color = board.getColour(c, r);

        // A null colour means there is nothing to jump. Own pieces also block the diagonal: white
        // on white's turn here, black on black's turn below.
        if (color == null || (color == Board.Colour.WHITE && board.isWhiteTurn())) {
            return null;
        }

        if (color == Board.Colour.BLACK && !board.isWhiteTurn()) {
            return null;
        }

        // A square already flagged as captured is not jumped again.
        Square square = board.getSquare(c, r);
        if (square.isCaptured() == true) {
            return null;
        }

        // Steps past the jumped piece. Only the empty squares directly behind it, up to the next
        // obstacle, count as landing squares.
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
     * Generates the non-capturing moves of a queen.
     *
     * @param piece Must be a piece of type QUEEN
     */
    private ArrayList<Move> generateQueenMoves(Piece piece, Board board)
            throws MoveException {

        // Only queens slide; men use generateSimpleMove instead.
        if (piece.getKind() != Piece.PieceKind.QUEEN) {
            throw new MoveException("ManType is not QUEEN in genarateAllMovesForOneQueen,type is " + piece.getKind());
        }
        // Each move holds only the start square and one end square. A queen with three free
        // squares on a diagonal therefore yields three separate moves for that diagonal.
        byte c = piece.getCol();
        byte r = piece.getRow();

        ArrayList<Move> ret = new ArrayList<Move>();

        Direction[] directionarray = Direction.values();

        for (Direction d : directionarray) {
            int dc = 0, dr = 0;
            switch (d) {
                case LEFT_FORWARD:
                    dc = -1;
                    dr = 1;
                    break;
                case RIGHT_FORWARD:
                    dc = 1;
                    dr = 1;
                    break;
                case LEFT_BACK:
                    dc = -1;
                    dr = -1;
                    break;
                case RIGHT_BACK:
                    dc = 1;
                    dr = -1;
                    break;
            }

            int col = c + dc;
            int row = r + dr;

            // Stops at the first non-empty square, because pieces are never jumped by a plain
            // slide.
            while (isEmptySquare(col, row, board)) {
                Move move = new Move();
                move.addSquare(c, r);

                move.addSquare(col, row);
                col += dc;
                row += dr;
                ret.add(move);

            }
        }
        // Returns null, not an empty list, when the queen cannot slide anywhere.
        return ((ret.size() > 0) ? ret : null);
    }

    /**
     * Checks on the grid whether a queen can capture along one diagonal. It slides over empty
     * cells, stops at the first non-empty one, and needs that cell to hold the other colour with
     * an empty cell right behind it. The grid is indexed [col][row].
     */
    private boolean canCaptureQueenInDirection(Piece piece, boolean isWhite, Boolean[][] grid, Direction direction) {
        boolean b = false;

        int dRow = -1;
        int dCol = -1;
        switch (direction) {
            case LEFT_FORWARD:
                dCol = -1;
                dRow = 1;
                break;
            case RIGHT_FORWARD:
                dCol = 1;
                dRow = 1;
                break;
            case LEFT_BACK:
                dCol = -1;
                dRow = -1;
                break;
            case RIGHT_BACK:
                dCol = 1;
                dRow = -1;
                break;
        }
        int c = piece.getCol();
        int r = piece.getRow();

        c += dCol;
        r += dRow;

        while (isEmptyCell(c, r, grid)) {
            c += dCol;
            r += dRow;
        }

        // The scan may run off the board; indexing grid with these values would throw.
        if (c < 0 || r < 0) {
            return b;
        }

        int size = getBoardSize();
        if (c >= size || r >= size) {
            return b;
        }

        // WHITE=TRUE, BLACK=FALSE, EMPTY=NULL
        Boolean ret = grid[c][r];

        // only a piece of the other colour can be jumped
        if (ret != null && ret != isWhite) {
            //Comprovem que l'espai després del salt sigui buit
            if (isEmptyCell(c + dCol, r + dRow, grid)) {
                b = true;
            }
        }

        return b;
    }

    /**
     * Builds every capture sequence for a piece, extending prevMove; queens go to the queen chain
     * search. For a man, each direction where canManCapture holds starts a branch with its own
     * Board and Move copies, moves the man two squares and recurses from the landing square. A
     * recursive call always gets a non-null prevMove, so it returns at least that move and addAll
     * never receives null. At the top level (prevMove null), no capture means null. Example: a man
     * on (2,2) jumping LEFT_FORWARD lands on (0,4) and the search continues from there.
     */
    public ArrayList<Move> generateCaptureMoves(Piece man, Board board, Move prevMove) {

        ArrayList<Move> ret;
        if (man.getKind() == Piece.PieceKind.QUEEN) {
            return generateQueenCapturesChained(man, board, prevMove, null);
        } else {
            ret = new ArrayList<Move>();
        }

        boolean canCapture = false;

        int c = 0, r = 0;

        Direction directionArray[] = Direction.values();
        for (Direction aDirectionArray : directionArray) {
            // Computes the landing square for this direction, two diagonal steps away.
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

                // Only the first jump of a sequence records the starting square and marks it on
                // the copied board.
                if (newMove.getLength() == 0) {
                    newMove.addSquare(man.getCol(), man.getRow());
                    newBoard.markSquare(man.getCol(), man.getRow(), board.isWhiteTurn(), true, true); //Posem al taulell muralla la casella inicial
                }

                newMove.addSquare(c, r);

                Piece newMan = new Piece(c, r, man.getKind());
                // The jump is applied to the copy only, so board stays unchanged for the remaining
                // directions.
                newBoard.movePiece(man.getCol(), man.getRow(), newMan.getCol(), newMan.getRow(), !board.isWhiteTurn(), true, true);

                ArrayList<Move> subCaptures = generateCaptureMoves(newMan, newBoard, newMove);
                ret.addAll(subCaptures);
            }
        }
        // No further jump exists from here, so the sequence built so far is complete and becomes a
        // result.
        if (!canCapture) {
            if (prevMove != null) {
                prevMove.setCapture(true);
                ret.add(prevMove);
            }
        }
        return (ret.size() == 0 ? null : ret);

    }

    /**
     * Searches queen captures and keeps only the longest sequences when
     * MainActivity.longestCaptureRule is set; otherwise it hands over to the per-direction filter.
     * comingDirection is the diagonal of the previous jump, and its opposite is skipped so the
     * queen never turns straight back.
     */
    protected ArrayList<Move> generateQueenCapturesChained(Piece piece, Board board, Move prevMove, Direction comingDirection) {
        if (piece.getKind() != Piece.PieceKind.QUEEN) {
            return null;
        }
        if (!MainActivity.longestCaptureRule) {
            return generateQueenCapturesFiltered(piece, board, prevMove, comingDirection);
        }
        ArrayList<Move> ret = new ArrayList<Move>();
        boolean canCapture = false;


        Direction opositeComing = getOppositeDirection(comingDirection);
        int maxLength = 0;
        Direction directionArray[] = Direction.values();
        for (Direction aDirectionArray : directionArray) {

            if (comingDirection == null || (opositeComing != aDirectionArray)) {
                ArrayList<Square> landingSquares = getLandingSquares(piece.getCol(), piece.getRow(), board, aDirectionArray);
                if (landingSquares == null) {
                    continue;
                }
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
                    newBoard.movePiece(piece.getCol(), piece.getRow(), newPiece.getCol(), newPiece.getRow(), !board.isWhiteTurn(), false, true);

                    // only the longest capture sequences are kept
                    ArrayList<Move> subCaptures = generateQueenCapturesChained(newPiece, newBoard, newMove, aDirectionArray);
                    // Each list from the recursive call holds sequences of a single length, and
                    // never null because newMove is non-null. The first entry therefore stands for
                    // all of them.
                    int sublength = (subCaptures.get(0)).getLength();
                    // Keeps a running maximum: a longer result clears ret, an equal one is added,
                    // and a shorter one is dropped while maxLength stays. Example: branch lengths
                    // 3, 4, 3 leave only the length-4 sequences, with maxLength 4.
                    if (maxLength < sublength) {
                        ret.clear();
                    }
                    if (!(maxLength > sublength)) {
                        ret.addAll(subCaptures);
                    } else {
                        sublength = maxLength;
                    }
                    maxLength = sublength;
                }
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
     * Searches queen captures when the longest-capture rule is off. Branches are grouped by
     * direction. Within one direction, sequences that stop right after this jump are dropped if
     * another sequence in that direction goes further; different directions are never compared.
     */
    protected ArrayList<Move> generateQueenCapturesFiltered(Piece piece, Board board, Move prevMove, Direction comingDirection) {
        if (piece.getKind() != Piece.PieceKind.QUEEN) {
            return null;
        }
        ArrayList<Move> ret = new ArrayList<Move>();
        boolean canCapture = false;

        Direction opositeComing = getOppositeDirection(comingDirection);
        Direction directionArray[] = Direction.values();
        for (Direction aDirectionArray : directionArray) {

            if (comingDirection == null || (opositeComing != aDirectionArray)) {
                ArrayList<Square> landingSquares = getLandingSquares(piece.getCol(), piece.getRow(), board, aDirectionArray);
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
                    newBoard.movePiece(piece.getCol(), piece.getRow(), newPiece.getCol(), newPiece.getRow(), !board.isWhiteTurn(), false, true);

                    ArrayList<Move> subCaptures = generateQueenCapturesChained(newPiece, newBoard, newMove, aDirectionArray);
                    subList.addAll(subCaptures);
                }
                // s is the length of a sequence that ends with this jump: 2 squares for a first
                // jump (start plus landing), otherwise one more than prevMove.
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

                // Example: on a first jump s=2, and subList lengths 2, 3, 2 make m 3. Both
                // length-2 entries are removed and the length-3 one stays. Only entries of exactly
                // length s are removed.
                if (m > s) {
                    for (int k = 0; k < subList.size(); k++) {
                        if (subList.get(k).getLength() == s) {
                            subList.remove(k);
                            // Steps back so the element shifted into slot k is checked as well.
                            k--;
                        }
                    }
                }
                ret.addAll(subList);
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
     * Returns all moves for one piece, raising MoveException on a null piece or board. With
     * withCaptures set, only capture sequences are returned; otherwise queens slide and men take
     * one diagonal step forward. Returns null when the piece has no move.
     */
    @Override
    public ArrayList<Move> generateAllMovesForOneMan(Piece man, Board board, boolean withCaptures) throws MoveException {
        if (man == null) {
            throw new MoveException("DraughtsPL generateAllMovesForOneMan. Man is null");
        }
        if (board == null) {
            throw new MoveException("DraughtsPL generateAllMovesForOneMan. board is null");
        }


        if (withCaptures) {
            return generateCaptureMoves(man, board, null);
        }
        if (man.getKind() == Piece.PieceKind.QUEEN) {
            return generateQueenMoves(man, board);
        }

        ArrayList<Move> ret = new ArrayList<Move>();

        Direction direction1 = Direction.LEFT_FORWARD;
        Direction direction2 = Direction.RIGHT_FORWARD;

        // Forward depends on the side: white moves toward higher rows and black toward lower rows,
        // which is why black uses the BACK directions.
        if (!board.isWhiteTurn()) {
            direction1 = Direction.LEFT_BACK;
            direction2 = Direction.RIGHT_BACK;
        }

        Move m1 = generateSimpleMove(man, board, direction1);
        if (m1 != null) {
            ret.add(m1);
        }

        Move m2 = generateSimpleMove(man, board, direction2);
        if (m2 != null) {
            ret.add(m2);
        }

        return (ret.size() <= 0) ? null : ret;
    }

    /**
     * A man can jump when the diagonal neighbour holds a piece of the side not on turn and the
     * square two steps away is empty. All four directions are accepted, so men also capture
     * backwards.
     */
    protected boolean canManCapture(Piece piece, Board board, Direction direction) {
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
        if (board.isWhiteTurn() && ret == Board.Colour.BLACK) {
            if (isEmptySquare(freeCol, freeRow, board)) {
                b = true;
            }
        } else if (!board.isWhiteTurn() && ret == Board.Colour.WHITE) {
            if (isEmptySquare(freeCol, freeRow, board)) {
                b = true;
            }
        }

        return b;
    }

    @Override
    protected boolean hasCapture(Piece man, boolean isWhite, Boolean[][] grid) {
        boolean b = false;

        for (Direction direction : Direction.values()) {
            if (canCaptureInDirection(man, isWhite, grid, direction)) {
                b = true;
                break;
            }
        }

        return b;
    }

    @Override
    protected boolean canCaptureInDirection(Piece piece, boolean isWhite, Boolean[][] grid, Direction direction) {
        boolean b = false;
        if (piece.getKind() == Piece.PieceKind.QUEEN) {
            b = canCaptureQueenInDirection(piece, isWhite, grid, direction);
        } else {


            int aMiddle = 0;
            int bMiddle = 0;
            int aLanding = 0;
            int bLanding = 0;
            switch (direction) {
                case LEFT_FORWARD:
                    aMiddle = piece.getCol() - 1;
                    bMiddle = piece.getRow() + 1;
                    aLanding = piece.getCol() - 2;
                    bLanding = piece.getRow() + 2;
                    break;
                case RIGHT_FORWARD:
                    aMiddle = piece.getCol() + 1;
                    bMiddle = piece.getRow() + 1;
                    aLanding = piece.getCol() + 2;
                    bLanding = piece.getRow() + 2;
                    break;
                case LEFT_BACK:
                    aMiddle = piece.getCol() - 1;
                    bMiddle = piece.getRow() - 1;
                    aLanding = piece.getCol() - 2;
                    bLanding = piece.getRow() - 2;
                    break;
                case RIGHT_BACK:
                    aMiddle = piece.getCol() + 1;
                    bMiddle = piece.getRow() - 1;
                    aLanding = piece.getCol() + 2;
                    bLanding = piece.getRow() - 2;
                    break;
            }

            int size = getBoardSize();
            // Both the jumped square and the landing square must lie inside the board before grid
            // is indexed.
            if (aMiddle >= 0 && bMiddle >= 0 && aLanding >= 0 && bLanding >= 0) {
                if (aMiddle < size && bMiddle < size && aLanding < size && bLanding < size) {
                    // WHITE=TRUE, BLACK=FALSE, EMPTY=NULL
                    Boolean ret = grid[aMiddle][bMiddle];

                    // a piece of the other colour with an empty square behind it
                    if (ret != null && ret != isWhite && grid[aLanding][bLanding] == null) {
                        b = true;
                    }
                }
            }
        }

        return b;
    }

    @Override
    public Board createInitialBoard() {
        ArrayList<Piece> whitePieces = new ArrayList<Piece>();
        ArrayList<Piece> blackPieces = new ArrayList<Piece>();


        // row takes 0 and then 2; row 1 is filled just below with odd columns.
        for (byte row = 0; row < 3; row += 2) {
            for (byte col = 0; col < 8; col += 2) {
                whitePieces.add(new Piece(col, row, Piece.PieceKind.MAN));
            }
        }

        for (byte col = 1; col < 8; col += 2) {
            whitePieces.add(new Piece(col, (byte) 1, Piece.PieceKind.MAN));
        }


        // row takes 5 and then 7; row 6 is filled just below with even columns.
        for (byte row = 5; row < 8; row += 2) {
            for (byte col = 1; col < 8; col += 2) {
                blackPieces.add(new Piece(col, row, Piece.PieceKind.MAN));
            }
        }

        for (byte col = 0; col < 8; col += 2) {
            blackPieces.add(new Piece(col, (byte) 6, Piece.PieceKind.MAN));

        }

        Board board = null;
        try {
            board = new Board(this, toPieceArray(whitePieces), toPieceArray(blackPieces));
        } catch (MoveException ex) {
            System.out.println("DraughtsPL " + ex.getMessage());
        }
        return board;
    }
}
