/*
 * Shows Rule 30 in a larger universe and completes the task once the user zooms out far enough.
 * The viewport starts as a 10 by 10 window at (45, 45). A listener on the image graphic checks the
 * viewport width after each change. Panning is turned on, rule editing and the start button are
 * disabled, and run starts the automaton during construction.
 */
package srr.ca.siam.pages.unit2;

import java.awt.geom.Rectangle2D;

import srr.ca.graphics.MultiImageGraphic;
import srr.ca.siam.Tutorial;
import srr.ca.siam.pages.MinimalFeaturePage;

/**
 * Shows a larger universe to make patterns more clear.
 */
public class Page19_5 extends MinimalFeaturePage {
    public Page19_5( Tutorial tutorial ) {
        super( tutorial );
        setName( "A Larger Universe" );
        setText( new String[]{"To see the patterns better, I have compacted the grid.",
                "and increased the universe size from 10 to 100.",
                "You can also zoom in and out by pressing Page Up and Page Down,",
                "or if you have a wheel mouse, you can use that.",
                "You can also pan left and right by dragging the Cellular Automata.",
                "This is a portion of Rule 30, zoom out to see it all."} );

        //todo: move this to MinimalFeaturPage in the settings panel.
        getCaGraphicFacade().setViewport( new Rectangle2D.Double( 45, 45, 10, 10 ) );
        final MultiImageGraphic multiImageGraphic = getCaGraphicFacade().getMultiImageGraphic();
        multiImageGraphic.addListener( new MultiImageGraphic.Listener() {
            public void viewPortChanged() {
                // Any viewport wider than 95 counts, so taskComplete fires again on each later
                // change while the view stays that wide.
                if ( multiImageGraphic.getViewport().getWidth() > 95 ) {
                    taskComplete();
                }
            }
        } );
        multiImageGraphic.setPanHandler();
        getFullTemplate().disableInteraction();
        getStartButton().setVisible( false );
        setRule( 30 );
        setHelpText( "<html>Zoom out by pressing Page Down or using the wheel on your mouse.</html>" );
        super.run();
    }
}
