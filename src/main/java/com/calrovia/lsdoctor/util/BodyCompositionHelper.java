/*
 * Fills an IndicatorData display item for one body-composition measurement: each describe method
 * sets the name, amount and unit, maps an integer level to a label string, a color and a
 * background drawable, writes those three into the item and returns the label. Colors and
 * drawables come in five shared tiers (low, normal, ideal, high, very high), loaded from
 * application resources on first use and then kept in static fields. Which tiers a level maps to
 * differs per measurement, and in the switch-based methods an unmatched level leaves the label and
 * icon null and the color 0. Each method returns null and writes nothing when the context or item
 * is null.
 */
package com.calrovia.lsdoctor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.IndicatorData;

public class BodyCompositionHelper {
    /**
     * Background drawables for the five tiers, shared by every IndicatorData filled here;
     * lowDrawable doubles as the loaded flag for all ten fields.
     */
    private static Drawable lowDrawable;
    private static Drawable normalDrawable;
    private static Drawable idealDrawable;
    private static Drawable highDrawable;
    private static Drawable veryHighDrawable;
    /**
     * Resolved color ints for the same tiers; 0 until loadLevelResources has run.
     */
    private static int lowColor;
    private static int normalColor;
    private static int idealColor;
    private static int highColor;
    private static int veryHighColor;

    /**
     * Loads all ten colors and drawables in one pass the first time a describe method runs; later
     * calls see lowDrawable non-null and return at once. It uses the application context from
     * AppContext, so the cache does not depend on which context a caller passes.
     */
    private final static void loadLevelResources() {
        if (lowDrawable == null) {
            Context ctx = AppContext.getContext();

            // Weight
            lowColor = ctx.getResources().getColor(R.color.weight_param_low_color);
            lowDrawable = ctx.getResources().getDrawable(R.drawable.weight_params_low_bg);
            normalColor = ctx.getResources().getColor(R.color.weight_param_normal_color);
            normalDrawable = ctx.getResources().getDrawable(R.drawable.weight_params_normal_bg);
            idealColor = ctx.getResources().getColor(R.color.weight_param_ideal_color);
            idealDrawable = ctx.getResources().getDrawable(R.drawable.weight_params_ideal_bg);
            highColor = ctx.getResources().getColor(R.color.weight_param_high_color);
            highDrawable = ctx.getResources().getDrawable(R.drawable.weight_params_high_bg);
            veryHighColor = ctx.getResources().getColor(R.color.weight_param_very_high_color);
            veryHighDrawable = ctx.getResources().getDrawable(R.drawable.weight_params_very_high_bg);
        }
    }

    /**
     * 获取BMI所用数据
     *
     * @param context 上下文
     * @param data    用于显示的对象
     * @param bmi     BMI值
     * @param level   级别
     * @return level的描述
     */
    public static String describeBmi(Context context, IndicatorData data, double bmi, int level) {
        // These defaults of null label, null icon and color 0 are what the item receives when the
        // level matches no case.
        String levelName = null;
        Drawable drawable = null;
        int countColor = 0;

        // With a null context or item nothing is written and null is returned.
        if (context != null && data != null) {
            // Name and amount are set before the level is examined, so they are filled even for an
            // unknown level.
            data.setName(context.getString(R.string.word_bmi));
            data.setAmount(bmi);
            // BMI has no unit, so any unit left on a reused item is overwritten with null.
            data.setUnit(null);
            // Resources must be loaded before the switch reads the cached colors and drawables.
            loadLevelResources();

            // BMI uses four tiers and skips normal: 0 low with weight_thin, 1 ideal, 2 high with
            // weight_fat1, 3 very high with weight_fat2. For example, level 2 gives the
            // weight_fat1 string, highColor and highDrawable.
            switch (level) {
                case 0:
                    levelName = context.getResources().getString(R.string.weight_thin);
                    countColor = lowColor;
                    drawable = lowDrawable;
                    break;
                case 1:
                    levelName = context.getResources().getString(R.string.weight_ideal);
                    countColor = idealColor;
                    drawable = idealDrawable;
                    break;
                case 2:
                    levelName = context.getResources().getString(R.string.weight_fat1);
                    countColor = highColor;
                    drawable = highDrawable;
                    break;
                case 3:
                    levelName = context.getResources().getString(R.string.weight_fat2);
                    countColor = veryHighColor;
                    drawable = veryHighDrawable;
                    break;
                default:
                    break;
            }

            data.setSubtitle(levelName);
            // setCount receives the tier color, not a count, and gets 0 for unmatched levels.
            data.setCount(countColor);
            data.setIcon(drawable);
        }
        return levelName;
    }

