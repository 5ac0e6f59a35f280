/*
 * Uses the same rule-editing and time-stepping layout as Page15, but the goal is a row whose cells
 * alternate in color at t=5. The constructor builds eight rule templates, a randomized ten-cell
 * starting strip and the Update and Reset buttons, then applies rule 110. Template presses reach
 * doToggle through Page16ToggleListener, which rebuilds the rule number. Update presses call
 * update, which stacks a new row and tests the fifth row for alternation when it is added. On
 * success a clickable message appears, which Page16SuccessListener dismisses; reset clears the
 * rows, the labels and that message.
 */
package srr.ca.siam.pages.unit1;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;
import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetShadowTextGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetShapeGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetTextGraphic;
import edu.colorado.phet.common.view.util.RectangleUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Random;

import srr.ca.BinaryRule;
import srr.ca.CAUtils;
import srr.ca.graphics.CellGraphic;
import srr.ca.siam.Page;
import srr.ca.siam.RuleTemplate;
import srr.ca.siam.Strip;
import srr.ca.siam.Tutorial;

public class Page16 extends Page {
    /**
     * Rule templates indexed by neighborhood value: index k shows the cells of k in binary, from
     * 000 at 0 to 111 at 7.
     */
    private ArrayList templates = new ArrayList();
    private int rule;
    private Strip strip;
    /**
     * Successor rows in time order; the newest one feeds the next update, and the fifth one is the
     * row tested for alternation.
     */
    private ArrayList successorStrips = new ArrayList();
    private PhetTextGraphic answerGraphic;
    private Random random = new Random();
    private PhetButton start;
    private PhetButton reset;
    private ArrayList timeLabels = new ArrayList();
    /**
     * Null until the first success. Package-visible so Page16SuccessListener can remove it.
     */
    PhetShadowTextGraphic successGraphic;
    /**
     * Yellow box drawn behind successGraphic, created and removed together with it.
     */
    PhetShapeGraphic successBackgroundGraphic;
    int index = 0;

