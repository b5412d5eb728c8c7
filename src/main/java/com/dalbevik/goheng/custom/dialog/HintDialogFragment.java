/*
 * Shows a centred confirmation dialog with a message and up to two buttons, chosen by DialogType,
 * and reports button taps to an IDialogListener. The static newInstance methods store the type,
 * message, listener and flags in fields. setPositiveTxt, setNegativeTxt and setBackAvailable
 * return the fragment for chaining and must run before the dialog is created, because
 * onCreateDialog and initDialog read those fields once when building the views. The positive
 * button never dismisses the dialog itself, so the listener decides when to close it. It extends
 * the support-library DialogFragment, so it is shown through a support FragmentManager.
 */
package com.dalbevik.goheng.custom.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dalbevik.goheng.R;

/***
 * 提示框
 */
public class HintDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TITLE_DEF = "提示";
    private TextView titleTv;
    private TextView contentTv;
    private View spaceTv;
    private TextView negTv;
    private TextView posTv;

    private String titleTxt = TITLE_DEF;
    private String contentTxt;
    /**
     * When false, the negative button simply dismisses. When true and a listener exists, the tap
     * goes to the listener instead, and the dialog stays open until the listener acts.
     */
    private boolean isCancelAvailable = false;
    /**
     * When false, onCreateDialog swallows the back key, so only the buttons can close the dialog.
     */
    private boolean isBackAvailable = true;
    private String positiveTxt = "确定";
    private String negativeTxt = "取消";
    private DialogType dialogType;



    private IDialogListener iDialogListener;

    /**
     * Short form: both buttons are shown, the negative tap only dismisses, and the back key keeps
     * working.
     */
    public static HintDialogFragment newInstance(@NonNull String content, IDialogListener iDialogListener) {
        return newInstance(DialogType.NORMAL, content, false, iDialogListener);
    }

    //~ 创建 Dialog的静态方法
    public static HintDialogFragment newInstance(DialogType dialogType, @NonNull String content,
                                                 boolean isCancelAvailable, IDialogListener iDialogListener) {
        HintDialogFragment f = new HintDialogFragment();
        f.setDialogType(dialogType);
        f.setDialogContent(content);
        f.setDialogListener(iDialogListener);
        f.setIsCancelAvailable(isCancelAvailable);
        return f;
    }

    //~ 创建 Dialog的静态方法
    public static HintDialogFragment newInstance(DialogType dialogType, @NonNull String content,
                                                 boolean isCancelAvailable, boolean isBackAvailable, IDialogListener iDialogListener) {
        HintDialogFragment f = new HintDialogFragment();
        f.setDialogType(dialogType);
        f.setDialogContent(content);
        f.setDialogListener(iDialogListener);
        f.setIsCancelAvailable(isCancelAvailable);
        f.setBackAvailable(isBackAvailable);
        return f;
    }

    public HintDialogFragment setBackAvailable(boolean isBackAvailable) {
        this.isBackAvailable = isBackAvailable;
        return this;
    }

    public HintDialogFragment setPositiveTxt(String positiveTxt) {
        this.positiveTxt = positiveTxt;
        return this;
    }

    public HintDialogFragment setNegativeTxt(String negativeTxt) {
        this.negativeTxt = negativeTxt;
        return this;
    }

    private void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    private void setDialogListener(IDialogListener iDialogListener) {
        this.iDialogListener = iDialogListener;
    }

    private void setIsCancelAvailable(boolean isCancelAvailable) {
        this.isCancelAvailable = isCancelAvailable;
    }

    private void setDialogContent(String content) {
        contentTxt = content;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.HintDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hit);
        // Touching outside never cancels this dialog, whatever the other flags are.
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the key, so back never cancels the dialog.
        // Other keys return false and keep their normal handling.
        if (!isBackAvailable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.HintDialogDialogAni);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Four fifths of the display width. For example, a 1080 pixel wide display gives 1080 * 4
        // / 5 = 864 pixels.
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.shape_round);

        initDialog(dialog, dialogType);

        return dialog;
    }

    private void initDialog(Dialog dialog, DialogType dialogType) {
        titleTv = (TextView) dialog.findViewById(R.id.hint_title);
        contentTv = (TextView) dialog.findViewById(R.id.hint_content);
        negTv = (Button) dialog.findViewById(R.id.hint_negative);
        posTv = (Button) dialog.findViewById(R.id.hint_positive);
        spaceTv = (View) dialog.findViewById(R.id.hint_space);
        // A null or empty message leaves whatever text the layout already gives the content view.
        if (null != contentTxt && contentTxt.length() > 0) {
            contentTv.setText(contentTxt);
        }
        // NORMAL shows both buttons and the spacer between them. POSITIVE and NEGATIVE each show
        // one button and hide the spacer. A null dialogType makes this switch throw, so every
        // factory must pass a type.
        switch (dialogType) {
            case NORMAL:
                negTv.setVisibility(View.VISIBLE);
                spaceTv.setVisibility(View.VISIBLE);
                posTv.setVisibility(View.VISIBLE);
                break;
            case POSITIVE:
                negTv.setVisibility(View.GONE);
                spaceTv.setVisibility(View.GONE);
                posTv.setVisibility(View.VISIBLE);
                break;
            case NEGATIVE:
                negTv.setVisibility(View.VISIBLE);
                spaceTv.setVisibility(View.GONE);
                posTv.setVisibility(View.GONE);
                break;
        }
        // Labels are set on hidden buttons too. They keep the field defaults unless the text
        // setters ran before creation.
        negTv.setText(negativeTxt);
        posTv.setText(positiveTxt);
        negTv.setOnClickListener(HintDialogFragment.this);
        posTv.setOnClickListener(HintDialogFragment.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hint_negative:
                // A negative tap goes to the listener with isPositive false only when cancel
                // handling was enabled. Otherwise the dialog dismisses here.
                if (null != iDialogListener && isCancelAvailable) {
                    iDialogListener.onClickButton(HintDialogFragment.this, false);
                } else {
                    dismiss();
                }
                break;
            case R.id.hint_positive:
                // A positive tap is passed on with isPositive true. Without a listener it does
                // nothing, and the dialog stays open.
                if (null != iDialogListener) {
                    iDialogListener.onClickButton(HintDialogFragment.this, true);
                }
                break;
        }
    }

    /**
     * Gets the fragment itself, so the caller can dismiss it, and a flag saying which button was
     * tapped.
     */
    public interface IDialogListener {
        void onClickButton(HintDialogFragment dialogFragment, boolean isPositive);
    }

    /**
     * Decides which buttons initDialog shows.
     */
    public enum DialogType {
        NORMAL("取消和确定"),
        POSITIVE("仅有确定键"),
        NEGATIVE("仅有取消键");


        private String typeStr;
        DialogType(String typeStr) {
            this.typeStr = typeStr;
        }
    }
}
