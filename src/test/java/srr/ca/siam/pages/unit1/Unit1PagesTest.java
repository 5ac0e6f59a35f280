/*
 * Drives the first two tutorial pages, Page15 and Page16, as a user would, starting from the
 * tutorial's first page. The tests toggle cells and rule outputs by pressing them, step the strips
 * with the update button, and check each new row with assertNextRow, plus the Next button and
 * success graphic. Page contents are read through private fields (templates, strip,
 * successorStrips, timeLabels, start, reset), so renaming those fields breaks these tests.
 */
package srr.ca.siam.pages.unit1;

import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

import srr.ca.BinaryRule;
import srr.ca.CAUtils;
import srr.ca.siam.RuleTemplate;
import srr.ca.siam.Strip;
import srr.ca.siam.TutorialFixture;

public class Unit1PagesTest extends TutorialFixture {
    /**
     * A press toggles a cell, so only cells that differ from the wanted value are pressed;
     * pressing every cell would flip the ones already right.
     */
    private void setCells( Strip strip, boolean[] cells ) throws Exception {
        for ( int i = 0; i < cells.length; i++ ) {
            if ( strip.getCells()[i] != cells[i] ) {
                press( strip.cellAt( i ) );
            }
        }
    }

    /**
     * Template i holds bit i of the rule: 204 is 128 + 64 + 8 + 4, so outputs 2, 3, 6 and 7 end
     * black and the rest white.
     */
    private void setRuleByTemplates( List templates, int rule ) throws Exception {
        for ( int i = 0; i < 8; i++ ) {
            if ( ( (RuleTemplate)templates.get( i ) ).getOutputCell().isBlack() != ( ( rule >> i & 1 ) == 1 ) ) {
                press( ( (RuleTemplate)templates.get( i ) ).getOutputCell() );
            }
        }
    }

    @Test
    public void computingUpdates() throws Exception {
        assertEquals( "Computing Updates", tutorial.getTitle() );
        Page15 page = (Page15)page();
        // Pressing template 0's output toggles bit 0, so getting 111 means the page starts on rule
        // 110.
        press( ( (RuleTemplate)( (List)get( page, "templates" ) ).get( 0 ) ).getOutputCell() );
        assertEquals( new Integer( 111 ), get( page, "rule" ) );

        Strip strip = (Strip)get( page, "strip" );
        boolean[] before = strip.getCells();
        press( strip.cellAt( 3 ) );
        assertEquals( !before[3], strip.getCells()[3] );

        PhetGraphic update = (PhetGraphic)get( page, "start" );
        List rows = (List)get( page, "successorStrips" );
        for ( int t = 1; t <= 6; t++ ) {
            assertFalse( nextShown() );
            press( update );
            Strip row = (Strip)rows.get( t - 1 );
            // Row t is checked against the row above it: the start strip for t = 1, else the
            // previous successor row.
            assertNextRow( 111, t == 1 ? strip.getCells() : ( (Strip)rows.get( t - 2 ) ).getCells(), row.getCells() );
            assertEquals( "t=" + t, get( ( (List)get( page, "timeLabels" ) ).get( t - 1 ), "text" ) );
        }
        // Next stayed hidden before each of the six presses and shows only after the sixth.
        assertTrue( nextShown() );

        press( (PhetGraphic)get( page, "reset" ) );
        // rows is the page's own list, so its size shows directly that reset removed every
        // successor row.
        assertEquals( 0, rows.size() );
        assertEquals( 0, ( (List)get( page, "timeLabels" ) ).size() );

        press( (PhetGraphic)get( page, "nextButton" ) );
        assertEquals( "Creating the Checkerboard", tutorial.getTitle() );
    }

    @Test
    public void ruleNumberRoundTripsThroughTheTemplates() throws Exception {
        // toBitString puts bit 0 first: 110 is 01101110 in the usual order, read backwards here,
        // so character i matches template i.
        assertEquals( "01110110", BinaryRule.toBitString( 110 ) );
        Page15 page = (Page15)page();
        List templates = (List)get( page, "templates" );
        for ( int rule = 0; rule < 256; rule++ ) {
            String bits = BinaryRule.toBitString( rule );
            for ( int i = 0; i < 8; i++ ) {
                ( (RuleTemplate)templates.get( i ) ).getOutputCell().setColor( CAUtils.toColor( bits.charAt( i ) - '0' ) );
            }
            // The colours were set without presses, so doToggle is called to bring rule up to
            // date; the loop needs all 256 patterns to give back their own number.
            page.doToggle();
            assertEquals( new Integer( rule ), get( page, "rule" ) );
        }
    }

    @Test
    public void helpCanBeRead() throws Exception {
        // The help dialog is modal, so it is opened with pressLater and then read and closed by
        // answerDialog.
        pressLater( (PhetGraphic)get( page(), "helpButton" ) );
        assertEquals( "<html>Just advance the time to t=5, and we'll continue.</html>", answerDialog( null ) );
    }

    @Test
    public void checkerboardAtTimeFive() throws Exception {
        goToPage( 1 );
        Page16 page = (Page16)page();
        setRuleByTemplates( (List)get( page, "templates" ), 204 );
        Strip strip = (Strip)get( page, "strip" );
        PhetGraphic update = (PhetGraphic)get( page, "start" );
        List rows = (List)get( page, "successorStrips" );

        // Rule 204 copies each cell's centre, so an all-off row stays off and five updates bring
        // no success.
        setCells( strip, new boolean[10] );
        for ( int t = 1; t <= 5; t++ ) {
            press( update );
        }
        // No success graphic exists after the blank run.
        assertNull( page.successGraphic );
        assertFalse( nextShown() );

        press( (PhetGraphic)get( page, "reset" ) );
        assertEquals( 0, rows.size() );
        // Under 204 this alternating row is repeated unchanged in all five rows, and this time the
        // page shows success and Next.
        setCells( strip, new boolean[]{true, false, true, false, true, false, true, false, true, false} );
        for ( int t = 1; t <= 5; t++ ) {
            press( update );
        }
        assertEquals( 5, rows.size() );
        assertTrue( nextShown() );
        List graphics = (List)get( get( page, "graphics" ), "graphics" );
        assertTrue( graphics.contains( page.successGraphic ) );
        // Pressing the success graphic removes both it and its background from the page.
        press( page.successGraphic );
        assertFalse( graphics.contains( page.successGraphic ) );
        assertFalse( graphics.contains( page.successBackgroundGraphic ) );

        press( (PhetGraphic)get( page, "reset" ) );
        press( update );
        // After a reset the time labels count from t=1 again.
        assertEquals( "t=1", get( ( (List)get( page, "timeLabels" ) ).get( 0 ), "text" ) );
    }
}
