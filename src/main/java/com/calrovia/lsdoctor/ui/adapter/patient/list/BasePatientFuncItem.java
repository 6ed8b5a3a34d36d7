/*
 * Shared base for collapsible group rows in the patient list. The constructor and setPatients wrap
 * the given patients into CUSTOM-mode PatientListItem children, which callers read through
 * getCount and getItem, while subclasses supply the icon, title and click action. Rendering goes
 * through getViewWithArrow, which inflates or reuses a view and stores its holder. It then runs
 * the overridable update steps that set the arrow, lines, content text and badge from the expanded
 * state and the child count.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能条目父类
 */
public abstract class BasePatientFuncItem implements PatientListEntry {

    protected BaseActivity activity;
    
    /**
     * Holder of the view most recently bound. It stays null until bindView first runs, so
     * setArrowState and the update methods need a bind before use.
     */
    protected FuncViewHolder holder;
    
    private List<PatientListEntry> items = new ArrayList<PatientListEntry>();
    
    public BasePatientFuncItem(BaseActivity activity, List<Patient> patients) {
        this.activity = activity;
        reloadItems(patients);
    }
    
    protected abstract String getTitle();
    
    protected abstract Drawable getIcon();
    
    public void setPatients(List<Patient> patients) {
        reloadItems(patients);
    }
    
    public int getCount() {
        return items.size();
    }
    
    /**
     * Out-of-range indexes return null instead of throwing; with three items, index 3 or -1 gives
     * null.
     */
    public PatientListEntry getItem(int index) {
        if(index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }
    
    public void setArrowState(boolean opened) {
        if(opened) {
            holder.arrowView.setImageResource(R.drawable.bg_listarrow_open);
        } else {
            holder.arrowView.setImageResource(R.drawable.bg_listarrow_normal);
        }
    }

    /* (non-Javadoc)
     * @see com.calrovia.lsdoctor.ui.adapter.patient.list.PatientListEntry#getSortKey()
     */
    @Override
    public String getSortKey() {
        return "";
    }
    
    @Override
    public View getView(int position, int firstPosition, View contentView, ViewGroup parent) {
        return null;
    }
    
    public View getViewWithArrow(int position, boolean opened, View convertView, ViewGroup parent) {
        return bindView(convertView, parent, opened);
    }
    
    protected View bindView(View convertView, ViewGroup parent, boolean opened) {
        View view = convertView;
        if(view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.patient_list_func, parent, false);
        }
        
        // The holder must be assigned before the update calls below, since every one of them reads
        // it; a reused view already carries its holder in the tag.
        holder = (FuncViewHolder) view.getTag();
        if(holder == null) {
            holder = new FuncViewHolder(view);
            view.setTag(holder);
        }
        
        holder.iconView.setImageDrawable(getIcon());
        holder.titleView.setText(getTitle());
        
        setArrowState(opened);
        updateBottomLine(opened);
        updateBottomDivider();
        updateContentVisibility();
        updateNewBadge();
        return view;
    }
    
    /**
     * When the row is expanded and has children, the line is hidden so the child rows follow
     * directly. Opened with 3 patients gives GONE; opened with 0, or collapsed, gives VISIBLE.
     */
    protected void updateBottomLine(boolean opened) {
        if(opened && getCount() > 0) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }
    
    protected void updateBottomDivider() {
        holder.bottomDivider.setVisibility(View.GONE);
    }
    
    /**
     * The content text appears only when there are no patients: a count of 0 shows it and a count
     * of 2 hides it.
     */
    protected void updateContentVisibility() {
        if(getCount() > 0) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
        }
    }
    
    protected void updateNewBadge() {
        holder.newBadge.setVisibility(View.INVISIBLE);
    }
    
    private void reloadItems(List<Patient> patients) {
        // Clearing first makes setPatients replace rather than append. Null or empty input leaves
        // zero children, and null entries are skipped, so [a, null, b] yields 2 items.
        items.clear();
        if(patients == null || patients.isEmpty()) {
            return;
        }
        
        for(Patient patient : patients) {
            if(null == patient)
                continue;
            PatientListItem item = new PatientListItem(activity, patient, PatientListItem.ListMode.CUSTOM);
            items.add(item);
        }
    }
    
    protected class FuncViewHolder {
        ImageView iconView;
        TextView titleView;
        View newBadge;
        TextView contentView;
        ImageView arrowView;
        View bottomLine;
        View bottomDivider;

        public FuncViewHolder(View rootView) {
            iconView = (ImageView)rootView.findViewById(R.id.iv_icon);
            titleView = (TextView)rootView.findViewById(R.id.tv_title);
            newBadge = rootView.findViewById(R.id.v_new);
            bottomDivider = rootView.findViewById(R.id.vBottomDivider);
            contentView = (TextView)rootView.findViewById(R.id.tvContent);
            arrowView = (ImageView)rootView.findViewById(R.id.ivArrow);
            bottomLine = rootView.findViewById(R.id.vBottomDividerLine);
        }
    }
}
