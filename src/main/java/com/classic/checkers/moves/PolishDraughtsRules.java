/*
 * Generates moves for an 8×8 draughts variant on top of MoveGenerator2: it sets up the starting
 * position, reports whether a piece has a capture on a Boolean grid, and lists quiet moves and
 * multi-jump capture chains on a Board. generateAllMovesForOneMan is the entry point. With
 * mandatory set it calls collectMovesFrom, which recurses over two-square jumps for men and hands
 * queens to collectQueenMoves or collectQueenMovesFiltered, chosen by
 * MainActivity.longestCaptureRule. Each jump step builds a new Board and Move from the current
 * ones before changing them, then recurses on those. The list-returning methods here return null
 * instead of an empty list, so callers must test for null.
 */
package com.classic.checkers.moves;

import com.classic.checkers.MainActivity;

import java.util.ArrayList;

/**
 * Pieces use x as column and y as row; white advances toward higher y with the FORWARD directions,
 * and black men use the BACK directions as their forward ones.
 */
public class PolishDraughtsRules extends MoveGenerator2
{
	public PolishDraughtsRules()
	{
		// Passes 8 to MoveGenerator2; the setup loops below hard-code the same 8 columns and rows.
		super(8);
	}

	@Override
	public Board createInitialBoard()
	{
		int s, l1;
		ArrayList<Piece> whiteMen, blackMen;
		Board result;

		whiteMen = new ArrayList<Piece>();
		blackMen = new ArrayList<Piece>();

		// Rows 0 and 2 take the odd columns 1, 3, 5, 7 and row 1 the even columns 0, 2, 4, 6, so
		// all 12 white men stand on squares where x+y is odd.
		for (s=0; s < 3; s+=2)
			for (l1=1; l1 < 8; l1+=2)
				whiteMen.add(new Piece((byte)l1, (byte)s, Piece.PieceKind.MAN));

		for (l1=0; l1 < 8; l1+=2)
			whiteMen.add(new Piece((byte)l1, (byte)1, Piece.PieceKind.MAN));

		// Black mirrors this with even columns on rows 5 and 7 and odd columns on row 6, giving 12
		// men on odd x+y squares and leaving rows 3 and 4 empty.
		for (s=5; s < 8; s+=2)
			for (l1=0; l1 < 8; l1+=2)
				blackMen.add(new Piece((byte)l1, (byte)s, Piece.PieceKind.MAN));

		for (l1=1; l1 < 8; l1+=2)
			blackMen.add(new Piece((byte)l1, (byte)6, Piece.PieceKind.MAN));

		// If Board rejects the setup with a MoveException, the message is printed and null is
		// returned, so callers get no board instead of an exception.
		try {
			result = new Board(this, toPieceArray(whiteMen), toPieceArray(blackMen));
		} catch(MoveException ex) {
			System.out.println("DraughtsPL "+ex.getMessage());
			result = null;
		}

		return result;
	}

	@Override
	protected boolean hasCapture(Piece pf, boolean isWhite, Boolean[][] squares)
	{
		boolean result;
		// A man is checked only in its two forward directions, which are the BACK ones for black;
		// a queen is checked in every Direction value.
		Direction[] directions1 = new Direction[]{ Direction.LEFT_FORWARD, Direction.RIGHT_FORWARD };
		Direction[] directions2 = new Direction[]{ Direction.LEFT_BACK, Direction.RIGHT_BACK };

		if (pf.getKind() == Piece.PieceKind.QUEEN)
		{
			directions1 = Direction.values();
		}
		else if (!isWhite)
		{
			directions1 = directions2;
		}

		result = false;

		// Stops at the first direction that has a capture, because the caller needs only to know
		// whether one exists.
		for (Direction d : directions1)
		{
			if (canCaptureInDirection(pf, isWhite, squares, d))
			{
				result = true;
				break;
			}
		}

		return result;
	}

