/*
 * Job title picker built on BaseSelectFragment: it titles the list, takes its items from the
 * activity's job titles, and saves the title when an item is selected.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;

import java.util.List;

public class TitleSelectFragment extends BaseSelectFragment {

    @Override
    protected void setTitle() {
        setTitleRes(R.string.job_title);
    }

    @Override
    protected List<HospitalStructure> getStructures() {
        return activity.getJobTitles();
    }

    @Override
    protected void onStructureSelected(HospitalStructure structure) {
        // A null selection is ignored; a checked item goes to saveTitle, and an unchecked one
        // calls saveTitles with null.
        if(structure != null){
            if(structure.isChecked()){
                activity.saveTitle(structure);
            } else {
                activity.saveTitles(null);
            }
        }
    }
}
