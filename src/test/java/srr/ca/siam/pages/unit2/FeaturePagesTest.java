/*
 * Tests the second unit's pages built on FullFeaturePage, reached by going forward a set number of
 * pages from the first. The tests press Run, Randomize and Single Cell, read the shown run from
 * the view's private image field, and check when Next appears; three pages share a check that the
 * template ignores presses and that Clear empties the view. The zoom test sends key, drag and
 * wheel events to the page and reads the viewport, and the chaos test paints the page into an
 * image and reads rule 30's rows back off the pixels.
 */
package srr.ca.siam.pages.unit2;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;
import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetShadowTextGraphic;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

import srr.ca.graphics.MultiImageGraphic;
import srr.ca.siam.RuleTemplate;
import srr.ca.siam.TutorialFixture;
import srr.ca.siam.pages.FullFeaturePage;

public class FeaturePagesTest extends TutorialFixture {
    /**
     * Narrows the fixture's page() so the FullFeaturePage getters can be called; every page
     * reached here must be one.
     */
    protected FullFeaturePage page() {
        return (FullFeaturePage)super.page();
    }

    private MultiImageGraphic view() {
        return page().getCaGraphicFacade().getMultiImageGraphic();
    }

    /**
     * Null after Clear, and a different object after a run of a different row, so it stands for
     * the run on screen.
     */
    private Object shownRun() throws Exception {
        return get( view(), "image" );
    }

    /**
     * Finds the button by its label; if the label changes, graphic returns null and the press
     * fails.
     */
    private void press( String button ) throws Exception {
        press( graphic( PhetButton.class, button ) );
    }

    /**
     * The template of a feature page can't be changed, and Clear empties the shown run.
     */
    private void assertTemplateFixedAndClearEmpties( int rule ) throws Exception {
        // A press on template 0's output must leave the rule as it was, and the type button must
        // stay hidden.
        press( ( (RuleTemplate)( (List)get( page().getFullTemplate(), "templates" ) ).get( 0 ) ).getOutputCell() );
        assertEquals( new Integer( rule ), get( page(), "rule" ) );
        assertFalse( ( (PhetGraphic)get( page().getFullTemplate(), "typeButton" ) ).isVisible() );
        press( page().getClearButton() );
        assertNull( shownRun() );
    }

