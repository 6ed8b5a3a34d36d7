// Stand-in for MagicIndicator's indicator (net.lucode.hackware.magicindicator, not served): given
// where the titles lie and which page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onTitlesLaidOut(List<Rect> titleBounds);

    void onPageSelected(int position);
}
