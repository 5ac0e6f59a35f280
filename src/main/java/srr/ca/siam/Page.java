/*
 * Paints the page's graphics over white from one layered composite and passes mouse input to them;
 * a click is looked up again where it lands. A Next button, hidden until showNextButton or
 * taskComplete, sits on the top layer, as does an optional Help button, and both move to the
 * bottom corners whenever the page is resized. Callers fill a page with setText, addGraphic and
 * setHelpText, and the tutorial calls pageStarted each time the page is shown. Moving the pointer
 * switches to a hand cursor over any graphic that asks for one.
 */
package srr.ca.siam;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;
import edu.colorado.phet.common.view.phetgraphics.CompositePhetGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetTextGraphic;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.event.MouseInputAdapter;

/**
 * One page of the tutorial: it holds the page's graphics in layers, draws them and hands each
 * press, release, click and drag to the topmost visible graphic under the pointer that listens
 * (a drag and its release go to the graphic that was pressed).
 */
public class Page extends JComponent {
    private Tutorial tutorial;
    private CompositePhetGraphic graphics = new CompositePhetGraphic( this );
    private PhetGraphic textGraphic;
    private PhetButton nextButton;
    private PhetButton helpButton;

    public Page( Tutorial tutorial ) {
        this.tutorial = tutorial;
        setFont( new Font( "Dialog", Font.PLAIN, 14 ) );
        // The fixed 900 by 700 size is also the preferred size, so the tutorial's pack makes room
        // for it. The buttons are first placed against these bounds, before any resize.
        setSize( 900, 700 );
        setPreferredSize( getSize() );

        nextButton = new PhetButton( this, "Next" );
        nextButton.setVisible( false );
        nextButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                getTutorial().nextPage();
            }
        } );
        // The infinite layer keeps this button drawn above, and found before, any graphic a page
        // adds.
        addGraphic( nextButton, Double.POSITIVE_INFINITY );
        placeButtons();

        MouseInputAdapter mouse = new MouseInputAdapter() {
            private PhetGraphic pressed;

            public void mousePressed( MouseEvent e ) {
                // Remembered so the drag and the release still reach this graphic after the
                // pointer leaves it. It is null when nothing that listens is under the press.
                pressed = graphics.getHandler( e.getPoint() );
                fire( pressed, e );
            }

            public void mouseDragged( MouseEvent e ) {
                fire( pressed, e );
            }

            public void mouseReleased( MouseEvent e ) {
                fire( pressed, e );
                // Cleared so a later drag with no press behind it reaches nothing.
                pressed = null;
            }

            public void mouseClicked( MouseEvent e ) {
                fire( graphics.getHandler( e.getPoint() ), e );
            }

            public void mouseMoved( MouseEvent e ) {
                PhetGraphic g = graphics.getHandler( e.getPoint() );
                // A plain move only changes the cursor; no event reaches the graphics.
                setCursor( Cursor.getPredefinedCursor( g != null && g.isCursorHand() ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR ) );
            }

            private void fire( PhetGraphic g, MouseEvent e ) {
                if ( g != null ) {
                    g.fireMouseEvent( e );
                }
            }
        };
        addMouseListener( mouse );
        addMouseMotionListener( mouse );
        addComponentListener( new ComponentAdapter() {
            public void componentResized( ComponentEvent e ) {
                relayout();
            }
        } );
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    public void addGraphic( PhetGraphic graphic ) {
        graphics.addGraphic( graphic );
    }

    /**
     * Higher layers are drawn on top; addGraphic(graphic) puts it below every layer the pages name.
     */
    public void addGraphic( PhetGraphic graphic, double layer ) {
        graphics.addGraphic( graphic, layer );
    }

    public void removeGraphic( PhetGraphic graphic ) {
        graphics.removeGraphic( graphic );
    }

    protected void paintComponent( Graphics g ) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor( Color.white );
        g2.fillRect( 0, 0, getWidth(), getHeight() );
        // Set before the graphics paint, so all the text they draw is smoothed.
        g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
        graphics.paint( g2 );
    }

    /**
     * The page's text, one line each, at the top left.
     */
    public void setText( String[] lines ) {
        CompositePhetGraphic text = new CompositePhetGraphic( this );
        for ( int i = 0; i < lines.length; i++ ) {
            PhetTextGraphic line = new PhetTextGraphic( this, getFont(), lines[i], Color.black );
            line.setLocation( 10, 10 + i * line.getHeight() );
            text.addGraphic( line );
        }
        textGraphic = text;
        addGraphic( textGraphic );
    }

    public PhetGraphic getTextGraphic() {
        return textGraphic;
    }

    /**
     * A Help button at the bottom left shows the help.
     */
    public void setHelpText( final String html ) {
        helpButton = new PhetButton( this, "Help" );
        helpButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                JOptionPane.showMessageDialog( Page.this, html, "Help", JOptionPane.INFORMATION_MESSAGE );
            }
        } );
        // Placed at once, so the Help button is in position before the first resize.
        addGraphic( helpButton, Double.POSITIVE_INFINITY );
        placeButtons();
    }

    public void showNextButton() {
        nextButton.setVisible( true );
    }

    public void taskComplete() {
        showNextButton();
    }

    /**
     * Plays the applause sound; without a sound device it prints why and goes on.
     */
    public void applause() {
        try {
            final Clip clip = AudioSystem.getClip();
            clip.addLineListener( new LineListener() {
                public void update( LineEvent event ) {
                    if ( event.getType() == LineEvent.Type.STOP ) {
                        // Closing the clip once it stops frees its audio line; the listener holds
                        // the clip until then.
                        clip.close();
                    }
                }
            } );
            // The sound file is found next to this class. A missing file, an unknown format or no
            // device all land in the catch below.
            clip.open( AudioSystem.getAudioInputStream( Page.class.getResource( "applause.wav" ) ) );
            clip.start();
        }
        catch( Exception e ) {
            System.out.println( "No applause: " + e );
        }
    }

    /**
     * Called by the tutorial each time the page is shown.
     */
    public void pageStarted() {
    }

    /**
     * Called when the page is resized.
     */
    protected void relayout() {
        placeButtons();
    }

    private void placeButtons() {
        // Keeps a 10-pixel margin from the bottom right: on a 900 by 700 page, a button 60 wide
        // and 25 high goes at (830, 665).
        nextButton.setLocation( getWidth() - nextButton.getWidth() - 10, getHeight() - nextButton.getHeight() - 10 );
        if ( helpButton != null ) {
            helpButton.setLocation( 10, getHeight() - helpButton.getHeight() - 10 );
        }
    }
}
