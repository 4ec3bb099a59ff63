package video.player.bestvideostreamer.ui.tutorial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Cube-like turn: the outgoing page pivots on its right edge and the incoming page on its left
 * edge, by up to 90 degrees. For example, at position -0.5 the outgoing page is at -45 degrees.
 */
public class RotatePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {    // This page is off-screen to the left.
            page.setAlpha(0);
        } else if (position <= 0) {    // This page is moving out to the left
            page.setAlpha(1);

            page.setPivotX(page.getWidth());
            // position goes gradually from 0 to -1
            page.setRotationY(-90 * Math.abs(position));

        } else if (position <= 1) { // This page is moving in from the right
            page.setAlpha(1);
            page.setPivotX(0);
            page.setRotationY(90 * Math.abs(position));
        } else {

            // Pages more than one width to the right are hidden.
            page.setAlpha(0);
        }
    }
}
