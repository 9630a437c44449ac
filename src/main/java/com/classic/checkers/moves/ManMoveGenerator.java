/*
 * Generates checkers moves on a board of size 8: plain steps and multi-jump capture sequences for
 * men and queens, plus the opening position. Capture generation is recursive. Each jump copies the
 * Board and the partial Move, applies the jump to the copies, and recurses from the landing
 * square. When no further jump exists, the partial move is marked a capture and returned as a
 * finished result. Men move only in the two directions chosen from the side to move, while queens
 * slide any distance in all four. The Boolean-grid checks only report whether a capture exists and
 * never build moves.
 */
package com.classic.checkers.moves;

import java.util.ArrayList;

public class ManMoveGenerator extends MoveGenerator2 {

	public ManMoveGenerator() {
		// Passes 8 to the superclass and starts with the side to move set to not white.
		super(8);		
		setWhiteToMove(false);
	}
	
	// Walks from (col, row) over empty squares to the first piece; if it can be jumped, returns the empty squares behind it.
	private ArrayList<Square> findLandingSquares(int col, int row, Board board, Direction direction) {
		int dirCol = -1;
		int dirRow = -1;
		ArrayList<Square> result = new ArrayList<Square>();
		
		switch (direction) {
		case LEFT_FORWARD:
			dirCol = -1; dirRow = 1;
			break;
		case RIGHT_FORWARD:
			dirCol = 1; dirRow = 1;
			break;
		case LEFT_BACK:
			dirCol = -1; dirRow = -1;
			break;
		case RIGHT_BACK:
			dirCol = 1; dirRow = -1;
			break;
		default:
			dirCol = 0; dirRow = 0;
			break;
		}

		int c = col + dirCol;
		int r = row + dirRow;
		// Empty squares are skipped, so a queen can reach a piece at any distance along the
		// diagonal.
		while (isEmptySquare(c, r, board)) {
			c += dirCol;
			r += dirRow;
		}
		
		Board.Colour colour = board.getColour(c, r);
		// No capture when the first non-empty square has no colour or holds a piece of the side to
		// move; only an opposing piece can be jumped.
		if (colour == null || (colour == Board.Colour.WHITE && board.isWhiteTurn()) || (colour == Board.Colour.BLACK && !board.isWhiteTurn())) {
			return null;
		}

		Piece piece = board.getPiece(c, r);
		// A piece already marked captured cannot be jumped again in the same sequence, which keeps
		// the recursion from capturing one piece twice.
		if (piece.isCaptured()) return null;
		
		// Steps past the jumped piece and collects every empty square until isEmptySquare fails,
		// e.g. a foe followed by three empty squares yields three landing squares.
		r += dirRow;
		c += dirCol;
		while (isEmptySquare(c, r, board)) {
			result.add(new Square(c, r));
			c += dirCol;
			r += dirRow;
		}
		
		return result.size() > 0 ? result : null;
	}
	
	/**
	 * Lists non-capturing queen moves, each a two-square Move from the queen to one empty square,
	 * stopping each diagonal at its first non-empty square. Returns null rather than an empty list
	 * when the queen is blocked everywhere, and throws if the piece is not a queen.
	 */
	private ArrayList<Move> generateQueenMoves(final Piece queen, final Board board) throws MoveException {

		ArrayList<Move> result = null;
		
		if (queen.getKind() != Piece.PieceKind.QUEEN) {
			throw new MoveException("ManType is not QUEEN in genarateAllMovesForOneQueen,type is " + queen.getKind());
		}

		byte currentCol = queen.getCol();
		byte currentRow = queen.getRow();
		
		result = new ArrayList<Move>();

		for (Direction direction: Direction.values()) {
			int dirCol = 0;
			int dirRow = 0;
			
			switch (direction) {
			case LEFT_FORWARD:
				dirCol = -1; dirRow = 1;
				break;
			case RIGHT_FORWARD:
				dirCol = 1; dirRow = 1;
				break;
			case LEFT_BACK:
				dirCol = -1; dirRow = -1;
				break;
			case RIGHT_BACK:
				dirCol = 1; dirRow = -1;
				break;
			default:
				break;
			}
						
			int r = currentRow + dirRow;
			int c = currentCol + dirCol;
			
			while (isEmptySquare(c, r, board)) {
				Move move = new Move();
				move.addSquare(currentCol, currentRow);
				move.addSquare(c, r);
				result.add(move);
				c += dirCol;
				r += dirRow;
			}
			
		}
		
		return (result.size() > 0) ? result : null;
		
	}
		
