/*
 * Parcelable holder of the settings for one text-entry field: title, hint, starting value, input
 * type and maximum length. Both public constructors set inputType 1 and inputLen 256 before any
 * caller values. The Parcel constructor and writeToParcel move the five fields in the same order.
 */
package com.calrovia.lsdoctor.manager.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EditValue implements Parcelable{

    public EditValue() {
        setDefault();
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing one side without the
     * other shifts every later value.
     */
    protected EditValue(Parcel in) {
        this.title = in.readString();
        this.hint = in.readString();
        this.defaultValue = in.readString();
        this.inputType = in.readInt();
        this.inputLen = in.readInt();
    }

    public static final Creator<EditValue> CREATOR = new EditValueCreator();

    //标题
    public String title;
    //提示语
    public String hint;
    //默认值（第一次进来显示的值）
    public String defaultValue;
    //输入类型
    public int inputType;
    //输入长度限制
    public int inputLen;

    private final int DEFAULT_LEN = 256;

    public EditValue(String title, String hint, String defaultValue) {
        setDefault();
        this.title = title;
        this.hint = hint;
        this.defaultValue = defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.hint);
        dest.writeString(this.defaultValue);
        dest.writeInt(this.inputType);
        dest.writeInt(this.inputLen);
    }

    private void setDefault() {
        inputType = 1;
        inputLen = DEFAULT_LEN;
    }
}
