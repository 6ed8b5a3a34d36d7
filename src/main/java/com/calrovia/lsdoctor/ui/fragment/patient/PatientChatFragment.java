/*
 * A lazy fragment whose content is a bare ListView created in code, with no adapter or data set
 * here.
 */
package com.calrovia.lsdoctor.ui.fragment.patient;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrovia.lsdoctor.ui.fragment.base.BaseLazyFragment;

public class PatientChatFragment extends BaseLazyFragment
{
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent)
    {
        return new ListView(getActivity());
    }
}
