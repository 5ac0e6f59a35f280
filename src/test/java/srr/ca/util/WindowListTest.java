/*
 * Checks that a WindowList of capacity 2 keeps only the two newest of three items, oldest at index
 * 0, and that a capacity of 0 throws.
 */
package srr.ca.util;

import org.junit.Test;

import static org.junit.Assert.*;

public class WindowListTest {
    @Test
    public void keepsTheNewestItemsOldestFirst() {
        WindowList list = new WindowList( 2 );
        list.add( "a" );
        list.add( "b" );
        list.add( "c" );
        assertEquals( 2, list.size() );
        assertEquals( "b", list.get( 0 ) );
        assertEquals( "c", list.get( 1 ) );
    }

    @Test( expected = RuntimeException.class )
    public void refusesAWindowOfSizeZero() {
        new WindowList( 0 );
    }
}
