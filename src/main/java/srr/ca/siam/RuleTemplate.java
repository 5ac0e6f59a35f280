/*
 * Draws one rule template: three input cells side by side, with the output cell under the middle
 * one, framed by a red dotted box. The input colours are set from outside. If built interactive, a
 * press on the output flips its colour and then hands the same press to each toggle listener, so
 * those listeners already see the new colour.
 */
package srr.ca.siam;

import edu.colorado.phet.common.view.phetgraphics.CompositePhetGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetShapeGraphic;
import edu.colorado.phet.common.view.util.RectangleUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

import srr.ca.graphics.CellGraphic;

/**
 * Three input cells in a row over one output cell, which sits in a dotted red box. When
 * interactive, a press on the output cell toggles it and then tells each toggle listener.
 */
public class RuleTemplate extends CompositePhetGraphic {
    private CellGraphic[] inputs = new CellGraphic[3];
    private CellGraphic outputCell;
    private ArrayList toggleListeners = new ArrayList();

    public RuleTemplate( Page page, int cellWidth, int dx, boolean interactive ) {
        super( page );
        for ( int i = 0; i < inputs.length; i++ ) {
            inputs[i] = new CellGraphic( page, cellWidth );
            // Cells sit dx apart with a dx margin: with cells 20 wide and dx 5, the inputs start
            // at x 5, 30 and 55, all at y 5.
            inputs[i].setLocation( dx + i * ( cellWidth + dx ), dx );
            addGraphic( inputs[i] );
        }
        outputCell = new CellGraphic( page, cellWidth );
        // Under the middle input: with the same numbers, the output sits at (30, 30).
        outputCell.setLocation( dx + cellWidth + dx, dx + cellWidth + dx );
        addGraphic( outputCell );
        Rectangle box = RectangleUtils.expand( outputCell.getBounds(), dx - 1, dx - 1 );
        // One pixel wide, dashed 2 pixels on and 2 off.
        addGraphic( new PhetShapeGraphic( page, box, null, new BasicStroke( 1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[]{2, 2}, 0 ), Color.red ) );
        if ( interactive ) {
            outputCell.setCursorHand();
            outputCell.addMouseInputListener( new MouseInputAdapter() {
                public void mousePressed( MouseEvent e ) {
                    outputCell.setColor( outputCell.isBlack() ? Color.white : Color.black );
                    // Copied first, so a listener added during a callback does not change the loop
                    // that is running.
                    Object[] listeners = toggleListeners.toArray();
                    for ( int i = 0; i < listeners.length; i++ ) {
                        ( (MouseInputListener)listeners[i] ).mousePressed( e );
                    }
                }
            } );
        }
    }

    public void addToggleListener( MouseInputListener listener ) {
        toggleListeners.add( listener );
    }

    public void setColors( Color left, Color center, Color right ) {
        inputs[0].setColor( left );
        inputs[1].setColor( center );
        inputs[2].setColor( right );
    }

    public CellGraphic getOutputCell() {
        return outputCell;
    }
}