    /**
     * 获取体脂率搜用数据
     *
     * @param context 上下文
     * @param data    用于显示的对象
     * @param bodyFat 体脂肪率
     * @param level   级别
     * @return level的描述
     */
    public static String describePbf(Context context, IndicatorData data, double bodyFat, int level) {
        String levelName = null;
        Drawable drawable = null;
        int countColor = 0;

        if (context != null && data != null) {
            data.setName(context.getString(R.string.word_pbf));
            // bodyFat is stored as given; the percent sign is only the unit label set next.
            data.setAmount(bodyFat);
            data.setUnit("%");
            loadLevelResources();

            // Body fat uses the same four tiers as BMI, but labels level 0 with weight_flat and
            // levels 2 and 3 with weight_high and weight_very_high.
            switch (level) {
                case 0:
                    levelName = context.getResources().getString(R.string.weight_flat);
                    countColor = lowColor;
                    drawable = lowDrawable;
                    break;
                case 1:
                    levelName = context.getResources().getString(R.string.weight_ideal);
                    countColor = idealColor;
                    drawable = idealDrawable;
                    break;
                case 2:
                    levelName = context.getResources().getString(R.string.weight_high);
                    countColor = highColor;
                    drawable = highDrawable;
                    break;
                case 3:
                    levelName = context.getResources().getString(R.string.weight_very_high);
                    countColor = veryHighColor;
                    drawable = veryHighDrawable;
                    break;
                default:
                    break;
            }

            data.setSubtitle(levelName);
            data.setCount(countColor);
            data.setIcon(drawable);
        }
        return levelName;
    }

    /**
     * 获取骨量搜用数据
     *
     * @param context  上下文
     * @param data     用于显示的对象
     * @param boneMass 骨量
     * @param level    级别
     * @return level的描述
     */
    public static String describeBoneMass(Context context, IndicatorData data, double boneMass, int level) {
        String levelName = null;
        Drawable drawable = null;
        int countColor = 0;

        if (context != null && data != null) {
            data.setName(context.getString(R.string.word_bone));
            data.setAmount(boneMass);
            // Kilograms are given as a literal unit.
            data.setUnit("kg");
            loadLevelResources();

            // Only two levels are mapped: 0 low with weight_flat and 1 ideal; level 2 or higher
            // yields a null label, null icon and color 0.
            switch (level) {
                case 0:
                    levelName = context.getResources().getString(R.string.weight_flat);
                    countColor = lowColor;
                    drawable = lowDrawable;
                    break;
                case 1:
                    levelName = context.getResources().getString(R.string.weight_ideal);
                    countColor = idealColor;
                    drawable = idealDrawable;
                    break;
                default:
                    break;
            }

            data.setSubtitle(levelName);
            data.setCount(countColor);
            data.setIcon(drawable);
        }
        return levelName;
    }

    /**
     * 获取水份搜用数据
     *
     * @param context    上下文
     * @param data       用于显示的对象
     * @param moisturize 水份比例
     * @param level      级别
     * @return level的描述
     */
    public static String describeWater(Context context, IndicatorData data, double moisturize, int level) {
        String levelName = null;
        Drawable drawable = null;
        int countColor = 0;

        if (context != null && data != null) {
            data.setName(context.getString(R.string.word_water));
            data.setAmount(moisturize);
            data.setUnit("%");
            loadLevelResources();

            // Water uses the lower three tiers including normal: 0 low, 1 normal labelled
            // weight_ideal2, 2 ideal labelled weight_ideal; there is no high tier, so level 3
            // yields null.
            switch (level) {
                case 0:
                    levelName = context.getResources().getString(R.string.weight_flat);
                    countColor = lowColor;
                    drawable = lowDrawable;
                    break;
                case 1:
                    levelName = context.getResources().getString(R.string.weight_ideal2);
                    countColor = normalColor;
                    drawable = normalDrawable;
                    break;
                case 2:
                    levelName = context.getResources().getString(R.string.weight_ideal);
                    countColor = idealColor;
                    drawable = idealDrawable;
                    break;
                default:
                    break;
            }

            data.setSubtitle(levelName);
            data.setCount(countColor);
            data.setIcon(drawable);
        }
        return levelName;
    }

    /**
     * 获取肌肉数据
     *
     * @param context 上下文
     * @param data    用于显示的对象
     * @param mass    肌肉量
     * @param level   级别
     * @return level的描述
     */
    public static String describeMuscle(Context context, IndicatorData data, double mass, int level) {
        String levelName = null;
        Drawable drawable = null;
        int countColor = 0;

        if (context != null && data != null) {
            data.setName(context.getString(R.string.word_muscle));
            data.setAmount(mass);
            data.setUnit("kg");
            loadLevelResources();

            // Same three-tier mapping as water, with kilograms instead of percent.
            switch (level) {
                case 0:
                    levelName = context.getResources().getString(R.string.weight_flat);
                    countColor = lowColor;
                    drawable = lowDrawable;
                    break;
                case 1:
                    levelName = context.getResources().getString(R.string.weight_ideal2);
                    countColor = normalColor;
                    drawable = normalDrawable;
                    break;
                case 2:
                    levelName = context.getResources().getString(R.string.weight_ideal);
                    countColor = idealColor;
                    drawable = idealDrawable;
                    break;
                default:
                    break;
            }

            data.setSubtitle(levelName);
            data.setCount(countColor);
            data.setIcon(drawable);
        }
        return levelName;
    }

