/*
 * Lets the user run a one-dimensional cellular automaton under rules picked on a rule template. It
 * marks the page complete once five distinct rules have been run. The template listener writes the
 * chosen number into the shared rule field. Run calls run, which calls update until ten successor
 * strips sit stacked below the random starting strip; each row is computed from the row above and
 * labelled with its time step. Reset removes those rows, their labels and any success message, so
 * the same starting strip can be run under another rule. The two buttons swap visibility so only
 * one shows at a time.
 */
package srr.ca.siam.pages.unit2;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;
import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetShadowTextGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetTextGraphic;
import edu.colorado.phet.common.view.util.RectangleUtils;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;

import javax.swing.event.MouseInputAdapter;

import srr.ca.BinaryRule;
import srr.ca.CAUtils;
import srr.ca.graphics.CellGraphic;
import srr.ca.siam.FullTemplate;
import srr.ca.siam.Page;
import srr.ca.siam.Strip;
import srr.ca.siam.Tutorial;

/**
 * Ask the user to look at what happens for different rules.
 */
public class Page18 extends Page {
    /**
     * Rule applied by update. It is written only by the template listener and stays 0 until the
     * template reports a change.
     */
    private int rule;
    private Strip strip;
    /**
     * Generated rows in time order. The last entry is the parent for the next update, and the list
     * size is the current time step.
     */
    private ArrayList successorStrips = new ArrayList();
    private PhetTextGraphic answerGraphic;
    private Random random = new Random();
    private PhetButton start;
    private PhetButton reset;
    /**
     * One time label per generated row, added in step with successorStrips and removed with them
     * in reset.
     */
    private ArrayList timeLabels = new ArrayList();
    /**
     * Assigned only when the tenth row matches the target pattern. reset takes it off the page but
     * keeps the reference.
     */
    PhetShadowTextGraphic successGraphic;
    /**
     * Used as a set of rule numbers already run; only the keys matter. Repeating a rule does not
     * grow it.
     */
    Hashtable table = new Hashtable();

