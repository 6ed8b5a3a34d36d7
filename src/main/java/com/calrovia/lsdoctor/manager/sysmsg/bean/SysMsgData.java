/*
 * Carries one list response: the items as an unparsed JSON array plus a total count, both exposed
 * through plain accessors.
 */
package com.calrovia.lsdoctor.manager.sysmsg.bean;

import com.alibaba.fastjson.JSONArray;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class SysMsgData implements JsonSerializable {
    /**
     * Kept as a raw JSON array; converting its elements is up to the caller.
     */
    private JSONArray list;
    private int total;

    public void setList(JSONArray list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public JSONArray getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
