// Stand-in for Play services maps' MapView (com.google.android.gms:play-services-maps): a plain
// view holding a GoogleMap stand-in, handed to getMapAsync callers once the view is created.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) map = new GoogleMap();
    }

    public void onResume() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Like the library, the callback runs on the main thread and needs onCreate first. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) throw new IllegalStateException("getMapAsync() called before onCreate()");
        GoogleMap ready = map;
        handler.post(() -> callback.onMapReady(ready));
    }
}
