/* Stand-in for the graphics library that the pages draw with: written from this project's callers, not the library. */
package edu.colorado.phet.common.view.phetgraphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * A shape filled and outlined; either colour may be null. It starts where the shape lies.
 */
public class PhetShapeGraphic extends PhetGraphic {
    private Shape shape;
    private Color fill;
    private Stroke stroke;
    private Color border;

    public PhetShapeGraphic( Component component, Shape shape, Color fill, Stroke stroke, Color border ) {
        super( component );
        this.shape = shape;
        this.fill = fill;
        this.stroke = stroke;
        this.border = border;
        this.x = shape.getBounds().x;
        this.y = shape.getBounds().y;
    }

    public Rectangle getBounds() {
        Rectangle bounds = shape.getBounds();
        return new Rectangle( x, y, bounds.width, bounds.height );
    }

    public void paint( Graphics2D g ) {
        Graphics2D g2 = (Graphics2D)g.create();
        g2.translate( x - shape.getBounds().x, y - shape.getBounds().y );
        if ( fill != null ) {
            g2.setColor( fill );
            g2.fill( shape );
        }
        if ( border != null ) {
            g2.setColor( border );
            g2.setStroke( stroke );
            g2.draw( shape );
        }
        g2.dispose();
    }
}
