/*
 * Receives one page of records for one exception type and merges it into
 * DynamicManager.dynamicListMap before forwarding it. A refresh, or the first load for a type,
 * replaces the cached list; any other load appends the page, so the cache holds every page loaded
 * so far. The caller's callback always receives only the new page, never the merged list.
 */
package com.calrovia.lsdoctor.manager.dynamic;

import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicBean;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.ArrayList;
import java.util.List;

class DynamicListCallback extends ListResponseCallback<DynamicBean> {
    final DynamicManager manager;
    final boolean refresh;
    final int type;
    final ListResponseCallback callback;

    DynamicListCallback(DynamicManager manager,
                        Class clazz,
                        boolean refresh,
                        int type,
                        ListResponseCallback callback) {
        super(clazz);
        this.manager = manager;
        this.refresh = refresh;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onListSuccess(List<DynamicBean> list) {
        // The list stored here is the page object itself, so later pages are added straight into
        // it.
        if (refresh || !manager.dynamicListMap.containsKey(type)) {
            manager.dynamicListMap.put(type, list);
        } else {
            List<DynamicBean> dynamicBeenList = manager.dynamicListMap.get(type);
            dynamicBeenList.addAll(list);
        }
        callback.onListSuccess(list);

    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // code 200 here means an empty result
        if (errorCode == 200) {
            // Routing through onListSuccess means a refresh still replaces the cache with an empty
            // list, and the caller gets an empty page instead of an error.
            onListSuccess(new ArrayList<DynamicBean>());
        } else {
            callback.onFailure(errorCode, errorMessage);
        }
    }

}
