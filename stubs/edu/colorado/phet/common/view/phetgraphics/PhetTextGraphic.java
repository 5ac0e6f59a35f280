/* Stand-in for the graphics library that the pages draw with: written from this project's callers, not the library. */
package edu.colorado.phet.common.view.phetgraphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * One line of text, sized by its font's metrics.
 */
public class PhetTextGraphic extends PhetGraphic {
    private Font font;
    private String text;
    private Color color;
    private FontMetrics metrics;

    public PhetTextGraphic( Component component, Font font, String text, Color color ) {
        super( component );
        this.font = font;
        this.text = text;
        this.color = color;
        this.metrics = component.getFontMetrics( font );
    }

    public Rectangle getBounds() {
        return new Rectangle( x, y, metrics.stringWidth( text ), metrics.getHeight() );
    }

    public void paint( Graphics2D g ) {
        paintText( g, color, 0, 0 );
    }

    protected void paintText( Graphics2D g, Color color, int dx, int dy ) {
        g.setFont( font );
        g.setColor( color );
        g.drawString( text, x + dx, y + dy + metrics.getAscent() );
    }
}
