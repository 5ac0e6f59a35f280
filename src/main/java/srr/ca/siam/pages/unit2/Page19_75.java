/*
 * Fixed-point lesson page. Rule 164 is set with template interaction disabled, and a random
 * initial condition is applied at construction and on each Randomize press. After every finished
 * evaluation, a listener stores the run's initial conditions unless an equal array is already
 * stored. It calls taskComplete once three distinct arrays are stored. contains compares arrays by
 * content, not identity.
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
 * Goal: show definition of fixed point.
 * Strategy:  Just set rule to 164 so that we get a fixed point.
 * Tricky bit:  We have to save 3 different Initial Conditions that
 * have been run.
 */
public class Page19_75 extends MinimalFeaturePage {
    /**
     * Initial-condition arrays seen after evaluations. It is never cleared, so it only grows.
     */
    ArrayList saved = new ArrayList();

    public Page19_75( Tutorial tutorial ) {
        super( tutorial );
        setName( "Fixed Points" );
        String html = "<html>" +
                "Dynamical Systems can be classified according to how they behave over time.<br>" +
                "Some Dynamical Systems eventually stop changing.<br>" +
                "This is known as reaching a fixed point.  " +
                " Formally: " +
                "x<sub>t+1</sub>=x<sub>t</sub>" +
                " for all t>T<br>" +
                "Let's look at rule 164 under random Initial Conditions.<br>" +
                "In almost all cases, this system eventually reaches a fixed point.<br>" +
                "Randomize and run this system a few times to see it reach a fixed point.</html>";

        System.out.println( "font = " + getFont() );
        setHtml( html );
        getFullTemplate().disableInteraction();
        setRule( 164 );


        PhetButton button = new PhetButton( this, "Randomize" );
        button.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                setInitialCondition( new CA1dInitializer.RandomInit() );
            }
        } );
        // Places Randomize 30 pixels below the bottom of the clear button.
        button.setLocation( getClearButton().getX(), getClearButton().getY() + getClearButton().getHeight() + 30 );
        addGraphic( button );

        setInitialCondition( new CA1dInitializer.RandomInit() );

        // Runs after each evaluation. Rerunning without randomizing adds nothing, because the same
        // conditions are already stored.
        super.addEvalListener( new FullFeaturePage.EvalListener() {
            public void evalFinished() {
                boolean[] ic = getInitialConditions();//todo: could be none that have reached steady state
                if ( !contains( saved, ic ) ) {
                    //save it
                    saved.add( ic );
                }
                // Uses >=, so every evaluation after the third distinct condition calls
                // taskComplete again.
                if ( saved.size() >= 3 ) {
                    taskComplete();
                }
            }
        } );
    }

    /**
     * Linear scan using Arrays.equals, which matches equal length and element order. A null target
     * matches only a null entry.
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
