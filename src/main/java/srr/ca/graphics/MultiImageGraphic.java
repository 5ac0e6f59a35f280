/*
 * Turns a run of rows into an image with one pixel a cell, and paints the part of it inside a
 * viewport, stretched to fill a fixed screen area. Keys, the wheel and, once setPanHandler is
 * called, mouse drags all change the viewport through setViewport. setViewport repaints and then
 * tells each listener, so the picture and the listeners stay in step. Until setRows gives an
 * image, only the white area and its grey border are drawn.
 */
package srr.ca.graphics;

import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.MouseInputAdapter;

/**
 * Draws a run, one square a cell and one row a time step, with the viewport (in cells and time
 * steps) scaled to fill its area. Page Up zooms in, Page Down and the mouse wheel zoom about the
 * viewport's centre.
 */
public class MultiImageGraphic extends PhetGraphic {
    private int width;
    private int height;
    private Rectangle2D viewport = new Rectangle2D.Double( 0, 0, 100, 100 );
    private BufferedImage image;
    private ArrayList listeners = new ArrayList();

    public MultiImageGraphic( JComponent component, Rectangle area ) {
        super( component );
        setLocation( area.x, area.y );
        this.width = area.width;
        this.height = area.height;
        // The keys are bound for the component's whole window, so they work even when the
        // component does not hold the focus.
        component.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put( KeyStroke.getKeyStroke( KeyEvent.VK_PAGE_UP, 0 ), "zoomIn" );
        component.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put( KeyStroke.getKeyStroke( KeyEvent.VK_PAGE_DOWN, 0 ), "zoomOut" );
        component.getActionMap().put( "zoomIn", new AbstractAction() {
            public void actionPerformed( ActionEvent e ) {
                zoom( 0.8 );
            }
        } );
        component.getActionMap().put( "zoomOut", new AbstractAction() {
            public void actionPerformed( ActionEvent e ) {
                zoom( 1.25 );
            }
        } );
        component.addMouseWheelListener( new MouseWheelListener() {
            public void mouseWheelMoved( MouseWheelEvent e ) {
                // Each wheel notch scales by 1.25. Two notches one way give 1.5625, a larger
                // viewport, and one notch the other way gives 0.8, a smaller one.
                zoom( Math.pow( 1.25, e.getWheelRotation() ) );
            }
        } );
    }

    public interface Listener {
        void viewPortChanged();
    }

    public void addListener( Listener listener ) {
        listeners.add( listener );
    }

    public Rectangle2D getViewport() {
        return viewport;
    }

    public void setViewport( Rectangle2D viewport ) {
        this.viewport = viewport;
        component.repaint();
        for ( int i = 0; i < listeners.size(); i++ ) {
            ( (Listener)listeners.get( i ) ).viewPortChanged();
        }
    }

    private void zoom( double factor ) {
        // Keeps the centre fixed: a 100 by 100 viewport at the origin scaled by 0.8 becomes 80 by
        // 80 with its corner at (10, 10).
        double w = viewport.getWidth() * factor;
        double h = viewport.getHeight() * factor;
        setViewport( new Rectangle2D.Double( viewport.getCenterX() - w / 2, viewport.getCenterY() - h / 2, w, h ) );
    }

    /**
     * Dragging pans the view.
     */
    public void setPanHandler() {
        addMouseInputListener( new MouseInputAdapter() {
            private Point last;

            public void mousePressed( MouseEvent e ) {
                last = e.getPoint();
            }

            public void mouseDragged( MouseEvent e ) {
                // Converts pixels moved into viewport units: with a 400-pixel-wide area showing
                // 100 cells, a 40-pixel drag moves 10 cells. The viewport moves against the drag,
                // so the picture follows the pointer.
                double dx = ( e.getX() - last.x ) * viewport.getWidth() / width;
                double dy = ( e.getY() - last.y ) * viewport.getHeight() / height;
                // Moving the anchor to the new point means each drag event adds only its own
                // movement.
                last = e.getPoint();
                setViewport( new Rectangle2D.Double( viewport.getX() - dx, viewport.getY() - dy, viewport.getWidth(), viewport.getHeight() ) );
            }
        } );
    }

    /**
     * Shows the rows, one a time step; null shows nothing.
     */
    public void setRows( boolean[][] rows ) {
        image = rows == null ? null : toImage( rows );
        component.repaint();
    }

    /**
     * One pixel a cell, black for on.
     */
    public static BufferedImage toImage( boolean[][] rows ) {
        // The first row sets the width, so there must be at least one row and no later row may be
        // longer than the first.
        BufferedImage image = new BufferedImage( rows[0].length, rows.length, BufferedImage.TYPE_INT_RGB );
        for ( int t = 0; t < rows.length; t++ ) {
            for ( int i = 0; i < rows[t].length; i++ ) {
                image.setRGB( i, t, rows[t][i] ? 0 : 0xffffff );
            }
        }
        return image;
    }

    public Rectangle getBounds() {
        return new Rectangle( x, y, width, height );
    }

    public void paint( Graphics2D g ) {
        Graphics2D g2 = (Graphics2D)g.create();
        g2.clipRect( x, y, width, height );
        g2.setColor( Color.white );
        g2.fillRect( x, y, width, height );
        if ( image != null ) {
            g2.translate( x, y );
            // Maps the viewport onto the area. With a 400 by 200 area and a 100 by 100 viewport,
            // each cell is 4 pixels wide and each step 2 pixels high, and the viewport's corner
            // lands on the area's corner.
            g2.scale( width / viewport.getWidth(), height / viewport.getHeight() );
            g2.translate( -viewport.getX(), -viewport.getY() );
            g2.drawImage( image, 0, 0, null );
        }
        g2.dispose();
        // The border is drawn with the original graphics, so the copy's clip and scaling do not
        // apply to it.
        g.setColor( Color.gray );
        g.drawRect( x, y, width, height );
    }
}
