package srr.ca.siam;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;
import edu.colorado.phet.common.view.phetgraphics.CompositePhetGraphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.event.MouseInputAdapter;

import srr.ca.CAUtils;

/**
 * The eight templates of one rule in two columns, template i holding neighbourhood i, under them
 * a button to type the rule's number. The user changes the rule by pressing a template's output
 * cell or by typing a number; each change is told to the listeners. It starts at rule 0.
 */
public class FullTemplate extends CompositePhetGraphic {
    private Page page;
    private ArrayList templates = new ArrayList();
    private ArrayList listeners = new ArrayList();
    private PhetButton typeButton;
    private boolean interactive = true;

    /**
     * The corner is (x, y). Every caller passes false for interactiveInputs: the input cells stay
     * fixed, and nothing is built for true.
     */
    public FullTemplate( Page page, int cellWidth, boolean interactiveInputs, int x, int y ) {
        super( page );
        this.page = page;
        for ( int i = 0; i < 8; i++ ) {
            final RuleTemplate template = new RuleTemplate( page, cellWidth, 5, false );
            template.setColors( CAUtils.toColor( i >> 2 & 1 ), CAUtils.toColor( i >> 1 & 1 ), CAUtils.toColor( i & 1 ) );
            template.setLocation( x + ( i / 4 ) * ( template.getWidth() + 10 ), y + ( i % 4 ) * ( template.getHeight() + 5 ) );
            template.getOutputCell().addMouseInputListener( new MouseInputAdapter() {
                public void mousePressed( MouseEvent e ) {
                    if ( interactive ) {
                        template.getOutputCell().setColor( CAUtils.toColor( template.getOutputCell().isBlack() ? 0 : 1 ) );
                        setRule( readRule() );
                    }
                }
            } );
            templates.add( template );
            addGraphic( template );
        }
        typeButton = new PhetButton( page, "Type a Rule" );
        typeButton.setLocation( x, getY() + getHeight() + 10 );
        typeButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                askForRule();
            }
        } );
        addGraphic( typeButton );
    }

    public interface Listener {
        void ruleChanged( int newRule );
    }

    public void addListener( Listener listener ) {
        listeners.add( listener );
    }

    /**
     * Sets output i to bit i of the rule and tells the listeners.
     */
    public void setRule( int rule ) {
        for ( int i = 0; i < templates.size(); i++ ) {
            ( (RuleTemplate)templates.get( i ) ).getOutputCell().setColor( CAUtils.toColor( rule >> i & 1 ) );
        }
        for ( int i = 0; i < listeners.size(); i++ ) {
            ( (Listener)listeners.get( i ) ).ruleChanged( rule );
        }
    }

    public void disableInteraction() {
        interactive = false;
        typeButton.setVisible( false );
    }

    private int readRule() {
        int rule = 0;
        for ( int i = 0; i < templates.size(); i++ ) {
            if ( ( (RuleTemplate)templates.get( i ) ).getOutputCell().isBlack() ) {
                rule += 1 << i;
            }
        }
        return rule;
    }

    /**
     * Asks for a rule number; one that is not a whole number from 0 to 255 is refused with a
     * message and the rule stays.
     */
    private void askForRule() {
        String answer = JOptionPane.showInputDialog( page, "Rule number (0 to 255):", String.valueOf( readRule() ) );
        if ( answer == null ) {
            return;
        }
        try {
            int rule = Integer.parseInt( answer );
            if ( rule >= 0 && rule <= 255 ) {
                setRule( rule );
                return;
            }
        }
        catch( NumberFormatException e ) {
        }
        JOptionPane.showMessageDialog( page, "\"" + answer + "\" is not a rule: type a whole number from 0 to 255.", "Not a rule", JOptionPane.ERROR_MESSAGE );
    }
}
