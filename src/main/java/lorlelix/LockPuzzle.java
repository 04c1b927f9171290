package lorlelix;

/**
 * 3-by-3 sliding puzzle logic.
 *
 * <p>Cell values are 0-7 and the empty cell is 8.</p>
 */
public class LockPuzzle {
	public static final String[] PRESETS = {
			"0,7,6,2,4,3,5,1",
			"5,2,3,7,0,1,6,4",
			"5,2,6,1,7,0,4,3",
			"0,5,6,1,2,3,4,7",
			"4,1,2,7,0,6,3,5",
			"4,0,2,6,3,1,7,5",
			"2,4,0,7,5,6,3,1",
			"6,2,4,0,7,5,1,3",
			"6,4,0,5,2,7,1,3",
			"4,3,5,7,6,2,1,0",
			"5,1,4,2,7,0,6,3",
			"4,7,0,6,3,5,1,2",
			"3,1,2,7,4,5,6,0",
			"7,4,0,5,2,3,1,6",
			"6,5,2,7,1,0,3,4",
			"3,7,0,6,4,1,5,2",
	};

	/** Returns the preset board for an index. A negative or too-large number wraps around the preset list. */
	public static int[] preset(int index) {
		int[] board = new int[9];
		String[] values = PRESETS[Math.floorMod(index, PRESETS.length)].split(",");
		for (int i = 0; i < 8; i++)
			board[i] = Integer.parseInt(values[i]);
		board[8] = 8; // blank tile
		return board;
	}

	/** Moves a tile only when it touches the blank cell. Returns {@code true} only when the board changes. */
	public static boolean move(int[] board, int pos) {
		if (board.length != 9 || pos < 0 || pos >= 9 || board[pos] == 8) return false;
		int blank = -1;
		for (int i = 0; i < 9; i++)
			if (board[i] == 8) blank = i;
		if (blank < 0) return false;
		int distance = Math.abs(blank % 3 - pos % 3) + Math.abs(blank / 3 - pos / 3);
		if (distance != 1) return false;
		board[blank] = board[pos];
		board[pos] = 8;
		return true;
	}

	/** A solved board uses the values 0 through 7 in order with the blank in the final cell. */
	public static boolean solved(int[] board) {
		if (board.length != 9) return false;
		for (int i = 0; i < 9; i++)
			if (board[i] != i) return false;
		return true;
	}
}
