/*
 * Builds a separate window with one labelled picture for each of the 256 elementary rules, in a
 * four-column scrolling grid. Each picture is a run of 50 steps over 100 cells, drawn one pixel a
 * cell and then doubled in size. Choosing Single Cell or Random redraws all 256 from a new initial
 * row. The window is built and drawn in the constructor but appears only when show is called.
 */
package srr.ca.siam;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import srr.ca.BinaryRule;
import srr.ca.CA1dInitializer;
import srr.ca.CAUtils;
import srr.ca.graphics.MultiImageGraphic;

/**
 * A window with all 256 elementary rules, each drawn with its number as it evolves from the
 * chosen initial row.
 */
public class ShowAllFrame {
    private static final int CELLS = 100;
    private static final int STEPS = 50;
    private JFrame frame = new JFrame( "All Elementary Rules" );
    private JPanel controlPanel = new JPanel();
    private JPanel icPanel = new JPanel();
    private JLabel[] ruleLabels = new JLabel[256];
    private JScrollPane scrollPane;

    public ShowAllFrame( Tutorial tutorial, Page page ) {
        JPanel rules = new JPanel( new GridLayout( 0, 4, 10, 10 ) );
        for ( int i = 0; i < ruleLabels.length; i++ ) {
            ruleLabels[i] = new JLabel( "Rule " + i );
            ruleLabels[i].setHorizontalTextPosition( JLabel.CENTER );
            ruleLabels[i].setVerticalTextPosition( JLabel.BOTTOM );
            rules.add( ruleLabels[i] );
        }
        scrollPane = new JScrollPane( rules );
        // One wheel or arrow step scrolls 20 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement( 20 );

        final JRadioButton single = new JRadioButton( "Single Cell", true );
        final JRadioButton random = new JRadioButton( "Random" );
        ButtonGroup group = new ButtonGroup();
        group.add( single );
        group.add( random );
        ActionListener redraw = new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                // A new initializer is made on each choice, so picking Random draws from a freshly
                // made random row.
                draw( random.isSelected() ? (CA1dInitializer)new CA1dInitializer.RandomInit() : new CA1dInitializer.CenterOn() );
            }
        };
        single.addActionListener( redraw );
        random.addActionListener( redraw );
        icPanel.add( new JLabel( "Initial Conditions:" ) );
        icPanel.add( single );
        icPanel.add( random );
        controlPanel.add( icPanel );

        frame.getContentPane().add( controlPanel, BorderLayout.NORTH );
        frame.getContentPane().add( scrollPane, BorderLayout.CENTER );
        frame.setSize( 900, 700 );
        // Centred on the tutorial window; the frame stays hidden until show.
        frame.setLocationRelativeTo( tutorial );
        // Draws the single-cell start once, to match the radio button selected by default.
        draw( new CA1dInitializer.CenterOn() );
    }

    /**
     * Draws every rule from one new row of the initializer.
     */
    private void draw( CA1dInitializer initializer ) {
        // One row is shared by all rules, so under Random all 256 pictures start from the same
        // cells.
        boolean[] row = initializer.newRow( CELLS );
        for ( int i = 0; i < ruleLabels.length; i++ ) {
            Image image = MultiImageGraphic.toImage( CAUtils.evolve( row, STEPS, new BinaryRule( i ) ) );
            // Each 100 by 50 pixel image is doubled to 200 by 100 using the fast scaling mode.
            ruleLabels[i].setIcon( new ImageIcon( image.getScaledInstance( CELLS * 2, STEPS * 2, Image.SCALE_FAST ) ) );
        }
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * The choice of initial row, single cell or random.
     */
    public JPanel getIcPanel() {
        return icPanel;
    }

    /**
     * Takes the control panel out of the window.
     */
    public void disableControlPanel() {
        frame.getContentPane().remove( controlPanel );
    }

    public void setTitle( String title ) {
        frame.setTitle( title );
    }

    public JFrame getFrame() {
        return frame;
    }

    public void show() {
        frame.setVisible( true );
    }

    public void close() {
        frame.dispose();
    }
}
