// Stand-in for the time picker library's date value (com.jzxiang.pickerview, not served): one
// picked date and time, field by field.
package com.jzxiang.pickerview.data;

public class DateValue {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
}
