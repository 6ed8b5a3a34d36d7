/*
 * Posted by stopRefresh: it ends the refresh state, then lets resetHeader animate the header
 * closed. The order matters, because resetHeader keeps a refreshing header open.
 */
package com.calrovia.lsdoctor.ui.widget.list.expandablelist;

class ExpandableRefreshTask implements Runnable {
    final BaseXExpandableListView outer;

    ExpandableRefreshTask(BaseXExpandableListView outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.refreshing = false;
        outer.resetHeader();
    }
}
