/*
 * A DialogFragment that shows a message with either one dismiss button or a confirm/cancel pair.
 * newInstance stores the four strings in the arguments bundle, and onCreateDialog reads them back,
 * inflates the layout and picks the mode. onStart sizes the window, and onClick routes each button
 * id to whichever listener is set. None of the click handlers here dismiss the dialog.
 */
package com.jalvevel.med.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.utils.DensityUtils;

public class CommonAlertDialog extends DialogFragment implements
        View.OnClickListener {

    private String contentText;
    private String confirmText;
    private String cancelText;
    private String dismissText;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;
    private Button dismissButton;
    private RelativeLayout twoTypeLayout;
    /**
     * These are plain fields, not kept in the arguments. A fragment recreated by the system
     * therefore starts with both null, and the null checks in onClick make clicks do nothing.
     */
    public OnDismissClickListener dismissListener;
    public OnConfirmCancelListener actionListener;
    public interface OnDismissClickListener{//单个按钮的监听器
        public void onDismiss(View view);
    }
    public interface OnConfirmCancelListener{//两个按钮的监听器
        public void onConfirm(View view);
        public void onCancel(View view);
    }
    public void setDismissListener(OnDismissClickListener listener ){
        this.dismissListener = listener;
    }
    public void setConfirmCancelListener(OnConfirmCancelListener listener ){
        this.actionListener = listener;
    }
    /**
     * Passing a non-empty dismiss text gives single-button mode, and confirmText and cancelText
     * are then unused. A null or empty dismiss gives the two-button mode.
     */
    public static CommonAlertDialog newInstance(String content,String confirmText,String cancelText,String dismiss){
        CommonAlertDialog dialog = new CommonAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dialog_content",content);
        bundle.putString("dialog_confirm_txt",confirmText);
        bundle.putString("dialog_cancel_txt",cancelText);
        bundle.putString("dialog_dismiss_txt",dismiss);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        View inflater = getActivity().getLayoutInflater().inflate(R.layout.common_alert_dialog_fragment,null);
        // The inflated root is named inflater. Each lookup below expects these ids in
        // common_alert_dialog_fragment.
        contentView = (TextView)inflater.findViewById(R.id.prompt_content_tv);
        confirmView = (TextView)inflater.findViewById(R.id.confirm_btn);
        cancelView = (TextView)inflater.findViewById(R.id.cancel_btn);
        dismissButton = (Button)inflater.findViewById(R.id.dismiss_btn);
        twoTypeLayout = (RelativeLayout)inflater.findViewById(R.id.dialog_two_type_layout);

        contentText = getArguments().getString("dialog_content");
        confirmText = getArguments().getString("dialog_confirm_txt");
        cancelText = getArguments().getString("dialog_cancel_txt");
        dismissText = getArguments().getString("dialog_dismiss_txt");
        // For example, ("Delete?", "Yes", "No", null) shows the Yes/No pair, while ("Saved", null,
        // null, "OK") shows only OK.
        if(!TextUtils.isEmpty(dismissText)){
            twoTypeLayout.setVisibility(View.GONE);
            dismissButton.setVisibility(View.VISIBLE);
            dismissButton.setText(dismissText);
            dismissButton.setOnClickListener(this);
        }else{
            twoTypeLayout.setVisibility(View.VISIBLE);
            dismissButton.setVisibility(View.GONE);
            confirmView.setText(confirmText);
            cancelView.setText(cancelText);
            confirmView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
        }
        contentView.setText(contentText);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(inflater);
        Dialog createDialog = builder.create();
        // Only touches outside the dialog are blocked from cancelling it; other cancellation is
        // left unchanged here.
        createDialog.setCanceledOnTouchOutside(false);
        return createDialog;

    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Width is three quarters of the screen width, e.g. 810 px on a 1080 px wide display.
            // Height is a fixed 160 dp converted to pixels.
            dialog.getWindow().setLayout((int) (metrics.widthPixels*.75), DensityUtils.dpToPx(getContext(), 160.0F));
        }
    }

    @Override
    public void onClick(View view) {
        // Unknown ids fall through, and each listener call is skipped when its listener is null.
        switch (view.getId()){
            case R.id.confirm_btn:
                if(actionListener != null){
                    actionListener.onConfirm(view);
                }
                break;
            case R.id.cancel_btn:
                if(actionListener != null){
                    actionListener.onCancel(view);
                }
                break;
            case R.id.dismiss_btn:
                if(dismissListener != null){
                    dismissListener.onDismiss(view);
                }
                break;
        }
    }
}
