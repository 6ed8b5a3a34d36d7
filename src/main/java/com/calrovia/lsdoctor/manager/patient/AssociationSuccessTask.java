package com.calrovia.lsdoctor.manager.patient;

import java.util.List;

class AssociationSuccessTask implements Runnable {

    final AssociationRequestCallback parent;
    final List list;

    AssociationSuccessTask(AssociationRequestCallback parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        parent.callback.onListSuccess(list);
    }
}
