/*
 * Keeps the app's schedule data: it sends add, update, delete and query requests to the schedule
 * service and caches what comes back. Month date lists live in schedulesMap, day detail lists in
 * detailsMap, and the today and tomorrow counts in two ints where -1 means unknown;
 * DayListCallback and LatestCountCallback write those fields when a request answers. Add, update
 * and delete reset only the counts, so month and day caches stay until a forced refresh, clear or
 * refresh.
 */
package com.calrovia.lsdoctor.manager.schedule;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.schedule.bean.Latest2DaysCountBean;
import com.calrovia.lsdoctor.manager.schedule.bean.NoticeOption;
import com.calrovia.lsdoctor.manager.schedule.bean.ScheduleDetailBean;
import com.calrovia.lsdoctor.manager.schedule.bean.TypeBean;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日程管理，对日程进行增删该查，并管理缓存
 */
public class ScheduleManager extends AppBaseLogicManager {

    /**
     * Single shared instance; volatile lets the double-checked locking in getManager publish a
     * fully built object to other threads.
     */
    private static volatile ScheduleManager manager;

    private ScheduleManager() {
        // An entry with an empty id and the "none" label always comes first in mTypeList, which is
        // why getScheduleType treats a size of one as not yet loaded.
        mTypeList.add(new TypeBean("", ViewUtils.getString(R.string.schedule_none)));
    }

    public static ScheduleManager getManager() {
        if (manager == null) {
            synchronized (ScheduleManager.class) {
                if (manager == null) {
                    manager = new ScheduleManager();
                }
            }
        }
        return manager;
    }

    //今日、明日待办事项数量
    int todayCount = -1;
    /**
     * Both counts use -1 as the not-loaded marker; resetScheduleCount, clear and the add, modify
     * and delete callbacks set them back to it, and the count getters fetch again when they see
     * it.
     */
    int tomorrowCount = -1;

    //日程日期缓存，在存在一次的日程的月份中可避免再次请求
    Map<Integer, List<String>> schedulesMap = new HashMap<>();

    //每天的日程详细信息的缓存
    Map<Integer, List<ScheduleDetailBean>> detailsMap = new HashMap<>();

    //日程类型列表
    List<TypeBean> mTypeList = new ArrayList<>();

    /**
     * Built on the first getScheduleNoticeList call and kept for the manager's lifetime; clear
     * does not empty it.
     */
    private List<NoticeOption> mNoticeList = new ArrayList<>();

    /**
     * Only marks the counts unknown and sends no request; the fetch happens on the next
     * getTodayCount or getTomorrowCount.
     */
    public void resetScheduleCount() {
        todayCount = -1;
        tomorrowCount = -1;
    }