	@Override
	protected boolean canCaptureInDirection(Piece pm, boolean isWhite, Boolean[][] squares, Direction d)
	{
		boolean result;
		int nl, ns, next_nl, next_ns, index;

		if (pm.getKind() == Piece.PieceKind.QUEEN)
		{
			return canQueenCaptureInDirection(pm, isWhite, squares, d);
		}

		nl = next_nl = 0;
		ns = next_ns = 0;

		// The neighbour is one diagonal step away and the landing square two steps away; e.g. a
		// man at (2,2) going LEFT_FORWARD checks (1,3) and lands on (0,4).
		switch (d)
		{
			case LEFT_FORWARD:
				nl = pm.getX()-1;
				ns = pm.getY()+1;
				next_nl = pm.getX()-2;
				next_ns = pm.getY()+2;
				break;
			case RIGHT_FORWARD:
				nl = pm.getX()+1;
				ns = pm.getY()+1;
				next_nl = pm.getX()+2;
				next_ns = pm.getY()+2;
				break;
			case LEFT_BACK:
				nl = pm.getX()-1;
				ns = pm.getY()-1;
				next_nl = pm.getX()-2;
				next_ns = pm.getY()-2;
				break;
			case RIGHT_BACK:
				nl = pm.getX()+1;
				ns = pm.getY()-1;
				next_nl = pm.getX()+2;
				next_ns = pm.getY()-2;
				break;
		}

		index = getBoardSize();
		result = false;

		// Both squares must lie inside 0..size-1 before squares is indexed, otherwise a man on an
		// edge would index out of range.
		if (nl >= 0 && ns >= 0 &&
				next_nl >= 0 && next_ns >= 0 &&
				nl < index && ns < index &&
				next_nl < index && next_ns < index)
		{
			// In squares, null is empty, true a white piece and false a black one, so the
			// neighbour must hold the other colour and the landing square must be null.
			if (squares[nl][ns] != null &&
					((isWhite && squares[nl][ns] == false) || (!isWhite && squares[nl][ns] == true)) &&
					squares[next_nl][next_ns] == null)
			{
				result = true;
			}
		}

		return result;
	}