	/**
	 * Grid check for queens; data is indexed [col][row] and holds null for an empty cell, while
	 * true and false are the two colours, with true treated as the white side by the tests below.
	 */
	private boolean canQueenCaptureInDirection(Piece queen, boolean isWhite, Boolean[][] data, 
			Direction direction) {
		boolean result = false;
		
		// Both deltas start at -1 and the back cases set only one of them, so LEFT_BACK gives
		// (-1,-1) and RIGHT_BACK gives (1,-1); changing these initial values changes those two
		// directions.
		int dirRow = -1;
		int dirCol = -1;
		switch (direction) {
		case LEFT_FORWARD:
			dirRow = 1; dirCol = -1;
			break;
		case RIGHT_FORWARD:
			dirRow = 1; dirCol = 1;
			break;
		case LEFT_BACK:
			dirRow = -1;
			break;
		case RIGHT_BACK:
			dirCol = 1;
			break;
		default:
			dirRow = 0; dirCol = 0;
			break;
		}

		int checkCol = queen.getCol() + dirCol;
		int checkRow = queen.getRow() + dirRow;

		while (isEmptyCell(checkCol, checkRow, data))  {
			checkCol += dirCol;
			checkRow += dirRow;
		}
		
		// An off-grid square here means the diagonal ended without meeting any piece.
		if (checkCol < 0 || checkRow < 0 || checkCol >= getBoardSize() || checkRow >= getBoardSize()) return result;
		
		Boolean foe = data[checkCol][checkRow];
		if (foe == null) return result;
		// Only a piece whose colour differs from isWhite can be captured.
		if (isWhite && foe) return result;
		if (!isWhite && !foe) return result;
		// The square directly behind the foe must also be empty.
		return isEmptyCell(checkCol + dirCol, checkRow + dirRow, data);
	}
	
	/**
	 * Builds men's capture sequences recursively; terminator is the partial move so far, null at
	 * the top level. Every jump works on copies of board and terminator, so sibling branches never
	 * see each other's jumps. With a non-null terminator the call always returns at least that
	 * terminator, which keeps the recursive result safe for addAll; at the top level it returns
	 * null when no capture exists.
	 */
	public ArrayList<Move> generateMovesForOne(final Piece man, final Board board, Move terminator) {
		Direction[] directions = {Direction.LEFT_FORWARD, Direction.RIGHT_FORWARD};
		Direction[] reverseDirections = {Direction.LEFT_BACK, Direction.RIGHT_BACK};
		int toSquareCol = 0;
		int toSquareRow = 0;
		
		if (man.getKind() == Piece.PieceKind.QUEEN) {
			return generateQueenMovesInDirection(man, board, terminator, null);
		}
		
		// Men capture forward when white is to move and backward otherwise, the same directions
		// they step in.
		if (!board.isWhiteTurn()) directions = reverseDirections;
		if (man.getKind() == Piece.PieceKind.QUEEN) {
			directions = Direction.values();
		}
		
		boolean wasCapture = false;
		ArrayList<Move> result = new ArrayList<Move>();
		
		for (Direction direction: directions) {
			
			// The landing square is two diagonal steps away, e.g. a man at (2,3) jumping
			// LEFT_FORWARD lands on (0,5).
			switch (direction) {
			case LEFT_FORWARD:
				toSquareCol = man.getCol() - 2;
				toSquareRow = man.getRow() + 2;
				break;
			case RIGHT_FORWARD:
				toSquareCol = man.getCol() + 2;
				toSquareRow = man.getRow() + 2;
				break;
			case LEFT_BACK:
				toSquareCol = man.getCol() - 2;
				toSquareRow = man.getRow() - 2;
				break;
			case RIGHT_BACK:
				toSquareCol = man.getCol() + 2;
				toSquareRow = man.getRow() - 2;
				break;
			default:
				break;
			}
			
			if (isCaptureMove(man, board, direction)) {
				Board newBoard = new Board(board);
				Move newMove = new Move(terminator);
				// Only the first jump records the start square and marks that square; later
				// jumps only add squares to the copied move.
				if (newMove.getLength() == 0) {
					newMove.addSquare(man.getCol(), man.getRow());
					newBoard.markSquare(man.getCol(), man.getRow(), board.isWhiteTurn(), true, true);
				}
				newMove.addSquare(toSquareCol, toSquareRow);
				Piece newMan = new Piece(toSquareCol, toSquareRow, man.getKind());

				// The jump is applied only to the copy, and the search continues from a new Piece
				// at the landing square.
				newBoard.movePiece(man.getCol(), man.getRow(), newMan.getCol(), newMan.getRow(), !board.isWhiteTurn(), true, true);
				result.addAll(generateMovesForOne(newMan, newBoard, newMove));
				wasCapture = true;
			}
		}
		
		// When no further capture exists, the partial move is complete, so it is marked a capture
		// and returned as one result.
		if ((wasCapture == false) && (terminator != null)) {
			terminator.setCapture(true);
			result.add(terminator);
		}
		
		return result.size() == 0 ? null : result;
	}
	
