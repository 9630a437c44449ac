package com.classic.checkers.moves;

import com.classic.checkers.MainActivity;

import java.util.ArrayList;

// DraughtsPL rules
// • Men step and capture towards their own forward side only
// • Flying queens (move and capture at any distance)
public class DraughtsPLMoveGenerator extends MoveGenerator2
{
    public DraughtsPLMoveGenerator()
    {
        // Board size 8; the bounds checks in the capture helpers compare against getBoardSize().
        super(8);
        // Captures are not forced globally here; whether a man may capture while a queen can is
        // decided per call in generateCaptureChains.
        this.setCaptureMandatory(false);
    }

    // DraughtsPL: Queen flying king capture chain
    // Queen can capture at any distance (skip multiple empty squares)
    // After capture, queen can land on ANY empty square beyond the captured piece
    private ArrayList<Square> findQueenCaptureSquares(int x, int y, Board board, Direction direction)
    {
        int dirx = 0;
        int diry = 0;

        switch (direction)
        {
            case LEFT_FORWARD:
                dirx = -1;
                diry = 1;
                break;
            case RIGHT_FORWARD:
                dirx = 1;
                diry = 1;
                break;
            case LEFT_BACK:
                dirx = -1;
                diry = -1;
                break;
            case RIGHT_BACK:
                dirx = 1;
                diry = -1;
                break;
        }

        // Move one step, then skip all empty squares
        int xpos = x + dirx;
        int ypos = y + diry;

        // Find the first non-empty square (the piece to capture)
        while(isEmptySquare(xpos, ypos, board))
        {
            xpos += dirx;
            ypos += diry;
        }

        // Check if it's an enemy piece (cannot capture own pieces)
        Board.Colour pos_colour = board.getColour(xpos, ypos);
        // A null colour here means the scan left the board or found no piece, so there is nothing
        // to jump.
        if(pos_colour == null || (pos_colour == Board.Colour.WHITE && board.isWhiteTurn()) || (pos_colour == Board.Colour.BLACK && !board.isWhiteTurn()))
        {
            return null; // empty square or own piece, cannot capture
        }

        // Check if the piece was already captured in this chain
        if(board.getPiece(xpos, ypos).isCaptured())
        {
            return null; // cannot capture a piece twice
        }

        // Now move beyond the captured piece to find landing squares
        xpos += dirx;
        ypos += diry;

        // Continue while the square is empty - queen can land on ANY empty square (flying king)
        ArrayList<Square> landingSquares = new ArrayList<>();
        // Every empty square after the jumped piece is a landing choice, up to the next piece or
        // the board edge.
        while(isEmptySquare(xpos, ypos, board))
        {
            landingSquares.add(new Square(xpos, ypos));
            xpos += dirx;
            ypos += diry;
        }

        // Null rather than an empty list, so callers skip this direction with one null check.
        return landingSquares.size() > 0 ? landingSquares : null;
    }

    private ArrayList<Move> generateQueenMoves(Piece piece, Board board) throws MoveException
    {
        if(piece.getKind() != Piece.PieceKind.QUEEN)
        {
            // Only queens move at any distance; calling this for a man is a caller error.
            throw new MoveException("ManType is not QUEEN in genarateAllMovesForOneQueen,type is " + piece.getKind());
        }

        byte x = piece.getX();
        byte y = piece.getY();

        ArrayList<Move> moves = new ArrayList<>();

        // Queen can move any distance in diagonal directions until hitting a piece or board edge
        for(Direction direction : Direction.values())
        {
            int dirx = 0;
            int diry = 0;

            switch (direction)
            {
                case LEFT_FORWARD:
                    dirx = -1;
                    diry = 1;
                    break;
                case RIGHT_FORWARD:
                    dirx = 1;
                    diry = 1;
                    break;
                case LEFT_BACK:
                    dirx = -1;
                    diry = -1;
                    break;
                case RIGHT_BACK:
                    dirx = 1;
                    diry = -1;
                    break;
            }

            // Move one step at a time until hitting a piece or board edge
            int xpos = x + dirx;
            int ypos = y + diry;

            while(isEmptySquare(xpos, ypos, board))
            {
                // Empty square - add as potential move
                Move move = new Move();
                move.addSquare(x, y);
                move.addSquare(xpos, ypos);
                moves.add(move);

                // Continue to next square in this direction
                xpos += dirx;
                ypos += diry;
            }
        }

        // Null when the queen is boxed in on all four diagonals.
        return moves.size() > 0 ? moves : null;
    }

