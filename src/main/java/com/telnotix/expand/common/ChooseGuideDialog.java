/*
 * ChooseGuideDialog builds all its rows in the constructor. For each flag that is true it adds a
 * row carrying a route URI built from the two locations, always in the order Tencent, Baidu,
 * AutoNavi, and then a cancel row. The flags come from the caller; the dialog itself does not
 * check which apps are installed. Tapping any row dismisses the sheet, and then an ACTION_VIEW
 * intent opens that row's URI.
 */
package com.telnotix.expand.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.LOCATION;
import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;
import com.telnotix.utils.MapUtils;

/**
 * A bottom sheet listing the map apps found on the device (Tencent, Baidu, AutoNavi); choosing
 * one opens its driving route from the start point to the shop. Baidu takes its own BD-09
 * coordinates, the other two the GCJ-02 ones given here.
 */
public class ChooseGuideDialog extends Dialog {

    public ChooseGuideDialog(Context context, LOCATION start, LOCATION end, boolean hasTencentMap,
                             boolean hasBaiduMap, boolean hasAutoNaviMap) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFEEEEEE);
        // The app's name is passed to each map app, as referer, src or sourceApplication.
        String appName = context.getString(R.string.app_name);
        if (hasTencentMap) {
            // Tencent takes each point as a single "latitude,longitude" value.
            addRow(root, context.getString(R.string.map_tencent), 1, "qqmap://map/routeplan?type=drive&fromcoord="
                    + start.getLatitude() + "," + start.getLongitude() + "&tocoord=" + end.getLatitude() + ","
                    + end.getLongitude() + "&referer=" + appName);
        }
        if (hasBaiduMap) {
            // Only the Baidu URI uses converted points; the other two use start and end as given.
            LOCATION bdStart = MapUtils.convertToBd09(start);
            LOCATION bdEnd = MapUtils.convertToBd09(end);
            addRow(root, context.getString(R.string.map_baidu), 1, "baidumap://map/direction?origin="
                    + bdStart.getLatitude() + "," + bdStart.getLongitude() + "&destination=" + bdEnd.getLatitude()
                    + "," + bdEnd.getLongitude() + "&coord_type=bd09ll&mode=driving&src=" + appName);
        }
        if (hasAutoNaviMap) {
            // AutoNavi takes latitude and longitude as separate parameters for start (slat, slon)
            // and destination (dlat, dlon).
            addRow(root, context.getString(R.string.map_autonavi), 1, "amapuri://route/plan/?sourceApplication="
                    + appName + "&slat=" + start.getLatitude() + "&slon=" + start.getLongitude() + "&dlat="
                    + end.getLatitude() + "&dlon=" + end.getLongitude() + "&dev=0&t=0");
        }
        // The null URI makes this row only close the sheet; the 8 dp margin separates it from the
        // map rows.
        addRow(root, context.getString(R.string.cancel), DensityUtils.dp2px(context, 8), null);

        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A row that opens the given route URI, or just closes the sheet when the URI is null.
     */
    private void addRow(LinearLayout root, String text, int topMargin, final String uri) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setTextColor(0xFF333333);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the sheet is already gone when the user comes back from
                // the map app.
                dismiss();
                if (uri != null) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getContext(), 50));
        params.topMargin = topMargin;
        root.addView(row, params);
    }
}
