/*
 * Periodic-orbit lesson page. Rule 91 is set with template interaction disabled. Randomize applies
 * a random initial condition and Single Cell applies a centred one; a random one is also applied
 * during construction. After each finished evaluation, a listener stores the run's initial
 * conditions if no content-equal array is stored yet. It calls taskComplete once three distinct
 * arrays exist.
 */
package srr.ca.siam.pages.unit2;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import srr.ca.CA1dInitializer;
import srr.ca.siam.Tutorial;
import srr.ca.siam.pages.FullFeaturePage;
import srr.ca.siam.pages.MinimalFeaturePage;

/**
 * Goal: show definition of periodic orbit
 * Strategy:  Just set rule to 91 so that we get a periodic orbit of 2.
 * Tricky bit:  We have to save 3 different Initial Conditions that
 * have been run.
 */
public class Page19_76 extends MinimalFeaturePage {
    /**
     * Distinct initial-condition arrays from finished evaluations. Entries are never removed.
     */
    ArrayList saved = new ArrayList();

    public Page19_76( Tutorial tutorial ) {
        super( tutorial );
        setName( "Periodic Orbits" );
        String html = "<html>" +
                "Some Dynamical Systems start to repeat themselves.<br>" +
                "This is known as entering a Periodic Orbit. <br>" +
                "Formally: " +
                "x<sub>t+k</sub>=x<sub>t</sub>" +
                " for all t>T " +
                "(for a Periodic Orbit with period k)<br>" +
                "Let's look at Rule 91:<br>" +
                "In all cases, this system eventually enters a Periodic Orbit with period k=2.<br>" +
                "Run this system with different Initial Conditions to see its Periodic Orbit.</html>";

        System.out.println( "font = " + getFont() );
        setHtml( html );
        getFullTemplate().disableInteraction();
        setRule( 91 );


        PhetButton randomizeButton = new PhetButton( this, "Randomize" );
        randomizeButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                setInitialCondition( new CA1dInitializer.RandomInit() );
            }
        } );
        // Randomize sits 30 pixels below the clear button.
        randomizeButton.setLocation( getClearButton().getX(), getClearButton().getY() + getClearButton().getHeight() + 30 );
        addGraphic( randomizeButton );

        PhetButton singleCellButton = new PhetButton( this, "Single Cell" );
        singleCellButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                // The centred single-cell start counts as one distinct condition; any number of
                // runs from it count once.
                setInitialCondition( new CA1dInitializer.CenterOn() );
            }
        } );
        addGraphic( singleCellButton );
        // Stacks Single Cell 5 pixels below Randomize. This must follow the Randomize placement,
        // since it reads that button's position.
        singleCellButton.setLocation( randomizeButton.getX(), randomizeButton.getY() + randomizeButton.getHeight() + 5 );

        // Sets a random start during construction, so the first run does not depend on a button
        // press.
        setInitialCondition( new CA1dInitializer.RandomInit() );

        super.addEvalListener( new FullFeaturePage.EvalListener() {
            public void evalFinished() {
                boolean[] ic = getInitialConditions();
                // Equal conditions are stored once. For example, single cell, random A, single
                // cell again, random B gives three entries, and the fourth run completes the task.
                if ( !contains( saved, ic ) ) {
                    //save it
                    saved.add( ic );
                }
                // Uses >=, so each later evaluation repeats the taskComplete call.
                if ( saved.size() >= 3 ) {
                    taskComplete();
                }
            }
        } );
    }

    /**
     * Content comparison by Arrays.equals; it returns false for an empty list.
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
