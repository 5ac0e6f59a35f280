package srr.ca.siam.pages;

import srr.ca.siam.Tutorial;

/**
 * The feature page that the tutorial's pages build on.
 */
public class MinimalFeaturePage extends FullFeaturePage {
    public MinimalFeaturePage( Tutorial tutorial ) {
        super( tutorial );
    }
}
