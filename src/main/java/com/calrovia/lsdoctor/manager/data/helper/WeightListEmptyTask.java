/*
 * Tells the list listener that the page was empty by calling onSuccess with null.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class WeightListEmptyTask implements Runnable {
    final WeightListCallback parent;

    WeightListEmptyTask(WeightListCallback parent) {
        super();
        this.parent = parent;
    }


    @Override
    public void run() {
        this.parent.callback.onSuccess(null);
    }
}