	/**
	 * Queen entry to capture search; direction is that of the jump that reached this square, or
	 * null before the first jump. Non-queens get null.
	 */
	protected ArrayList<Move> generateQueenMovesInDirection(Piece queen, Board board,
			Move terminator, Direction direction) {
		
		if (queen.getKind() != Piece.PieceKind.QUEEN) return null;
		
		return generateQueenCaptures(queen, board, terminator, direction);
	}

	@Override
	public ArrayList<Move> generateAllMovesForOneMan(Piece man, Board board, boolean isForceCapture) throws MoveException {
		if (man == null) throw new MoveException("DraughtsPL generateAllMovesForOneMan. Man is null");
		if (board == null) throw new MoveException("DraughtsPL generateAllMovesForOneMan. board is null");
		ArrayList<Move> result = null;
		
		if (isForceCapture) {
			result = generateMovesForOne(man, board, null);
			return result;
		}

		if (man.getKind() == Piece.PieceKind.QUEEN) {
			result = generateQueenMoves(man, board);
			return result;
		}
		
		result = new ArrayList<Move>();
		
		Direction directionOne = Direction.LEFT_FORWARD;
		Direction directionTwo = Direction.RIGHT_FORWARD;
		if (board.isWhiteTurn() == false) {
			directionOne = Direction.LEFT_BACK;
			directionTwo = Direction.RIGHT_BACK;
		}
		
		Move move = generateSimpleMove(man, board, directionOne);
		if (move != null) result.add(move);
		move = generateSimpleMove(man, board, directionTwo);
		if (move != null) result.add(move);
		
		return (result.size() > 0) ? result : null;
	}

	/**
	 * Single jump check for men on the live Board: the adjacent diagonal square must hold the
	 * opponent of the side to move, and the square beyond must be empty.
	 */
	protected boolean isCaptureMove(Piece man, Board board, Direction direction) {
		boolean result = false;
		
		int foeCol = 0;
		int foeRow = 0;
		int landingCol = 0;
		int landingRow = 0;
		
		switch (direction) {
		case LEFT_FORWARD:
			foeCol = man.getCol() - 1; foeRow = man.getRow() + 1;
			landingCol = man.getCol() - 2; landingRow = man.getRow() + 2;
			break;
		case RIGHT_FORWARD:
			foeCol = man.getCol() + 1; foeRow = man.getRow() + 1;
			landingCol = man.getCol() + 2; landingRow = man.getRow() + 2;
			break;
		case LEFT_BACK:
			foeCol = man.getCol() - 1; foeRow = man.getRow() - 1;
			landingCol = man.getCol() - 2; landingRow = man.getRow() - 2;
			break;
		case RIGHT_BACK:
			foeCol = man.getCol() + 1; foeRow = man.getRow() - 1;
			landingCol = man.getCol() + 2; landingRow = man.getRow() - 2;
			break;
		default:
			break;
		}
		
		Board.Colour squareCol = board.getColour(foeCol, foeRow);
		if (board.isWhiteTurn() && (squareCol == Board.Colour.BLACK)) {
			result = isEmptySquare(landingCol, landingRow, board);
		} else if (board.isWhiteTurn() == false && squareCol == Board.Colour.WHITE) {
			result = isEmptySquare(landingCol, landingRow, board);
		}
		
		return result;
	}

