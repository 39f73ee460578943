package app.reader.lib.page.common.recycler;

import app.shared.core.page.discover.decoration.SpaceDecoration;

/**
 * Even gaps between grid cells; the same rule as SpaceDecoration.
 */
public class GridSpacingItemDecoration extends SpaceDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
