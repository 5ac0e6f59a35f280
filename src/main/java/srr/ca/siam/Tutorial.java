/*
 * Runs the tutorial as one window that holds a fixed list of pages and shows them one at a time,
 * in the order they are added below. nextPage swaps the current page for the next one and starts
 * it, and it does nothing after the last page.
 */
package srr.ca.siam;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import srr.ca.siam.pages.unit1.Page15;
import srr.ca.siam.pages.unit1.Page16;
import srr.ca.siam.pages.unit2.Conclusion2;
import srr.ca.siam.pages.unit2.Intro2;
import srr.ca.siam.pages.unit2.Page18;
import srr.ca.siam.pages.unit2.Page19_5;
import srr.ca.siam.pages.unit2.Page19_72;
import srr.ca.siam.pages.unit2.Page19_75;
import srr.ca.siam.pages.unit2.Page19_76;
import srr.ca.siam.pages.unit2.Page19_77;

/**
 * The program: a window that shows one page at a time, titled with the page's name.
 */
public class Tutorial extends JFrame {
    private ArrayList pages = new ArrayList();
    /**
     * -1 means no page is shown yet, so the first nextPage shows page 0.
     */
    private int index = -1;

    public Tutorial() {
        setDefaultCloseOperation( EXIT_ON_CLOSE );
        pages.add( new Page15( this ) );
        pages.add( new Page16( this ) );
        pages.add( new Intro2( this ) );
        pages.add( new Page18( this ) );
        pages.add( new Page19_5( this ) );
        pages.add( new Page19_72( this ) );
        pages.add( new Page19_75( this ) );
        pages.add( new Page19_76( this ) );
        pages.add( new Page19_77( this ) );
        pages.add( new Conclusion2( this ) );
    }

    /**
     * Shows the first page.
     */
    public void start() {
        // The first page is added before pack, so the window is sized to that page's preferred
        // size.
        nextPage();
        pack();
        setVisible( true );
    }

    /**
     * Moves on to the next page, if there is one, and starts it.
     */
    public void nextPage() {
        if ( index + 1 < pages.size() ) {
            if ( index >= 0 ) {
                getContentPane().remove( (Page)pages.get( index ) );
            }
            index++;
            Page page = (Page)pages.get( index );
            getContentPane().add( page );
            setTitle( page.getName() );
            // The contents have changed, so they must be laid out and painted again, which matters
            // most once the window is on screen.
            validate();
            repaint();
            page.pageStarted();
        }
    }

    public static void main( String[] args ) {
        // Builds and shows the window on the Swing event thread.
        SwingUtilities.invokeLater( new Runnable() {
            public void run() {
                new Tutorial().start();
            }
        } );
    }
}