    /**
     * 获取内脏脂肪数据
     *
     * @param context 上下文
     * @param data    用于显示的对象
     * @param VFAL    内脏脂肪等级
     * @param level   级别
     * @return level的描述
     */
    public static String describeVisceralFat(Context context, IndicatorData data, double VFAL, int level) {
        String levelName = null;
        Drawable drawable = null;
        int countColor = 0;

        if (context != null && data != null) {
            data.setName(context.getString(R.string.word_visceral_fat));
            data.setAmount(VFAL);
            // Visceral fat level is shown without a unit.
            data.setUnit(null);
            loadLevelResources();

            // The scale runs the other way from the other measurements: level 0 is already ideal,
            // 1 high and 2 very high, and there is no low tier.
            switch (level) {
                case 0:
                    levelName = context.getResources().getString(R.string.weight_ideal);
                    countColor = idealColor;
                    drawable = idealDrawable;
                    break;
                case 1:
                    levelName = context.getResources().getString(R.string.weight_high);
                    countColor = highColor;
                    drawable = highDrawable;
                    break;
                case 2:
                    levelName = context.getResources().getString(R.string.weight_very_high);
                    countColor = veryHighColor;
                    drawable = veryHighDrawable;
                    break;
                default:
                    break;
            }

            data.setSubtitle(levelName);
            data.setCount(countColor);
            data.setIcon(drawable);
        }
        return levelName;
    }

    /**
     * 获取基础代谢数据
     *
     * @param context   上下文
     * @param data      用于显示的对象
     * @param basalMeta 基础代谢值
     * @param level     级别
     * @return level的描述
     */
    public static String describeBasalMetabolism(Context context, IndicatorData data, double basalMeta, int level) {
        String levelName = null;
        Drawable drawable = null;
        int countColor = 0;

        if (context != null && data != null) {
            data.setName(context.getString(R.string.word_basal_metabolism));
            data.setAmount(basalMeta);
            // The unit comes from a string resource rather than a literal.
            data.setUnit(context.getString(R.string.unit_basal_metabolism));
            loadLevelResources();

            // Two levels only: 0 low with weight_flat, 1 ideal.
            switch (level) {
                case 0:
                    levelName = context.getResources().getString(R.string.weight_flat);
                    countColor = lowColor;
                    drawable = lowDrawable;
                    break;
                case 1:
                    levelName = context.getResources().getString(R.string.weight_ideal);
                    countColor = idealColor;
                    drawable = idealDrawable;
                    break;
                default:
                    break;
            }

            data.setSubtitle(levelName);
            data.setCount(countColor);
            data.setIcon(drawable);
        }
        return levelName;
    }

    /**
     * 获取蛋白质数据
     *
     * @param context 上下文
     * @param data    用于显示的对象
     * @param protein 蛋白质百分比
     * @param level   级别
     * @return level的描述
     */
    public static String describeProtein(Context context, IndicatorData data, double protein, int level) {
        String levelName = null;
        Drawable drawable = null;
        int countColor = 0;

        if (context != null && data != null) {
            data.setName(context.getString(R.string.word_protein));
            data.setAmount(protein);
            data.setUnit("%");
            loadLevelResources();

            // Same three tiers as water and muscle, with a percent unit.
            switch (level) {
                case 0:
                    levelName = context.getResources().getString(R.string.weight_flat);
                    countColor = lowColor;
                    drawable = lowDrawable;
                    break;
                case 1:
                    levelName = context.getResources().getString(R.string.weight_ideal2);
                    countColor = normalColor;
                    drawable = normalDrawable;
                    break;
                case 2:
                    levelName = context.getResources().getString(R.string.weight_ideal);
                    countColor = idealColor;
                    drawable = idealDrawable;
                    break;
                default:
                    break;
            }

            data.setSubtitle(levelName);
            data.setCount(countColor);
            data.setIcon(drawable);
        }
        return levelName;
    }

    /**
     * 获取身体年龄数据
     *
     * @param context     上下文
     * @param data        用于显示的对象
     * @param bodyAge     身体年龄数据
     * @param differ      身体年龄差
     * @param differLevel 身体年龄差级别
     * @return differLevel的描述
     */
    public static String describeBodyAge(Context context, IndicatorData data, int bodyAge, int differ, int differLevel) {
        String levelName = null;
        Drawable drawable = null;
        int countColor = 0;

        if (context != null && data != null) {
            data.setName(context.getString(R.string.word_body_age));
            // The displayed amount is the sum of the two arguments; for example, bodyAge 30 with
            // differ -3 shows 27.
            data.setAmount(bodyAge + differ);
            data.setUnit(context.getString(R.string.unit_body_age));
            loadLevelResources();

            // Any differLevel other than 0, negatives included, takes the old branch with the high
            // tier, so this method sets a non-null label whenever the context and item are
            // present.
            if (differLevel == 0) {
                levelName = context.getResources().getString(R.string.body_age_young);
                countColor = idealColor;
                drawable = idealDrawable;
            } else {
                levelName = context.getResources().getString(R.string.body_age_old);
                countColor = highColor;
                drawable = highDrawable;
            }

            data.setSubtitle(levelName);
            data.setCount(countColor);
            data.setIcon(drawable);
        }
        return levelName;
    }
}
