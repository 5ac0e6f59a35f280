/*
 * Checks that applyRule takes the end cells' missing neighbours from its two boolean arguments,
 * the first for the left end and the second for the right.
 */
package srr.ca;

import org.junit.Test;

import static org.junit.Assert.*;

public class CAUtilsTest {
    @Test
    public void endCellsTakeTheNeighboursPassedIn() {
        // Rule 170 copies the right neighbour, rule 240 the left one.
        boolean[] row = {true, false, false};
        assertArrayEquals( new boolean[]{false, false, true}, CAUtils.applyRule( row, false, true, new BinaryRule( 170 ) ) );
        assertArrayEquals( new boolean[]{false, true, false}, CAUtils.applyRule( row, false, false, new BinaryRule( 240 ) ) );
        // With the left argument true, cell 0 copies it, giving {true, true, false}.
        assertArrayEquals( new boolean[]{true, true, false}, CAUtils.applyRule( row, true, false, new BinaryRule( 240 ) ) );
    }
}