    // =========================
    // Helpers for queen capture detection
    // =========================
    private boolean canQueenCaptureInDirection(Piece queen, boolean isWhiteTurn, Boolean[][] bgrid, Direction direction) {
        int dirx = 0;
        int diry = 0;

        switch (direction) {
            case LEFT_FORWARD: dirx = -1; diry = 1; break;
            case RIGHT_FORWARD: dirx = 1;  diry = 1; break;
            case LEFT_BACK: dirx = -1; diry = -1; break;
            case RIGHT_BACK: dirx = 1;  diry = -1; break;
        }

        int xpos = queen.getX() + dirx;
        int ypos = queen.getY() + diry;

        // Slides over empty cells to the first occupied cell, or off the board.
        while (isEmptyCell(xpos, ypos, bgrid)) {
            xpos += dirx;
            ypos += diry;
        }

        // Running off the board means no piece stood on this diagonal.
        if (xpos < 0 || ypos < 0 || xpos >= getBoardSize() || ypos >= getBoardSize()) {
            return false;
        }

        Boolean piece = bgrid[xpos][ypos];
        // In the grid, TRUE is a white piece and FALSE a black one; a piece of the side to move
        // cannot be jumped.
        if (piece == null || (piece && isWhiteTurn) || (!piece && !isWhiteTurn)) {
            return false;
        }

        // Only the square directly behind the piece is tested; one empty landing square is enough
        // to report a capture.
        return isEmptyCell(xpos + dirx, ypos + diry, bgrid);
    }

    protected ArrayList<Move> collectQueenCaptureChains(Piece queen, Board brd, Move moveSoFar, Direction inDirection) {
        if (queen.getKind() != Piece.PieceKind.QUEEN) {
            return null;
        }

        ArrayList<Move> allMoves = new ArrayList<>();
        int extended = 0;
        // When inDirection is null, as on the first call, no direction is skipped.
        Direction opposite = getOppositeDirection(inDirection);

        for (Direction direction : Direction.values()) {
            // Turning straight back would retrace the diagonal just used, so that branch is
            // dropped.
            if (inDirection != null && opposite == direction) {
                continue; // cannot immediately reverse
            }

            // Find all possible landing squares (flying king)
            ArrayList<Square> landingSquares = findQueenCaptureSquares(queen.getX(), queen.getY(), brd, direction);
            if (landingSquares == null) {
                continue;
            }

            ArrayList<Move> branchMoves = new ArrayList<>();

            // Try each landing square
            for (int idx = 0; idx < landingSquares.size(); idx++) {
                Square landing = landingSquares.get(idx);
                // Each landing square gets its own board and move copies, so sibling branches
                // never see each other's changes.
                Board nextBrd = new Board(brd);
                Move nextMove = new Move(moveSoFar);

                // Only the first jump of a chain records the start square and marks the origin
                // on the board.
                if (nextMove.getLength() == 0) {
                    nextMove.addSquare(queen.getX(), queen.getY());
                    nextBrd.markSquare(queen.getX(), queen.getY(), brd.isWhiteTurn(), true, true);
                }

                nextMove.addSquare(landing.getX(), landing.getY());

                // Create queen at new position
                Piece wrk = new Piece(landing.getX(), landing.getY(), queen.getKind());

                // Move piece from original position to landing square in next board state
                nextBrd.movePiece(queen.getX(), queen.getY(), wrk.getX(), wrk.getY(), !brd.isWhiteTurn(), false, true);

                // Recursively find more captures from this landing position
                // Queen can continue capturing until no more captures available
                ArrayList<Move> extMoves = collectQueenCaptureChains(wrk, nextBrd, nextMove, direction);
                // A landing square always gives a non-null result: either longer chains or the
                // current move marked a capture.
                branchMoves.addAll(extMoves);
                extended = 1;
            }

            // When a longer sequence exists in this branch, drop the ones that stop at the current length
            int currentLength = (moveSoFar != null ? moveSoFar.getLength() + 1 : 2);
            int maxPiecesCaptured = currentLength;
            // Look for any branch longer than the current length
            for (int i = 0; i < branchMoves.size(); i++) {
                int pieces = branchMoves.get(i).getLength();
                if (pieces > maxPiecesCaptured) {
                    maxPiecesCaptured = pieces;
                    // The loop only needs to know that some longer chain exists, not how long it
                    // is, so it stops at the first.
                    break; // found better branch
                }
            }

            // Filter out moves that stop at the current length
            if (maxPiecesCaptured > currentLength) {
                for (int i = 0; i < branchMoves.size(); i++) {
                    // Example: at length 2, if one landing square leads to a 3-step chain, the
                    // 2-step chains in this direction are dropped. Other directions are not
                    // compared here.
                    if (branchMoves.get(i).getLength() == currentLength) {
                        branchMoves.remove(i);
                        // Step the index back after removal so the element shifted into slot i is
                        // still checked.
                        i--;
                    }
                }
            }

            allMoves.addAll(branchMoves);
        }

        // No further jump from here ends the chain; it is marked a capture and returned as one
        // finished capture.
        if (extended == 0 && moveSoFar != null) {
            moveSoFar.setCapture(true);
            allMoves.add(moveSoFar);
        }

        return allMoves.size() == 0 ? null : allMoves;
    }

