/*
 * Defers building a fragment's real content: onCreateView returns only a loading container, and
 * lazyLoad, called from onActivityCreated and on first visibility, later fills it with what the
 * subclass's createContentView returns. With delay enabled, content appears only after both calls,
 * is posted 200 ms later and is faded in by LoadingShowTask. The onFragmentResumed,
 * onFragmentPaused and onFragmentHidden hooks report later visibility changes.
 */
package com.calrovia.lsdoctor.ui.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calrovia.lsdoctor.R;

public abstract class BaseLazyFragment extends BaseFragment {

    LinearLayout loadingContainer;
    private boolean pendingLoad;
    private boolean delayEnabled = true;
    private boolean firstResume = true;
    private boolean firstVisible = true;
    private boolean firstHidden = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loading layout stays the fragment's root view for good; content is later swapped
        // into it.
        loadingContainer = (LinearLayout) inflater.inflate(R.layout.fg_loading, container, false);
         return  loadingContainer;
    }


    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);


    public void onContentViewReady(View contentView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because first display goes through lazyLoad instead.
        if (this.firstResume) {
            this.firstResume = false;
        } else if (this.getUserVisibleHint()) {
            this.onFragmentResumed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.getUserVisibleHint()) {
            this.onFragmentPaused();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if(this.firstVisible) {
                this.firstVisible = false;
                this.lazyLoad();
            } else {
                this.onFragmentResumed();
            }
        } else if(this.firstHidden) {
            this.firstHidden = false;
            this.onFragmentHidden();
        } else {
            this.onFragmentPaused();
        }
    }

    // With delay enabled, content loads on the second call (activity created and first visible).
    public synchronized void lazyLoad() {
        if (this.delayEnabled) {
            // pendingLoad is never cleared, so any call after the second also loads again.
            if (this.pendingLoad) {
                this.loadContent();
            } else {
                this.pendingLoad = true;
            }
        } else {
            this.loadContent();
            // Resets firstHidden so the next hide again reaches onFragmentHidden.
            this.firstHidden = true;
        }

    }

    public void loadContent() {
        if (this.delayEnabled) {
            (new Handler()).postDelayed(new LoadingShowTask(this), 200);
        } else {
            this.inflateContent();
            loadingContainer.setVisibility(View.VISIBLE);
        }

    }

    void inflateContent() {
        // Clears the loading layout first, so a repeated load replaces content instead of stacking
        // it.
        loadingContainer.removeAllViews();
        View contentView = this.createContentView(LayoutInflater.from(this.getActivity()), loadingContainer);
        // -1 is MATCH_PARENT, so the content fills the container in both directions.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -1);
        loadingContainer.addView(contentView, p);
        this.onContentViewReady(contentView);
    }

    public void setDelayEnabled(boolean delayEnabled) {
        this.delayEnabled = delayEnabled;
    }

    public void onFragmentResumed() {
    }

    public void onFragmentHidden() {
    }

    public void onFragmentPaused() {
    }

}
