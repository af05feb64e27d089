/*
 * Stand-in for the Tencent map SDK's MapView (com.tencent.tencentmap.mapsdk.map), which is not
 * served from Maven Central. A plain FrameLayout holding one TencentMap; it draws no map tiles,
 * so the lifecycle calls have nothing to pause or resume, and onDestroy drops the overlays.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onResume() {
        // Nothing is rendered, so there is nothing to resume.
    }

    public void onPause() {
        // Nothing is rendered, so there is nothing to pause.
    }

    public void onStop() {
        // Nothing is rendered, so there is nothing to stop.
    }

    public void onDestroy() {
        map.clearAllOverlays();
    }
}
