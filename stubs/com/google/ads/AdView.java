// Stand-in for the old AdMob SDK's AdView (no registry serves that SDK): a plain orange box the
// banner's size that shows where the ad goes. It fetches nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private final AdSize adSize;

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        this.adSize = adSize;
        setBackgroundColor(Color.rgb(255, 170, 60));
    }

    public void loadAd(AdRequest adRequest) {
        // Nothing to load: the placeholder is the ad.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density));
    }
}
