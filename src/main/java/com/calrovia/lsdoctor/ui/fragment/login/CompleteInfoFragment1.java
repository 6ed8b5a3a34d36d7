/*
 * The first step of completing a profile: the user enters a name and may pick a head photo. The
 * views are wired in createContentView, which runs before onViewCreated sets the activity field.
 * For that reason the camera and album helpers check that activity is not null. Submitting sends
 * the name and headPath through DoctorManager.updatePersonalInfo with a callback bound to this
 * fragment. The photo picker dialog creates a fresh file path for each capture.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;
import com.calrovia.lsdoctor.ui.activity.login.CompleteInfoActivity;
import com.calrovia.lsdoctor.ui.fragment.base.ToolbarFragment;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.PickPicDialog;
import com.calrovia.lsdoctor.util.FileUtils;

/**
 * 完善个人信息页面
 */
public class CompleteInfoFragment1 extends ToolbarFragment {

    private final int maxLength = 200;
    private EditText nameInput;
    ImageView avatarView;
    /**
     * Path of the chosen head image. initViews loads it into avatarView only when it is non-empty.
     */
    String headPath;
    CompleteInfoActivity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs here, so views exist before onViewCreated, but activity is still null at
        // this point.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.complete_info_fragment1, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (CompleteInfoActivity) getActivity();
        setTitleRes(R.string.personal_info);
    }

    private void initViews(View view) {
        TextView submitButton = (TextView) view.findViewById(R.id.btn_bottom);
        submitButton.setText(R.string.next_step);
        // Starts disabled. The NameInputWatcher receives the button and so is the only shown code
        // able to change its state.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new CompleteInfoFirstClickListener(this));
        avatarView = (ImageView) view.findViewById(R.id.iv_doctor_head);
        avatarView.setOnClickListener(new UploadHeadPicClickListener(this));
        // Shows a head image that was already chosen when the view is rebuilt, such as after
        // returning to this page.
        if (!TextUtils.isEmpty(headPath)) { //如果有已经选取过头像，回填
            ImageLoader.loadImage(this, avatarView, headPath);
        }
        nameInput = (EditText) view.findViewById(R.id.et_name);
        nameInput.addTextChangedListener(new NameInputWatcher(this, submitButton));
    }

    final void submit() {
        String name = nameInput.getText().toString();
        // An empty name only shows a prompt. Nothing is sent.
        if (TextUtils.isEmpty(name)) {
            showMessageRes(R.string.tip_input_name);
        } else {
            hideKeyboard();
            DoctorManager.getManager().updatePersonalInfo(getActivity(), name, headPath,
                    new CompleteInfoRequestCallback(this));
        }
    }

    /**
     * Forwards to the activity's crop-capture flow. The call is skipped if the fragment has no
     * activity yet.
     */
    public void openCamera(String path, int width, int height, @NonNull CameraActivity.PhotoCallback callback) {
        if (activity != null) {
            activity.takePhotoCrop(path, width, height, callback);
        }
    }

    public void openAlbum(String path, int width, int height, @NonNull CameraActivity.PhotoCallback callback) {
        if (activity != null) {
            activity.pickPhotoCrop(path, width, height, callback);
        }
    }

    public void showPhotoPicker(ImageView imageView) {
        // Gets a new file path for each dialog. The camera and album listeners both receive it,
        // along with the target view.
        String headPath = FileUtils.getPicPath();
        PickPicDialog dialog = new PickPicDialog(activity);
        dialog.setCameraListener(new HeadPicClickListener(this, headPath, imageView));
        dialog.setAlbumListener(new CoverPicClickListener(this, headPath, imageView));
        dialog.show();
    }

}
