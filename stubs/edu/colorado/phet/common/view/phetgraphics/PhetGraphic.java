/* Stand-in for the graphics library that the pages draw with: written from this project's callers, not the library. */
package edu.colorado.phet.common.view.phetgraphics;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.event.MouseInputListener;

/**
 * Something drawn on a component at a location. Bounds are in the component's coordinates.
 */
public abstract class PhetGraphic {
    protected Component component;
    protected int x;
    protected int y;
    private boolean visible = true;
    private boolean cursorHand = false;
    private ArrayList mouseListeners = new ArrayList();

    protected PhetGraphic( Component component ) {
        this.component = component;
    }

    public abstract Rectangle getBounds();

    /**
     * Draws the graphic; called only while it is visible.
     */
    public abstract void paint( Graphics2D g );

    public int getX() {
        return getBounds().x;
    }

    public int getY() {
        return getBounds().y;
    }

    public int getWidth() {
        return getBounds().width;
    }

    public int getHeight() {
        return getBounds().height;
    }

    public void setLocation( int x, int y ) {
        this.x = x;
        this.y = y;
        component.repaint();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible( boolean visible ) {
        this.visible = visible;
        component.repaint();
    }

    public void setCursorHand() {
        cursorHand = true;
    }

    public boolean isCursorHand() {
        return cursorHand;
    }

    public void addMouseInputListener( MouseInputListener listener ) {
        mouseListeners.add( listener );
    }

    /**
     * Returns the topmost visible graphic under the point that listens to the mouse, or null.
     */
    public PhetGraphic getHandler( Point point ) {
        return visible && mouseListeners.size() > 0 && getBounds().contains( point ) ? this : null;
    }

    /**
     * Hands a press, release, click or drag to every mouse listener of this graphic.
     */
    public void fireMouseEvent( MouseEvent e ) {
        Object[] listeners = mouseListeners.toArray();
        for ( int i = 0; i < listeners.length; i++ ) {
            MouseInputListener listener = (MouseInputListener)listeners[i];
            switch( e.getID() ) {
                case MouseEvent.MOUSE_PRESSED:
                    listener.mousePressed( e );
                    break;
                case MouseEvent.MOUSE_RELEASED:
                    listener.mouseReleased( e );
                    break;
                case MouseEvent.MOUSE_CLICKED:
                    listener.mouseClicked( e );
                    break;
                case MouseEvent.MOUSE_DRAGGED:
                    listener.mouseDragged( e );
                    break;
            }
        }
    }
}
