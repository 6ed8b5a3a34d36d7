/*
 * Parses a list response: the body is read into the code, message and array envelope, status 200
 * leads to onListSuccess with a typed list, and any other status goes to onFailure. Code and
 * message are stored before branching, so the getters reflect the latest envelope that parsed,
 * success or not. Subclasses implement onListSuccess plus the interface's onFailure, while
 * onSuccess stays empty.
 */
package com.calrovia.lsdoctor.network.callback;

import com.alibaba.fastjson.JSON;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.network.bean.LSNetArrayData;
import com.calrovia.lsdoctor.network.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ListResponseCallback<T> implements ResponseCallback<T> {

    private int code;
    private String msg;
    private Class<T> dataClass;

    public abstract void onListSuccess(List<T> body);

    public ListResponseCallback(Class<T> cls) {
        dataClass = cls;
    }

    @Override
    public void onSuccess(T body) {
        // 为了要实现ResponseCallback接口而空实现
    }

    @Override
    public void onResponse(String responseString) {
        try {
            LSNetArrayData data = JsonUtils.parseBean(responseString, LSNetArrayData.class);
            code = data.getCode();
            msg = data.getMsg();
            if (code == 200) {
                // Empty objects are dropped first, so an array holding only empty objects yields
                // an empty list rather than blank items.
                JsonArrayUtils.removeEmptyItems(data.getData());
                if (data.getData() != null && !data.getData().isEmpty()) {
                    if (JsonArrayUtils.isJsonSerializable(dataClass)) {
                        String jsonArrayString = data.getData().toString();
                        List<T> list = JSON.parseArray(jsonArrayString, dataClass);
                        onListSuccess(list);
                    } else {
                        throw new IllegalArgumentException("callback data is not implements LSJSONSerializable !");
                    }
                } else {
                    onListSuccess(new ArrayList<T>());
                }
            } else {
                onFailure(data.getCode(), msg);
            }
        } catch (Exception e) {
            onFailure(-1, AppContext.getContext().getString(R.string.server_has_exection));
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Class<T> getDataClass() {
        return dataClass;
    }

}
