/*
 * Shows a value on two wheels, picked by a unit string: a whole part and a fraction for kg, lb, m,
 * ft, inch and cm, or a high and low pair for mmHg and kPa. The unit sets each wheel's list, its
 * labels, and the offsets that turn a wheel index into a value. setValue splits a string into two
 * parts, swaps in per-unit defaults when they are out of range, and turns them into indices.
 * getValue formats the current indices back into text. The two wheel listeners read the
 * package-visible unit, wheels and adapters to keep the pair consistent.
 */
package com.calrovia.library.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.adapter.ArrayWheelAdapter;

/**
 * 双滚轮图层
 */
public class DoubleWheelPicker extends BasePickerDialog {
    /**
     * Read by nearly every branch here and by both wheel listeners, always compared ignoring case.
     */
    String unit = null;
    ArrayWheelAdapter firstAdapter = null;
    ArrayWheelAdapter secondAdapter = null;
    WheelView firstWheel = null;
    WheelView secondWheel = null;

    private TextView firstUnitView = null;
    private TextView secondUnitView = null;

    /**
     * 第一个滚轮上值的偏移量
     */
    private int firstOffset = 0;
    /**
     * 第二个滚轮上值的偏移量
     */
    private int secondOffset = 0;

    public DoubleWheelPicker(Activity activity, String unit) {
        super(activity);
        this.unit = unit; // 设置单位
        // The field is assigned before this call because createSecondValues tests the unit field,
        // not a parameter.
        initWheels(unit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_double_wheel;
    }

    private void initWheels(String unit) {
        String subUnit = getSubUnit(unit);
        firstUnitView = (TextView) contentView.findViewById(R.id.first_unit);
        secondUnitView = (TextView) contentView.findViewById(R.id.second_unit);
        setUnitLabels(unit, subUnit);
        firstWheel = (WheelView) contentView.findViewById(R.id.first_wheel);
        // Also sets firstOffset, which getValue adds to the index and setValue subtracts from the
        // parsed part.
        String[] firstValues = createFirstValues(unit);
        firstAdapter = new ArrayWheelAdapter(activity, firstValues, -1);
        firstWheel.setViewAdapter(firstAdapter);
        firstWheel.addChangingListener(new FirstWheelListener(this, firstValues));

        secondWheel = (WheelView) contentView.findViewById(R.id.second_wheel);
        String[] secondValues = createSecondValues(subUnit);
        secondAdapter = new ArrayWheelAdapter(activity, secondValues, -1);
        secondWheel.setViewAdapter(secondAdapter);
        // Both listeners get the first wheel's list; they use only its length, to detect the first
        // wheel's last index.
        secondWheel.addChangingListener(new SecondWheelListener(this, firstValues));

        // Opens at the middle of each list. For kg that is indices 150 and 5, which getValue
        // returns as 151.5.
        setSelection(firstValues.length / 2, secondValues.length / 2);
    }

    /**
     * cm is returned for m, g for kg, and a run of spaces for ft. Every other unit gets an empty
     * string.
     */
    private String getSubUnit(String unit) {
        String subUnit = "";
        if ("kg".equalsIgnoreCase(unit)) {
            subUnit = "g";
        } else if ("m".equalsIgnoreCase(unit)) {
            subUnit = "cm";
        } else if ("ft".equalsIgnoreCase(unit)) {
            subUnit = "            ";
        }

        return subUnit;
    }

    /**
     * Item i shows firstOffset + i. So kg lists 1..300, lb 2..661, ft 10..40, inch 15..78 and mmHg
     * 60..200. kPa shows tenths, (51 + i) / 10, giving 5.1..40.0 over 350 items. m and cm keep
     * offset 0 and show 0..3 and 0..2. An unlisted unit gets an empty list.
     */
    private String[] createFirstValues(String unit) {
        String[] values;
        if ("kg".equalsIgnoreCase(unit)) {
            values = new String[300];
            firstOffset = 1;
        } else if ("lb".equalsIgnoreCase(unit)) {
            values = new String[660];
            firstOffset = 2;
        } else if ("m".equalsIgnoreCase(unit)) {
            values = new String[4];
        } else if ("ft".equalsIgnoreCase(unit)) {
            values = new String[31];
            firstOffset = 10;
        } else if ("inch".equalsIgnoreCase(unit)) {
            values = new String[64];
            firstOffset = 15;
        } else if ("mmHg".equalsIgnoreCase(unit)) {
            values = new String[141];
            firstOffset = 60;
        } else if ("kPa".equalsIgnoreCase(unit)) {
            values = new String[350];
            firstOffset = 51;
        } else if ("cm".equalsIgnoreCase(unit)) {
            values = new String[3];
        } else {
            values = new String[0];
        }

        for (int i = 0; i < values.length; i++) {
            if ("kPa".equalsIgnoreCase(unit)) {
                values[i] = String.format("%1$.1f", (firstOffset + i) / 10.0);
            } else {
                values[i] = String.format("%d", firstOffset + i);
            }
        }

        return values;
    }

    /**
     * Tests the sub-unit first, then the unit field. The local offset only shifts the shown text.
     * Of the two offset fields, only secondOffset is set here, to 30 for mmHg (list 30..130).
     * kPa's second list also starts at 51, so getValue reuses firstOffset for it. kg shows i * 100
     * padded to three digits (000..900) while the index stays the tenths digit. lb, inch, ft and
     * unlisted units fall through to 0..9.
     */
    private String[] createSecondValues(String subUnit) {
        int offset = 30;
        String[] values;
        if ("g".equalsIgnoreCase(subUnit)) {
            offset = 0;
            values = new String[10];
        } else if ("inch".equalsIgnoreCase(subUnit)) {
            offset = 0;
            values = new String[12];
        } else if ("cm".equalsIgnoreCase(subUnit)) {
            offset = 0;
            values = new String[100];
        } else if ("ft".equalsIgnoreCase(unit)) {
            offset = 0;
            values = new String[10];
            secondOffset = 0;
        } else if ("mmHg".equalsIgnoreCase(unit)) {
            offset = 30;
            values = new String[101];
            secondOffset = 30;
        } else if ("kPa".equalsIgnoreCase(unit)) {
            offset = 51;
            values = new String[350];
        } else if ("cm".equalsIgnoreCase(unit)) {
            offset = 0;
            values = new String[100];
        } else {
            offset = 0;
            values = new String[10];
        }

        for (int i = 0; i < values.length; i++) {
            if ("kPa".equalsIgnoreCase(unit)) {
                values[i] = String.format("%1$.1f", (i + offset) / 10.0);
            } else if ("g".equalsIgnoreCase(subUnit)) {
                values[i] = String.format("%03d", (i + offset) * 100);
            } else {
                values[i] = String.format("%d", i + offset);
            }
        }

        return values;
    }

    /**
     * For the pressure units both labels read mmHg and the two captions are set. cm is labelled m
     * and cm. ft leaves the first label as it is. The reassignments change only the local copies.
     */
    private void setUnitLabels(String unit, String subUnit) {
        if ("kPa".equalsIgnoreCase(unit) || "mmHg".equalsIgnoreCase(unit)) {
            unit = "mmHg";
            subUnit = "mmHg";
            ((TextView) findViewById(R.id.first_table)).setText("高压");
            ((TextView) findViewById(R.id.second_table)).setText("低压");
        } else if ("cm".equalsIgnoreCase(unit)) {
            unit = "m";
            subUnit = "cm";
        }

        if (!"ft".equalsIgnoreCase(unit)) {
            firstUnitView.setText(unit);
        }

        secondUnitView.setText(subUnit);
    }

    /**
     * Sets the wheel position and the adapter's selected index for each wheel. No range check is
     * done here.
     */
    private void setSelection(int first, int second) {
        secondWheel.setCurrentItem(second);
        secondAdapter.setSelectedIndex(second);
        firstWheel.setCurrentItem(first);
        firstAdapter.setSelectedIndex(first);
    }

    /**
     * 设置数值
     *
     * @param value 数值
     */
    public void setValue(String value) {
        String first, second;

        // 如果数据为空，表示要用初始化之
        if (TextUtils.isEmpty(value)) {
            first = defaultFirstPart();
            second = defaultSecondPart();
        } else {
            if ("kPa".equalsIgnoreCase(unit) || "mmHg".equalsIgnoreCase(unit)) {
                // Splits at the last slash, so "120/80" gives 120 and 80. A value with no slash
                // makes lastIndexOf return -1, and substring then throws.
                first = value.substring(0, value.lastIndexOf("/"));
                second = value.substring(value.lastIndexOf("/") + 1);
                System.out.println("sys : " + first);
                System.out.println("dia : " + second);
            } else if ("cm".equalsIgnoreCase(unit)) {
                // In cm mode a value with no dot is whole centimetres, as getValue gives it: "75"
                // becomes "0.75" and "175" becomes "1.75", which puts the wheels at 1 and 75.
                if (!value.contains("."))
                    value = Integer.parseInt(value) / 100 + "." + Integer.parseInt(value) % 100;
                first = value.substring(0, value.lastIndexOf("."));
                second = value.substring(value.lastIndexOf(".") + 1);
            } else {
                // A whole number such as "72" becomes "72.0", so its second part is 0; "72.5"
                // splits into 72 and 5.
                if (!value.contains("."))
                    value = value + ".0";
                first = value.substring(0, value.lastIndexOf("."));
                second = value.substring(value.lastIndexOf(".") + 1);
            }

            // 如果值超出了范围，就使用初始化之
            if (!isInRange(first, second)) {
                first = defaultFirstPart();
                second = defaultSecondPart();
            }
        }

        // 设定第一个和第二个滚轮的标签位置。
        int firstIndex = 0;
        int secondIndex = 0;

        // First part minus firstOffset, second part as is: "72.5" gives indices 71 and 5.
        if ("kg".equalsIgnoreCase(unit)) {
            firstIndex = Integer.parseInt(first) - firstOffset;
            secondIndex = Integer.parseInt(second);
        } else if ("kPa".equalsIgnoreCase(unit)) {
            // The dot is dropped so tenths become integers. "16.0" gives 160 - 51 = 109 and "10.7"
            // gives 107 - 51 = 56. Both use firstOffset because both lists start at 5.1.
            first = first.replace(".", "");
            second = second.replace(".", "");
            firstIndex = Integer.parseInt(first) - firstOffset;
            secondIndex = Integer.parseInt(second) - firstOffset;
        } else if ("mmHg".equalsIgnoreCase(unit)) {
            // "120/80" gives indices 120 - 60 = 60 and 80 - 30 = 50.
            firstIndex = Integer.parseInt(first) - firstOffset;
            secondIndex = Integer.parseInt(second) - secondOffset;
        } else {
            // The second part is used directly as the index. m "1.75" gives 1 and 75, and lb
            // "132.4" gives 130 and 4.
            firstIndex = Integer.parseInt(first) - firstOffset;
            secondIndex = Integer.parseInt(second);
        }

        setSelection(firstIndex, secondIndex);
    }

    /**
     * Checks both parts against the unit's bounds and returns false for an unlisted unit. A part
     * that is not a number makes parseDouble throw NumberFormatException.
     */
    private boolean isInRange(String first, String second) {
        boolean flag = false;

        if ("kPa".equalsIgnoreCase(unit)) {
            flag = Double.parseDouble(first) >= 5.1 && Double.parseDouble(first) <= 40.0
                    && Double.parseDouble(second) >= 5.1 && Double.parseDouble(second) <= 40.0;
        } else if ("mmHg".equalsIgnoreCase(unit)) {
            flag = Double.parseDouble(first) >= 60 && Double.parseDouble(first) <= 200
                    && Double.parseDouble(second) >= 30 && Double.parseDouble(second) <= 130;
        } else if ("cm".equalsIgnoreCase(unit)) {
            flag = Double.parseDouble(first) >= 0
                    && Double.parseDouble(first) <= 2
                    && Double.parseDouble(second) >= 0 && Double.parseDouble(second) <= 99;

        } else if ("ft".equalsIgnoreCase(unit)) {
            flag = Double.parseDouble(first) >= 10
                    && Double.parseDouble(first) <= 40
                    && Double.parseDouble(second) >= 0 && Double.parseDouble(second) <= 9;
        } else if ("inch".equalsIgnoreCase(unit)) {
            flag = Double.parseDouble(first) >= 15
                    && Double.parseDouble(first) <= 78
                    && Double.parseDouble(second) >= 0 && Double.parseDouble(second) <= 9;
        } else if ("m".equalsIgnoreCase(unit)) {
            flag = Double.parseDouble(first) >= 0
                    && Double.parseDouble(first) <= 3
                    && Double.parseDouble(second) >= 0 && Double.parseDouble(second) <= 99;

        } else if ("kg".equalsIgnoreCase(unit)) {
            flag = Double.parseDouble(first) >= 1
                    && Double.parseDouble(first) <= 300
                    && Double.parseDouble(second) >= 0 && Double.parseDouble(second) <= 9;

        } else if ("lb".equalsIgnoreCase(unit)) {
            flag = Double.parseDouble(first) >= 2
                    && Double.parseDouble(first) <= 661
                    && Double.parseDouble(second) >= 0 && Double.parseDouble(second) <= 9;

        }
        return flag;
    }

    /**
     * Used when the input is empty or out of range. An unlisted unit gets null, which the later
     * parseInt rejects with NumberFormatException.
     */
    private String defaultFirstPart() {
        String view = null;
        if ("kPa".equalsIgnoreCase(unit)) {
            view = "16.0";
        } else if ("mmHg".equalsIgnoreCase(unit)) {
            view = "100";
        } else if ("cm".equalsIgnoreCase(unit)) {
            view = "0";
        } else if ("ft".equalsIgnoreCase(unit)) {
            view = "20";
        } else if ("inch".equalsIgnoreCase(unit)) {
            view = "31";
        } else if ("m".equalsIgnoreCase(unit)) {
            view = "1";
        } else if ("kg".equalsIgnoreCase(unit)) {
            view = "60";
        } else if ("lb".equalsIgnoreCase(unit)) {
            view = "132";
        }
        return view;
    }

    /**
     * Default second part for each unit, paired with defaultFirstPart.
     */
    private String defaultSecondPart() {
        String win = null;
        if ("kPa".equalsIgnoreCase(unit)) {
            // The pressure defaults form 16.0/10.7 and 100/60. cm's 0 and 80 land on indices 0 and
            // 80, which getValue returns as 80.
            win = "10.7";
        } else if ("mmHg".equalsIgnoreCase(unit)) {
            win = "60";
        } else if ("cm".equalsIgnoreCase(unit)) {
            win = "80";
        } else if ("ft".equalsIgnoreCase(unit)) {
            win = "0";
        } else if ("inch".equalsIgnoreCase(unit)) {
            win = "5";
        } else if ("m".equalsIgnoreCase(unit)) {
            win = "60";
        } else if ("kg".equalsIgnoreCase(unit)) {
            win = "0";
        } else if ("lb".equalsIgnoreCase(unit)) {
            win = "4";
        }
        return win;
    }

    /**
     * Returns 0 unless the unit argument is mmHg. The listeners pass a list's starting value and a
     * wheel index, which gives the reading shown at that index.
     */
    final int sumForMmHg(String unit, int value1, int value2) {
        int sum = 0;
        if ("mmHg".equalsIgnoreCase(unit)) {
            sum = value1 + value2;
        }
        return sum;
    }

    /**
     * The listeners call this with mmHg, which gives firstOffset plus the current index; index 60
     * gives 120. The cm branch gives total centimetres, index * 100 plus the second index.
     */
    final int getFirstValue(String unit) {
        String value = "mmHg".equalsIgnoreCase(unit) ? String.format("%d",
                firstOffset + firstWheel.getCurrentItem()) : "kPa".equalsIgnoreCase(unit) ? String
                .format("%.1f", (firstWheel.getCurrentItem() + firstOffset) / 10.0)
                : "cm".equalsIgnoreCase(unit) ? String.format(
                "%d",
                (firstWheel.getCurrentItem() * 100 + secondWheel
                        .getCurrentItem())) : "m"
                .equalsIgnoreCase(unit) ? String.format("%d",
                firstOffset + firstWheel.getCurrentItem())
                : String.format("%d", firstOffset + firstWheel.getCurrentItem());

        return Integer.parseInt(value);
    }

    /**
     * With mmHg this gives secondOffset plus the second index, so index 50 gives 80. The m branch
     * pads to two digits, which parseInt reads back unchanged.
     */
    final int getSecondValue(String unit) {
        String value = "mmHg".equalsIgnoreCase(unit) ? String.format(
                "%d",
                secondOffset
                        + secondWheel.getCurrentItem())
                : "kPa".equalsIgnoreCase(unit) ? String.format("%.1f",
                (secondWheel.getCurrentItem() + firstOffset) / 10.0)
                : "cm".equalsIgnoreCase(unit) ? String.format("%d",
                (firstWheel.getCurrentItem() * 100 + secondWheel
                        .getCurrentItem())) : "m"
                .equalsIgnoreCase(unit) ? String.format("%02d",
                secondWheel.getCurrentItem())
                : String.format("%d", secondWheel.getCurrentItem());
        return Integer.parseInt(value);
    }

    /**
     * mmHg gives "120/80". kPa gives tenths such as "16.0/10.7", with both offset by firstOffset.
     * cm gives whole centimetres, e.g. "175" from indices 1 and 75, which setValue accepts back. m
     * gives "1.75" with the second part padded. Any other unit gives first value, dot, second
     * index, e.g. kg "72.5".
     */
    @Override
    public String getValue() {
        return "mmHg".equalsIgnoreCase(unit) ? String.format("%d/%d",
                firstOffset + firstWheel.getCurrentItem(), secondOffset + secondWheel.getCurrentItem()) : "kPa"
                .equalsIgnoreCase(unit) ? String.format("%.1f/%.1f",
                ((firstWheel.getCurrentItem() + firstOffset) / 10.0), ((secondWheel
                        .getCurrentItem() + firstOffset) / 10.0)) : "cm"
                .equalsIgnoreCase(unit) ? String.format("%d", (firstWheel
                .getCurrentItem() * 100 + secondWheel.getCurrentItem())) : "m"
                .equalsIgnoreCase(unit) ? String.format("%d.%02d", firstOffset
                + firstWheel.getCurrentItem(), secondWheel.getCurrentItem())
                : String.format("%d.%d", firstOffset
                + firstWheel.getCurrentItem(),
                secondWheel.getCurrentItem());
    }
}
