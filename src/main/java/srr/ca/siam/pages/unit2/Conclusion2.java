/*
 * Builds the closing page of the behavior-types unit. The constructor sets the title and summary
 * text, shows the next button and places a button below the text that plays applause on each
 * press. pageStarted plays applause once more each time the page begins.
 */
package srr.ca.siam.pages.unit2;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import srr.ca.siam.Page;
import srr.ca.siam.Tutorial;

/**
 * Summary and some more applause for doing Unit 2!
 */
public class Conclusion2 extends Page {
    public Conclusion2( Tutorial tutorial ) {
        super( tutorial );
        setName( "Conclusion of Behavior Types" );
        setText( new String[]{
                "Congratulations!  This completes Unit II, Dynamical System behavior classes.",
                "",
                "You have learned:",
                "Dynamical Systems belong to one of several behavior classes:",
                "1. Falls into a Fixed Point.",
                "2. Enters a Periodic Orbit.",
                "3. Chaotic (random)",
                "4. Complex (particles)",
                "",
                "In general, Fixed Points and Periodic Orbits can be attractive or repellent",
                "depending on whether nearby systems have a tendency to move",
                "toward or away from them.",
                "For more, please see (Hanson et al, 1992)",
                "",
                "You may enter the password for Unit 3 'emergence' at the title screen."
        } );
        // Nothing on this page calls taskComplete, so the next button is shown during
        // construction.
        showNextButton();

        PhetButton button = new PhetButton( this, "More Applause" );
        button.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                applause();
            }
        } );
        // The position is read from the text graphic's bounds, so this must follow setText. The
        // button's left edge sits 10 pixels right of the text's left edge, and its top sits 10
        // pixels below the text's bottom.
        button.setLocation( getTextGraphic().getX() + 10, (int)getTextGraphic().getBounds().getMaxY() + 10 );
        addGraphic( button, 10 );
    }

    /**
     * Plays applause on entry. The button can then replay it as often as the user likes.
     */
    public void pageStarted() {
        applause();
    }
}