    public void addSchedule(final Context context, final List<ScheduleDetailBean> scheduleList, final SimpleResponseCallback callback) {
        AddScheduleCallback runnable = new AddScheduleCallback(this,callback);
        // All schedules go in one POST under the "scheduleList" field, and AddScheduleCallback
        // resets the counts only after the server accepts them.
        SimpleRequest request = new SimpleRequest<>(runnable, "/schedule_service/add", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        addObjectListToRequest(request, scheduleList, "scheduleList");
        sendRequest(request);
    }

    public void modifySchedule(final Context context, final ScheduleDetailBean schedule, final SimpleResponseCallback callback) {
        ModifyScheduleCallback runnable = new ModifyScheduleCallback(this,callback);
        SimpleRequest request = new SimpleRequest<>(runnable, "/schedule_service/update", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        setObjectToRequest(request, schedule);
        sendRequest(request);

    }

    public void deleteSchedule(final Context context, final String scheduleId, final SimpleResponseCallback callback) {
        DeleteScheduleCallback runnable = new DeleteScheduleCallback(this,callback);
        SimpleRequest request = new SimpleRequest<>(runnable, "/schedule_service/delete", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        // The schedule id is appended to the URL path rather than sent in the body.
        request.addUrlPathParam(scheduleId);
        sendRequest(request);
    }

    public void refreshFollowupSchedule() {
        // Same effect as resetScheduleCount: the counts are refetched on next read, and the month
        // and day caches are left as they are.
        resetScheduleCount();
    }

    /**
     * 获取指定月份中存在日程的日期
     *
     * @param context
     * @param year          年
     * @param month         月 （0-11）
     * @param forceRefresh  强制刷新
     * @param callback      结果回调
     */
    public void getSchedulesDateInMonth(final Context context, final int year, final int month, boolean forceRefresh, final ListResponseCallback<String> callback) {
        // The key packs year and zero-based month, e.g. year 2000 and month 2 give 200002; on a
        // cache hit the stored list goes to the callback at once and no request is sent.
        final int key = year * 100 + month;
        if (!forceRefresh && schedulesMap.containsKey(key)) {
            callback.onListSuccess(schedulesMap.get(key));
        } else {
            DayListCallback runnable = new DayListCallback(this,String.class,key,callback);
            ObjectListJsonRequest request = new ObjectListJsonRequest<>(runnable, "/schedule_service/get_day_list", ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
            request.addValue("year", year);
            // The request sends the month as 1 to 12 while the cache key keeps it 0 to 11, so
            // month 2 is sent as 3.
            request.addValue("month", month + 1);
            sendRequest(request);
        }
    }

    /**
     * 判断指定日期是否含有日程
     */
    public boolean isScheduleDate(int year, int month, int day) {
        // Reads only the cache, so a month that was never fetched gives false; for (2000, 2, 5)
        // the key is 200002 and the text searched for is "2000-03-05", which must match a cached
        // entry exactly, zero padding included.
        int key = year * 100 + month;
        if (schedulesMap.containsKey(key)) {
            List<String> days = schedulesMap.get(key);
            String dayStr = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", (day));
            for (String d : days) {
                if (d.equals(dayStr))
                    return true;
            }
        }
        return false;
    }

    /**
     * 获取最新的两天数量
     */
    public void getLatest2DaysCount() {
        final Context context = AppContext.getContext();
        LatestCountCallback runnable = new LatestCountCallback(this,Latest2DaysCountBean.class);
        // A GET with no parameters; LatestCountCallback writes the two counts and clears
        // isFirstLoading when it answers.
        ObjectJsonRequest request = new ObjectJsonRequest<>(runnable, "/schedule_service/get_last_few_days_count", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        sendRequest(request);
    }

    //首次加载
    boolean isFirstLoading = false;

    /**
     * 获取今天待办事项的数量
     */
    public int getTodayCount() {
        int result = 0;
        // Returns 0 while the count is unknown. With todayCount -1 and the flag false, a call sets
        // the flag and sends a request; the next call before the answer finds the flag set and
        // clears it without a request, so the call after that sends another.
        if (todayCount == -1) {
            if (!isFirstLoading) {
                isFirstLoading = true;
                getLatest2DaysCount();
            } else {
                isFirstLoading = false;
            }
        } else {
            result = todayCount;
        }
        return result;
    }

    /**
     * 获取Tomorrow待办事项的数量
     */
    public int getTomorrowCount() {
        int result = 0;
        if (tomorrowCount == -1) {
            // Shares isFirstLoading with getTodayCount, so calling one right after the other sends
            // only one request between them.
            if (!isFirstLoading) {
                isFirstLoading = true;
                getLatest2DaysCount();
            } else {
                isFirstLoading = false;
            }
        } else {
            result = tomorrowCount;
        }
        return result;
    }

    /**
     * 根据id获取日程详情
     *
     * @param context  上下文
     * @param id       待办日程的id
     * @param callback 回调
     */
    public void getScheduleById(final Context context, final String id, final ObjectResponseCallback<ScheduleDetailBean> callback) {
        // The caller's callback is used directly, so the result is not cached, and the id goes in
        // the URL path.
        ObjectJsonRequest request = new ObjectJsonRequest<>(callback, "/schedule_service/get_schedule", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlPathParam(id);
        sendRequest(request);
    }

    /**
     * 获取指定日期的日程详细信息
     *
     * @param context  上下文
     * @param year     年
     * @param month    月 （0-11）
     * @param day      日
     * @param callback 回调
     */
    public void getDetailsByDay(final Context context, final int year, final int month, final int day, boolean forceRefresh, final ListResponseCallback<ScheduleDetailBean> callback) {
        // The day key packs year, zero-based month and day, e.g. 2000, 2, 5 give 20000205; a cache
        // hit answers at once unless forceRefresh is set.
        final int key = year * 10000 + month * 100 + day;
        if (!forceRefresh && detailsMap.containsKey(key)) {
            callback.onListSuccess(detailsMap.get(key));
        } else {
            Calendar cal = Calendar.getInstance();
            // Calendar.set takes the zero-based month, and the yyyy-MM-dd pattern prints it
            // 1-based, so (2000, 2, 5) becomes "2000-03-05" for the path parameter.
            cal.set(year, month, day);
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            final String date = sf.format(cal.getTime());

            // DayDetailsCallback receives the day key and the date parts, so the answer can be
            // tied back to this exact day.
            DayDetailsCallback runnable = new DayDetailsCallback(this,ScheduleDetailBean.class,key,year,month,date,callback);
            ObjectListJsonRequest request = new ObjectListJsonRequest<>(runnable, "/schedule_service/list", ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
            request.addUrlPathParam(date);

            sendRequest(request);
        }
    }

    /**
     * 获取该账号下的所有日程小类型
     *
     * @return 日程类型列表
     */
    public List<TypeBean> getScheduleType() {
        final Context context = AppContext.getContext();
        // A size of one or less means only the "none" placeholder from the constructor is present,
        // so the types are requested.
        if (mTypeList.size() <= 1) {
            ScheduleTypeCallback runnable = new ScheduleTypeCallback(this,TypeBean.class);
            ObjectListJsonRequest request = new ObjectListJsonRequest<>(runnable, "/schedule_service/get_type_list", ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
            sendRequest(request);
        }
        // Returns the list the manager holds, whether or not a request was just sent.
        return mTypeList;
    }

    /***
     * 获取提醒时间选择项列表
     */
    public List<NoticeOption> getScheduleNoticeList() {

        // Nine options are added once, each an offset in milliseconds before the schedule time,
        // e.g. 15 * 60 * 1000 is 900 000 and one week is 604 800 000; the first option, 0, means
        // no notice.
        if(mNoticeList.isEmpty()){
            mNoticeList.add(new NoticeOption(ViewUtils.getString(R.string.schedule_none), 0l));
            mNoticeList.add(new NoticeOption(ViewUtils.getString(R.string.schedule_before_5m), 5 * 60 * 1000l));
            mNoticeList.add(new NoticeOption(ViewUtils.getString(R.string.schedule_before_15m), 15 * 60 * 1000l));
            mNoticeList.add(new NoticeOption(ViewUtils.getString(R.string.schedule_before_30m), 30 * 60 * 1000l));
            mNoticeList.add(new NoticeOption(ViewUtils.getString(R.string.schedule_before_1h), 60 * 60 * 1000l));
            mNoticeList.add(new NoticeOption(ViewUtils.getString(R.string.schedule_before_2h), 120 * 60 * 1000l));
            mNoticeList.add(new NoticeOption(ViewUtils.getString(R.string.schedule_before_1d), 24 * 60 * 60 * 1000l));
            mNoticeList.add(new NoticeOption(ViewUtils.getString(R.string.schedule_before_2d), 48 * 60 * 60 * 1000l));
            mNoticeList.add(new NoticeOption(ViewUtils.getString(R.string.schedule_before_1w), 7 * 24 * 60 * 60 * 1000l));
        }
        return mNoticeList;
    }

    /**
     * 根据日程时间和提醒时间 获取提醒时间的 预算结果
     * @param sheduleTime
     * @param noticeInterval
     */
    public static String getNoticeTimeString(String sheduleTime, long noticeInterval) {
        SimpleDateFormat sf= DateUtils.getFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The notice time is the schedule time minus the interval, e.g. "2000-03-05 10:00:00"
            // with 900 000 gives "2000-03-05 09:45:00".
            long msec=sf.parse(sheduleTime).getTime();//结果是毫秒
            msec-=noticeInterval;//计算凡需要提醒的时间点
            return sf.format(new Date(msec));
            } catch (ParseException e) {
            e.printStackTrace();
            }
        // Reached only after a ParseException, so text that does not fit the pattern comes back
        // unchanged.
        return sheduleTime;
        }

    @Override
    public void clear() {
        // Empties the month and day caches and marks the counts unknown; mTypeList and mNoticeList
        // are kept.
        schedulesMap.clear();
        detailsMap.clear();
        todayCount = -1;
        tomorrowCount = -1;
        isFirstLoading = false;
    }

    /**
     * Runs clear first so the count request that follows starts from the unknown state, with
     * isFirstLoading false.
     */
    public void refresh(){
        //清空信息
        clear();
        //重新查询数据
        getLatest2DaysCount();
    }

    //日程排序
    class DetailComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareDates((ScheduleDetailBean) lhs, (ScheduleDetailBean) rhs);
        }

        /**
         * Entries are ordered by date: when lhs or its date is null the result is -1, when only
         * rhs lacks a date it is 1, and otherwise the later date sorts after the earlier one.
         */
        public int compareDates(ScheduleDetailBean lhs, ScheduleDetailBean rhs) {
            if (lhs != null && lhs.getDate() != null) {
                if (rhs != null && rhs.getDate() != null) {
                    return lhs.getDate().after(rhs.getDate()) ? 1 : -1;
                } else {
                    return 1;
                }
            } else {
                return -1;
            }
        }

    }

}
