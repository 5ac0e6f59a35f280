/*
 * Shows a page where the user sets a cellular automaton rule by clicking eight rule templates,
 * then steps a ten-cell strip forward in time. The constructor lays out the templates, a
 * randomized starting strip and the Update and Reset buttons, then applies rule 110. Template
 * presses reach doToggle through Page15ToggleListener, which reads the output cells as a rule
 * number and stores it through setRule. Each Update press runs update, which applies the stored
 * rule to the newest row and stacks a new row with a time label below it. Reset removes every
 * added row and label but keeps the starting strip and the rule.
 */
package srr.ca.siam.pages.unit1;

import edu.colorado.phet.common.view.phetcomponents.PhetButton;
import edu.colorado.phet.common.view.phetgraphics.PhetGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetShadowTextGraphic;
import edu.colorado.phet.common.view.phetgraphics.PhetTextGraphic;
import edu.colorado.phet.common.view.util.RectangleUtils;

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

public class Page15 extends Page {
    /**
     * Eight rule templates in neighborhood order: index k holds the three cells that read as k in
     * binary, so index 0 is 000 and index 5 is 101.
     */
    private ArrayList templates = new ArrayList();
    /**
     * Rule number last stored by setRule; update reads it each time it builds a row.
     */
    private int rule;
    private Strip strip;
    /**
     * Rows added by update, in time order; the last one is the input to the next update, and when
     * the list is empty the starting strip is used instead.
     */
    private ArrayList successorStrips = new ArrayList();
    private PhetTextGraphic answerGraphic;
    private Random random = new Random();
    private PhetButton start;
    private PhetButton reset;
    /**
     * One time label per successor row, removed along with the rows in reset.
     */
    private ArrayList timeLabels = new ArrayList();
    int index = 0;

    public Page15(Tutorial tutorial) {
        super(tutorial);
        setName("Computing Updates");

        setText(new String[]{
            "Wow.  It seems like you're really getting the hang of it.",
            "",
            "Now that you know how the system advances in time,",
            "I don't mind taking over the tedious part.",
            "",
            "Just press the button and I'll update everything for you.",
            "Run past t=5 to advance.",
            "You can also experiment with different Initial Conditions and Rules"
        });

        int top = getTextGraphic().getY() + getTextGraphic().getHeight() + 10;
        int k = 0;
        Page15ToggleListener toggleListener = new Page15ToggleListener(this);
        // Left column: i fixed at 0 gives 000, 001, 010 and 011, with k as the row counted down
        // from top.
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

        // Second column starts 10 pixels right of the first template; i fixed at 1 gives 100
        // through 111, so the list ends up in order 0 to 7.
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
        // Ten cells of width 30, placed 80 pixels right of the second column and randomized, so
        // each visit starts from a different initial condition.
        strip = new Strip(this, 30, 10, 10, true);
        strip.setLocation(graphic.getX() + graphic.getWidth() + 80,
                          getTextGraphic().getY() + getTextGraphic().getHeight() + 50);
        strip.randomize(random);
        addGraphic(strip, 2);

        start = new PhetButton(this, "Update!");
        start.setLocation(strip.getX() + strip.getWidth() + 10, strip.getY());
        // Buttons get the largest layer value so rows added later do not cover them.
        addGraphic(start, Double.POSITIVE_INFINITY);
        start.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                update();
                // Reset stays hidden until the first update, because before that there are no rows
                // to remove.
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

        // Must come after the templates are built, because setRule paints their output cells.
        setRule(110);

        answerGraphic = new PhetTextGraphic(this, getFont(), "Correct!", Color.red);
        answerGraphic.setVisible(false);
        answerGraphic.setLocation(strip.getX(), strip.getY() - 5 - answerGraphic.getHeight());
        addGraphic(answerGraphic, Double.POSITIVE_INFINITY);

        setHelpText("<html>Just advance the time to t=5, and we'll continue.</html>");
        setIndex(1);
    }

    /**
     * Takes element 0 until each list is empty, removing each graphic from the page. The starting
     * strip, the rule and the Reset button's visibility are left unchanged, and the whole page is
     * repainted so the removed rows disappear.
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
        repaint(0, 0, getWidth(), getHeight());
    }

    /**
     * Builds the rule number with template 7 (neighborhood 111) as the most significant bit, since
     * the second loop reads b backwards. If only templates 0 and 1 are black, s is 00000011 and
     * value is 3. The output colors are read as they stand when the listener runs.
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
     * Each call adds exactly one row. With no rows yet, the starting strip is the input; otherwise
     * the newest row is.
     */
    public void update() {
        Strip previous = successorStrips.size() > 0 ? (Strip) successorStrips.get(successorStrips.size() - 1) : strip;
        boolean[] cells = previous.getCells();
        BinaryRule binaryRule = new BinaryRule(rule);
        // The strip's last and first cells are passed alongside the cell array, to supply the
        // neighbors at the two ends.
        boolean[] successor = CAUtils.applyRule(cells, cells[cells.length - 1], cells[0], binaryRule);

        // The new row copies the starting strip's cell width, spacing and cell count, is built
        // with the flag false, and sits one spacing below the row it came from.
        Strip stripPatch = new Strip(this, strip.getCellWidth(), strip.getDx(), strip.numCells(), false);
        stripPatch.setColors(successor);
        stripPatch.setLocation(previous.getX(), previous.getY() + previous.getHeight() + previous.getDx());
        addGraphic(stripPatch);
        successorStrips.add(stripPatch);

        // The count is read after the add, so the first update is labelled t=1.
        PhetShadowTextGraphic label = new PhetShadowTextGraphic(this, getFont(), "t=" + successorStrips.size(), Color.blue, 1, 1, Color.black);
        label.setLocation(stripPatch.getX() - label.getWidth() - 5, stripPatch.getY());
        addGraphic(label);
        timeLabels.add(label);

        // True from the sixth row (t=6) onward, so taskComplete runs on that update and on every
        // later one; this is the "run past t=5" condition.
        if (successorStrips.size() > 5) {
            taskComplete();
        }
    }

    /**
     * Returns the three cells of the starting strip centred on index; with index 1 these are cells
     * 0, 1 and 2.
     */
    CellGraphic[] getPatch() {
        CellGraphic a = strip.cellAt(index - 1);
        CellGraphic b = strip.cellAt(index);
        CellGraphic c = strip.cellAt(index + 1);
        return new CellGraphic[]{a, b, c};
    }

    private void setIndex(int index) {
        this.index = index;
        CellGraphic a = strip.cellAt(this.index - 1);
        CellGraphic c = strip.cellAt(this.index + 1);
        RectangleUtils.expand(new Rectangle(a.getBounds()).union(c.getBounds()), 5, 5);
    }

    /**
     * Paints the output cell of template i from character i of the bit string: the character is
     * parsed to 0 or 1 and turned into a color by CAUtils.toColor. Only as many templates as the
     * string has characters are changed.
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
