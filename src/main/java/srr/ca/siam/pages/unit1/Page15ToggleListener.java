/*
 * Sends each mouse press on a Page15 rule template to doToggle, which rereads all output cells
 * into a rule number.
 */
package srr.ca.siam.pages.unit1;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class Page15ToggleListener extends MouseInputAdapter {
    private final Page15 page;

    Page15ToggleListener(Page15 page) {
        this.page = page;
    }

    public void mousePressed(MouseEvent e) {
        page.doToggle();
    }
}