    @Test
    public void largerUniverseZoomsAndPans() throws Exception {
        goToPage( 4 );
        assertEquals( "A Larger Universe", tutorial.getTitle() );
        // The page opens with rule 30 set and a run already shown.
        assertEquals( new Integer( 30 ), get( page(), "rule" ) );
        assertNotNull( shownRun() );
        // The viewport starts as a 10-by-10-cell square centred on cell (50, 50).
        assertEquals( new Rectangle2D.Double( 45, 45, 10, 10 ), view().getViewport() );
        onEdt( new Runnable() {
            public void run() {
                page().dispatchEvent( new KeyEvent( page(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_PAGE_UP, KeyEvent.CHAR_UNDEFINED ) );
            }
        } );
        // Page Up shrinks the width from 10 to 8 about the same centre, so x moves from 45 to 46.
        assertEquals( 8, view().getViewport().getWidth(), 1e-9 );
        assertEquals( 50, view().getViewport().getCenterX(), 1e-9 );

        int x = view().getX() + 100;
        int y = view().getY() + 100;
        mouse( MouseEvent.MOUSE_PRESSED, x, y );
        mouse( MouseEvent.MOUSE_DRAGGED, x + 43, y );
        mouse( MouseEvent.MOUSE_RELEASED, x + 43, y );
        // Each pixel spans 8 / view width cells, so dragging 43 pixels right moves the viewport
        // left from 46 to 46 - 43 * 8 / width.
        assertEquals( 46 - 43 * 8.0 / view().getWidth(), view().getViewport().getX(), 1e-9 );

        // Each wheel event zooms out; Next must stay hidden while the width is 95 cells or less
        // and show once it passes 95.
        while ( view().getViewport().getWidth() <= 95 ) {
            assertFalse( nextShown() );
            onEdt( new Runnable() {
                public void run() {
                    page().dispatchEvent( new MouseWheelEvent( page(), MouseEvent.MOUSE_WHEEL, 0, 0, 100, 300, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1 ) );
                }
            } );
        }
        assertTrue( nextShown() );
    }

    @Test
    public void fixedPointsCountThreeDifferentRows() throws Exception {
        goToPage( 6 );
        assertEquals( "Fixed Points", tutorial.getTitle() );
        // Two runs of the start row and one of a random row give only two different rows; after a
        // second Randomize the third row makes Next show.
        press( page().getStartButton() );
        Object first = shownRun();
        press( page().getStartButton() );
        press( "Randomize" );
        press( page().getStartButton() );
        assertNotSame( first, shownRun() );
        assertFalse( nextShown() );
        press( "Randomize" );
        press( page().getStartButton() );
        assertTrue( nextShown() );
        assertTemplateFixedAndClearEmpties( 164 );
    }

    @Test
    public void periodicOrbitsCountSingleCellOnce() throws Exception {
        goToPage( 7 );
        assertEquals( "Periodic Orbits", tutorial.getTitle() );
        // The start row and two Single Cell rows count as one row, so Next waits until a random
        // row has also been run.
        press( page().getStartButton() );
        press( "Single Cell" );
        press( page().getStartButton() );
        press( "Single Cell" );
        press( page().getStartButton() );
        assertFalse( nextShown() );
        press( "Randomize" );
        press( page().getStartButton() );
        assertTrue( nextShown() );
        assertTemplateFixedAndClearEmpties( 91 );
    }

    @Test
    public void chaosDrawsRule30AndShowsItsMessage() throws Exception {
        goToPage( 8 );
        assertEquals( "Chaos", tutorial.getTitle() );
        // The first shadow-text graphic is taken as the page's message, hidden until a run.
        PhetGraphic message = graphic( PhetShadowTextGraphic.class, null );
        assertFalse( message.isVisible() );
        press( "Single Cell" );
        press( page().getStartButton() );
        assertTrue( message.isVisible() );

        // Read the run back off the screen: one square a cell, the whole universe in view.
        final BufferedImage screen = new BufferedImage( page().getWidth(), page().getHeight(), BufferedImage.TYPE_INT_RGB );
        onEdt( new Runnable() {
            public void run() {
                page().paint( screen.getGraphics() );
            }
        } );
        // Each cell is sampled at its centre, (i + 0.5) * cell, so rounding never lands on a
        // neighbouring square.
        double cell = view().getWidth() / 100.0;
        boolean[] above = null;
        for ( int t = 0; t < 30; t++ ) {
            boolean[] row = new boolean[100];
            for ( int i = 0; i < 100; i++ ) {
                // The alpha byte is masked off, and only pure black counts as a live cell.
                row[i] = ( screen.getRGB( view().getX() + (int)( ( i + 0.5 ) * cell ), view().getY() + (int)( ( t + 0.5 ) * cell ) ) & 0xffffff ) == 0;
            }
            if ( t == 0 ) {
                for ( int i = 0; i < 100; i++ ) {
                    // Row 0 must be the single cell at index 50 of 100.
                    assertEquals( i == 50, row[i] );
                }
            }
            else {
                // Every later row of the 30 read must follow from the row above under rule 30,
                // wrapping at the ends.
                assertNextRow( 30, above, row );
            }
            above = row;
        }
        // As on Fixed Points, Next needs three different rows: the single cell and two random
        // ones.
        press( "Randomize" );
        press( page().getStartButton() );
        assertFalse( nextShown() );
        press( "Randomize" );
        press( page().getStartButton() );
        assertTrue( nextShown() );
        assertTemplateFixedAndClearEmpties( 30 );
    }
}
