package srr.ca;

import java.util.Random;

/**
 * Makes a new initial row of cells, true meaning on.
 */
public interface CA1dInitializer {
    boolean[] newRow( int size );

    /**
     * Each cell on at random.
     */
    public static class RandomInit implements CA1dInitializer {
        private Random random = new Random();

        public boolean[] newRow( int size ) {
            boolean[] row = new boolean[size];
            for ( int i = 0; i < size; i++ ) {
                row[i] = random.nextBoolean();
            }
            return row;
        }
    }

    /**
     * Only the middle cell on.
     */
    public static class CenterOn implements CA1dInitializer {
        public boolean[] newRow( int size ) {
            boolean[] row = new boolean[size];
            row[size / 2] = true;
            return row;
        }
    }
}