    public Page16(Tutorial tutorial) {
        super(tutorial);
        setName("Creating the Checkerboard");

        setText(new String[]{
            "Here's a puzzler for you.",
            "Try to think of a combination",
            "of Initial Conditions and rules",
            "that will cause an alternating color pattern",
            "(black/white/black/... OR white/black/white/...)",
            "at time t=5"
        });

        int top = getTextGraphic().getY() + getTextGraphic().getHeight() + 10;
        int k = 0;
        Page16ToggleListener toggleListener = new Page16ToggleListener(this);
        // Left column holds neighborhoods 000 to 011, stacked from top with k as the row.
        for (int i = 0; i <= 0; i++) {
            for (int j = 0; j <= 1; j++) {
                for (int l = 0; l <= 1; l++) {
                    RuleTemplate graphic = new RuleTemplate(this, 20, 5, true);
                    templates.add(graphic);
                    graphic.addToggleListener(toggleListener);
                    graphic.setColors(toColor(i), toColor(j), toColor(l));
                    graphic.setLocation(10, top + k * (graphic.getHeight() + 5));
                    addGraphic(graphic);
                    k++;
                }
            }
        }

        // Right column holds 100 to 111, placed 10 pixels past the first column's width.
        RuleTemplate graphic = (RuleTemplate) templates.get(0);
        int x = graphic.getWidth() + graphic.getX() + 10;
        int y = 0;
        for (int i = 1; i <= 1; i++) {
            for (int j = 0; j <= 1; j++) {
                for (int l = 0; l <= 1; l++) {
                    RuleTemplate rt = new RuleTemplate(this, 20, 5, true);
                    templates.add(rt);
                    rt.addToggleListener(toggleListener);
                    rt.setColors(toColor(i), toColor(j), toColor(l));
                    rt.setLocation(x, top + y * (rt.getHeight() + 5));
                    addGraphic(rt);
                    y++;
                }
            }
        }

        graphic = (RuleTemplate) templates.get(templates.size() - 1);
        // Starting strip: ten cells, randomized at construction, 80 pixels right of the templates.
        strip = new Strip(this, 30, 10, 10, true);
        strip.setLocation(graphic.getX() + graphic.getWidth() + 80,
                          getTextGraphic().getY() + getTextGraphic().getHeight() + 50);
        strip.randomize(random);
        addGraphic(strip, 2);

        start = new PhetButton(this, "Update!");
        start.setLocation(strip.getX() + strip.getWidth() + 10, strip.getY());
        // Largest layer value keeps the buttons above the rows that update adds.
        addGraphic(start, Double.POSITIVE_INFINITY);
        start.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                update();
                // Reset becomes visible only once there is at least one row to clear.
                reset.setVisible(true);
            }
        });

        reset = new PhetButton(this, "Reset!");
        reset.setLocation(start.getX(), start.getY() + start.getHeight() + 5);
        addGraphic(reset, Double.POSITIVE_INFINITY);
        reset.setVisible(false);
        reset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reset();
            }
        });

        // Runs after the templates exist, since setRule colors their output cells.
        setRule(110);

        answerGraphic = new PhetTextGraphic(this, getFont(), "Correct!", Color.red);
        answerGraphic.setVisible(false);
        answerGraphic.setLocation(strip.getX(), strip.getY() - 5 - answerGraphic.getHeight());
        addGraphic(answerGraphic, Double.POSITIVE_INFINITY);

        setHelpText("<html>Try starting with a checkerboard pattern.  See if that helps.</html>");
        setIndex(1);
    }

    /**
     * Removes every successor row and time label, and the success message and its box if they were
     * ever created. The fields are not set back to null, and the starting strip and rule are kept.
     */
    private void reset() {
        while (successorStrips.size() > 0) {
            Strip strip = (Strip) successorStrips.get(0);
            removeGraphic(strip);
            successorStrips.remove(strip);
        }
        while (timeLabels.size() > 0) {
            PhetGraphic g = (PhetGraphic) timeLabels.get(0);
            removeGraphic(g);
            timeLabels.remove(g);
        }
        if (successGraphic != null) {
            removeGraphic(successGraphic);
        }
        if (successBackgroundGraphic != null) {
            removeGraphic(successBackgroundGraphic);
        }
        repaint(0, 0, getWidth(), getHeight());
    }

    /**
     * The loop reverses b, so template 7 becomes the leading bit. If only template 7 is black, s
     * is 10000000 and value is 128, which setRule then stores and repaints.
     */
    final void doToggle() {
        boolean[] b = new boolean[templates.size()];
        for (int i = 0; i < templates.size(); i++) {
            RuleTemplate t = (RuleTemplate) templates.get(i);
            b[i] = t.getOutputCell().isBlack();
        }
        String s = "";
        for (int i = 0; i < b.length; i++) {
            boolean pos = b[b.length - i - 1];
            s += (pos ? "1" : "0");
        }

        int value = Integer.parseInt(s, 2);
        System.out.println("value = " + value);
        setRule(value);
    }

    /**
     * Each call adds one row. It is built from the starting strip when no rows exist, otherwise
     * from the newest row.
     */
    public void update() {
        Strip previous = successorStrips.size() > 0 ? (Strip) successorStrips.get(successorStrips.size() - 1) : strip;
        boolean[] cells = previous.getCells();
        BinaryRule binaryRule = new BinaryRule(rule);
        // The last and first cells are passed beside the array as the values for the neighbors at
        // the two ends.
        boolean[] successor = CAUtils.applyRule(cells, cells[cells.length - 1], cells[0], binaryRule);

        // The new row matches the starting strip's cell width, spacing and count, and is placed
        // one spacing below its source row.
        Strip stripPatch = new Strip(this, strip.getCellWidth(), strip.getDx(), strip.numCells(), false);
        stripPatch.setColors(successor);
        stripPatch.setLocation(previous.getX(), previous.getY() + previous.getHeight() + previous.getDx());
        addGraphic(stripPatch);
        successorStrips.add(stripPatch);

        // The size is read after the add, so labels run t=1, t=2 and so on.
        PhetShadowTextGraphic label = new PhetShadowTextGraphic(this, getFont(), "t=" + successorStrips.size(), Color.blue, 1, 1, Color.black);
        label.setLocation(stripPatch.getX() - label.getWidth() - 5, stripPatch.getY());
        addGraphic(label);
        timeLabels.add(label);


        // The test runs only when the fifth row is added. If that row fails, later rows are never
        // tested, and the user must press Reset to try again.
        if (successorStrips.size() == 5) {

            //Is it an alternating pattern?
            boolean last = successor[0];
            // Compares each cell with the one before it and stops at the first equal pair:
            // 1010101010 passes, while 1011010101 fails at index 3. The first and last cells are
            // not compared with each other.
            boolean alternate = true;
            for (int i = 1; i < successor.length; i++) {
                boolean current = successor[i];
                if (current == last) {
                    alternate = false;
                    break;
                }
                last = current;
            }
            if (alternate) {
                taskComplete();
                // The text's location is set to the page centre, and the box is the text's bounds
                // grown by 10 pixels on each side.
                successGraphic = new PhetShadowTextGraphic(this, getFont(), "Wow!  You did it", Color.blue, 1, 1, Color.darkGray);
                successGraphic.setLocation(getWidth() / 2, getHeight() / 2);
                successBackgroundGraphic = new PhetShapeGraphic(this, RectangleUtils.expand(successGraphic.getBounds(), 10, 10), Color.yellow, new BasicStroke(1), Color.black);
                successGraphic.setCursorHand();
                // Only the text has the hand cursor and the listener; pressing it removes both the
                // text and the box.
                successGraphic.addMouseInputListener(new Page16SuccessListener(this));
                addGraphic(successBackgroundGraphic);
                addGraphic(successGraphic);
            }
        }
    }

    /**
     * Returns starting-strip cells index-1, index and index+1; with index 1 these are cells 0, 1
     * and 2.
     */
    CellGraphic[] getPatch() {
        CellGraphic a = strip.cellAt(index - 1);
        CellGraphic b = strip.cellAt(index);
        CellGraphic c = strip.cellAt(index + 1);
        return new CellGraphic[]{a, b, c};
    }

    /**
     * Stores the centre index that getPatch reads, and looks up the cells on either side of it.
     */
    private void setIndex(int index) {
        this.index = index;
        CellGraphic a = strip.cellAt(this.index - 1);
        CellGraphic c = strip.cellAt(this.index + 1);
        RectangleUtils.expand(new Rectangle(a.getBounds()).union(c.getBounds()), 5, 5);
    }

    /**
     * Colors the output cell of template i from character i of the bit string, where '0' or '1' is
     * parsed and mapped through CAUtils.toColor.
     */
    private void setRule(int rule) {
        this.rule = rule;
        String currentRuleString = BinaryRule.toBitString(rule);

        for (int i = 0; i < currentRuleString.length(); i++) {
            RuleTemplate ruleTemplate = (RuleTemplate) templates.get(i);
            String s = currentRuleString.charAt(i) + "";
            ruleTemplate.getOutputCell().setColor(toColor(Integer.parseInt(s)));
        }
    }

    private Color toColor(int i) {
        return CAUtils.toColor(i);
    }
}
