/*
 * Tests the second unit's pages that are not built on FullFeaturePage: the introduction and
 * conclusion with their applause, the different-rules page (Page18) with its template and
 * typed-rule dialog, and the page that opens the rule browser. Pages are reached by counting Next
 * steps from the first page, their contents through private field names, and dialogs and the
 * browser frame by searching the open windows. Changes to titles, labels, field names or page
 * order therefore break these tests.
 */
package srr.ca.siam.pages.unit2;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;
import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import org.junit.Test;

import static org.junit.Assert.*;

import srr.ca.siam.FullTemplate;
import srr.ca.siam.Page;
import srr.ca.siam.RuleTemplate;
import srr.ca.siam.Strip;
import srr.ca.siam.TutorialFixture;

public class Unit2PagesTest extends TutorialFixture {
    @Test
    public void introAndConclusionApplaudEachTimeAndShowNext() throws Exception {
        // Opening and closing the applause resource first makes the test fail at once if the file
        // is missing or unreadable, apart from whether a sound device exists.
        AudioSystem.getAudioInputStream( Page.class.getResource( "applause.wav" ) ).close();
        // System.out is replaced with a buffer so the messages can be counted, and put back in
        // finally so later tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut( new PrintStream( printed, true ) );
        try {
            // goToPage counts from the current page: two steps reach the introduction and seven
            // more the conclusion.
            goToPage( 2 );
            assertEquals( "Introduction to Behavior Types", tutorial.getTitle() );
            assertTrue( nextShown() );
            goToPage( 7 );
            assertEquals( "Conclusion of Behavior Types", tutorial.getTitle() );
            assertTrue( nextShown() );
            // The introduction, the conclusion and this press make the three plays counted below.
            press( graphic( PhetButton.class, "More Applause" ) );
        }
        finally {
            System.setOut( out );
        }
        // Without a sound device each of the three plays prints why; with one, none prints.
        int reasons = printed.toString().split( "No applause", -1 ).length - 1;
        // Splitting with -1 keeps trailing empty pieces, so pieces minus one is the number of
        // matches; two messages give three pieces. The printed text is the failure message.
        assertTrue( printed.toString(), reasons == 0 || reasons == 3 );
    }

    private RuleTemplate template( FullTemplate fullTemplate, int i ) throws Exception {
        return (RuleTemplate)( (List)get( fullTemplate, "templates" ) ).get( i );
    }

    /**
     * Reset clears the rows, so the next run starts again from the top strip.
     */
    private void runAndReset( Page18 page ) throws Exception {
        press( (PhetGraphic)get( page, "start" ) );
        press( (PhetGraphic)get( page, "reset" ) );
    }

    @Test
    public void differentRules() throws Exception {
        goToPage( 3 );
        Page18 page = (Page18)page();
        FullTemplate fullTemplate = (FullTemplate)graphic( FullTemplate.class, null );
        PhetGraphic run = (PhetGraphic)get( page, "start" );
        // Five runs under the unchanged rule do not make Next show.
        for ( int i = 0; i < 5; i++ ) {
            runAndReset( page );
        }
        assertFalse( nextShown() );

        // Pressing outputs 1 and 4 gives 2 + 16 = 18, so the page starts on rule 0.
        press( template( fullTemplate, 1 ).getOutputCell() );
        press( template( fullTemplate, 4 ).getOutputCell() );
        assertEquals( new Integer( 18 ), get( page, "rule" ) );
        press( run );
        // The run button is hidden while a run is shown, and reset shows it again.
        assertFalse( run.isVisible() );
        List rows = (List)get( page, "successorStrips" );
        // One press makes all ten rows at once, each checked against the row above.
        assertEquals( 10, rows.size() );
        for ( int t = 0; t < 10; t++ ) {
            Strip above = t == 0 ? (Strip)get( page, "strip" ) : (Strip)rows.get( t - 1 );
            assertNextRow( 18, above.getCells(), ( (Strip)rows.get( t ) ).getCells() );
            assertEquals( "t=" + ( t + 1 ), get( ( (List)get( page, "timeLabels" ) ).get( t ), "text" ) );
        }
        press( (PhetGraphic)get( page, "reset" ) );
        assertTrue( run.isVisible() );
        assertEquals( 0, rows.size() );

        // Toggling outputs 5, 6 and 7 in turn gives rules 50, 114 and 242; Next stays hidden after
        // four different rules have run and shows after the fifth.
        for ( int i = 5; i < 8; i++ ) {
            press( template( fullTemplate, i ).getOutputCell() );
            assertFalse( nextShown() );
            runAndReset( page );
        }
        assertTrue( nextShown() );
    }

