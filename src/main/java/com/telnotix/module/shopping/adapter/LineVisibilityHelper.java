/*
 * Switches a row's pair of divider views so the last row of the list shows the long line and every
 * other row the short one.
 */
package com.telnotix.module.shopping.adapter;

import android.view.View;

import java.util.List;

public class LineVisibilityHelper {
    /**
     * Both views must be assigned before setLinesVisibility runs.
     */
    public View shortLine ;
    public View longLine;

    public void setLinesVisibility(List<? extends Object> list, int position) {
        // A one-element list also passes the second test, since its only position is 0.
        if (list.size() == 1 || list.size() -1 == position) {
            shortLine.setVisibility(View.GONE);
            longLine.setVisibility(View.VISIBLE);
        } else {
            shortLine.setVisibility(View.VISIBLE);
            longLine.setVisibility(View.GONE);
        }
    }
}
