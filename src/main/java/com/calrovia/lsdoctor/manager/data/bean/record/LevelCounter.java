/*
 * Holds four public counts and reports their largest value and their sum; counts 2, 5, 1, 0 give a
 * max of 5 and a total of 8.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

public class LevelCounter {
    public int first;
    public int second;
    public int third;
    public int fourth;

    public int getMax() {
        return Math.max(Math.max(first, second), Math.max(third, fourth));
    }

    public int getTotal() {
        return first + second + third + fourth;
    }
}
