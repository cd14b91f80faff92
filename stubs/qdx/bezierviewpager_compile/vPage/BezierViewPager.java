// Stand-in for BezierViewPager (qdx.bezierviewpager_compile): a ViewPager whose showTransformer zooms the centred
// page. As in the original, it acts only on the adapter already set when it is called; called before setAdapter
// (as the app does) it leaves a plain ViewPager.
package qdx.bezierviewpager_compile.vPage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class BezierViewPager extends ViewPager {

    public BezierViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTransformer(float zoomIn) {
        if (getAdapter() == null) {
            return;
        }
        setPageTransformer(false, (page, position) -> {
            float scale = 1 + (zoomIn - 1) * (1 - Math.min(1, Math.abs(position)));
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
    }
}
