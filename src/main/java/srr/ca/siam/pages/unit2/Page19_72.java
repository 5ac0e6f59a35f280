/*
 * Opens a browser window of elementary rules and completes the task once the user scrolls halfway
 * down it. Each press of the page's button builds a ShowAllFrame and attaches a scroll listener.
 * It then adds a top panel holding the frame's initial-condition panel, an instruction label and a
 * close button, and shows the window. relayout keeps the button's corner at the page centre.
 */
package srr.ca.siam.pages.unit2;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import srr.ca.siam.Page;
import srr.ca.siam.ShowAllFrame;
import srr.ca.siam.Tutorial;

/**
 * Show all elementary rules in a browser.
 */
public class Page19_72 extends Page {
    private PhetButton browserButton;

    public Page19_72( Tutorial tutorial ) {
        super( tutorial );
        setName( "Browsing All Rules" );
        setText( new String[]{"Since there are only 256 Elementary Cellular Automata rules,",
                "It won't be too difficult to visualize all of them.",
                "I'll draw each Elementary Cellular Automata ",
                "starting from single-cell Initial Conditions.",
                "Press the 'Browser' button and take a look at the different patterns.",
                "",
                "In the Browser, you can opt to view all rules starting from",
                "random Initial Conditions as well.",
                "",
                "Bring up the Browser, and scroll down to advance.",
                "",
                "It has been proved that of these 256 elementary rules, 88",
                "are fundamentally inequivalent. (Wolfram 2002, p. 57)."
        } );

        browserButton = new PhetButton( this, "Browser" );
        browserButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                // A new frame is built on every press, so several windows, each with its own
                // listener, can be open at once.
                final ShowAllFrame saf = new ShowAllFrame( getTutorial(), Page19_72.this );
                saf.setTitle( "Elementary Cellular Automata Browser" );
                saf.disableControlPanel();
                // Prints the scroll bar maximum as it stands before the window is shown.
                System.out.println( "max=" + saf.getScrollPane().getVerticalScrollBar().getMaximum() );
                saf.getScrollPane().getVerticalScrollBar().addAdjustmentListener( new AdjustmentListener() {
                    public void adjustmentValueChanged( AdjustmentEvent e ) {
                        int val = e.getValue();
                        System.out.println( "value = " + val );
                        // Compares the scroll value with half the bar maximum. With a maximum of
                        // 2000, a value of 1000 or more completes the task. It fires on every
                        // adjustment past that point.
                        if ( val >= saf.getScrollPane().getVerticalScrollBar().getMaximum() / 2 ) {
                            taskComplete();
                        }
                    }
                } );

                JPanel panel = new JPanel();
                panel.add( saf.getIcPanel() );
                final JButton closeButton = new JButton( "Close Window" );
                closeButton.addActionListener( new ActionListener() {
                    public void actionPerformed( ActionEvent e ) {
                        saf.close();
                    }
                } );
                panel.add( new JLabel( "Scroll all the way down to advance." ) );
                panel.add( closeButton );
                // Places the panel in the NORTH region, above the rest of the frame's content.
                saf.getFrame().getContentPane().add( panel, BorderLayout.NORTH );
                saf.show();
            }
        } );
        addGraphic( browserButton );
        // The page size may change after construction, so relayout repeats this placement.
        browserButton.setLocation( getWidth() / 2, getHeight() / 2 );
    }

    /**
     * Re-centres the browser button whenever the page lays out again.
     */
    protected void relayout() {
        super.relayout();
        browserButton.setLocation( getWidth() / 2, getHeight() / 2 );
    }
}
