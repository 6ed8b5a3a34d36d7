/*
 * Receives the schedule-type list from a network request and rebuilds the manager's shared type
 * list, always putting a "none" entry with an empty code first and the server's entries after it.
 * A failed request leaves the list as it was.
 */
package com.calrovia.lsdoctor.manager.schedule;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.schedule.bean.TypeBean;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

import java.util.List;

class ScheduleTypeCallback extends ListResponseCallback<TypeBean> {
    final ScheduleManager manager;

    ScheduleTypeCallback( ScheduleManager manager, Class clazz) {
        super(clazz);
        this.manager = manager;
    }

    @Override
    public void onListSuccess(List<TypeBean> data) {
        manager.mTypeList.clear();
        manager.mTypeList.add(new TypeBean("", ViewUtils.getString(R.string.schedule_none)));
        manager.mTypeList.addAll(data);
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
