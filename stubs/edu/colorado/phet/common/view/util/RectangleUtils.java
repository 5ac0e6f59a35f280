/* Stand-in for the graphics library that the pages draw with: written from this project's callers, not the library. */
package edu.colorado.phet.common.view.util;

import java.awt.Rectangle;

public class RectangleUtils {
    /**
     * A new rectangle grown by dx to the left and right and by dy above and below.
     */
    public static Rectangle expand( Rectangle r, int dx, int dy ) {
        return new Rectangle( r.x - dx, r.y - dy, r.width + 2 * dx, r.height + 2 * dy );
    }
}
