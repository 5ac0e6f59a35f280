/*
 * Chaos lesson page. Rule 30 is set with template interaction disabled, and the Randomize and
 * Single Cell buttons switch between random and centred initial conditions. A red note is created
 * hidden below the HTML text. After each finished evaluation, a listener records the run's initial
 * conditions if they are new, completes the task once three distinct ones exist, and makes the
 * note visible. contains compares arrays by content.
 */
package srr.ca.siam.pages.unit2;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;
import edu.colorado.phet.common.view.phetgraphics.PhetShadowTextGraphic;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import srr.ca.CA1dInitializer;
import srr.ca.siam.Tutorial;
import srr.ca.siam.pages.FullFeaturePage;
import srr.ca.siam.pages.MinimalFeaturePage;

/**
 * Goal: show definition of chaos
 * Strategy:  Just set rule to 30 so that we get chaotic behavior.
 * Tricky bit:  Show some additional text after a run to explain
 * to users that you might think you see a pattern in Rule 30, but
 * the problem is predicting where it occurs.
 */
public class Page19_77 extends MinimalFeaturePage {
    /**
     * Distinct initial-condition arrays from finished evaluations, compared by content. Nothing
     * removes entries.
     */
    ArrayList saved = new ArrayList();

    public Page19_77( Tutorial tutorial ) {
        super( tutorial );
        setName( "Chaos" );
        String html = "<html>Some Dynamical Systems are chaotic.<br>" +
                "This means there is no shortcut for computing their future state.<br>" +
                "You just have to run it and see what happens.<br>" +
                "Let's look at Rule 30:<br>" +
                "In all initial conditions (except for 2), this system exhibits chaotic behavior.<br>" +
                "Run this system with different Initial Conditions to see.</html>";
        // Created hidden with its own font, not the page font. It becomes visible only after an
        // evaluation finishes.
        final PhetShadowTextGraphic messageGraphic = new PhetShadowTextGraphic( this, new Font( "Lucida Sans", Font.PLAIN, 13 ), "You might say those triangles don't look random, but the problem is predicting when & where a triangle will occur.", Color.red, 1, 1, Color.gray );
        messageGraphic.setVisible( false );
        addGraphic( messageGraphic );

        System.out.println( "font = " + getFont() );
        setHtml( html );
        // Reads the HTML graphic's position and height, so it must follow setHtml. The note sits 5
        // pixels below the text.
        messageGraphic.setLocation( getHTMLGraphic().getX(), getHTMLGraphic().getY() + getHTMLGraphic().getHeight() + 5 );
        getFullTemplate().disableInteraction();
        setRule( 30 );


        PhetButton randomizeButton = new PhetButton( this, "Randomize" );
        randomizeButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                setInitialCondition( new CA1dInitializer.RandomInit() );
            }
        } );
        // Randomize goes 30 pixels below the clear button.
        randomizeButton.setLocation( getClearButton().getX(), getClearButton().getY() + getClearButton().getHeight() + 30 );
        addGraphic( randomizeButton );

        PhetButton singleCellButton = new PhetButton( this, "Single Cell" );
        singleCellButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                setInitialCondition( new CA1dInitializer.CenterOn() );
            }
        } );
        addGraphic( singleCellButton );
        // Placed after Randomize has its location, because it reads that position; the gap between
        // the buttons is 5 pixels.
        singleCellButton.setLocation( randomizeButton.getX(), randomizeButton.getY() + randomizeButton.getHeight() + 5 );

        // Applies a random start during construction, so a first run works without any button
        // press.
        setInitialCondition( new CA1dInitializer.RandomInit() );

        super.addEvalListener( new FullFeaturePage.EvalListener() {
            public void evalFinished() {
                boolean[] ic = getInitialConditions();
                // A condition already stored, such as a repeated single-cell start, is not added
                // again.
                if ( !contains( saved, ic ) ) {
                    //save it
                    saved.add( ic );
                }
                // Completion needs three distinct initial conditions, and the call repeats after
                // each later evaluation.
                if ( saved.size() >= 3 ) {
                    taskComplete();
                }
                // Shown after every evaluation, including the first. Nothing here hides the note
                // again.
                messageGraphic.setVisible( true );
            }
        } );
    }

    /**
     * Returns true on the first entry whose length and elements equal the target's; otherwise it
     * checks every entry and returns false.
     */
    private boolean contains( ArrayList list, boolean[] target ) {
        for ( int i = 0; i < list.size(); i++ ) {
            if ( Arrays.equals( (boolean[])list.get( i ), target ) ) {
                return true;
            }
        }
        return false;
    }

}
