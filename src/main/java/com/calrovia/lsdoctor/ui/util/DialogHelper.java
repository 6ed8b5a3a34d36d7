/*
 * Tracks one app dialog at a time in the shared currentDialog field. Every show method first calls
 * dismissCurrent to close and forget any previous dialog, then builds a new one, stores it,
 * attaches a dismiss listener and calls showCurrent. That listener, ClearDialogOnDismissListener
 * or DismissChainListener for guides, nulls currentDialog when the dialog closes by other means,
 * while the button wrappers call dismissCurrent before the caller's click handler runs. showTip
 * attaches no dismiss listener, so its dialog stays referenced until the next dismissCurrent.
 */
package com.calrovia.lsdoctor.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.widget.GuideLayout;
import com.calrovia.lsdoctor.ui.widget.dialog.common.CommonDialogBuilder;
import com.calrovia.lsdoctor.ui.widget.dialog.guide.GuideDialogBuilder;
import com.calrovia.lsdoctor.ui.widget.dialog.input.InputDialogBuilder;
import com.calrovia.lsdoctor.ui.widget.dialog.list.ListDialogBuilder;
import com.calrovia.lsdoctor.ui.widget.dialog.list.ListDialogItemClickListener;
import com.calrovia.lsdoctor.ui.widget.dialog.loading.LoadingDialog;
import com.calrovia.lsdoctor.ui.widget.dialog.popups.CertifiedDialog;
import com.calrovia.lsdoctor.ui.widget.dialog.popups.CertifyFailDialog;
import com.calrovia.lsdoctor.ui.widget.dialog.popups.CertifyingDialog;
import com.calrovia.lsdoctor.ui.widget.dialog.popups.QrCodeDialog;

import java.util.List;

public class DialogHelper {
    /**
     * The dialog this helper manages, read and cleared by the dismiss and click listener classes
     * in this package; null when nothing is tracked.
     */
    static volatile Dialog currentDialog = null;

    /**
     * 进度
     */
    public static void showLoading(Context context) {
        // Close the previous dialog before replacing the reference, otherwise it would stay on
        // screen with nothing left pointing to it.
        dismissCurrent();
        currentDialog = new LoadingDialog.Builder(context).create();
        // Lets the reference be cleared when the dialog is dismissed by anything other than
        // dismissCurrent, so getCurrent doesn't return a closed dialog.
        setDismissCallback(currentDialog);
        showCurrent();
    }

    /** 隐藏对话框 */
    public static void dismiss() {
        dismissCurrent();
    }

    /** 显示提示 */
    public static void showMessage(Context context, String msg) {
        showMessageWithListener(context, msg, null);
    }

    /** 显示提示 */
    public static void showMessageWithListener(Context context, String msg, DialogInterface.OnClickListener listener) {
        // Single-button dialog titled tips_title with a text_certain button; a null listener still
        // dismisses on click, since ClickDismissListener skips only the forwarding.
        showConfirm(context, context.getString(R.string.tips_title), msg, context.getString(R.string.text_certain),
                listener);
    }

    /** 显示提示 */
    public static void showMessageRes(Context context, @StringRes int resId) {
        showMessage(context, context.getString(resId));
    }


    /** 提示 */
    public static void showConfirm(Context context, String title, String msg, String buttonText,
                                   DialogInterface.OnClickListener listener) {
        showConfirmWithGravity(context, title, msg, buttonText, Gravity.CENTER, listener);
    }

    /** 提示 */
    public static void showConfirmWithGravity(Context context, String title, String msg, String buttonText,
                                              int gravity, DialogInterface.OnClickListener listener) {
        dismissCurrent();
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        // Gravity goes to CommonDialogBuilder as given; showConfirm passes Gravity.CENTER.
        builder.setTitle(title).setMessage(msg).setGravity(gravity)
                .setPositiveButton(buttonText, new ClickDismissListener(listener));

        currentDialog = builder.create();
        // Not cancelable, so the back key and touches outside leave it open and the button or
        // dismissCurrent must close it.
        currentDialog.setCancelable(false);
        setDismissCallback(currentDialog);
        showCurrent();
    }