	/**
	 * Reports whether the piece has any capture on the Boolean grid, returning as soon as one
	 * direction has one.
	 */
	@Override
	protected boolean hasCapture(Piece man, boolean isWhite, Boolean[][] data) {
		Direction[] directions = {Direction.LEFT_FORWARD, Direction.RIGHT_FORWARD};
		Direction[] reverseDirections = {Direction.LEFT_BACK, Direction.RIGHT_BACK};
		
		// Queens may capture in all four directions; men use the two directions chosen from
		// isWhite.
		if (man.getKind() == Piece.PieceKind.QUEEN) {
			directions = Direction.values();
		} else if (isWhite == false) {
			directions = reverseDirections;
		}
		
		for (Direction direction: directions) {
			if (canCaptureInDirection(man, isWhite, data, direction)) return true;
		}
		
		return false;
	}

	/**
	 * Men are checked one jump ahead. Bounds are tested before any array access because the foe or
	 * landing square can fall off the grid, e.g. a man in column 1 jumping left would land in
	 * column -1.
	 */
	@Override
	protected boolean canCaptureInDirection(Piece man, boolean isWhite, Boolean[][] data,
			Direction direction) {
		boolean result = false;
		
		if (man.getKind() == Piece.PieceKind.QUEEN) {
			return canQueenCaptureInDirection(man, isWhite, data, direction);
		}
		
		int foeCol = -1;
		int foeRow = -1;
		int landingCol = -1;
		int landingRow = -1;
		
		switch (direction) {
		case LEFT_FORWARD:
			foeCol = man.getCol() - 1; foeRow = man.getRow() + 1;
			landingCol = man.getCol() - 2; landingRow = man.getRow() + 2;
			break;
		case RIGHT_FORWARD:
			foeCol = man.getCol() + 1; foeRow = man.getRow() + 1;
			landingCol = man.getCol() + 2; landingRow = man.getRow() + 2;
			break;
		case LEFT_BACK:
			foeCol = man.getCol() - 1; foeRow = man.getRow() - 1;
			landingCol = man.getCol() - 2; landingRow = man.getRow() - 2;
			break;
		case RIGHT_BACK:
			foeCol = man.getCol() + 1; foeRow = man.getRow() - 1;
			landingCol = man.getCol() + 2; landingRow = man.getRow() - 2;
			break;
		default:
			foeCol = 0; foeRow = 0;
			landingCol = 0; landingRow = 0;
			break;
		}
		
		if (foeCol < 0 || foeRow < 0 || landingCol < 0 || landingRow < 0 ||
				foeCol >= getBoardSize() || foeRow >= getBoardSize() ||
				landingCol >= getBoardSize() || landingRow >= getBoardSize()) {
			return result;
		}
		
		Boolean colour = data[foeCol][foeRow];
		if (colour == null) return result;
		if (isWhite && colour == true) return result;
		if (!isWhite && colour == false) return result;
		
		result = data[landingCol][landingRow] == null;
		return result;
	}
	