    // DraughtsPL: Recursively research all capture
    // Men capture only in their forward directions
    public ArrayList<Move> generateCaptureChains(Piece man, Board brd, Move c, Boolean hasAnyQueen)
    {
        int CaptureDetected = 0;
        ArrayList<Move> moves = new ArrayList<>();

        // Handle queen captures separately (flying queen)
        if (man.getKind() == Piece.PieceKind.QUEEN) {
            // Queens skip the man-only rule below and use the flying capture search.
            return collectQueenCaptureChains(man, brd, c, null);
        }

        if (hasAnyQueen) {
            // hasAnyQueen is true when a queen of the side to move can capture; under the strict
            // setting men then get no captures.
            if (MainActivity.strictCapture) {
                return null; // strict: men may not capture while a queen can capture
            }
        }
        Direction[] whitedirs = {
                Direction.LEFT_FORWARD, 
                Direction.RIGHT_FORWARD};

        Direction[] blackdirs = {
                Direction.LEFT_BACK,    
                Direction.RIGHT_BACK};

        // DraughtsPL: Determine direction set based on color
        Direction[] directions = whitedirs;
        if (!brd.isWhiteTurn()) {
            directions = blackdirs;
        }

        // QUEEN can move in all 4 directions
        if (man.getKind() == Piece.PieceKind.QUEEN) {
            directions = Direction.values();
        }

        int xcapturePos = 0;
        int ycapturePos = 0;
        for (int i = 0, den1 = directions.length; i < den1; ++i) {
            Direction direction = directions[i];


            switch (direction) {
                case LEFT_FORWARD:
                    xcapturePos = man.getX() - 2;
                    ycapturePos = man.getY() + 2;
                    break;
                case RIGHT_FORWARD:
                    xcapturePos = man.getX() + 2;
                    ycapturePos = man.getY() + 2;
                    break;
                case LEFT_BACK:
                    xcapturePos = man.getX() - 2;
                    ycapturePos = man.getY() - 2;
                    break;
                case RIGHT_BACK:
                    xcapturePos = man.getX() + 2;
                    ycapturePos = man.getY() - 2;
                    break;
            }

            // The landing square in xcapturePos and ycapturePos is only used once
            // canJumpInDirection has confirmed it.
            if (canJumpInDirection(man, brd, direction)) {
                Board nextBoard = new Board(brd);
                Move nextMove = new Move(c);

                if (nextMove.getLength() == 0) {
                    nextMove.addSquare(man.getX(), man.getY());
                    nextBoard.markSquare(man.getX(), man.getY(), brd.isWhiteTurn(), true, true);
                }

                nextMove.addSquare(xcapturePos, ycapturePos);

                Piece wrk = new Piece(xcapturePos, ycapturePos, man.getKind());
                // Move piece from original position to new position with capture
                nextBoard.movePiece(man.getX(), man.getY(), wrk.getX(), wrk.getY(), !brd.isWhiteTurn(), true, true);
                ArrayList<Move> extMoves = generateCaptureChains(wrk, nextBoard, nextMove, hasAnyQueen);
                // Null means no jump from wrk was found on this path; otherwise the results are
                // the complete chains from there.
                if (extMoves != null) {
                    moves.addAll(extMoves);
                    CaptureDetected = 1;
                }
            }

        }

        // With c null, no first jump gives null, meaning the man cannot capture at all.
        if (CaptureDetected == 0 && c != null) {
            c.setCapture(true);
            moves.add(c);
        }

        return moves.size() == 0 ? null : moves;
    }