    /** TOAST 提示 */
    public static void showTip(Context context, String msg) {
        dismissCurrent();
        // The tip is non-cancelable and gets no dismiss listener, so after it closes currentDialog
        // still points at it; the next dismissCurrent then only drops the reference because
        // isShowing is false.
        currentDialog = new CommonDialogBuilder(context).createTip(context, msg);
        currentDialog.setCancelable(false);
        showCurrent();
    }


    /**
     * If show throws, for example because the context's window is gone or a builder returned null,
     * the reference is dropped so later calls don't act on a dialog that never appeared.
     */
    private static void showCurrent() {
        try {
            currentDialog.show();
        } catch (Exception e) {
            currentDialog = null;
        }
    }


    /** Choice, with left button and right button */
    public static void showDualChoice(Context context, String title, String msg, String buttonTextL, String buttonTextR,
                                      DialogInterface.OnClickListener listenerL, DialogInterface.OnClickListener listenerR) {
        dismissCurrent();
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        // Left text goes on the negative button and right text on the positive one; each wrapper
        // dismisses this dialog before calling its listener.
        builder.setTitle(title).setMessage(msg).setNegativeButton(buttonTextL, new ClickDismissListenerC(listenerL))
                .setPositiveButton(buttonTextR, new ClickDismissListenerB(listenerR));

        currentDialog = builder.create();
        setDismissCallback(currentDialog);
        showCurrent();
    }


    /** Choice without title, with left button and right button */
    public static void showChoice(Context context, String msg, String buttonTextL, String buttonTextR,
                                  DialogInterface.OnClickListener listenerL, DialogInterface.OnClickListener listenerR) {
        dismissCurrent();
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        builder.setMessage(msg).setNegativeButton(buttonTextL, new ClickDismissListenerE(listenerL))
                .setPositiveButton(buttonTextR, new ClickDismissListenerD(listenerR));
        currentDialog = builder.create();
        setDismissCallback(currentDialog);
        showCurrent();
    }

    /** 显示提示 */
    public static void showCancelConfirm(Context context, String msg, DialogInterface.OnClickListener listener) {
        // The cancel button gets a null listener, so clicking it only dismisses; the caller's
        // listener runs on the confirm button alone.
        DialogHelper.showDualChoice(context, context.getString(R.string.tips_title), msg,
                context.getString(R.string.text_cancel), context.getString(R.string.text_certain), null, listener);
    }

    public static void showCancelable(Context context, String msg, String confirmBtnText,
                                      DialogInterface.OnClickListener listener) {
        DialogHelper.showDualChoice(context, context.getString(R.string.tips_title), msg,
                context.getString(R.string.text_cancel), confirmBtnText, null, listener);
    }

    /**
     * 显示提示
     */
    public static void showCancelableRes(Context context, @StringRes int resId, DialogInterface.OnClickListener listener) {
        showCancelConfirm(context, context.getString(resId), listener);
    }

    /**
     * 列表对话框
     *
     * @param context    上下文
     * @param items      项
     * @param color      对应的颜色
     * @param anchor     锚点
     * @param clickEvent 点击事件
     */
    public static void showListDialog(Context context, String[] items, int[] color, View anchor,
                                      ListDialogItemClickListener clickEvent) {
        dismissCurrent();
        ListDialogBuilder builder = new ListDialogBuilder(context);
        builder.setColors(color).setItems(items).setAnchor(anchor).setOnItemClickListener(clickEvent);

        currentDialog = builder.create();
        setDismissCallback(currentDialog);
        showCurrent();
    }

    /**
     * 动作表
     *
     * @param context    上下文
     * @param clickEvent 点击事件
     */
    public static void showActionSheet(Context context, View.OnClickListener clickEvent) {
        dismissCurrent();
        CertifyingDialog.CertifyingDialogBuilder builder = new CertifyingDialog.CertifyingDialogBuilder(context);
        builder.setClickListener(clickEvent);
        currentDialog = builder.create();
        setDismissCallback(currentDialog);
        showCurrent();
    }

