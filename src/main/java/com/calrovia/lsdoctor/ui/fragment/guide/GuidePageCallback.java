/*
 * Lets guide pages react to being shown and to scroll progress.
 */
package com.calrovia.lsdoctor.ui.fragment.guide;

public interface GuidePageCallback {

	void onPageShown();

	void onPageScrolled(float progress);

}
