/*
 * Shows HTML text by painting an off-screen JLabel at the graphic's location. Setting the text
 * resizes the label to fit, so the bounds match what is drawn.
 */
package srr.ca.graphics;

import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * HTML text in the component's font, sized when set.
 */
public class HTMLGraphic extends PhetGraphic {
    private JLabel label = new JLabel();

    public HTMLGraphic( Component component ) {
        super( component );
        label.setFont( component.getFont() );
    }

    public void setHtml( String html ) {
        label.setText( html );
        // The label sits in no container, so nothing else sizes it, and getBounds reads its width
        // and height from this call.
        label.setSize( label.getPreferredSize() );
        component.repaint();
    }

    public Rectangle getBounds() {
        return new Rectangle( x, y, label.getWidth(), label.getHeight() );
    }

    public void paint( Graphics2D g ) {
        Graphics2D g2 = (Graphics2D)g.create();
        g2.translate( x, y );
        label.paint( g2 );
        g2.dispose();
    }
}
