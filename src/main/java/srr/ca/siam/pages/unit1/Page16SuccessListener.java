/*
 * Dismisses the success message: a press on it removes the text and its yellow box from the page,
 * leaving both fields still set.
 */
package srr.ca.siam.pages.unit1;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class Page16SuccessListener extends MouseInputAdapter {
    private final Page16 page;

    Page16SuccessListener(Page16 page) {
        this.page = page;
    }

    public void mousePressed(MouseEvent e) {
        page.removeGraphic(page.successGraphic);
        page.removeGraphic(page.successBackgroundGraphic);
    }
}
