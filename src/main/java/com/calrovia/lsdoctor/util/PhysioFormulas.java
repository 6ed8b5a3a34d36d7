/*
 * Estimates body-composition values from sex, weight, height, age and impedance. Each public
 * method returns 0 when a needed input is 0, applies a sex-specific formula, and clamps the result
 * to a fixed range. Only calcBodyFatRate uses the private helpers, which turn the shifted age and
 * a weight-over-height-squared value into a correction term.
 */
package com.calrovia.lsdoctor.util;

public class PhysioFormulas {

    /**
     * giveImpedance selects between two formula sets; only the true branch uses bmi and requires
     * it to be non-zero.
     */
    public static double calcBodyFatRate(boolean isMale, double weight, double height, double bmi, double impedance, double age, boolean giveImpedance) {
        if (weight == 0 || height == 0 || impedance == 0 || age == 0)
            return 0;
        double result = 0;
        if (age == 0)
            return 0;
        // Age is lowered by 10 before every formula and helper below, so the age ranges in
        // pickStepFactor and calcScaleFactor apply to this shifted value.
        age = age - 10;
        if (giveImpedance) {
            if (bmi == 0)
                return 0;
            // calcThresholdFactor tests diff against 18 and 25, not the bmi argument.
            double diff = weight / (height * height);
            if (isMale)
                result = calcScaleFactor(age, calcThresholdFactor(isMale, diff, age)) + (-21.954 + 0.375 * bmi + 0.422 * weight / (height * height) - 0.004937 * impedance);
            else
                result = calcScaleFactor(age, calcThresholdFactor(isMale, diff, age)) + (-3.082 + 0.119 * bmi + 0.933 * weight / (height * height) - 0.009328 * impedance);
        } else {
            if (isMale)
                result = 60.300 - 486583 * height * height / weight / age + 9.146 * weight / height / height / age
                        - 251.193 * height * height / weight / impedance + 1625303 / age / age - age * 0.0139 + 0.05975 * impedance;
            else
                result = 7816.359 / height / age + (57.621 - 186.422 * height * height / weight - 382280 * height * height / weight / age
                        + 128.005 * weight / height / age - 0.0728 * weight / height) - 3.333 * weight / height / height / impedance;
        }
        // Clamped to the range 5..80.
        if (result < 5)
            result = 5;
        else if (result > 80)
            result = 80;
        return result;
    }

    public static double calcBodyWaterRate(boolean isMale, double weight, double height, double age) {
        if (age == 0 || weight == 0 || height == 0)
            return 0;
        double result = 0;
        // Age is shifted by 10 here, just as in calcBodyFatRate.
        age = age - 10;
        if (isMale)
            result = 30.849 + 259672.5 * weight * weight / height / age + 0.372 * age / weight / height - 2.581 * weight * height / age;
        else
            result = 201468.7 * weight * weight / height / age + 23.018 + 421.543 / height / weight + 160.445 * weight / height;
        if (result < 25)
            result = 25;
        else if (result > 90)
            result = 90;
        return result;
    }

    public static double calcBoneMass(boolean isMale, double weight) {
        double result = 0;
        if (weight == 0)
            return 0;
        // Example: a male of weight 70 gives 0.116 + 0.0525 × 70 = 3.791, which is inside 0.5..10
        // and is returned unchanged.
        if (isMale)
            result = 0.116 + 0.0525 * weight;
        else
            result = -1.22 + 0.0944 * weight;
        if (result < 0.5)
            result = 0.5;
        else if (result > 10)
            result = 10;
        return result;
    }

    public static double calcProteinRate(boolean isMale, double weight, double height) {

        if (weight == 0 || height == 0)
            return 0;
        double result = 0;
        if (isMale)
            result = 0.95 * weight - 0.0095 * height * weight - 0.13;
        else {
            result = 1.13 + 0.914 * weight - 0.00914 * height * weight;
        }
        // The limit applies to the share of weight, but the value returned is still a mass.
        // Example: weight 70 and result 14 give percent 0.2, so the result becomes 70 × 0.25 =
        // 17.5.
        double percent = result / weight;
        if (percent < 0.25)
            result = weight * 0.25;
        else if (percent > 0.90)
            result = weight * 0.90;
        return result;
    }

    /**
     * Example: an input age of 30 becomes 20, calcThresholdFactor gives 1.5, and 20 / 500 × 1.5 −
     * 2.0 = −1.94. From 860 upwards it returns 1.96 and ignores factor.
     */
    private static double calcScaleFactor(double age, double factor) {
        if (age < 860) {
            return age / 500 * factor - 2.0;
        } else {
            return 1.96;
        }
    }

    /**
     * Every caller passes 860 as range3, the same cutoff as calcScaleFactor, so the 0 returned
     * past it is never multiplied in.
     */
    private static double pickStepFactor(double age, double range1, double range2, double range3) {
        if (age < range1)
            return 1.5;
        else if (age < range2)
            return 2.0;
        else if (age < range3)
            return 2.3;
        else
            return 0;
    }

    /**
     * Picks the age bounds by sex and by whether bmi is below 18, below 25, or 25 and above.
     */
    private static double calcThresholdFactor(boolean isMale, double bmi, double age) {
        return isMale ?
                (bmi < 18 ?
                        pickStepFactor(age, 550, 600, 860)
                        : bmi < 25 ? pickStepFactor(age, 430, 580, 860) : pickStepFactor(age, 400, 500, 860))
                : bmi < 18 ?
                pickStepFactor(age, 500, 700, 860)
                : bmi < 25 ? pickStepFactor(age, 480, 650, 860) : pickStepFactor(age, 450, 550, 860);
    }
}
