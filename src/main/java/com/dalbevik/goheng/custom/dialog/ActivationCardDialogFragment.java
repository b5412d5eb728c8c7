/*
 * Shows a bottom sheet dialog where the user types an activation code. Taps on the close icon and
 * on the bind text both go to the one listener given to newInstance, and the caller tells them
 * apart by view id. The caller reads the typed text through getCode once the dialog exists.
 */
package com.dalbevik.goheng.custom.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevik.goheng.R;

/***
 * 激活卡片
 */
public class ActivationCardDialogFragment extends DialogFragment {
    private ImageView activationIvClose;
    private EditText activationEtCode;
    private TextView activationTvBind;
    /**
     * Shared by the close icon and the bind text. If it is null, both views take taps but nothing
     * happens.
     */
    private View.OnClickListener onClickListener;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Builds the fragment and stores the listener, which onCreateDialog later attaches to both
     * clickable views.
     */
    public static ActivationCardDialogFragment newInstance(View.OnClickListener onClickListener) {
        ActivationCardDialogFragment f = new ActivationCardDialogFragment();
        f.setMyClickListener(onClickListener);
        return f;
    }

    private void setMyClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.payBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activation_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.payBottomDialogAni);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pins the dialog to the bottom edge at full screen width, with its height set by its
        // content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        activationIvClose = (ImageView) dialog.findViewById(R.id.activation_iv_close);
        activationEtCode = (EditText) dialog.findViewById(R.id.activation_et_code);
        activationTvBind = (TextView) dialog.findViewById(R.id.activation_tv_bind);
        activationIvClose.setOnClickListener(onClickListener);
        activationTvBind.setOnClickListener(onClickListener);
        return dialog;
    }

    /**
     * Reads the code field that onCreateDialog finds, so this works only after the dialog has been
     * created. It returns the raw text without trimming.
     */
    public String getCode() {
        return activationEtCode.getText().toString();
    }
}
