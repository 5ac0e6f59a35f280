package srr.ca;

/**
 * An elementary rule: bit i of the rule number is the next state of a cell whose neighbourhood,
 * read as binary with the left cell as the high bit, is i.
 */
public class BinaryRule {
    private int rule;

    public BinaryRule( int rule ) {
        this.rule = rule;
    }

    public boolean apply( boolean left, boolean center, boolean right ) {
        int neighbourhood = ( left ? 4 : 0 ) + ( center ? 2 : 0 ) + ( right ? 1 : 0 );
        return ( ( rule >> neighbourhood ) & 1 ) == 1;
    }

    /**
     * Eight characters, character i being the output for neighbourhood i: 110 gives "01110110".
     */
    public static String toBitString( int rule ) {
        String s = "";
        for ( int i = 0; i < 8; i++ ) {
            s += ( rule >> i ) & 1;
        }
        return s;
    }
}
