/*
 * Receives one day's schedule details and updates two caches on ScheduleManager. detailsMap, keyed
 * by dateKey, holds the day's sorted beans. schedulesMap, keyed by year*100+month, holds the date
 * strings of the month's days that have entries. The day is replaced first, then unmarked if it is
 * empty, then every bean's date is marked. Only after that is the wrapped callback told, so it
 * sees both caches up to date.
 */
package com.calrovia.lsdoctor.manager.schedule;

import com.calrovia.lsdoctor.manager.schedule.bean.ScheduleDetailBean;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Caches one day's schedule details under dateKey and keeps the month's list of marked dates in
 * step with them before handing the list on.
 */
class DayDetailsCallback extends ListResponseCallback<ScheduleDetailBean> {
    final ScheduleManager manager;
    final int dateKey;
    final int year;
    final int month;
    final String dayDate;
    final ListResponseCallback callback;
    /**
     * Constructor
     *
     * @param clazz Response entity class type
     */
    DayDetailsCallback(ScheduleManager manager,  Class clazz, int dateKey, int year, int month, String dayDate, ListResponseCallback callback) {
        super(clazz);
        this.manager = manager;
        this.dateKey = dateKey;
        this.year = year;
        this.month = month;
        this.dayDate = dayDate;
        this.callback = callback;
    }

    @Override
    public void onListSuccess(List<ScheduleDetailBean> datas) {
        // The old entry is dropped first so the day's cache holds only the latest response.
        if (manager.detailsMap.containsKey(dateKey)) {
            manager.detailsMap.remove(dateKey);
        }

        // The sort is done in place on the same list that is cached and passed on, so the cache
        // and the caller share one ordered list. The comparator is an inner class of
        // ScheduleManager, which is why it is built with manager.new.
        Collections.sort(datas, manager.new DetailComparator());
        manager.detailsMap.put(dateKey, datas);
        // Month key packs year and month, e.g. 2023 and month 4 give 202304.
        int monthKey = year * 100 + month;
        // An empty day is unmarked in its month so it stops showing as having schedules.
        if (datas.isEmpty() && manager.schedulesMap.containsKey(monthKey)) {
            List<String> dates = manager.schedulesMap.get(monthKey);
            // dayDate must be in the same format as getToDayDate for this match to find the mark.
            if (dates.contains(dayDate)) {
                dates.remove(dayDate);
            }
        }

        Iterator<ScheduleDetailBean> iterator = datas.iterator();

        // Each bean's day is added at most once; a month with no list yet gets a new one.
        while(iterator.hasNext()) {
            ScheduleDetailBean bean = iterator.next();
            if (manager.schedulesMap.containsKey(monthKey)) {
                List<String> list = manager.schedulesMap.get(monthKey);
                String date = bean.getToDayDate();
                if (!list.contains(date)) {
                    list.add(date);
                }
            } else {
                // The first bean of a month that has no list creates it, and later beans then take
                // the branch above.
                List<String> data = new ArrayList<>();
                data.add(bean.getToDayDate());
                manager.schedulesMap.put(monthKey, data);
            }
        }

        // callback is called without a null check, so every caller must pass one.
        callback.onListSuccess(datas);
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure reported with code 200 is treated as an empty day, so the cache and marks
        // still get cleared.
        if (code == 200) {
            this.onListSuccess(new ArrayList<>());
        } else {
            callback.onFailure(code, msg);
        }
    }
}
