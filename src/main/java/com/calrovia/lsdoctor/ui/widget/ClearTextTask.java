/*
 * Runnable that, when run, sets the page list's text view to an empty string.
 */
package com.calrovia.lsdoctor.ui.widget;

class ClearTextTask implements Runnable {
    final PageListView pageList;

    ClearTextTask(PageListView pageList) {
        this.pageList = pageList;
    }

    @Override
    public void run() {
        pageList.textView.setText("");
    }
}
