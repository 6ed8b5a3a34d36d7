/*
 * Base activity for screens that take numbers through an on-screen keypad instead of the system
 * keyboard. Subclasses supply the layout, which must contain the keypad container num_lyt, the
 * digit, delete, ok and cancel views, and a title view. onCreate wires every key to onKeyClick,
 * which edits the EditText chosen with setTarget. Hiding the keypad clears that target, so
 * setTarget must be called again before the next entry.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.util.StringUtils;

/**
 * 此Activity如果可能显示任何输入框，且需要自定义数字键盘时，应该从此类继承。 该类提供了设置输入框和隐藏数字键盘功能。
 */
public abstract class NumberInputActivity extends BaseActivity {

    /**
     * This is the field that key presses write into; while it is null, digit and delete keys do
     * nothing.
     */
    private EditText target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindKeyListeners needs the key views to exist, so it runs after super.onCreate. A layout
        // missing any key id fails there with a null view.
        setupViews();
        bindKeyListeners();
    }

    public void setTarget(EditText target) {
        this.target = target;

    }


    @Override
    protected int getLayoutId() {
        // Forwards BaseActivity's layout request to the abstract provideLayoutId, so each subclass
        // names its own layout.
        return provideLayoutId();
    }


    /**
     * 提供layout文件
     * @return  layout的id
     */
    protected abstract int provideLayoutId();

    private void setupViews (){

    }


    /**
     * 设置标题
     * @param title 标题文字
     */
    public void setNumberTitle(String title) {
        // The layout must contain a TextView with the id title.
        TextView textView = ((TextView) findViewById(R.id.title));
        textView.setText(title);

    }


    /**
     * Digit keys insert at the cursor and delete removes the character before it. Both ok and
     * cancel only hide the keypad, and any other id is ignored.
     */
    void onKeyClick(View view) {
        switch (view.getId()) {
            case R.id.tx_num1:
                appendDigit(target, "1");
                break;
            case R.id.tx_num2:
                appendDigit(target, "2");
                break;
            case R.id.tx_num3:
                appendDigit(target, "3");
                break;
            case R.id.tx_num4:
                appendDigit(target, "4");
                break;
            case R.id.tx_num5:
                appendDigit(target, "5");
                break;
            case R.id.tx_num6:
                appendDigit(target, "6");
                break;
            case R.id.tx_num7:
                appendDigit(target, "7");
                break;
            case R.id.tx_num8:
                appendDigit(target, "8");
                break;
            case R.id.tx_num9:
                appendDigit(target, "9");
                break;
            case R.id.tx_num0:
                appendDigit(target, "0");
                break;
            case R.id.tx_numdel:
                deleteDigit();
                break;
            case R.id.btn_ok:
            case R.id.btn_cancl:
                hideNumLayout();
                break;
        }
    }

    /**
     * 往输入框内追加字符
     * @param target 数字被写入的目标输入框
     * @param digit 数字字符
     */
    private void appendDigit(EditText target, String digit) {
        if (target != null) {
            int index = target.getSelectionStart();
            String s = target.getText().toString();

            // 限制最多10位数，并限制第一位不能为0
            if (index == 1 && !StringUtils.isBlank(s) && s.equals("0")) {
                return;
            }
            // A 0 typed at the start of non-empty text is rejected, so "12" cannot become "012".
            if (index == 0 && "0".equals(digit) && !StringUtils.isBlank(s) && s.length() > 0) {

                return;
            }
            // Once non-blank text reaches 10 characters, further digits are rejected.
            if (!(StringUtils.isBlank(s) || s.length() < 10)) {

                return;
            }

            // Blank text, or a cursor at or past the end, appends the digit. Otherwise the digit
            // is spliced in at the cursor, so "123" with the cursor at 1 and digit 9 gives "1923".
            if (StringUtils.isBlank(s) || index >= s.length()) {
                s += digit;
            } else {
                String l = s.substring(0, index);
                String r = s.substring(index);
                s = l + digit + r;
            }

            // The cursor moves one place past the inserted digit and is set again after setText,
            // because replacing the text moves the selection.
            index += 1;
            target.setText(s);
            // A failure to place the cursor is swallowed, and the text change stays in place.
            try {
                target.setSelection(index);
            } catch (Exception e) {
                // 忽略设置光标位置失败
            }
        }
    }

    private void deleteDigit() {
        if (target != null) {
            String s = target.getText().toString();
            // Blank text has nothing to delete.
            if (StringUtils.isBlank(s)) {
                return;
            }

            int index = target.getSelectionStart();

            // Nothing is deleted at the start of the text. Nothing is deleted either when removing
            // the first character would expose a leading zero, so "105" with the cursor at 1 stays
            // unchanged.
            if (index == 0 || (index == 1 && s.length() > 1 && s.charAt(1) == '0')) {
                return;
            }

            // Removes the character just before the cursor, so "123" with the cursor at 2 becomes
            // "13" with the cursor at 1.
            s = s.substring(0, index - 1) + s.substring(index);
            target.setText(s);
            target.setSelection(index - 1);
        }
    }


    /**
     * 数字键盘顶部在窗口中的纵坐标，键盘不可见时返回8000
     */
    protected int getKeyboardTop() {
        LinearLayout keyboardLayout = (LinearLayout) findViewById(R.id.num_lyt);
        if (keyboardLayout.getVisibility() != View.VISIBLE) {
            return 8000;
        }

        int[] location = new int[2];
        keyboardLayout.getLocationInWindow(location);
        // Index 1 of the location array is the keypad's y coordinate in the window.
        return location[1];
    }

    /**
     * 显示数字输入键盘
     */
    public void showNumberKeyboard() {
        // Showing the keypad does not choose a field, so setTarget is needed for key presses to
        // have an effect.
        LinearLayout keyboardLayout = (LinearLayout) findViewById(R.id.num_lyt);
        if (keyboardLayout.getVisibility() != View.VISIBLE) {
            keyboardLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数字输入键盘是否可见
     */
    protected boolean isNumberKeyboardVisible() {
        return ((LinearLayout) findViewById(R.id.num_lyt)).getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏数字输入键盘
     */
    protected void hideNumLayout() {
        //隐藏键盘
        LinearLayout keyboardLayout = (LinearLayout) findViewById(R.id.num_lyt);
        // INVISIBLE keeps the keypad's space in the layout, unlike GONE.
        keyboardLayout.setVisibility(View.INVISIBLE);
        // Clearing the target means keys pressed after hiding do nothing until setTarget is called
        // again.
        target = null;
    }

    /**
     * Gives each keypad id its own NumberInputClickListener, and every one of them forwards to
     * onKeyClick.
     */
    private void bindKeyListeners() {
        int[] buttons = {
                R.id.tx_num1, R.id.tx_num2, R.id.tx_num3,
                R.id.tx_num4, R.id.tx_num5, R.id.tx_num6,
                R.id.tx_num7, R.id.tx_num8, R.id.tx_num9,
                R.id.tx_num0, R.id.tx_numdel, R.id.btn_ok, R.id.btn_cancl,
        };

        for (int i = 0; i < buttons.length; i++) {
            View v = findViewById(buttons[i]);
            // If the layout lacks any listed id, findViewById returns null and this call throws.
            v.setOnClickListener(new NumberInputClickListener(this));
        }
    }
}
