/*
 * Lets the user pick hospitals, departments or titles from a list while editing a private copy of
 * the items. On view creation it fetches the hosting CompleteInfoActivity, wires the toolbar, and
 * clones each item from the subclass's getStructures() into its own list, which backs the adapter.
 * Choices touch only the copies until saveSelection writes them back into the activity's list.
 * goBack and onComplete return to the previous page without saving.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.ui.activity.login.CompleteInfoActivity;
import com.calrovia.lsdoctor.ui.adapter.doctor.DepartmentAdapter;
import com.calrovia.lsdoctor.ui.fragment.base.BaseFragment;
import com.calrovia.lsdoctor.ui.fragment.base.ToolbarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选取科室基类
 */
public abstract class BaseSelectFragment extends ToolbarFragment implements BaseFragment.Callback {

    /**
     * Adapter over the cloned list; it stays null until onViewCreated has run.
     */
    DepartmentAdapter adapter;
    /**
     * Working copies of the items, so an unconfirmed choice never changes the activity's list.
     */
    List<HospitalStructure> structures;
    protected CompleteInfoActivity activity;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.select_department_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initViews, because subclasses read their items through activity inside
        // getStructures().
        activity = ((CompleteInfoActivity) getActivity());
        initViews(view);
    }

    /**
     * 当医院、科室、职称被选取时的回调
     */
    protected void onStructureSelected(HospitalStructure selected) {}

    private void initViews(View view) {
        setLeftIcon(R.drawable.topbar_back_normal);
        setLeftIconClickListener(new BaseSelectClickListener(this));
        setRightText(R.string.text_certain);
        setRightTextClickListener(new BaseSelectFirstClickListener(this));
        setLeftText(R.string.dctinfo_title_tab);
        setLeftTextClickListener(new BaseSelectSecondClickListener(this));
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        // Items are cloned one by one so that toggling one in the adapter leaves the original
        // unchanged until saveSelection. getStructures() must not return null here, or the loop
        // throws.
        structures = new ArrayList<>();
        for (HospitalStructure structure : getStructures()) {
            structures.add((HospitalStructure) structure.clone());
        }
        adapter = new DepartmentAdapter(getActivity(), structures);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SingleChoiceClickListener(this));
        setTitle();
    }

    /**
     * 设置页面标题
     */
    protected abstract void setTitle();

    /**
     * 获取可供选择的项
     */
    protected abstract List<HospitalStructure> getStructures();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Redraws the list each time the page becomes visible, so it shows the current state of
        // the copies. The adapter is null if the view was never created.
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    final void goBack() {
        activity.previousPage();
    }

    /**
     * Replaces the activity's list contents in place with the edited copies, then leaves the page.
     * Both getStructures() calls must return the same list instance for clear followed by addAll
     * to take effect.
     */
    final void saveSelection() {
        getStructures().clear();
        getStructures().addAll(structures);
        activity.previousPage();
    }

    @Override
    public void onComplete() {
        goBack();
    }
}