    /**
     * 弹出框
     *
     * @param context    上下文
     * @param clickEvent 点击事件
     */
    public static void showPopup(Context context, View.OnClickListener clickEvent) {
        dismissCurrent();
        CertifyFailDialog.CertifyFailDialogBuilder builder = new CertifyFailDialog.CertifyFailDialogBuilder(context);
        builder.setClickListener(clickEvent);
        currentDialog = builder.create();
        setDismissCallback(currentDialog);
        showCurrent();
    }

    /**
     * 弹出框
     *
     * @param context    上下文
     * @param clickEvent 点击事件
     */
    public static void showBottomSheet(Context context, View.OnClickListener clickEvent) {
        dismissCurrent();
        CertifiedDialog.CertifiedDialogBuilder builder = new CertifiedDialog.CertifiedDialogBuilder(context);
        builder.setClickListener(clickEvent);
        currentDialog = builder.create();
        setDismissCallback(currentDialog);
        showCurrent();
    }

    /**
     * 显示医生信息
     *
     * @param context 上下文
     */
    public static void showDoctorInfo(Context context) {
        dismissCurrent();
        QrCodeDialog.QrCodeDialogBuilder builder = new QrCodeDialog.QrCodeDialogBuilder(context);
        // The doctor is read from DoctorManager at call time, so the dialog shows whichever doctor
        // is loaded then.
        builder.setDoctor(DoctorManager.getManager().getDoctor());
        currentDialog = builder.create();
        setDismissCallback(currentDialog);
        showCurrent();
    }

    /**
     * 显示患者信息
     *
     * @param context 上下文
     */
    public static void showPatientInfo(Context context, Patient patient) {
        dismissCurrent();
        QrCodeDialog.QrCodeDialogBuilder builder = new QrCodeDialog.QrCodeDialogBuilder(context);
        builder.setPatient(patient);
        currentDialog = builder.create();
        setDismissCallback(currentDialog);
        showCurrent();
    }

    /**
     * 输入框
     *
     * @param context 上下文
     * @param msg     提示消息
     */
    public static void showInput(Context context, String msg) {
        dismissCurrent();
        InputDialogBuilder builder = new InputDialogBuilder(context);
        builder.setMessage(msg);
        currentDialog = builder.create();
        setDismissCallback(currentDialog);
        showCurrent();
    }

    /** 教学引导 */
    public static void showGuide(Context context, Rect rcPos, List<GuideLayout.TipItem> tips,
                                 DialogInterface.OnDismissListener onDismiss) {
        dismissCurrent();
        GuideDialogBuilder builder = new GuideDialogBuilder(context);
        builder.setTargetRect(rcPos);
        builder.setTips(tips);
        currentDialog = builder.create();
        // Guides get DismissChainListener instead of ClearDialogOnDismissListener, so the caller's
        // onDismiss runs when the guide closes on its own; it does not run when dismissCurrent
        // closes it, because that removes the listener first.
        currentDialog.setOnDismissListener(new DismissChainListener(onDismiss));
        showCurrent();
    }

    /**
     * Closes and forgets the tracked dialog; called by every show method and by the click
     * wrappers, and does nothing when no dialog is tracked.
     */
    public static void dismissCurrent() {
        try {
            if (currentDialog != null) {
                if (currentDialog.isShowing()) {
                    // Detaching the listener first means this path skips
                    // ClearDialogOnDismissListener and DismissChainListener entirely: no
                    // BaseDialog release, no guide onDismiss, and no late callback that could null
                    // a newer dialog of the same class.
                    currentDialog.setOnDismissListener(null);
                    currentDialog.dismiss();
                }
                // A dialog that is no longer showing is simply forgotten, as with a tip that
                // already closed.
                currentDialog = null;
            }
        } catch (Exception e) {
            // Any failure while dismissing still drops the reference, so the next show starts with
            // nothing tracked.
            currentDialog = null;
        }
    }

    /**
     * May be null, and after showTip may return a dialog that is no longer showing.
     */
    public static Dialog getCurrent() {
        return currentDialog;
    }

    /**
     * Tolerates null, so a builder that returns null still reaches showCurrent, where the
     * resulting exception clears currentDialog.
     */
    private static void setDismissCallback(Dialog dialog) {
        if (dialog != null) {
            dialog.setOnDismissListener(new ClearDialogOnDismissListener());
        }
    }
}