	/**
	 * Builds the opening position with eight men per side on alternating columns: black on row 0
	 * (even columns) and row 1 (odd), white on row 7 (odd) and row 6 (even). The outer row loops
	 * run once each, for row 0 and row 7. If Board construction throws, the message is printed and
	 * null is returned.
	 */
	@Override
	public Board createInitialBoard() {
		
		ArrayList<Piece> blackPlyList = new ArrayList<Piece>();
		ArrayList<Piece> whitePlyList = new ArrayList<Piece>();
		
		for (byte r = 0; r < 2; r += 2) {
			for (byte c = 0; c < 8; c += 2) {
				blackPlyList.add(new Piece(c, r, Piece.PieceKind.MAN));
			}
		}
		
		for (byte c = 1; c < 8; c += 2) {
			blackPlyList.add(new Piece(c, (byte)1, Piece.PieceKind.MAN));
		}
		
		for (byte r = 7; r < 8; r += 2) {
			for (byte c = 1; c < 8; c += 2) {
				whitePlyList.add(new Piece(c, r, Piece.PieceKind.MAN));
			}
		}
		
		for (byte c = 0; c < 8; c += 2) {
			whitePlyList.add(new Piece(c, (byte)6, Piece.PieceKind.MAN));
		}
		
		Board result = null;
		
		try {
			result = new Board(this, toPieceArray(blackPlyList), toPieceArray(whitePlyList));
		} catch (MoveException e) {
			System.out.println("DraughtsPL " + e.getMessage());
		}
		
		return result;
		
	}

	/**
	 * Recursive queen capture search. For each direction except the one straight back along the
	 * previous jump, it finds every landing square behind an opposing piece and recurses from each
	 * landing square on a copied board and move. exceptDirection is null before the first jump, so
	 * all four directions are tried then.
	 */
	protected ArrayList<Move> generateQueenCaptures(Piece queen, Board board, Move terminator,
			Direction exceptDirection) {
		
		if (queen.getKind() != Piece.PieceKind.QUEEN) return null;
		
		boolean wasCapture = false;
		ArrayList<Move> result = new ArrayList<Move>();
		Direction reverseDirection = getOppositeDirection(exceptDirection);
		
		for (Direction direction: Direction.values()) {
			if ((exceptDirection != null) && (reverseDirection == direction)) continue;
			ArrayList<Square> landingSquares = findLandingSquares(queen.getCol(), queen.getRow(), board, direction);
			if (landingSquares != null) {
				ArrayList<Move> capturingMoves = new ArrayList<Move>();
				// Every square behind the captured piece is tried as the landing square.
				for (Square landingSquare: landingSquares) {
					Board newBoard = new Board(board);
					Move newMove = new Move(terminator);
					if (newMove.getLength() == 0) {
						newMove.addSquare(queen.getCol(), queen.getRow());
						newBoard.markSquare(queen.getCol(), queen.getRow(), board.isWhiteTurn(), true, true);
					}
					newMove.addSquare(landingSquare.getCol(), landingSquare.getRow());
					Piece newQueen = new Piece(landingSquare.getCol(), landingSquare.getRow(), queen.getKind());
					newBoard.movePiece(queen.getCol(), queen.getRow(), newQueen.getCol(), newQueen.getRow(), !board.isWhiteTurn(), false, true);
					// newMove is never null, so the recursive call returns at least newMove and
					// addAll never receives null.
					capturingMoves.addAll(generateQueenMovesInDirection(newQueen, newBoard, newMove, direction));
				}
				// maxLength is the length of a sequence that ends with this jump: the earlier
				// squares plus one landing square, or 2 (start and landing) for a first jump.
				int maxLength = terminator != null ? (terminator.getLength() + 1) : 2;
				boolean incMax = false;
				// E.g. on a first jump with two landing squares, if one stops there (length 2) and
				// the other continues to a second jump (length 3), the length-2 move is removed;
				// lengths are compared only within this direction.
				for (int i = 0; i < capturingMoves.size(); i++) {
					int curLen = capturingMoves.get(i).getLength();
					if (curLen > maxLength) {
						incMax = true;
						break;
					}
				}
				// A longer capture sequence exists, so drop the ones that stop here.
				if (incMax) {
					for (int i = 0; i < capturingMoves.size(); i++) {
						if (capturingMoves.get(i).getLength() == maxLength) {
							capturingMoves.remove(i);
							// i is stepped back so the element shifted into slot i is not skipped.
							i--;
						}
					}
				}

				result.addAll(capturingMoves);
				wasCapture = true;
			}
		}
		
		// When no capture is found from this square, the sequence so far is returned as a finished
		// capture.
		if ((wasCapture == false) && (terminator != null)) {
			terminator.setCapture(true);
			result.add(terminator);
		}
		
		return result.size() == 0 ? null : result;
	}
}
