/*
 * Handles the response to a patient's dynamics request. It fills three lists on the fragment: the
 * full list, the list of ids, and the shown subset that the adapter displays. When there are more
 * entries than maxDynamicShown, only the first ones are shown and a footer offers to show them
 * all.
 */
package com.calrovia.lsdoctor.ui.fragment.patient;

import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicBean;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class DynamicLoadCallback extends ListResponseCallback<DynamicBean>
{
    
    
        final PatientMainFragment fragment;
        
        DynamicLoadCallback(PatientMainFragment fragment, Class dataType)
        {
            super(dataType);
            this.fragment = fragment;
        }
        
        @Override
        public void onListSuccess(List<DynamicBean> dataList)
        {
            // Appends rather than replaces, so the type scan and the count checks below cover
            // everything received so far.
            fragment.dynamicList.addAll(dataList);
            // 更新动态的类型
            fragment.updateDynamicType();
            // 保存动态id,包括未展开的数据，处理数据时调用发现动态
            for (DynamicBean bean : dataList)
            {
                // All ids are kept, including entries hidden behind the footer, so handle,
                // transfer and ignore act on the whole set.
                fragment.dynamicIds.add(bean.id);
            }
            fragment.updateDynamicLayoutVisibility();
            // For example, with a limit of 3 and 5 dynamics, the first 3 are shown and the footer
            // says 5.
            if (fragment.dynamicList.size() > fragment.maxDynamicShown)
            {
                for (int i = 0; i < fragment.maxDynamicShown; i++)
                {
                    fragment.shownDynamics.add(fragment.dynamicList.get(i));
                }
                // The footer text shows the total count, not the number of hidden entries.
                fragment.addDynamicFooter(fragment.dynamicList.size());
            }
            else
            {
                fragment.shownDynamics.addAll(fragment.dynamicList);
            }
            // The adapter is bound to shownDynamics, so the notify comes after that list is
            // filled.
            fragment.dynamicAdapter.notifyDataSetChanged();
        }
        
        @Override
        public void onFailure(int statusCode, String errorMsg)
        {
            // Failures with any other status code are ignored.
            if (statusCode == 200)
            {
                // 没有动态删除其记录
                DynamicManager.getManager().removePatientDynamic(fragment.patient.getId());
            }
        }
        
        
    
    
}
