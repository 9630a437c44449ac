/*
 * Generates moves and captures for an 8x8 draughts game in which each of the four Direction values
 * steps one square along a single axis, x or y. Men step or jump one square in three
 * side-dependent directions. Queens slide any distance and jump a single piece at range. Capture
 * sequences are built recursively on copied boards and moves, with queen results pruned either to
 * the longest overall or per direction, depending on MainActivity.longestCaptureRule. The
 * Boolean-grid methods only answer whether a capture exists. Every switch reads its case number
 * from the statically cached getDirectionSwitchMap, and each list-returning method returns null
 * instead of an empty list.
 */
package com.classic.checkers.moves;

import com.classic.checkers.MainActivity;

import java.util.ArrayList;

public class PolishDraughtsRules2
  extends MoveGenerator2
{
  /**
   * Cache for getDirectionSwitchMap: null until its first call, then shared by every instance.
   */
  private static int[] directionSwitchMap = null;
  
  public PolishDraughtsRules2()
  {
    // The 8 matches the 8 columns per row that createInitialBoard fills.
    super(8);
  }
  
  // Squares a queen may land on after jumping the first piece met in the given direction
  private ArrayList<Square> findLandingSquares(int paramInt1, int paramInt2, Board paramBoard2, Direction paramDirection2)
  {
    int i = 0;
    int j = 0;
    ArrayList<Square> localArrayList = new ArrayList<>();
    // Here j steps x and i steps y: case 1 gives (0,+1), 2 gives (+1,0), 3 gives (-1,0) and 4
    // gives (0,-1); an unmapped direction leaves both at zero.
    switch (getDirectionSwitchMap()[paramDirection2.ordinal()])
    {
    default: 
      break;
    case 1: 
      i = 1;
      break;
    case 3: 
      j = -1;
      break;
    case 4: 
      i = -1;
      break;
    case 2: 
      j = 1;
    }
    int k = paramInt1 + j;
    int m = paramInt2 + i;
    // Slides over empty squares to the first square that fails isEmptySquare.
    while (isEmptySquare(k, m, paramBoard2))
    {
      k += j;
      m += i;
    }
    Board.Colour localColour = paramBoard2.getColour(k, m);
    // Rejects a null colour, a piece of the side to move, or a piece flagged captured, so a
    // flagged piece is not jumped again; the null test comes first, so getPiece is only reached
    // for a square with a colour.
    if (((localColour == null) || ((localColour == Board.Colour.WHITE) && (paramBoard2.isWhiteTurn()))) || (((localColour == Board.Colour.BLACK) && (!paramBoard2.isWhiteTurn())) || (paramBoard2.getPiece(k, m).isCaptured()))) {
      return null;
    }
    // Landing squares begin one step past the jumped piece and continue in the same direction
    // while isEmptySquare holds.
    k += j;
    for (m += i; isEmptySquare(k, m, paramBoard2); m += i)
    {
      localArrayList.add(new Square(k, m));
      k += j;
    }
    // Null when the square directly behind the jumped piece already fails isEmptySquare.
    if (localArrayList.size() <= 0) {
      return null;
    }
    return localArrayList;
  }
  
  private ArrayList<Move> generateQueenMoves(Piece paramPiece2, Board paramBoard2)
    throws MoveException
  {
    // Only queens slide; a man passed here is reported as an error.
    if (paramPiece2.getKind() != Piece.PieceKind.QUEEN) {
      throw new MoveException("ManType is not QUEEN in genarateAllMovesForOneQueen,type is " + paramPiece2.getKind());
    }
    byte b1 = paramPiece2.getX();
    byte b2 = paramPiece2.getY();
    ArrayList<Move> localArrayList = new ArrayList<>();
    Direction[] arrayOfDirection2;
    int m = (arrayOfDirection2 = Direction.values()).length;
    for (int i3 = 0; i3 < m; i3++)
    {
      Direction localDirection2 = arrayOfDirection2[i3];
      int i = 0;
      int j = 0;
      // Here i is the x step and j the y step, the reverse of the naming in findLandingSquares;
      // the deltas per case are the same.
      switch (getDirectionSwitchMap()[localDirection2.ordinal()])
      {
      case 1: 
        i = 0;
        j = 1;
        break;
      case 3: 
        i = -1;
        j = 0;
        break;
      case 4: 
        i = 0;
        j = -1;
        break;
      case 2: 
        i = 1;
        j = 0;
      }
      int k = b1 + i;
      // Each empty square along the line yields its own two-square move from the start. Example: a
      // queen at (3,3), with (3,4) and (3,5) empty and (3,6) failing, gets moves to (3,4) and
      // (3,5) in case 1.
      for (int n = b2 + j; isEmptySquare(k, n, paramBoard2); n += j)
      {
        Move localMove2 = new Move();
        localMove2.addSquare(b1, b2);
        localMove2.addSquare(k, n);
        localArrayList.add(localMove2);
        k += i;
      }
    }
    // Null when no direction has even one open square.
    if (localArrayList.size() <= 0) {
      localArrayList = null;
    }
    return localArrayList;
  }
  
  // Maps direction ordinals to the case numbers used by the switches in this class
  static int[] getDirectionSwitchMap()
  {
    // Built on first call and reused afterwards; directions other than the four named keep 0 and
    // fall to each switch's default.
    int[] arrayOfInt = directionSwitchMap;
    if (arrayOfInt != null) {
      return arrayOfInt;
    }
    arrayOfInt = new int[Direction.values().length];
    try
    {
      // Each entry is set in its own try, so a missing enum constant leaves only that entry at 0.
      arrayOfInt[Direction.LEFT_BACK.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError1) {}
    try
    {
      arrayOfInt[Direction.LEFT_FORWARD.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError2) {}
    try
    {
      arrayOfInt[Direction.RIGHT_BACK.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError3) {}
    try
    {
      arrayOfInt[Direction.RIGHT_FORWARD.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError4) {}
    directionSwitchMap = arrayOfInt;
    return directionSwitchMap;
  }
  
  /**
   * Works on a Boolean grid rather than a Board; cells are compared with paramBoolean to tell the
   * sides apart.
   */
  private boolean canQueenCaptureInDirection(Piece paramPiece2, boolean paramBoolean, Boolean[][] paramArrayOfBoolean, Direction paramDirection2)
  {
    int j = 0;
    int k = 0;
    // k steps x and j steps y: case 1 gives (0,+1), 2 gives (+1,0), 3 gives (-1,0) and 4 gives
    // (0,-1).
    switch (getDirectionSwitchMap()[paramDirection2.ordinal()])
    {
    default: 
      break;
    case 1: 
      k = 0;
      j = 1;
      break;
    case 3: 
      k = -1;
      break;
    case 4: 
      j = -1;
      break;
    case 2: 
      k = 1;
      j = 0;
    }
    int i = paramPiece2.getX() + k;
    int m = paramPiece2.getY() + j;
    while (isEmptyCell(i, m, paramArrayOfBoolean))
    {
      i += k;
      m += j;
    }
    // Guards the array read below, because the loop above exits on the first square that fails
    // isEmptyCell, which may lie outside the array.
    if ((i < 0) || (m < 0) || (i >= getBoardSize()) || (m >= getBoardSize())) {
      return false;
    }
    Boolean localBoolean = paramArrayOfBoolean[i][m];
    // True only when the square reached holds a piece of the side opposite to paramBoolean and the
    // square one step further still passes isEmptyCell.
    return (localBoolean != null) && ((!localBoolean.booleanValue()) || (!paramBoolean)) && ((localBoolean.booleanValue()) || (paramBoolean)) && (isEmptyCell(i + k, m + j, paramArrayOfBoolean));
  }
  
  public ArrayList<Move> generateCaptures(Piece paramPiece2, Board paramBoard2, Move paramMove2)
  {
    // Queens use the long-range search with no incoming direction, so no direction is excluded.
    if (paramPiece2.getKind() == Piece.PieceKind.QUEEN) {
      return generateQueenCaptures(paramPiece2, paramBoard2, paramMove2, null);
    }
    // White men jump toward y+1, x+1 and x-1; black men toward x-1, y-1 and x+1. Both sides can
    // jump both ways along x, but along y only toward their own forward side.
    Direction[] arrayOfDirection2 = new Direction[] { Direction.LEFT_FORWARD, Direction.RIGHT_FORWARD, Direction.LEFT_BACK };
    if (!paramBoard2.isWhiteTurn()) {
      arrayOfDirection2 = new Direction[] { Direction.LEFT_BACK, Direction.RIGHT_BACK, Direction.RIGHT_FORWARD };
    }
    if (paramPiece2.getKind() == Piece.PieceKind.QUEEN) {
      arrayOfDirection2 = Direction.values();
    }
    ArrayList<Move> localArrayList = new ArrayList<>();
    boolean bool = false;
    int j = 0;
    int n = 0;
    int i1 = arrayOfDirection2.length;
    for (int k = 0; k < i1; k++)
    {
      Direction localDirection2 = arrayOfDirection2[k];
      // (j, n) is the landing square two steps away: case 1 gives (x, y+2), 2 gives (x+2, y), 3
      // gives (x-2, y) and 4 gives (x, y-2).
      switch (getDirectionSwitchMap()[localDirection2.ordinal()])
      {
      case 1: 
        j = paramPiece2.getX();
        n = paramPiece2.getY() + 2;
        break;
      case 3: 
        j = paramPiece2.getX() - 2;
        n = paramPiece2.getY();
        break;
      case 4: 
        j = paramPiece2.getX();
        n = paramPiece2.getY() - 2;
        break;
      case 2: 
        j = paramPiece2.getX() + 2;
        n = paramPiece2.getY();
      }
      if (canCapture(paramPiece2, paramBoard2, localDirection2))
      {
        // Each branch gets its own copies of the board and move, so sibling directions all start
        // from the same position.
        Board localBoard2 = new Board(paramBoard2);
        Move localMove2 = new Move(paramMove2);
        // At the top of the recursion the move is empty, so the start square is recorded and
        // marked on the copy before the first landing square.
        if (localMove2.getLength() == 0)
        {
          localMove2.addSquare(paramPiece2.getX(), paramPiece2.getY());
          localBoard2.markSquare(paramPiece2.getX(), paramPiece2.getY(), paramBoard2.isWhiteTurn(), true, true);
        }
        localMove2.addSquare(j, n);
        Piece localPiece2 = new Piece(j, n, paramPiece2.getKind());
        localBoard2.movePiece(paramPiece2.getX(), paramPiece2.getY(), localPiece2.getX(), localPiece2.getY(), !paramBoard2.isWhiteTurn(), true, true);
        // The recursive call never returns null here because its move is non-null: it adds either
        // continuations or that move itself. Example: one jump with no follow-up yields a single
        // move of length 2.
        localArrayList.addAll(generateCaptures(localPiece2, localBoard2, localMove2));
        bool = true;
      }
    }
    // When no further jump is possible, the sequence built so far is marked a capture and returned as
    // one complete capture.
    if ((!bool) && (paramMove2 != null))
    {
      paramMove2.setCapture(true);
      localArrayList.add(paramMove2);
    }
    // Empty only at the top level with no capture, because paramMove2 is null there.
    if (localArrayList.size() == 0) {
      return null;
    }
    return localArrayList;
  }
  
  protected ArrayList<Move> generateQueenCaptures(Piece paramPiece2, Board paramBoard2, Move paramMove2, Direction paramDirection2)
  {
    if (paramPiece2.getKind() != Piece.PieceKind.QUEEN) {
      return null;
    }
    // When longestCaptureRule is off, captures are collected direction by direction instead of
    // keeping only the longest overall.
    if (!MainActivity.longestCaptureRule) {
      return generateQueenCapturesByDirection(paramPiece2, paramBoard2, paramMove2, paramDirection2);
    }
    ArrayList<Move> localArrayList = new ArrayList<>();
    boolean bool = false;
    // The reverse of the incoming direction is skipped, so the queen does not turn straight back;
    // at the top level paramDirection2 is null and every direction is tried.
    Direction localDirection2 = getOppositeDirection(paramDirection2);
    // length of the longest capture sequence found so far
    int i = 0;
    Direction[] arrayOfDirection2 = Direction.values();
    int j = arrayOfDirection2.length;
    for (int m = 0; m < j; m++)
    {
      Direction localDirection21 = arrayOfDirection2[m];
      if ((paramDirection2 == null) || (localDirection2 != localDirection21))
      {
        ArrayList<Square> localArrayList2 = findLandingSquares(paramPiece2.getX(), paramPiece2.getY(), paramBoard2, localDirection21);
        if (localArrayList2 != null)
        {
          for (int i1 = 0; i1 < localArrayList2.size(); i1++)
          {
            Square localSquare2 = localArrayList2.get(i1);
            Board localBoard2 = new Board(paramBoard2);
            Move localMove2 = new Move(paramMove2);
            if (localMove2.getLength() == 0)
            {
              localMove2.addSquare(paramPiece2.getX(), paramPiece2.getY());
              localBoard2.markSquare(paramPiece2.getX(), paramPiece2.getY(), paramBoard2.isWhiteTurn(), true, true);
            }
            localMove2.addSquare(localSquare2.getX(), localSquare2.getY());
            Piece localPiece2 = new Piece(localSquare2.getX(), localSquare2.getY(), paramPiece2.getKind());
            localBoard2.movePiece(paramPiece2.getX(), paramPiece2.getY(), localPiece2.getX(), localPiece2.getY(), !paramBoard2.isWhiteTurn(), false, true);
            ArrayList<Move> localArrayList3 = generateQueenCaptures(localPiece2, localBoard2, localMove2, localDirection21);
            // The recursive result is non-null because its move is non-null. In this mode it holds
            // only equal-length sequences, so its first element gives the length of all of them.
            int i3 = localArrayList3.get(0).getLength();
            // Example: with i = 3, results of length 5 clear the list, are added and raise i to 5.
            // A later result of length 4 is skipped and i stays 5, while a tie of 5 is added
            // alongside.
            if (i < i3) {
              localArrayList.clear();
            }
            if (i <= i3) {
              localArrayList.addAll(localArrayList3);
            } else {
              i3 = i;
            }
            i = i3;
            bool = true;
          }
        }
      }
    }
    // A queen that has jumped but cannot continue returns its move as a finished capture.
    if ((!bool) && (paramMove2 != null))
    {
      paramMove2.setCapture(true);
      localArrayList.add(paramMove2);
    }
    if (localArrayList.size() == 0) {
      return null;
    }
    return localArrayList;
  }
  
  @Override
  public ArrayList<Move> generateAllMovesForOneMan(Piece paramPiece2, Board paramBoard2, boolean paramBoolean)
    throws MoveException
  {
    if (paramPiece2 == null) {
      throw new MoveException("DraughtsPL generateAllMovesForOneMan. Man is null");
    }
    if (paramBoard2 == null) {
      throw new MoveException("DraughtsPL generateAllMovesForOneMan. board is null");
    }
    // When captures are required, only capture sequences are generated, starting from an empty
    // move; the result is null if the piece has none.
    if (paramBoolean) {
      return generateCaptures(paramPiece2, paramBoard2, null);
    }
    if (paramPiece2.getKind() == Piece.PieceKind.QUEEN) {
      return generateQueenMoves(paramPiece2, paramBoard2);
    }
    // For black only the first direction changes, so black men step to x-1, x+1 and y-1, against
    // white's x-1, x+1 and y+1.
    Direction localObject2 = Direction.LEFT_FORWARD;
    Direction localObject1 = Direction.LEFT_BACK;
    Direction localDirection2 = Direction.RIGHT_FORWARD;
    if (!paramBoard2.isWhiteTurn())
    {
      localObject2 = Direction.RIGHT_BACK;
      localObject1 = Direction.LEFT_BACK;
      localDirection2 = Direction.RIGHT_FORWARD;
    }
    ArrayList<Move> localArrayList = new ArrayList<>();
    Move localMove2 = generateSimpleMove(paramPiece2, paramBoard2, localObject1);
    if (localMove2 != null) {
      localArrayList.add(localMove2);
    }
    localMove2 = generateSimpleMove(paramPiece2, paramBoard2, localDirection2);
    if (localMove2 != null) {
      localArrayList.add(localMove2);
    }
    localMove2 = generateSimpleMove(paramPiece2, paramBoard2, localObject2);
    if (localMove2 != null) {
      localArrayList.add(localMove2);
    }
    if (localArrayList.size() <= 0) {
      return null;
    }
    return localArrayList;
  }
  
  protected boolean canCapture(Piece paramPiece2, Board paramBoard2, Direction paramDirection2)
  {
    int k = 0;
    int m = 0;
    int i1 = 0;
    int n = 0;
    // (k, m) is the adjacent square and (n, i1) the landing square two steps away along the same
    // axis.
    switch (getDirectionSwitchMap()[paramDirection2.ordinal()])
    {
    case 1: 
      k = paramPiece2.getX();
      m = paramPiece2.getY() + 1;
      n = paramPiece2.getX();
      i1 = paramPiece2.getY() + 2;
      break;
    case 3: 
      k = paramPiece2.getX() - 1;
      m = paramPiece2.getY();
      n = paramPiece2.getX() - 2;
      i1 = paramPiece2.getY();
      break;
    case 4: 
      k = paramPiece2.getX();
      m = paramPiece2.getY() - 1;
      n = paramPiece2.getX();
      i1 = paramPiece2.getY() - 2;
      break;
    case 2: 
      k = paramPiece2.getX() + 1;
      m = paramPiece2.getY();
      n = paramPiece2.getX() + 2;
      i1 = paramPiece2.getY();
    }
    Board.Colour localColour = paramBoard2.getColour(k, m);
    // A capture needs an opposing piece on the adjacent square and a landing square two steps away
    // that passes isEmptySquare.
    return ((!paramBoard2.isWhiteTurn()) || (localColour == Board.Colour.BLACK)) && ((paramBoard2.isWhiteTurn()) || (localColour == Board.Colour.WHITE)) && (isEmptySquare(n, i1, paramBoard2));
  }
  
  @Override
  protected boolean hasCapture(Piece paramPiece2, boolean paramBoolean, Boolean[][] paramArrayOfBoolean)
  {
    // Uses the same direction sets as generateCaptures, but the side comes from paramBoolean
    // instead of the board's turn; queens test all four directions.
    Direction[] arrayOfDirection2 = { Direction.LEFT_FORWARD, Direction.RIGHT_FORWARD, Direction.LEFT_BACK };
    if (paramPiece2.getKind() == Piece.PieceKind.QUEEN) {
      arrayOfDirection2 = Direction.values();
    } else if (!paramBoolean) {
      arrayOfDirection2 = new Direction[] { Direction.LEFT_BACK, Direction.RIGHT_BACK, Direction.RIGHT_FORWARD };
    }
    int i = arrayOfDirection2.length;
    for (int j = 0; j < i; j++)
    {
      Direction localDirection2 = arrayOfDirection2[j];
      // Returns on the first direction that allows a capture.
      if (canCaptureInDirection(paramPiece2, paramBoolean, paramArrayOfBoolean, localDirection2)) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected boolean canCaptureInDirection(Piece paramPiece2, boolean paramBoolean, Boolean[][] paramArrayOfBoolean, Direction paramDirection2)
  {
    // Queens need the long-range scan rather than the fixed two-step check below.
    if (paramPiece2.getKind() == Piece.PieceKind.QUEEN) {
      return canQueenCaptureInDirection(paramPiece2, paramBoolean, paramArrayOfBoolean, paramDirection2);
    }
    int k = 0;
    int m = 0;
    int i1 = 0;
    int n = 0;
    switch (getDirectionSwitchMap()[paramDirection2.ordinal()])
    {
    case 1: 
      k = paramPiece2.getX();
      m = paramPiece2.getY() + 1;
      n = paramPiece2.getX();
      i1 = paramPiece2.getY() + 2;
      break;
    case 3: 
      k = paramPiece2.getX() - 1;
      m = paramPiece2.getY();
      n = paramPiece2.getX() - 2;
      i1 = paramPiece2.getY();
      break;
    case 4: 
      k = paramPiece2.getX();
      m = paramPiece2.getY() - 1;
      n = paramPiece2.getX();
      i1 = paramPiece2.getY() - 2;
      break;
    case 2: 
      k = paramPiece2.getX() + 1;
      m = paramPiece2.getY();
      n = paramPiece2.getX() + 2;
      i1 = paramPiece2.getY();
    }
    // All four coordinates are bounds-checked before the grid is read. Example: a man at x = 1
    // tested in case 3 gets n = -1 and returns false.
    if ((k < 0) || (m < 0) || (n < 0) || (i1 < 0) || (k >= getBoardSize()) || (m >= getBoardSize()) || (n >= getBoardSize()) || (i1 >= getBoardSize())) {
      return false;
    }
    Boolean localBoolean = paramArrayOfBoolean[k][m];
    // True when the adjacent cell holds a value other than paramBoolean and the landing cell is
    // null.
    return (localBoolean != null) && ((!paramBoolean) || (!localBoolean.booleanValue())) && ((paramBoolean) || (localBoolean.booleanValue())) && (paramArrayOfBoolean[n][i1] == null);
  }
  
  @Override
  public Board createInitialBoard()
  {
    ArrayList<Piece> localArrayList1 = new ArrayList<>();
    ArrayList<Piece> localArrayList2 = new ArrayList<>();
    Board localBoard2 = null;
    // Rows 1 and 2 fill the first list with 8 men each, 16 pieces in all; rows 5 and 6 fill the
    // second list the same way, and rows 0, 3, 4 and 7 stay empty.
    for (byte b1 = 1; b1 < 3; b1 = (byte)(b1 + 1)) {
      for (byte b2 = 0; b2 < 8; b2 = (byte)(b2 + 1)) {
        localArrayList1.add(new Piece(b2, b1, Piece.PieceKind.MAN));
      }
    }
    for (byte b1 = 5; b1 < 7; b1 = (byte)(b1 + 1)) {
      for (byte b2 = 0; b2 < 8; b2 = (byte)(b2 + 1)) {
        localArrayList2.add(new Piece(b2, b1, Piece.PieceKind.MAN));
      }
    }
    // If the Board constructor throws, the message is printed and null is returned.
    try
    {
      localBoard2 = new Board(this, toPieceArray(localArrayList1), toPieceArray(localArrayList2));
    }
    catch (MoveException localMoveException)
    {
      System.out.println("DraughtsPL " + localMoveException.getMessage());
    }
    return localBoard2;
  }
  
  @Override
  protected Move generateSimpleMove(Piece paramPiece2, Board paramBoard2, Direction paramDirection2)
  {
    // The (1,1) defaults apply only to a direction that is not one of the four tested below.
    int i = 1;
    int j = 1;
    byte b1 = paramPiece2.getX();
    byte b2 = paramPiece2.getY();
    if (paramDirection2 == Direction.LEFT_FORWARD)
    {
      i = 0;
      j = 1;
    }
    if (paramDirection2 == Direction.LEFT_BACK)
    {
      i = -1;
      j = 0;
    }
    if (paramDirection2 == Direction.RIGHT_FORWARD)
    {
      i = 1;
      j = 0;
    }
    if (paramDirection2 == Direction.RIGHT_BACK)
    {
      i = 0;
      j = -1;
    }
    int k = b1 + i;
    int m = b2 + j;
    // Null when the one-step target fails isEmptySquare.
    if (!isEmptySquare(k, m, paramBoard2)) {
      return null;
    }
    Move localMove2 = new Move();
    localMove2.addSquare(paramPiece2.getX(), paramPiece2.getY());
    localMove2.addSquare(k, m);
    return localMove2;
  }
  
  protected ArrayList<Move> generateQueenCapturesByDirection(Piece paramPiece2, Board paramBoard2, Move paramMove2, Direction paramDirection2)
  {
    if (paramPiece2.getKind() != Piece.PieceKind.QUEEN) {
      return null;
    }
    ArrayList<Move> localArrayList = new ArrayList<>();
    boolean bool = false;
    // As in generateQueenCaptures, the reverse of the incoming direction is skipped unless there
    // is no incoming direction.
    Direction localDirection2 = getOppositeDirection(paramDirection2);
    Direction[] arrayOfDirection2;
    int j = (arrayOfDirection2 = Direction.values()).length;
    for (int i = 0; i < j; i++)
    {
      Direction localDirection21 = arrayOfDirection2[i];
      if ((paramDirection2 == null) || (localDirection2 != localDirection21))
      {
        ArrayList<Square> localArrayList3 = findLandingSquares(paramPiece2.getX(), paramPiece2.getY(), paramBoard2, localDirection21);
        if (localArrayList3 != null)
        {
          // Continuations for one direction are gathered separately, so the pruning below compares
          // them only with each other.
          ArrayList<Move> localArrayList2 = new ArrayList<>();
          for (int k = 0; k < localArrayList3.size(); k++)
          {
            Square localSquare2 = localArrayList3.get(k);
            Board localBoard2 = new Board(paramBoard2);
            Move localMove2 = new Move(paramMove2);
            if (localMove2.getLength() == 0)
            {
              localMove2.addSquare(paramPiece2.getX(), paramPiece2.getY());
              localBoard2.markSquare(paramPiece2.getX(), paramPiece2.getY(), paramBoard2.isWhiteTurn(), true, true);
            }
            localMove2.addSquare(localSquare2.getX(), localSquare2.getY());
            Piece localPiece2 = new Piece(localSquare2.getX(), localSquare2.getY(), paramPiece2.getKind());
            localBoard2.movePiece(paramPiece2.getX(), paramPiece2.getY(), localPiece2.getX(), localPiece2.getY(), !paramBoard2.isWhiteTurn(), false, true);
            // While longestCaptureRule is off, generateQueenCaptures routes straight back here, so
            // every level applies the same per-direction pruning.
            ArrayList<Move> localArrayList4 = generateQueenCaptures(localPiece2, localBoard2, localMove2, localDirection21);
            localArrayList2.addAll(localArrayList4);
            bool = true;
          }
          int m;
          // m is the length of a sequence that ends with this jump: the incoming move's length
          // plus one, or 2 (start and landing square) at the top level.
          if (paramMove2 != null) {
            m = paramMove2.getLength() + 1;
          } else {
            m = 2;
          }
          // If a longer sequence continues in this direction, drop the ones that stop after this jump
          int n = m;
          // Looks for any result longer than m; only whether one exists is used afterwards.
          for (int k = 0; k < localArrayList2.size(); k++)
          {
            int i1 = localArrayList2.get(k).getLength();
            if (i1 > m)
            {
              n = i1;
              break;
            }
          }
          if (n > m) {
            // Example: with m = 2 and lengths 2, 3, 2, both 2s are removed and the 3 kept, and
            // longer results of differing lengths are all kept. Decrementing k after remove
            // rechecks the index the next element shifted into.
            for (int k = 0; k < localArrayList2.size(); k++) {
              if (localArrayList2.get(k).getLength() == m)
              {
                localArrayList2.remove(k);
                k--;
              }
            }
          }
          localArrayList.addAll(localArrayList2);
        }
      }
    }
    // A queen that has jumped but cannot continue returns its move as a finished capture.
    if ((!bool) && (paramMove2 != null))
    {
      paramMove2.setCapture(true);
      localArrayList.add(paramMove2);
    }
    // Empty only at the top level when no direction offered a jump.
    if (localArrayList.size() == 0) {
      return null;
    }
    return localArrayList;
  }
}
