/*
 * Runnable that smoothly scrolls MedicineActivity's scroll view vertically by scrollY pixels,
 * fixed at construction.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

class MedicineScrollByRunnable implements Runnable {
    final MedicineActivity activity;
    final int scrollY;

    MedicineScrollByRunnable(MedicineActivity context, int scrollY) {
        this.activity = context;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollBy(0, scrollY);
    }
}
