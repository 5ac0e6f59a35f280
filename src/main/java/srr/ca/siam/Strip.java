/*
 * Draws a horizontal row of cells whose colours hold the row's state, black meaning on. getCells
 * and setColors convert between those colours and boolean arrays, and randomize fills the row from
 * a given Random. An interactive strip lets the user flip single cells by pressing them.
 */
package srr.ca.siam;

import edu.colorado.phet.common.view.phetgraphics.CompositePhetGraphic;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.event.MouseInputAdapter;

import srr.ca.CAUtils;
import srr.ca.graphics.CellGraphic;

/**
 * A row of cells, dx apart. When interactive, a press on a cell toggles it.
 */
public class Strip extends CompositePhetGraphic {
    private int cellWidth;
    private int dx;
    private ArrayList cells = new ArrayList();

    public Strip( Page page, int cellWidth, int dx, int numCells, boolean interactive ) {
        super( page );
        this.cellWidth = cellWidth;
        this.dx = dx;
        for ( int i = 0; i < numCells; i++ ) {
            final CellGraphic cell = new CellGraphic( page, cellWidth );
            // Positions are relative to the strip: with cells 20 wide and dx 5, the cells start at
            // x 0, 25 and 50.
            cell.setLocation( i * ( cellWidth + dx ), 0 );
            if ( interactive ) {
                cell.setCursorHand();
                cell.addMouseInputListener( new MouseInputAdapter() {
                    public void mousePressed( MouseEvent e ) {
                        cell.setColor( CAUtils.toColor( cell.isBlack() ? 0 : 1 ) );
                    }
                } );
            }
            cells.add( cell );
            addGraphic( cell );
        }
    }

    public void randomize( Random random ) {
        for ( int i = 0; i < cells.size(); i++ ) {
            // nextInt(2) gives 0 or 1, which toColor turns into white or black with even odds.
            cellAt( i ).setColor( CAUtils.toColor( random.nextInt( 2 ) ) );
        }
    }

    /**
     * A new array, true for black.
     */
    public boolean[] getCells() {
        boolean[] b = new boolean[cells.size()];
        for ( int i = 0; i < b.length; i++ ) {
            b[i] = cellAt( i ).isBlack();
        }
        return b;
    }

    public void setColors( boolean[] colors ) {
        // Sets as many cells as the array holds, so the array must be no longer than the strip; a
        // shorter array leaves the remaining cells unchanged.
        for ( int i = 0; i < colors.length; i++ ) {
            cellAt( i ).setColor( colors[i] ? Color.black : Color.white );
        }
    }

    public CellGraphic cellAt( int i ) {
        return (CellGraphic)cells.get( i );
    }

    public int numCells() {
        return cells.size();
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getDx() {
        return dx;
    }
}
