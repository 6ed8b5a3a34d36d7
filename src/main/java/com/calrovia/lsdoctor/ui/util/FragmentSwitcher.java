/*
 * Wraps a fragment transaction: replaceWithAnimation sets up the replacement, optionally with
 * slide animations, and commit then adds the transaction to the back stack before committing, so
 * the back button reverses it.
 */
package com.calrovia.lsdoctor.ui.util;

import android.app.Fragment;
import android.app.FragmentTransaction;

import com.calrovia.lsdoctor.R;

public class FragmentSwitcher {

	private FragmentTransaction transaction;
	private Fragment fragment;
	private int containerId;

	public FragmentSwitcher(FragmentTransaction transaction, Fragment fragment, int containerId) {
		this.transaction = transaction;
		this.fragment = fragment;
		this.containerId = containerId;
	}

	public void replaceWithAnimation(int animationType) {
		switch (animationType)
		{
		// Only type 1 adds animations. Any other value replaces the fragment without custom
		// animations.
		case 1:
			applySlideAnimations();
			break;
		}
		transaction.replace(containerId, fragment);
	}

	private void applySlideAnimations() {
		// The four resources are used in setCustomAnimations order: enter, exit, pop enter and pop
		// exit. Pop enter and pop exit play when the back stack entry is popped.
		transaction.setCustomAnimations(R.animator.slide_fragment_horizontal_right_in, R.animator.slide_fragment_horizontal_left_out,
				R.animator.slide_fragment_horizontal_left_in, R.animator.slide_fragment_horizontal_right_out);
	}

	public void commit() {
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
