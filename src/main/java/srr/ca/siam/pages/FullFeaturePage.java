/*
 * Builds a page with an HTML text area, a square run view, a rule template and Run and Clear
 * buttons, and runs a one-dimensional automaton when Run is pressed. The template's listener
 * copies each rule it reports into the rule field, so Run always uses the last rule the template
 * reported. Run evolves the stored initial row, replaces the view's rows with the result and then
 * tells the eval listeners in the order they were added. The initial row is made once by
 * setInitialCondition and reused by every run until it is set again.
 */
package srr.ca.siam.pages;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import srr.ca.BinaryRule;
import srr.ca.CA1dInitializer;
import srr.ca.CAUtils;
import srr.ca.graphics.CAGraphicFacade;
import srr.ca.graphics.HTMLGraphic;
import srr.ca.siam.FullTemplate;
import srr.ca.siam.Page;
import srr.ca.siam.Tutorial;

/**
 * A page that runs a 100-cell universe for 100 steps under its template's rule, from the current
 * initial row (a single centred cell until one is set), and shows the run.
 */
public class FullFeaturePage extends Page {
    /**
     * Cells per row and steps per run, fixed for every page of this type.
     */
    public static final int UNIVERSE_SIZE = 100;
    public static final int STEPS = 100;
    private HTMLGraphic htmlGraphic;
    private CAGraphicFacade caGraphicFacade;
    private FullTemplate fullTemplate;
    /**
     * Only the template listener writes this field, so it stays 0 until the template reports a
     * rule.
     */
    private int rule;
    private PhetButton startButton;
    private PhetButton clearButton;
    /**
     * Shared by every run and returned as the same array by getInitialConditions, so changing that
     * array's cells changes later runs.
     */
    private boolean[] initialConditions;
    /**
     * A raw list of EvalListener; run casts each entry back.
     */
    private ArrayList evalListeners = new ArrayList();

    public FullFeaturePage( Tutorial tutorial ) {
        super( tutorial );
        htmlGraphic = new HTMLGraphic( this );
        htmlGraphic.setLocation( 10, 10 );
        addGraphic( htmlGraphic );

        // The view is a 430-pixel square at (10, 220), and the template sits to its right at x
        // 470.
        caGraphicFacade = new CAGraphicFacade( this, new Rectangle( 10, 220, 430, 430 ) );
        addGraphic( caGraphicFacade.getMultiImageGraphic() );

        fullTemplate = new FullTemplate( this, 15, false, 470, 220 );
        fullTemplate.addListener( new FullTemplate.Listener() {
            public void ruleChanged( int newRule ) {
                rule = newRule;
            }
        } );
        addGraphic( fullTemplate );

        startButton = new PhetButton( this, "Run" );
        // Run is placed 20 pixels below the template's bottom edge and Clear 5 pixels below Run,
        // so both move if the template's height changes.
        startButton.setLocation( 470, fullTemplate.getY() + fullTemplate.getHeight() + 20 );
        startButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                run();
            }
        } );
        addGraphic( startButton );

        clearButton = new PhetButton( this, "Clear" );
        clearButton.setLocation( 470, startButton.getY() + startButton.getHeight() + 5 );
        clearButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                // Only the shown rows are dropped; the rule and initial row are kept, so a later
                // Run draws the same run again.
                caGraphicFacade.getMultiImageGraphic().setRows( null );
            }
        } );
        addGraphic( clearButton );

        // Done last in the constructor so that the page has a row before Run can first be pressed.
        setInitialCondition( new CA1dInitializer.CenterOn() );
    }

    public interface EvalListener {
        void evalFinished();
    }

    public void addEvalListener( EvalListener listener ) {
        evalListeners.add( listener );
    }

    /**
     * Runs the current initial row under the template's rule, shows it, then tells the eval
     * listeners.
     */
    protected void run() {
        // evolve gets the 100-cell row, 100 steps and a BinaryRule built from the current rule
        // number; the result replaces whatever the view showed.
        caGraphicFacade.getMultiImageGraphic().setRows( CAUtils.evolve( initialConditions, STEPS, new BinaryRule( rule ) ) );
        // Listeners are called only after the view holds the new run, and each is told once per
        // run.
        for ( int i = 0; i < evalListeners.size(); i++ ) {
            ( (EvalListener)evalListeners.get( i ) ).evalFinished();
        }
    }

    /**
     * Makes a new initial row at once; running again runs the same row.
     */
    public void setInitialCondition( CA1dInitializer initializer ) {
        initialConditions = initializer.newRow( UNIVERSE_SIZE );
    }

    public boolean[] getInitialConditions() {
        return initialConditions;
    }

    /**
     * The rule goes to the template, not the field; the field changes only if the template then
     * reports it through its listener.
     */
    public void setRule( int rule ) {
        fullTemplate.setRule( rule );
    }

    public void setHtml( String html ) {
        htmlGraphic.setHtml( html );
    }

    public HTMLGraphic getHTMLGraphic() {
        return htmlGraphic;
    }

    public FullTemplate getFullTemplate() {
        return fullTemplate;
    }

    public CAGraphicFacade getCaGraphicFacade() {
        return caGraphicFacade;
    }

    public PhetButton getStartButton() {
        return startButton;
    }

    public PhetButton getClearButton() {
        return clearButton;
    }
}
