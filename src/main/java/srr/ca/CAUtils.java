package srr.ca;

import java.awt.Color;

public class CAUtils {
    /**
     * 0 is white, 1 is black.
     */
    public static Color toColor( int i ) {
        return i == 0 ? Color.white : Color.black;
    }

    /**
     * The next row under the rule; leftOfFirst and rightOfLast are the outer neighbours of the end
     * cells.
     */
    public static boolean[] applyRule( boolean[] cells, boolean leftOfFirst, boolean rightOfLast, BinaryRule rule ) {
        boolean[] next = new boolean[cells.length];
        for ( int i = 0; i < cells.length; i++ ) {
            boolean left = i == 0 ? leftOfFirst : cells[i - 1];
            boolean right = i == cells.length - 1 ? rightOfLast : cells[i + 1];
            next[i] = rule.apply( left, cells[i], right );
        }
        return next;
    }

    /**
     * The row and the rows that follow it, steps rows in all; each row wraps round like a ring.
     */
    public static boolean[][] evolve( boolean[] row, int steps, BinaryRule rule ) {
        boolean[][] rows = new boolean[steps][];
        rows[0] = row;
        for ( int t = 1; t < steps; t++ ) {
            boolean[] cells = rows[t - 1];
            rows[t] = applyRule( cells, cells[cells.length - 1], cells[0], rule );
        }
        return rows;
    }
}
