import com.classic.checkers.MainActivity;
import com.classic.checkers.moves.Board;
import com.classic.checkers.moves.Move;
import com.classic.checkers.moves.MoveGenerator2;

/**
 * Prints the opening moves of the rule set named on the command line (MoveGenerator when none is):
 * java -cp target/classes examples/PrintMoves.java DraughtsRules10
 */
public class PrintMoves {

    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "MoveGenerator";
        // The named class must be in com.classic.checkers.moves, extend MoveGenerator2 and have a
        // no-argument constructor; otherwise this throws.
        MoveGenerator2 rules = (MoveGenerator2) Class.forName("com.classic.checkers.moves." + name)
                .getDeclaredConstructor().newInstance();
        Board board = rules.createInitialBoard();
        // The rules read the game's board, so it is set before any move is generated.
        MainActivity.gameBoard = board;
        System.out.println(name + ", " + (board.isWhiteTurn() ? "white" : "black") + " to move:");
        for (Move move : rules.generateAllMoves(board)) {
            System.out.println(move);
        }
    }
}
