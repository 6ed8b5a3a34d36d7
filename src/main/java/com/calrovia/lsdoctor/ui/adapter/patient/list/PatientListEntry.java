package com.calrovia.lsdoctor.ui.adapter.patient.list;

import android.view.View;
import android.view.ViewGroup;

/**
 * 病人列表项目接口
 */

public interface PatientListEntry {

    /**
     * 构建项目视图
     * @param position
     * @param firstPosition
     * @param convertView
     * @param parent
     * @return
     */
    public View getView(int position, int firstPosition, View convertView, ViewGroup parent);
    
    /**
     * 获取排序关键字
     * @return
     */
    public String getSortKey();
    
    /**
     * 选项被点击
     */
    public void onClick();
}