    // Generate a list of valid moves for man moving southwest or southeast
    @Override
    public ArrayList<Move> generateAllMovesForOneMan(Piece man, Board brd, boolean isCaptureRequired) throws MoveException
    {
        if(man == null)
        {
            throw new MoveException("DraughtsPL generateAllMovesForOneMan. Man is null");
        }

        if(brd == null)
        {
            throw new MoveException("DraughtsPL generateAllMovesForOneMan. board is null");
        }

        ArrayList<Move> moveList = null;

        if(isCaptureRequired)
        {
            // This tells whether any queen of the side to move can capture, whichever colour
            // moves.
            boolean hasWhiteQueen = hasAnyCapture(brd);

            moveList = this.generateCaptureChains(man, brd, null, hasWhiteQueen);
        }
        else
        {
            boolean moveAdded = false;

            if (man.getKind() == Piece.PieceKind.QUEEN) {
                // Queen quiet moves use the sliding generator; men take one step below.
                return generateQueenMoves(man, brd);
            }

            moveList = new ArrayList<Move>();
            Move SW, SE;

            Direction SWdirection = Direction.LEFT_FORWARD;
            Direction SEdirection = Direction.RIGHT_FORWARD;

            /*
             * If the player is BLACK, his man moves in the back directions.
             */
            if (!brd.isWhiteTurn())
            {
                SWdirection = Direction.LEFT_BACK;
                SEdirection = Direction.RIGHT_BACK;
            }

            SW = this.generateSimpleMove(man, brd, SWdirection);

            if (SW != null)
            {
                moveList.add(SW);
                moveAdded = true;
            }

            SE = this.generateSimpleMove(man, brd, SEdirection);

            if (SE != null)
            {
                moveList.add(SE);
                moveAdded = true;
            }

            // Null rather than an empty list means this man has no step.
            if (!moveAdded)
            {
                moveList = null;
            }
        }

        return moveList;
    }

    // Checks whether any queen of the side to move can capture
    public boolean hasAnyCapture(Board brd)
    {
        boolean hasAnyCapture = false;
        Boolean[][] cBgrid = brd.getBoardGrid();
        ArrayList<Piece> tmpLstPcs = new ArrayList<Piece>();
        ArrayList<Piece> pieces;

        if (brd.isWhiteTurn())
        {
            pieces = brd.getWhitePieces();
        }
        else
        {
            pieces = brd.getBlackPieces();
        }
        
        int sz = pieces.size();
        for (int i = 0; i < sz; i++)
        {
            Piece wrk = pieces.get(i);
            if (wrk.getKind() == Piece.PieceKind.QUEEN)
            {
                boolean b = hasCapture(wrk, brd.isWhiteTurn(), cBgrid);
                if (b)
                {
                    tmpLstPcs.add(wrk);
                }
            }
        }

        // True when at least one queen could capture.
        return (tmpLstPcs.size() != 0) ? true : hasAnyCapture;
    }

    // Checks whether a man can jump an adjacent opponent piece in the given direction
    protected boolean canJumpInDirection(Piece man, Board brd, Direction direction) {
        int xcapture = 0;
        int ycapture = 0;
        int xcapturePos = 0;
        int ycapturePos = 0;

        switch (direction) {
            case LEFT_FORWARD:
                xcapture = man.getX() - 1;
                ycapture = man.getY() + 1;
                xcapturePos = man.getX() - 2;
                ycapturePos = man.getY() + 2;
                break;
            case RIGHT_FORWARD:
                xcapture = man.getX() + 1;
                ycapture = man.getY() + 1;
                xcapturePos = man.getX() + 2;
                ycapturePos = man.getY() + 2;
                break;
            case LEFT_BACK:
                xcapture = man.getX() - 1;
                ycapture = man.getY() - 1;
                xcapturePos = man.getX() - 2;
                ycapturePos = man.getY() - 2;
                break;
            case RIGHT_BACK:
                xcapture = man.getX() + 1;
                ycapture = man.getY() - 1;
                xcapturePos = man.getX() + 2;
                ycapturePos = man.getY() - 2;
                break;
        }

        Board.Colour pos_colour = brd.getColour(xcapture, ycapture);

        // The square jumped must hold an opponent piece and the landing square must be empty;
        // either failing gives false.
        if ((!brd.isWhiteTurn() && pos_colour != Board.Colour.WHITE)
                || (brd.isWhiteTurn() && pos_colour != Board.Colour.BLACK
                || !isEmptySquare(xcapturePos, ycapturePos, brd))) {
            return false;
        }

        return true;
    }