    public Page18( Tutorial tutorial ) {
        super( tutorial );
        setName( "Different Rules" );
        setText( new String[]{"Different Cellular Automata rules have different behaviors.",
                "Try exploring at least 5 different rules", "Before moving on.",
                "You can type in a rule (by pressing that button)",
                "Or by clicking in the dotted-red lines, as before."} );

        //create a strip, initialize to random values.
        strip = new Strip( this, 30, 10, 10, true );//todo: be a top-level constant
        // Randomized only here. reset never re-randomizes, so every run on this page starts from
        // the same row.
        strip.randomize( random );
        addGraphic( strip, 2 );

        //connect up the template for the rule
        FullTemplate template = new FullTemplate( this, 15, false, 10, 160 );
        addGraphic( template, 100 );
        template.addListener( new FullTemplate.Listener() {
            public void ruleChanged( int newRule ) {
                rule = newRule;
            }
        } );
        // The strip is placed relative to the template's size and bounds, so the template must
        // exist first.
        strip.setLocation( template.getWidth() + 50, template.getBounds().y + 10 );

        start = new PhetButton( this, "Run!" );
        start.setLocation( strip.getX() + strip.getWidth() + 10, strip.getY() );
        addGraphic( start, Double.POSITIVE_INFINITY );
        start.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                run();
                // Hiding Run until Reset means each run starts from an empty list of rows.
                // Otherwise run would add nothing to a full list, yet would still record the rule.
                start.setVisible( false );
                reset.setVisible( true );
            }
        } );

        reset = new PhetButton( this, "Reset!" );
        reset.setLocation( start.getX(), start.getY() + start.getHeight() + 5 );
        addGraphic( reset, Double.POSITIVE_INFINITY );
        reset.setVisible( false );
        reset.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                reset();
                start.setVisible( true );
                reset.setVisible( false );
            }
        } );

        answerGraphic = new PhetTextGraphic( this, getFont(), "Correct!", Color.red );
        answerGraphic.setVisible( false );
        answerGraphic.setLocation( strip.getX(), strip.getY() - 5 - answerGraphic.getHeight() );
        addGraphic( answerGraphic, Double.POSITIVE_INFINITY );

        setHelpText( "<html>Just run 5 different rules before you move on.</html>" );
        setIndex( 1 );//only need one here
    }

    /**
     * Adds rows until ten exist, then records the current rule. For example, runs of rules 30, 90,
     * 30, 110, 184, 150 leave five keys (30, 90, 110, 184, 150) after the sixth run, and that run
     * completes the task.
     */
    private void run() {
        while ( successorStrips.size() < 10 ) {
            update();
        }

        //todo: use a HashSet instead?
        table.put( new Integer( rule ), new Boolean( true ) );
        // Uses >=, so taskComplete is called again on every later run.
        if ( table.size() >= 5 ) {
            super.taskComplete();
        }
    }

    /**
     * Removes items from the front until each list is empty, taking every graphic off the page and
     * out of its list.
     */
    private void reset() {
        while ( successorStrips.size() > 0 ) {
            Strip strip = (Strip)successorStrips.get( 0 );
            removeGraphic( strip );
            successorStrips.remove( strip );
        }
        while ( timeLabels.size() > 0 ) {
            PhetGraphic label = (PhetGraphic)timeLabels.get( 0 );
            removeGraphic( label );
            timeLabels.remove( label );
        }
        if ( successGraphic != null ) {
            removeGraphic( successGraphic );
        }
        // Repaints the whole page so the area under the removed graphics is redrawn.
        repaint( 0, 0, getWidth(), getHeight() );
    }

    /**
     * Appends one generation. The new strip copies the cell width, spacing and cell count of the
     * original strip.
     */
    public void update() {
        Strip successorStrip = new Strip( this, strip.getCellWidth(), strip.getDx(), strip.numCells(), false );
        // The first call reads the original strip, and each later call reads the most recent row.
        Strip parentStrip = successorStrips.size() > 0 ? (Strip)successorStrips.get( successorStrips.size() - 1 ) : strip;
        boolean[] currentColors = parentStrip.getCells();

        BinaryRule binaryRule = new BinaryRule( rule );
        // The row's last and first cells are passed as the values beyond its ends, so the edges
        // wrap around like a ring. A row with no cells would fail on the index length - 1.
        boolean[] newColors = CAUtils.applyRule( currentColors, currentColors[currentColors.length - 1], currentColors[0], binaryRule );
        successorStrip.setColors( newColors );
        // Stacks the new row directly below its parent, leaving a gap equal to the strip's
        // spacing.
        successorStrip.setLocation( parentStrip.getX(), parentStrip.getY() + parentStrip.getHeight() + parentStrip.getDx() );
        addGraphic( successorStrip );
        successorStrips.add( successorStrip );

        // The size is read after the add, so the first generated row is labelled t=1 and the tenth
        // t=10.
        PhetShadowTextGraphic timeLabel = new PhetShadowTextGraphic( this, getFont(), "t=" + successorStrips.size(), Color.blue, 1, 1, Color.black );
        timeLabel.setLocation( successorStrip.getX() - timeLabel.getWidth() - 5, successorStrip.getY() );
        addGraphic( timeLabel );
        timeLabels.add( timeLabel );

        // Checks only the tenth row. Cells before length/2 must be off, and cells after length/2
        // must be on. With 10 cells, indices 0–4 must be off and 6–9 on; index 5 is never checked.
        if ( successorStrips.size() == 10 ) {//todo: should be parameterized
            boolean matches = true;
            for ( int i = 0; i < newColors.length / 2; i++ ) {
                if ( newColors[i] ) {
                    matches = false;
                }
            }
            for ( int i = newColors.length / 2 + 1; i < newColors.length; i++ ) {
                if ( !newColors[i] ) {
                    matches = false;
                }
            }
            if ( matches ) {//todo: fix case where pattern SHRINKS again...
                taskComplete();
                successGraphic = new PhetShadowTextGraphic( this, getFont(), "Wow!  You did it", Color.blue, 1, 1, Color.darkGray );
                // Puts the message's top-left corner at the page centre.
                successGraphic.setLocation( getWidth() / 2, getHeight() / 2 );
                successGraphic.setCursorHand();
                successGraphic.addMouseInputListener( new MouseInputAdapter() {
                    // A click on the message removes it from the page.
                    public void mousePressed( MouseEvent event ) {
                        removeGraphic( successGraphic );
                    }
                } );
                addGraphic( successGraphic );
            }

        }
    }

    /**
     * Returns the cells at index-1, index and index+1 of the original strip, in that order.
     */
    CellGraphic[] getPatch() {
        CellGraphic left = strip.cellAt( index - 1 );
        CellGraphic center = strip.cellAt( index );
        CellGraphic right = strip.cellAt( index + 1 );
        return new CellGraphic[]{left, center, right};
    }

    int index = 0;

    /**
     * Stores the index that getPatch reads. With the constructor's value of 1, the neighbouring
     * cells are 0 and 2.
     */
    private void setIndex( int index ) {
        this.index = index;

        CellGraphic left = strip.cellAt( this.index - 1 );
        CellGraphic right = strip.cellAt( this.index + 1 );

        Rectangle bounds = new Rectangle( left.getBounds() ).union( right.getBounds() );
        bounds = RectangleUtils.expand( bounds, 5, 5 );
    }
}
