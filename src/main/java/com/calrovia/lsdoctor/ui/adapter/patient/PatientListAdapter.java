/*
 * Builds a flat list of entries from patients and delegates each row's view to its entry.
 * rebuildItems orders the entries as an optional link-request row (CUSTOM mode only), then any
 * header items, then one PatientListItem per patient in sorted order. getItemViewType maps those
 * three kinds to view types. Taps go through onItemClick, which acts only once the current doctor
 * is certified.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.base.BaseActivityAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.list.LinkRequestItem;
import com.calrovia.lsdoctor.ui.adapter.patient.list.PatientListEntry;
import com.calrovia.lsdoctor.ui.adapter.patient.list.PatientListItem;
import com.calrovia.lsdoctor.ui.adapter.patient.list.TeamPatientItem;
import com.calrovia.lsdoctor.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 病人列表适配器
 */
public class PatientListAdapter extends BaseActivityAdapter implements SectionIndexer {

    private final int viewTypeTotal = 3;
    private final int TYPE_CUSTOM_HEADER = 0;
    private final int TYPE_PATIENT = 1;
    private final int TYPE_GROUP = 2;
    private List<PatientListEntry> items = new ArrayList<PatientListEntry>();
    private List<TeamPatientItem> headerItems;
    private PatientListItem.ListMode sortMode;

    /**
     * With a null or empty list nothing is built, so even in CUSTOM mode the list stays empty
     * until setPatients runs.
     */
    public PatientListAdapter(BaseActivity context, List<Patient> patients, PatientListItem.ListMode sortMode) {
        super(context);
        this.sortMode = sortMode;
        if (patients != null && !patients.isEmpty()) {
            rebuildItems(patients);
        }
    }

    private void rebuildItems(List<Patient> patients) {
        items.clear();
        if (isCustomMode()) {
            items.add(new LinkRequestItem(activity));
        }

        if (headerItems != null) {
            items.addAll(headerItems);
        }

        if (patients != null && !patients.isEmpty()) {
            // Sorts the caller's list in place by Patient's natural order.
            Collections.sort(patients);

            for (Patient item : patients) {
                items.add(new PatientListItem(activity, item, sortMode));
            }
        }
        // Invalidated rather than changed, since the whole entry list was rebuilt.
        notifyDataSetInvalidated();
    }

    private boolean isCustomMode() {
        return PatientListItem.ListMode.CUSTOM.equals(sortMode);
    }

    public void setPatients(List<Patient> patients) {
        rebuildItems(patients);
    }


    /**
     * Returns 0, 1 or 2, which must stay below getViewTypeCount's 3 so the ListView can recycle
     * rows by type.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof LinkRequestItem) {
            return TYPE_CUSTOM_HEADER;
        }
        if (items.get(position) instanceof TeamPatientItem) {
            return TYPE_GROUP;
        }
        return TYPE_PATIENT;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passes each entry its own position and the position of the first entry in its section,
        // found through the two SectionIndexer methods below.
        return items.get(position).getView(position, getPositionForSection(getSectionForPosition(position)), convertView, parent);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Scans from the top and returns the first index whose sort key's first character, uppercased
     * under Locale.CHINESE, equals sectionIndex as a char code, or -1 if none does. Every sort key
     * must be non-empty, since charAt(0) is read.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = items.get(i).getSortKey();
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the sort key's first character, e.g. a key starting with
        // 'Z' gives 90.
        return items.get(position).getSortKey().charAt(0);
    }

    public void onItemClick(int position) {
        // Uncertified doctors get only a toast; for certified doctors, the position check skips
        // taps past the end of the list or on null entries.
        if (DoctorManager.getManager().getDoctor().hasCertify()) {
            if (position < items.size() && items.get(position) != null) {
                items.get(position).onClick();
            }
        } else {
            ToastUtils.show(activity, R.string.not_permission_before_certify);
        }
    }
}
