/*
 * Draws one square cell of a given side at the graphic's location, filled with its colour and
 * outlined in grey. The strips and rule templates set this colour and test it for black.
 */
package srr.ca.graphics;

import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A square cell, white or black, with a grey border.
 */
public class CellGraphic extends PhetGraphic {
    private int size;
    private Color color = Color.white;

    public CellGraphic( Component component, int size ) {
        super( component );
        this.size = size;
    }

    public void setColor( Color color ) {
        this.color = color;
        component.repaint();
    }

    /**
     * Only exact black counts, so white or any other colour answers false.
     */
    public boolean isBlack() {
        return Color.black.equals( color );
    }

    public Rectangle getBounds() {
        return new Rectangle( x, y, size, size );
    }

    public void paint( Graphics2D g ) {
        g.setColor( color );
        g.fillRect( x, y, size, size );
        g.setColor( Color.gray );
        g.drawRect( x, y, size, size );
    }
}
