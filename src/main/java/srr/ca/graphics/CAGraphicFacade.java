package srr.ca.graphics;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * The graphic of a run as a page sees it.
 */
public class CAGraphicFacade {
    private MultiImageGraphic multiImageGraphic;

    public CAGraphicFacade( JComponent component, Rectangle area ) {
        multiImageGraphic = new MultiImageGraphic( component, area );
    }

    /**
     * The part shown, in cells and time steps.
     */
    public void setViewport( Rectangle2D viewport ) {
        multiImageGraphic.setViewport( viewport );
    }

    public MultiImageGraphic getMultiImageGraphic() {
        return multiImageGraphic;
    }
}
