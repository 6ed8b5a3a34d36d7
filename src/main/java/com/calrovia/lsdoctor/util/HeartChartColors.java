/*
 * Builds the colour stops for the background gradient of a heart-rate chart. Age sets four zone
 * bounds as fractions of 220 − age. The visible range yMin..yMax, clamped at its ends, is split at
 * each bound that falls inside it. Each zone gets two stops of one colour, so colours change only
 * across a narrow blend band around each bound. The stops are built from yMin upwards and then
 * flipped, so in the arrays given to the data set, position 0 stands for yMax.
 */
package com.calrovia.lsdoctor.util;

import android.support.v4.content.ContextCompat;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.ui.widget.chart.heart.GradientLineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public class HeartChartColors {

    /**
     * 根据背景色,年龄 来给心率值区域添加背景渐变色
     *
     * @param age 年龄
     * @param yMin 心率最小值
     * @param yMax 心率最大值
     * @param dataSet 接收渐变颜色和位置的数据集
     */
    public static void fillGradient(int age, float yMin, float yMax , final GradientLineDataSet dataSet){

        // One colour per zone, from lowest to highest: calmH below tired, fatL up to fat, fatB up
        // to keyS, keySM up to keyM, and superH above keyM.
        int calmH = ContextCompat.getColor(AppContext.getContext(),R.color.heart_normal_color);
        int fatL = ContextCompat.getColor(AppContext.getContext(),R.color.heart_loss_wp_color);
        int fatB = ContextCompat.getColor(AppContext.getContext(),R.color.heart_loss_fat_color);
        int keySM = ContextCompat.getColor(AppContext.getContext(),R.color.heart_stamina_color);
        int superH = ContextCompat.getColor(AppContext.getContext(),R.color.heart_super_color);

        // Example for age 20: 220 − 20 = 200, so tired = 100, fat = 120, keyS = 140 and keyM =
        // 170.
        float tired = 0.5f * (220 - age);
        float fat = 0.6f * (220 - age);
        float keyS = 0.7f * (220 - age);
        float keyM = 0.85f * (220 - age);
        //避免上下限与区间分界点重合
        if (yMax == 40||yMax == tired||yMax == fat||yMax == keyS||yMax == keyM||yMax == 200) {
            yMax = yMax - 1;
        }
        if (yMin == 40||yMin == tired||yMin == fat||yMin == keyS||yMin == keyM||yMax == 200) {
            yMin = yMin + 1;
        }

        // Both lists grow together, two colours and two positions per zone, and are handed over as
        // parallel arrays. A new zone must add the same count to each list.
        ArrayList<Integer> colorList = new ArrayList<>();
        LinkedList<Float> positionList = new LinkedList<>();
        float total = 0;
        // The outer branches pick the zone that holds yMin and the inner branches pick the zone
        // that holds yMax; only the zones between them get stops.
        if(yMin < tired){
            if(yMax >keyM){
                // total is the height of the clamped range, and every position is divided by it,
                // so positions run from 0 at yMin to 1 at yMax.
                total = Math.min(yMax,200)-Math.max(yMin,40);
                yMin = Math.max(yMin,40);
                yMax = Math.min(yMax,200);
                // Two stops of the same colour make the zone a flat band; blending happens only
                // between stops of different colours.
                colorList.add(calmH);
                colorList.add(calmH);
                // 静息心率渐变起点
                positionList.add(0f);
                // 静息心率渐变终点
                positionList.add((tired - yMin)/total);
                colorList.add(fatL);
                colorList.add(fatL);
                // The bound just added is pulled down by 0.04 and a new stop is placed 0.04 above
                // it, so the colours blend over 0.08 of the height around the bound. Example for
                // age 20 with range 60..180: total = 120 and tired sits at 40/120 ≈ 0.333, giving
                // stops at 0.293 and 0.373.
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                // 脂肪燃烧起点
                positionList.add((fat-yMin)/total);
                colorList.add(fatB);
                colorList.add(fatB);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((keyS-yMin)/total);
                colorList.add(keySM);
                colorList.add(keySM);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((keyM-yMin)/total);
                colorList.add(superH);
                colorList.add(superH);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                // This closing stop is exactly 1 after the clamp. In the example this gives ten
                // stops: 0, 0.293, 0.373, 0.46, 0.54, 0.627, 0.707, 0.877, 0.957 and 1.
                positionList.add((yMax-yMin)/total);
            }
            else if(yMax >keyS && yMax <keyM){
                // yMax is already below keyM here, so only the lower end is actually clamped.
                total = Math.min(yMax,keyM)-Math.max(yMin,40);
                yMin = Math.max(yMin,40);
                yMax = Math.min(yMax,keyM);
                colorList.add(calmH);
                colorList.add(calmH);
                positionList.add(0f);
                positionList.add((tired - yMin)/total);
                colorList.add(fatL);
                colorList.add(fatL);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((fat-yMin)/total);
                colorList.add(fatB);
                colorList.add(fatB);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((keyS-yMin)/total);
                colorList.add(keySM);
                colorList.add(keySM);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((yMax-yMin)/total);
            }
            else if(yMax >fat && yMax <keyS){
                total = Math.min(yMax,keyS)-Math.max(yMin,40);
                yMin = Math.max(yMin,40);
                yMax = Math.min(yMax,keyS);
                colorList.add(calmH);
                colorList.add(calmH);
                positionList.add(0f);
                positionList.add((tired - yMin)/total);
                colorList.add(fatL);
                colorList.add(fatL);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((fat-yMin)/total);
                colorList.add(fatB);
                colorList.add(fatB);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((yMax-yMin)/total);
            }
            else if(yMax >tired && yMax <fat){
                total = Math.min(yMax,fat)-Math.max(yMin,40);
                yMin = Math.max(yMin,40);
                yMax = Math.min(yMax,fat);
                colorList.add(calmH);
                colorList.add(calmH);
                positionList.add(0f);
                positionList.add((tired - yMin)/total);
                colorList.add(fatL);
                colorList.add(fatL);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((yMax-yMin)/total);
            }
            else {
                // Reached when yMax is not above tired, or lies exactly on fat, keyS or keyM, so
                // the whole range takes the resting colour.
                colorList.add(calmH);
                colorList.add(calmH);
                // 静息心率渐变起点
                positionList.add(0f);
                // 静息心率渐变终点
                positionList.add(1f);
            }
        }
        else if(yMin >= tired && yMin < fat){
            // Here the range starts in the fatL zone, so clamping and positions use tired instead
            // of 40. The inner tests use >=, so a yMax exactly on keyM or keyS takes the higher
            // branch.
            if(yMax >=keyM){
                total = Math.min(yMax,200)-Math.max(yMin,tired);
                yMin = Math.max(yMin,tired);
                yMax = Math.min(yMax,200);
                colorList.add(fatL);
                colorList.add(fatL);
                positionList.add(0f);
                positionList.add((fat-yMin)/total);
                colorList.add(fatB);
                colorList.add(fatB);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((keyS-yMin)/total);
                colorList.add(keySM);
                colorList.add(keySM);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((keyM-yMin)/total);
                colorList.add(superH);
                colorList.add(superH);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((yMax-yMin)/total);
            }
            else if(yMax >=keyS && yMax <keyM){
                total = Math.min(yMax,keyM)-Math.max(yMin,tired);
                yMin = Math.max(yMin,tired);
                yMax = Math.min(yMax,keyM);
                colorList.add(fatL);
                colorList.add(fatL);
                positionList.add(0f);
                positionList.add((fat-yMin)/total);
                colorList.add(fatB);
                colorList.add(fatB);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((keyS-yMin)/total);
                colorList.add(keySM);
                colorList.add(keySM);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((yMax-yMin)/total);
            }
            else if(yMax >fat && yMax <keyS){
                total = Math.min(yMax,keyS)-Math.max(yMin,tired);
                yMin = Math.max(yMin,tired);
                yMax = Math.min(yMax,keyS);
                colorList.add(fatL);
                colorList.add(fatL);
                positionList.add(0f);
                positionList.add((fat-yMin)/total);
                colorList.add(fatB);
                colorList.add(fatB);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                positionList.add((yMax-yMin)/total);
            }
            else {
                // Reached when yMax is not above fat, so the range stays in the fatL zone.
                colorList.add(fatL);
                colorList.add(fatL);
                positionList.add(0f);
                positionList.add(1f);
            }
        }
        else if(yMin > fat && yMin < keyS){
            // A yMin exactly equal to fat matches no outer test; the nudge above moves it off that
            // bound first.
            if(yMax >keyS){
                total = Math.min(yMax,200)-Math.max(yMin,fat);
                yMin = Math.max(yMin,fat);
                yMax = Math.min(yMax,200);
                colorList.add(fatB);
                colorList.add(fatB);
                positionList.add(0f);
                positionList.add((keyS-yMin)/total);
                colorList.add(keySM);
                colorList.add(keySM);
                positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                positionList.add(positionList.getLast()+ 0.04f);

                // Unlike the branches above, one branch covers any yMax above keyS and adds the
                // superH zone only when yMax also passes keyM.
                if(yMax >keyM){
                    positionList.add((keyM-yMin)/total);
                    colorList.add(superH);
                    colorList.add(superH);
                    positionList.set(positionList.size()-1,positionList.getLast()-0.04f);
                    positionList.add(positionList.getLast()+ 0.04f);
                }

                positionList.add((yMax-yMin)/total);
            }
            else {
                // yMax is at or below keyS, so the range is drawn in fatB alone.
                colorList.add(fatB);
                colorList.add(fatB);
                positionList.add(0f);
                positionList.add(1f);
            }
        }
        else {
            // yMin is at or above keyS, so the whole range is drawn in keySM.
            colorList.add(keySM);
            colorList.add(keySM);
            positionList.add(0f);
            positionList.add(1f);
        }

        // 将颜色列表和位置列表倒置，位置同时取 1 - 原值
        ArrayList<Integer> reverseColorList = (ArrayList<Integer>) colorList.clone();
        // Using the example, stops 0, 0.293, …, 0.957, 1 with colours calmH to superH become 0,
        // 0.043, 0.123, …, 0.707, 1 with colours superH to calmH.
        Collections.reverse(reverseColorList);
        ArrayList<Float> reversePositionList = new ArrayList<>();
        for (int i=0;i<positionList.size();i++) {
            reversePositionList.add(1-positionList.get(i));
        }
        Collections.reverse(reversePositionList);
        // 将List转为数组
        int[] colors = new int[reverseColorList.size()];
        for (int i = 0; i < reverseColorList.size(); i++) {
            colors[i] = reverseColorList.get(i);
        }
        float[] positionArrs = new float[reversePositionList.size()];
        for (int i = 0; i < reversePositionList.size(); i++) {
            positionArrs[i] = reversePositionList.get(i);
        }
        // After every branch the two arrays have the same length, with one position for each
        // colour.
        dataSet.setColors(colors);
        dataSet.setPositions(positionArrs);

    }


}