    @Override
    protected boolean hasCapture(Piece man, boolean isWhiteTurn, Boolean[][] bgrid) {
        // Queens check all 4 directions, men only their forward directions
        Direction[] directions;

        Direction[] whitedirs = {Direction.LEFT_FORWARD, Direction.RIGHT_FORWARD};
        Direction[] blackdirs = {Direction.LEFT_BACK, Direction.RIGHT_BACK};

        directions = whitedirs;
        if (man.getKind() == Piece.PieceKind.QUEEN) {
            // Queens can move in all 4 directions
            directions = Direction.values();
        } else if (!isWhiteTurn) {
            directions = blackdirs;
        }

        // Check if can capture in any direction
        int den = directions.length;
        for (int ii = 0; ii < den; ++ii) {
            Direction direction = directions[ii];
            if (canCaptureInDirection(man, isWhiteTurn, bgrid, direction)) {
                return true;
            }
        }
        return false;
    }

    // DraughtsPL: Check if a piece can capture in a specific direction
    // For queens: checks the whole diagonal path
    // For men: can check one square away in each direction
    @Override
    protected boolean canCaptureInDirection(Piece man, boolean isWhiteTurn, Boolean[][] bgrid, Direction inDirection) {
        // Queens use the sliding scan; men look only at the adjacent square and the one behind it.
        if (man.getKind() == Piece.PieceKind.QUEEN) {
            // For queens: check one extended direction
            return canQueenCaptureInDirection(man, isWhiteTurn, bgrid, inDirection);
        } else {
            // For men: one square in each direction
            int xcapture = 0;
            int ycapture = 0;
            int xcapturePos = 0;
            int ycapturePos = 0;

            switch (inDirection) {
                case LEFT_FORWARD:
                    xcapture = man.getX() - 1;
                    ycapture = man.getY() + 1;
                    xcapturePos = man.getX() - 2;
                    ycapturePos = man.getY() + 2;
                    break;
                case RIGHT_FORWARD:
                    xcapture = man.getX() + 1;
                    ycapture = man.getY() + 1;
                    xcapturePos = man.getX() + 2;
                    ycapturePos = man.getY() + 2;
                    break;
                case LEFT_BACK:
                    xcapture = man.getX() - 1;
                    ycapture = man.getY() - 1;
                    xcapturePos = man.getX() - 2;
                    ycapturePos = man.getY() - 2;
                    break;
                case RIGHT_BACK:
                    xcapture = man.getX() + 1;
                    ycapture = man.getY() - 1;
                    xcapturePos = man.getX() + 2;
                    ycapturePos = man.getY() - 2;
                    break;
            }

            // Check bounds
            if (xcapture < 0 || ycapture < 0 || xcapturePos < 0 || ycapturePos < 0) {
                return false;
            }

            int boardSize = getBoardSize();
            if (xcapture >= boardSize || ycapture >= boardSize ||
                xcapturePos >= boardSize || ycapturePos >= boardSize) {
                return false;
            }

            Boolean piece = bgrid[xcapture][ycapture];

            if (piece == null
                    || (isWhiteTurn && piece)
                    || (!isWhiteTurn && !piece)) {
                return false;
            }

            // Any non-null cell, white or black, blocks the landing square.
            if (bgrid[xcapturePos][ycapturePos] != null) {
                return false;
            }

            return true;
        }
    }

    /**
     * Creates initial board position for DraughtsPL
     */
    @Override
    public Board createInitialBoard() {
        ArrayList<Piece> white = new ArrayList<>();
        ArrayList<Piece> black = new ArrayList<>();

        // White pieces occupy the first three rows (0, 1, 2)
        for (byte i = 0; i < 3; i = (byte) (i + 2)) {
            for (byte j = 0; j < 8; j = (byte) (j + 2)) {
                white.add(new Piece(j, i, Piece.PieceKind.MAN));
            }
        }

        // Row 1 gets men on odd columns, which completes 12 white men.
        for (byte i = 1; i < 8; i = (byte) (i + 2)) {
            white.add(new Piece(i, (byte) 1, Piece.PieceKind.MAN));
        }

        // Black pieces occupy the last three rows (5, 6, 7)
        for (byte i = 5; i < 8; i = (byte) (i + 2)) {
            for (byte j = 1; j < 8; j = (byte) (j + 2)) {
                black.add(new Piece(j, i, Piece.PieceKind.MAN));
            }
        }

        // Row 6 gets men on even columns, which completes 12 black men.
        for (byte i = 0; i < 8; i = (byte) (i + 2)) {
            black.add(new Piece(i, (byte) 6, Piece.PieceKind.MAN));
        }

        Board board = null;
        try {
            board = new Board(this, toPieceArray(white), toPieceArray(black));
        } catch (MoveException e) {
            // On failure this returns null; callers must be ready for that.
            System.out.println("DraughtsPL " + e.getMessage());
        }

        return board;
    }
}