	private boolean canQueenCaptureInDirection(Piece pq, boolean isWhite, Boolean[][] squares, Direction d)
	{
		boolean result;
		int t_m_nl, t_m_ns, nl, ns, index;

		switch (d)
		{
			case LEFT_FORWARD:
				t_m_nl = -1; t_m_ns = 1;
				break;
			case RIGHT_FORWARD:
				t_m_nl = 1; t_m_ns = 1;
				break;
			case LEFT_BACK:
				t_m_nl = -1; t_m_ns = -1;
				break;
			case RIGHT_BACK:
				t_m_nl = 1; t_m_ns = -1;
				break;
			default:
				t_m_nl = 0; t_m_ns = 0;
				break;
		}

		nl = pq.getX()+t_m_nl;
		ns = pq.getY()+t_m_ns;

		// slide over the empty squares up to the first occupied one
		while (isEmptyCell(nl, ns, squares))
		{
			nl += t_m_nl;
			ns += t_m_ns;
		}

		result = false;

		// The slide ends at the first square isEmptyCell rejects, which can lie off the board, so
		// the bounds are checked before indexing.
		if (nl >= 0 && ns >= 0)
		{
			index = getBoardSize();

			if (nl < index && ns < index)
			{
				// A capture needs an opponent piece at the stop square and an empty square
				// directly behind it in the same direction.
				if (squares[nl][ns] != null &&
						((isWhite && squares[nl][ns] == false) || (!isWhite && squares[nl][ns] == true)) &&
						isEmptyCell(nl+t_m_nl, ns+t_m_ns, squares))
				{
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Recursively expands every jump chain for a man and returns each chain that can go no
	 * further, with no filtering by length. A call with move null returns null when the man has no
	 * capture; inner calls get a non-null move, so they return at least that move and addAll never
	 * receives null.
	 */
	public ArrayList<Move> collectMovesFrom(Piece mf, Board board, Move move)
	{
		ArrayList<Move> result;
		Board new_board;
		Move new_move;
		Piece new_mf;
		Direction dirs[] = new Direction[]{ Direction.LEFT_FORWARD, Direction.RIGHT_FORWARD };
		Direction rdirs[] = new Direction[]{ Direction.LEFT_BACK, Direction.RIGHT_BACK };
		boolean capture_available;
		int size;
		int nl1, ns1;

		if (mf.getKind() == Piece.PieceKind.QUEEN)
		{
			return collectQueenMoves(mf, board, move, null);
		}

		if (!board.isWhiteTurn())
		{
			dirs = rdirs;
		}

		if (mf.getKind() == Piece.PieceKind.QUEEN)
		{
			dirs = Direction.values();
		}

		result = new ArrayList<Move>();
		capture_available = false;
		nl1 = ns1 = 0;

		// The landing square is two diagonal steps away; e.g. from (4,2) RIGHT_FORWARD the man
		// lands on (6,4).
		for (Direction d : dirs)
		{
			switch (d)
			{
				case LEFT_FORWARD:
					nl1 = mf.getX()-2;
					ns1 = mf.getY()+2;
					break;
				case RIGHT_FORWARD:
					nl1 = mf.getX()+2;
					ns1 = mf.getY()+2;
					break;
				case LEFT_BACK:
					nl1 = mf.getX()-2;
					ns1 = mf.getY()-2;
					break;
				case RIGHT_BACK:
					nl1 = mf.getX()+2;
					ns1 = mf.getY()-2;
					break;
			}

			if (canManCaptureInDirection(mf, board, d))
			{
				capture_available = true;

				// The branch works on its own Board and Move, so the directions tried later start
				// from the unchanged position.
				new_board = new Board(board);
				new_move = new Move(move);

				// Only the first step records the start square and marks it on the board, so a chain
				// starts from one origin and the piece is not counted twice.
				if (new_move.getLength() == 0)
				{
					new_move.addSquare(mf.getX(), mf.getY());

					new_board.markSquare(mf.getX(), mf.getY(), board.isWhiteTurn(), true, true);
				}

				new_move.addSquare(nl1, ns1);

				new_mf = new Piece(nl1, ns1, mf.getKind());

				new_board.movePiece(mf.getX(), mf.getY(), new_mf.getX(), new_mf.getY(), !board.isWhiteTurn(), true, true);

				result.addAll(collectMovesFrom(new_mf, new_board, new_move));
			}
		}

		// No further jump is possible, so the chain passed in is complete; it is flagged as a
		// capture and becomes one result.
		if (!capture_available)
		{
			if (move != null)
			{
				move.setCapture(true);

				result.add(move);
			}
		}

		size = result.size();
		// Only a top-level call for a man with no capture reaches here with an empty list.
		if (size == 0)
		{
			result = null;
		}

		return result;
	}

	/**
	 * Board-based counterpart of canCaptureInDirection: the side to move comes from
	 * board.isWhiteTurn, and the neighbour is read through getColour with no bounds check in this
	 * method.
	 */
	protected boolean canManCaptureInDirection(Piece pm, Board board, Direction d)
	{
		boolean result;
		Board.Colour pl1;
		int nl, ns, next_nl, next_ns;

		nl = ns = next_nl = next_ns = 0;

		switch (d)
		{
			case LEFT_FORWARD:
				nl = pm.getX()-1;
				ns = pm.getY()+1;
				next_nl = pm.getX()-2;
				next_ns = pm.getY()+2;
				break;
			case RIGHT_FORWARD:
				nl = pm.getX()+1;
				ns = pm.getY()+1;
				next_nl = pm.getX()+2;
				next_ns = pm.getY()+2;
				break;
			case LEFT_BACK:
				nl = pm.getX()-1;
				ns = pm.getY()-1;
				next_nl = pm.getX()-2;
				next_ns = pm.getY()-2;
				break;
			case RIGHT_BACK:
				nl = pm.getX()+1;
				ns = pm.getY()-1;
				next_nl = pm.getX()+2;
				next_ns = pm.getY()-2;
				break;
		}

		pl1 = board.getColour(nl, ns);
		result = false;

		// The result is true only when the neighbour holds the opponent's colour and isEmptySquare
		// accepts the landing square.
		if (!((board.isWhiteTurn() && pl1 == Board.Colour.BLACK) ||
				(!board.isWhiteTurn() && pl1 == Board.Colour.WHITE)))
		{

		}
		else
		{
			if (isEmptySquare(next_nl, next_ns, board))
			{
				result = true;
			}
		}

		return result;
	}

	@Override
	public ArrayList<Move> generateAllMovesForOneMan(Piece mf, Board board, boolean mandatory)
			throws MoveException
	{
		ArrayList<Move> result;
		Direction dir1, dir2;
		Move m;

		if (mf == null)
		{
			throw new MoveException("DraughtsPL generateAllMovesForOneMan. Man is null");
		}

		if (board == null)
		{
			throw new MoveException("DraughtsPL generateAllMovesForOneMan. board is null");
		}

		// With mandatory set, only capture chains are produced; they start from move null so the
		// first jump records the origin.
		if (mandatory)
		{
			result = collectMovesFrom(mf, board, null);
		}
		else
		{
			if (mf.getKind() == Piece.PieceKind.QUEEN)
			{
				result = generateQueenMoves(mf, board);
			}
			else
			{
				// A man's quiet moves are single diagonal steps in its two forward directions;
				// generateSimpleMove returns null when a step is not possible.
				dir1 = Direction.LEFT_FORWARD;
				dir2 = Direction.RIGHT_FORWARD;

				if (!board.isWhiteTurn())
				{
					dir1 = Direction.LEFT_BACK;
					dir2 = Direction.RIGHT_BACK;
				}

				result = new ArrayList<Move>();

				m = generateSimpleMove(mf, board, dir1);
				if (m != null)
				{
					result.add(m);
				}

				m = generateSimpleMove(mf, board, dir2);
				if (m != null)
				{
					result.add(m);
				}

				if (result.size() <= 0)
				{
					result = null;
				}
			}
		}

		return result;
	}


	private ArrayList<Move> generateQueenMoves(Piece queen,
											   Board board) throws MoveException
	{
		ArrayList<Move> result;
		byte mln, msn;
		int m_nl, m_ns, t_m_nl, t_m_ns;
		Move m;

		if (queen.getKind() != Piece.PieceKind.QUEEN)
		{
			throw new MoveException("ManType is not QUEEN in genarateAllMovesForOneQueen,type is "+
					queen.getKind());
		}

		mln = queen.getX(); msn = queen.getY();

		result = new ArrayList<Move>();

		for (Direction d : Direction.values())
		{
			t_m_nl = t_m_ns = 0;

			switch (d)
			{
				case LEFT_FORWARD:
					t_m_nl = -1; t_m_ns = 1;
					break;
				case RIGHT_FORWARD:
					t_m_nl = 1; t_m_ns = 1;
					break;
				case LEFT_BACK:
					t_m_nl = -1; t_m_ns = -1;
					break;
				case RIGHT_BACK:
					t_m_nl = 1; t_m_ns = -1;
					break;
			}

			m_nl = mln+t_m_nl; m_ns = msn+t_m_ns;

			// Every empty square along the diagonal becomes a separate two-square move until the
			// first blocked square; e.g. a queen at (3,3) with (4,4) and (5,5) empty and (6,6)
			// occupied yields moves to (4,4) and (5,5).
			while (isEmptySquare(m_nl, m_ns, board))
			{
				m = new Move();

				m.addSquare(mln, msn);
				m.addSquare(m_nl, m_ns);

				result.add(m);

				m_nl += t_m_nl; m_ns += t_m_ns;
			}
		}

		if (result.size() <= 0)
		{
			result = null;
		}

		return result;
	}


	// Landing squares behind the first opponent piece met in the given direction, or null if none
	private ArrayList<Square> collectJumpSquares(int mln, int msn, Board board, Direction d)
	{
		int t_m_nl, t_m_ns, tar_nl, tar_ns;
		int nl, ns;
		Board.Colour color;
		ArrayList<Square> result;

		result = new ArrayList<Square>();
		t_m_nl = t_m_ns = 0;

		switch (d)
		{
			case LEFT_FORWARD:
				t_m_nl = -1; t_m_ns = 1;
				break;
			case RIGHT_FORWARD:
				t_m_nl = 1; t_m_ns = 1;
				break;
			case LEFT_BACK:
				t_m_nl = -1; t_m_ns = -1;
				break;
			case RIGHT_BACK:
				t_m_nl = 1; t_m_ns = -1;
				break;
		}

		nl = t_m_nl+mln;
		ns = t_m_ns+msn;

		while (isEmptySquare(nl, ns, board))
		{
			nl += t_m_nl;
			ns += t_m_ns;
		}

		color = board.getColour(nl, ns);

		// A null colour or the colour of the side to move means there is nothing to capture in
		// this direction.
		if (color == null || (color == Board.Colour.WHITE && board.isWhiteTurn()) ||
				(color == Board.Colour.BLACK && !board.isWhiteTurn()))
		{
			result = null;
		}
		else
		{
			// A piece already flagged as captured in this chain can't be jumped again, and it also
			// blocks the rest of the line.
			if (board.getPiece(nl, ns).isCaptured())
			{
				result = null;
			}
			else
			{
				tar_nl = nl+t_m_nl;
				tar_ns = ns+t_m_ns;

				// Every empty square behind it is a landing choice; e.g. from (0,0) RIGHT_FORWARD
				// with (1,1) empty, an opponent on (2,2), (3,3) and (4,4) empty and (5,5)
				// occupied, the result is (3,3) and (4,4).
				while (isEmptySquare(tar_nl, tar_ns, board))
				{
					result.add(new Square(tar_nl, tar_ns));
					tar_nl += t_m_nl;
					tar_ns += t_m_ns;
				}

				if (result.size() <= 0)
				{
					result = null;
				}
			}
		}

		return result;
	}

	/**
	 * With the longest-capture setting on, returns only the chains of greatest length from this
	 * queen position; entryDir is the direction of the jump that led here, null at the start.
	 */
	protected ArrayList<Move> collectQueenMoves(Piece queen, Board board, Move move, Direction entryDir)
	{
		ArrayList<Move> result, longest;
		boolean capture_available;
		Board new_board;
		Move new_move;
		Piece currPiece, new_mf;
		ArrayList<Square> target_squares;
		int mln, msn, tar_nl, tar_ns, new_len, max_len;
		Direction oppositeEntryDir;
		Square tar_sq;

		if (queen.getKind() != Piece.PieceKind.QUEEN)
		{
			return null;
		}

		if (!MainActivity.longestCaptureRule)
		{
			return collectQueenMovesFiltered(queen, board, move, entryDir);
		}

		result = new ArrayList<Move>();
		currPiece = queen;
		capture_available = false;

		oppositeEntryDir = getOppositeDirection(entryDir);

		max_len = 0;

		for (Direction dir : Direction.values())
		{
			// Skipping the reverse of the entry direction keeps the queen from jumping straight
			// back along the diagonal it came on.
			if (entryDir != null && oppositeEntryDir == dir)
			{
				continue;
			}

			mln = currPiece.getX(); msn = currPiece.getY();
			target_squares = collectJumpSquares(mln, msn, board, dir);

			if (target_squares == null)
			{
				continue;
			}

			for (int i=0; i < target_squares.size(); i++)
			{
				capture_available = true;

				tar_sq = target_squares.get(i);

				tar_nl = tar_sq.getX();
				tar_ns = tar_sq.getY();

				new_board = new Board(board);
				new_move = new Move(move);

				// On the first jump the origin is added to the move and marked on the board, as
				// for men.
				if (new_move.getLength() == 0)
				{
					new_move.addSquare(currPiece.getX(), currPiece.getY());
					new_board.markSquare(currPiece.getX(), currPiece.getY(), board.isWhiteTurn(), true, true);
				}

				new_move.addSquare(tar_nl, tar_ns);
				new_mf = new Piece(tar_nl, tar_ns, currPiece.getKind());

				new_board.movePiece(currPiece.getX(), currPiece.getY(), new_mf.getX(), new_mf.getY(), !board.isWhiteTurn(), false, true);

				// The recursive call gets a non-null move, so it returns at least one move; all of
				// its moves share one length, because every level keeps only moves of its maximum,
				// so the first element stands for all of them.
				longest = collectQueenMoves(new_mf, new_board, new_move, dir);
				new_len = longest.get(0).getLength();

				// A strictly longer length clears what was kept, and an equal length is added
				// alongside; e.g. branches of length 3, then 5, then 5 leave only the two length-5
				// chains.
				if (max_len < new_len)
				{
					result.clear();
				}

				if (max_len <= new_len)
				{
					result.addAll(longest);
					max_len = new_len;
				}
			}
		}

		if (!capture_available)
		{
			if (move != null)
			{
				move.setCapture(true);

				result.add(move);
			}
		}

		if (result.size() == 0)
		{
			result = null;
		}

		return result;
	}

	/**
	 * Used when the longest-capture setting is off: keeps chains of any length, and drops only,
	 * per direction, those that end right after this jump when some continuation from that
	 * direction goes further.
	 */
	protected ArrayList<Move> collectQueenMovesFiltered(Piece queen, Board board, Move move, Direction entryDir)
	{
		ArrayList<Move> result, longest;
		boolean capture_available;
		Board new_board;
		Move new_move;
		Piece currPiece, new_mf;
		ArrayList<Square> target_squares;
		int mln, msn, tar_nl, tar_ns, new_len, max_len;
		Direction oppositeEntryDir;
		Square tar_sq;

		if (queen.getKind() != Piece.PieceKind.QUEEN)
		{
			return null;
		}

		result = new ArrayList<Move>();
		currPiece = queen;
		capture_available = false;

		oppositeEntryDir = getOppositeDirection(entryDir);

		for (Direction dir : Direction.values())
		{
			if (entryDir != null && oppositeEntryDir == dir)
			{
				continue;
			}

			mln = currPiece.getX(); msn = currPiece.getY();
			target_squares = collectJumpSquares(mln, msn, board, dir);

			if (target_squares == null)
			{
				continue;
			}

			longest = new ArrayList<Move>();

			for (int i=0; i < target_squares.size(); i++)
			{
				capture_available = true;

				tar_sq = target_squares.get(i);

				tar_nl = tar_sq.getX();
				tar_ns = tar_sq.getY();

				new_board = new Board(board);
				new_move = new Move(move);

				if (new_move.getLength() == 0)
				{
					new_move.addSquare(currPiece.getX(), currPiece.getY());
					new_board.markSquare(currPiece.getX(), currPiece.getY(), board.isWhiteTurn(), true, true);
				}

				new_move.addSquare(tar_nl, tar_ns);
				new_mf = new Piece(tar_nl, tar_ns, currPiece.getKind());

				new_board.movePiece(currPiece.getX(), currPiece.getY(), new_mf.getX(), new_mf.getY(), !board.isWhiteTurn(), false, true);

				// collectQueenMoves routes back here while the setting stays off, so every level
				// of the recursion uses this filter.
				longest.addAll(collectQueenMoves(new_mf, new_board, new_move, dir));
			}

			// If a longer sequence exists in this direction, drop the ones that end right after this capture
			max_len = (move != null ? move.getLength()+1 : 2);
			new_len = max_len;
			for (int i=0; i < longest.size(); i++)
			{
				new_len = longest.get(i).getLength();

				if (new_len > max_len)
				{
					break;
				}
			}

			// E.g. at the start, with max_len 2 and continuation lengths 2, 3, 2, both length-2
			// chains are removed and the length-3 chain is kept.
			if (new_len > max_len)
			{
				for (int i=0; i < longest.size(); i++)
				{
					new_len = longest.get(i).getLength();

					if (new_len == max_len)
					{
						// i-- keeps the index on the element that shifted into the removed slot.
						longest.remove(i); i--;
					}
				}
			}

			result.addAll(longest);

		}

		if (!capture_available)
		{
			if (move != null)
			{
				move.setCapture(true);

				result.add(move);
			}
		}

		if (result.size() == 0)
		{
			result = null;
		}

		return result;
	}

}
