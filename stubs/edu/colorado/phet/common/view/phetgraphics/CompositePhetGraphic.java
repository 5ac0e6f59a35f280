/* Stand-in for the graphics library that the pages draw with: written from this project's callers, not the library. */
package edu.colorado.phet.common.view.phetgraphics;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * A graphic made of graphics in layers: higher layers are drawn on top, equal layers in the order
 * added. Its bounds are the union of its children's, and moving it moves them all.
 */
public class CompositePhetGraphic extends PhetGraphic {
    private ArrayList graphics = new ArrayList();
    private ArrayList layers = new ArrayList();

    public CompositePhetGraphic( Component component ) {
        super( component );
    }

    public void addGraphic( PhetGraphic graphic ) {
        addGraphic( graphic, 0 );
    }

    public void addGraphic( PhetGraphic graphic, double layer ) {
        int index = 0;
        while ( index < layers.size() && ( (Double)layers.get( index ) ).doubleValue() <= layer ) {
            index++;
        }
        graphics.add( index, graphic );
        layers.add( index, new Double( layer ) );
        component.repaint();
    }

    /**
     * A graphic that is not here is ignored.
     */
    public void removeGraphic( PhetGraphic graphic ) {
        int index = graphics.indexOf( graphic );
        if ( index >= 0 ) {
            graphics.remove( index );
            layers.remove( index );
            component.repaint();
        }
    }

    public Rectangle getBounds() {
        Rectangle bounds = null;
        for ( int i = 0; i < graphics.size(); i++ ) {
            Rectangle r = ( (PhetGraphic)graphics.get( i ) ).getBounds();
            bounds = bounds == null ? new Rectangle( r ) : bounds.union( r );
        }
        return bounds == null ? new Rectangle() : bounds;
    }

    public void setLocation( int x, int y ) {
        int dx = x - getX();
        int dy = y - getY();
        for ( int i = 0; i < graphics.size(); i++ ) {
            PhetGraphic graphic = (PhetGraphic)graphics.get( i );
            graphic.setLocation( graphic.getX() + dx, graphic.getY() + dy );
        }
    }

    public void paint( Graphics2D g ) {
        for ( int i = 0; i < graphics.size(); i++ ) {
            PhetGraphic graphic = (PhetGraphic)graphics.get( i );
            if ( graphic.isVisible() ) {
                graphic.paint( g );
            }
        }
    }

    /**
     * The topmost child that takes the point, else this graphic if it listens itself.
     */
    public PhetGraphic getHandler( Point point ) {
        if ( !isVisible() ) {
            return null;
        }
        for ( int i = graphics.size() - 1; i >= 0; i-- ) {
            PhetGraphic handler = ( (PhetGraphic)graphics.get( i ) ).getHandler( point );
            if ( handler != null ) {
                return handler;
            }
        }
        return super.getHandler( point );
    }
}
