/* Stand-in for the graphics library that the pages draw with: written from this project's callers, not the library. */
package edu.colorado.phet.common.view.phetgraphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Text drawn over a copy of itself in the shadow colour, offset by (dx, dy).
 */
public class PhetShadowTextGraphic extends PhetTextGraphic {
    private int dx;
    private int dy;
    private Color shadowColor;

    public PhetShadowTextGraphic( Component component, Font font, String text, Color color, int dx, int dy, Color shadowColor ) {
        super( component, font, text, color );
        this.dx = dx;
        this.dy = dy;
        this.shadowColor = shadowColor;
    }

    public void paint( Graphics2D g ) {
        paintText( g, shadowColor, dx, dy );
        super.paint( g );
    }
}
