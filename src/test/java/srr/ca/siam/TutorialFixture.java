package srr.ca.siam;

import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertEquals;

/**
 * Starts the tutorial as main does and drives it as a user would: presses go to the page as mouse
 * events, dialogs are answered through their own fields and buttons.
 */
public abstract class TutorialFixture {
    protected Tutorial tutorial;
    private Window answered;

    @Before
    public void startTutorial() throws Exception {
        SwingUtilities.invokeAndWait( new Runnable() {
            public void run() {
                tutorial = new Tutorial();
                tutorial.start();
            }
        } );
    }

    @After
    public void closeWindows() throws Exception {
        onEdt( new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for ( int i = 0; i < windows.length; i++ ) {
                    windows[i].dispose();
                }
            }
        } );
    }

    /**
     * What the row below should be under the rule, the ends taking their neighbour from the other
     * end.
     */
    protected static void assertNextRow( int rule, boolean[] above, boolean[] row ) {
        int n = above.length;
        for ( int i = 0; i < n; i++ ) {
            int neighbourhood = ( above[( i + n - 1 ) % n] ? 4 : 0 ) + ( above[i] ? 2 : 0 ) + ( above[( i + 1 ) % n] ? 1 : 0 );
            assertEquals( "cell " + i, ( rule >> neighbourhood & 1 ) == 1, row[i] );
        }
    }

    protected static void onEdt( Runnable r ) throws Exception {
        SwingUtilities.invokeAndWait( r );
    }

    protected Page page() {
        return (Page)tutorial.getContentPane().getComponent( 0 );
    }

    /**
     * Moves on by that many pages as the Next button does, shown or not.
     */
    protected void goToPage( final int count ) throws Exception {
        onEdt( new Runnable() {
            public void run() {
                for ( int i = 0; i < count; i++ ) {
                    tutorial.nextPage();
                }
            }
        } );
    }

    /**
     * The first graphic on the page of the type, and with the text if one is given.
     */
    protected PhetGraphic graphic( Class type, String text ) throws Exception {
        List graphics = (List)get( get( page(), "graphics" ), "graphics" );
        for ( int i = 0; i < graphics.size(); i++ ) {
            Object g = graphics.get( i );
            if ( type.isInstance( g ) && ( text == null || text.equals( get( g, "text" ) ) ) ) {
                return (PhetGraphic)g;
            }
        }
        return null;
    }

    protected boolean nextShown() throws Exception {
        return ( (PhetGraphic)get( page(), "nextButton" ) ).isVisible();
    }

    /**
     * Presses and releases the mouse at the graphic's centre.
     */
    protected void press( PhetGraphic graphic ) throws Exception {
        Rectangle r = graphic.getBounds();
        mouse( MouseEvent.MOUSE_PRESSED, (int)r.getCenterX(), (int)r.getCenterY() );
        mouse( MouseEvent.MOUSE_RELEASED, (int)r.getCenterX(), (int)r.getCenterY() );
    }

    protected void mouse( int id, int x, int y ) throws Exception {
        onEdt( mouseEvent( id, x, y ) );
    }

    /**
     * Presses a graphic that opens a modal dialog, without waiting for the dialog to close.
     */
    protected void pressLater( PhetGraphic graphic ) {
        Rectangle r = graphic.getBounds();
        SwingUtilities.invokeLater( mouseEvent( MouseEvent.MOUSE_PRESSED, (int)r.getCenterX(), (int)r.getCenterY() ) );
    }

    private Runnable mouseEvent( final int id, final int x, final int y ) {
        final Page page = page();
        return new Runnable() {
            public void run() {
                page.dispatchEvent( new MouseEvent( page, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false, MouseEvent.BUTTON1 ) );
            }
        };
    }

    /**
     * Waits until the events queued so far, and what they set off, are done.
     */
    protected static void flush() throws Exception {
        onEdt( new Runnable() {
            public void run() {
            }
        } );
    }

    /**
     * Waits for the open dialog, types the answer (if any) into its field, presses its first
     * button (OK) and returns the message it showed.
     */
    protected String answerDialog( final String answer ) throws Exception {
        JDialog dialog = null;
        for ( int tries = 0; dialog == null && tries < 100; tries++ ) {
            Thread.sleep( 50 );
            Window[] windows = Window.getWindows();
            for ( int i = 0; i < windows.length; i++ ) {
                if ( windows[i] instanceof JDialog && windows[i].isShowing() && windows[i] != answered ) {
                    dialog = (JDialog)windows[i];
                }
            }
        }
        final JDialog shown = dialog;
        answered = dialog;
        final String[] message = new String[1];
        onEdt( new Runnable() {
            public void run() {
                message[0] = String.valueOf( ( (JOptionPane)find( shown, JOptionPane.class ) ).getMessage() );
                if ( answer != null ) {
                    ( (JTextField)find( shown, JTextField.class ) ).setText( answer );
                }
                ( (JButton)find( shown, JButton.class ) ).doClick();
            }
        } );
        flush();
        return message[0];
    }

    /**
     * The first component below the container of the type, or the button with the text.
     */
    protected static Component find( Container container, Object what ) {
        Component[] children = container.getComponents();
        for ( int i = 0; i < children.length; i++ ) {
            if ( what instanceof Class ? ( (Class)what ).isInstance( children[i] ) : children[i] instanceof AbstractButton && what.equals( ( (AbstractButton)children[i] ).getText() ) ) {
                return children[i];
            }
            Component found = children[i] instanceof Container ? find( (Container)children[i], what ) : null;
            if ( found != null ) {
                return found;
            }
        }
        return null;
    }

    /**
     * Reads a field of the object, private ones and those of its superclasses too.
     */
    protected static Object get( Object o, String name ) throws Exception {
        for ( Class c = o.getClass(); c != null; c = c.getSuperclass() ) {
            try {
                Field f = c.getDeclaredField( name );
                f.setAccessible( true );
                return f.get( o );
            }
            catch( NoSuchFieldException e ) {
            }
        }
        throw new NoSuchFieldException( name );
    }
}
