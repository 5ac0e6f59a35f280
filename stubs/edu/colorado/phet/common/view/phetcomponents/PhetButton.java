/* Stand-in for the graphics library that the pages draw with: written from this project's callers, not the library. */
package edu.colorado.phet.common.view.phetcomponents;

import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.event.MouseInputAdapter;

/**
 * A button drawn as a graphic; a press on it calls every action listener.
 */
public class PhetButton extends PhetGraphic {
    private static final Font FONT = new Font( "Dialog", Font.BOLD, 12 );
    private String text;
    private FontMetrics metrics;
    private ArrayList actionListeners = new ArrayList();

    public PhetButton( Component component, String text ) {
        super( component );
        this.text = text;
        this.metrics = component.getFontMetrics( FONT );
        setCursorHand();
        addMouseInputListener( new MouseInputAdapter() {
            public void mousePressed( MouseEvent e ) {
                Object[] listeners = actionListeners.toArray();
                for ( int i = 0; i < listeners.length; i++ ) {
                    ( (ActionListener)listeners[i] ).actionPerformed( new ActionEvent( PhetButton.this, ActionEvent.ACTION_PERFORMED, PhetButton.this.text ) );
                }
            }
        } );
    }

    public void addActionListener( ActionListener listener ) {
        actionListeners.add( listener );
    }

    public Rectangle getBounds() {
        return new Rectangle( x, y, metrics.stringWidth( text ) + 20, metrics.getHeight() + 10 );
    }

    public void paint( Graphics2D g ) {
        Rectangle r = getBounds();
        g.setColor( new Color( 230, 230, 240 ) );
        g.fillRoundRect( r.x, r.y, r.width, r.height, 10, 10 );
        g.setColor( Color.darkGray );
        g.drawRoundRect( r.x, r.y, r.width - 1, r.height - 1, 10, 10 );
        g.setFont( FONT );
        g.setColor( Color.black );
        g.drawString( text, r.x + 10, r.y + 5 + metrics.getAscent() );
    }
}
