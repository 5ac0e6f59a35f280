/*
 * Forwards each mouse press on a Page16 rule template to doToggle, which recomputes the rule
 * number.
 */
package srr.ca.siam.pages.unit1;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class Page16ToggleListener extends MouseInputAdapter {
    private final Page16 page;

    Page16ToggleListener(Page16 page) {
        this.page = page;
    }

    public void mousePressed(MouseEvent e) {
        page.doToggle();
    }
}