    @Test
    public void typedRuleIsSetAndOthersRefused() throws Exception {
        goToPage( 3 );
        Page18 page = (Page18)page();
        FullTemplate fullTemplate = (FullTemplate)graphic( FullTemplate.class, null );
        // The type button opens a modal dialog that asks for a rule number.
        PhetGraphic type = (PhetGraphic)get( fullTemplate, "typeButton" );
        pressLater( type );
        // A typed 204 sets the rule and all eight outputs, bit i to template i.
        answerDialog( "204" );
        assertEquals( new Integer( 204 ), get( page, "rule" ) );
        for ( int i = 0; i < 8; i++ ) {
            assertEquals( ( 204 >> i & 1 ) == 1, template( fullTemplate, i ).getOutputCell().isBlack() );
        }
        // Letters, 300, -1 and an empty answer are each refused: the first dialog takes the
        // answer, a second shows the refusal, and the rule stays 204.
        String[] wrong = {"abc", "300", "-1", ""};
        for ( int i = 0; i < wrong.length; i++ ) {
            pressLater( type );
            answerDialog( wrong[i] );
            assertTrue( answerDialog( null ).indexOf( "is not a rule" ) >= 0 );
            assertEquals( new Integer( 204 ), get( page, "rule" ) );
        }

        // Under 204 each row repeats the one above, so a top row off on the left and on after the
        // middle gives the tenth row that the page waits for.
        Strip strip = (Strip)get( page, "strip" );
        for ( int i = 0; i < 10; i++ ) {
            // The comparison binds before !=, so each cell is compared with i > 5, leaving cells 0
            // to 5 off and 6 to 9 on.
            if ( strip.getCells()[i] != i > 5 ) {
                press( strip.cellAt( i ) );
            }
        }
        press( (PhetGraphic)get( page, "start" ) );
        List graphics = (List)get( get( page, "graphics" ), "graphics" );
        // One run of this row puts the success graphic into the page's graphics list.
        assertTrue( graphics.contains( page.successGraphic ) );
        press( page.successGraphic );
        assertFalse( graphics.contains( page.successGraphic ) );
    }

    /**
     * Walks the windows from the end of the list and returns the first showing frame with the
     * browser's title, or null if none is showing.
     */
    private JFrame browser() {
        Window[] windows = Window.getWindows();
        for ( int i = windows.length - 1; i >= 0; i-- ) {
            if ( windows[i].isShowing() && windows[i] instanceof JFrame && "Elementary Cellular Automata Browser".equals( ( (JFrame)windows[i] ).getTitle() ) ) {
                return (JFrame)windows[i];
            }
        }
        return null;
    }

    @Test
    public void browsingAllRules() throws Exception {
        goToPage( 5 );
        PhetGraphic browserButton = (PhetGraphic)get( page(), "browserButton" );
        press( browserButton );
        final JFrame frame = browser();
        // The scroll pane holds a panel with one label per rule, so component 255 is the label for
        // rule 255.
        final JLabel rule255 = (JLabel)( (JPanel)( (JScrollPane)find( frame, JScrollPane.class ) ).getViewport().getView() ).getComponent( 255 );
        assertEquals( "Rule 255", rule255.getText() );
        final Icon singleCell = rule255.getIcon();
        onEdt( new Runnable() {
            public void run() {
                ( (AbstractButton)find( frame, "Random" ) ).doClick();
            }
        } );
        // Random gives the labels new icons, so the icon object read before must differ from the
        // one after.
        assertNotSame( singleCell, rule255.getIcon() );

        final JScrollBar bar = ( (JScrollPane)find( frame, JScrollPane.class ) ).getVerticalScrollBar();
        onEdt( new Runnable() {
            public void run() {
                // Scrolling to just under half the bar's maximum keeps Next hidden, and exactly
                // half shows it.
                bar.setValue( bar.getMaximum() / 2 - 1 );
            }
        } );
        assertFalse( nextShown() );
        onEdt( new Runnable() {
            public void run() {
                bar.setValue( bar.getMaximum() / 2 );
            }
        } );
        assertTrue( nextShown() );

        onEdt( new Runnable() {
            public void run() {
                ( (AbstractButton)find( frame, "Close Window" ) ).doClick();
            }
        } );
        // Close Window disposes the frame, and pressing the button again opens a new one.
        assertFalse( frame.isDisplayable() );
        press( browserButton );
        assertNotNull( browser() );

        onEdt( new Runnable() {
            public void run() {
                // After the tutorial grows by 200 by 100 and the layout settles, the browser
                // button's corner must sit at the page's centre.
                tutorial.setSize( tutorial.getWidth() + 200, tutorial.getHeight() + 100 );
                tutorial.validate();
            }
        } );
        flush();
        assertEquals( page().getWidth() / 2, browserButton.getX() );
        assertEquals( page().getHeight() / 2, browserButton.getY() );
    }
}
