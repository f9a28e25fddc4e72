/*
 * Shows a dialog for entering or editing a link's address and title, and reports the user's choice
 * to a Callback. newInstance stores the dialog id, url and title as fragment arguments;
 * onCreateDialog reads them back, fills the two fields and wires up the three clickable views.
 * Once shown, the dialog focuses the address field and asks for the soft keyboard. onStart sizes
 * the window to 220 dp wide on a transparent background. onClick passes the current text of both
 * fields and the dialog id to onInsert or onCancel, or calls onClose, but only when a callback has
 * been set.
 */
package com.jalvevel.med.information;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.utils.DensityUtils;

public class InsertLinkDialog extends DialogFragment implements View.OnClickListener {
    private Button insertButton;
    private EditText addressInput;
    private EditText titleInput;
    private LinearLayout closeLayout;
    private Button cancelButton;
    /**
     * Set in onAttach by casting the context, so the host context must be an Activity.
     */
    public Activity activity;
    private String linkTitle;
    private String linkUrl;
    private String dialogId;
    /**
     * Captured in onAttach; onCreateDialog and onStart use it for the builder and the dp
     * conversion, so the fragment must already be attached.
     */
    private Context context;
    /**
     * May stay null; every click branch checks it before calling.
     */
    public Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (Activity) context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The values travel as arguments, which the framework keeps when the fragment is re-created,
     * unlike plain fields.
     */
    public static InsertLinkDialog newInstance(String dialogId, String linkUrl, String linkTitle) {
        InsertLinkDialog insertLinkDialog = new InsertLinkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_ID", dialogId);
        bundle.putString("DIALOG_URL", linkUrl);
        bundle.putString("DIALOG_TITLE", linkTitle);
        insertLinkDialog.setArguments(bundle);
        return insertLinkDialog;
    }

    /**
     * Kept so that onDestroy can dismiss it.
     */
    Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog supplies the container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.popup_window_edit_link_layout, null);
        insertButton = (Button) view.findViewById(R.id.insert_link_btn);
        addressInput = (EditText) view.findViewById(R.id.link_address_et);
        titleInput = (EditText) view.findViewById(R.id.link_title_et);
        closeLayout = (LinearLayout) view.findViewById(R.id.close_layout);
        cancelButton = (Button) view.findViewById(R.id.cancel_link_btn);

        // These keys must match the ones written in newInstance.
        dialogId = getArguments().getString("DIALOG_ID");
        linkUrl = getArguments().getString("DIALOG_URL");
        linkTitle = getArguments().getString("DIALOG_TITLE");
        addressInput.setText(linkUrl);
        titleInput.setText(linkTitle);

        insertButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // Tapping outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Runs once the dialog is on screen, putting focus and the cursor in the prefilled
                // address field.
                focusInput(addressInput, linkUrl);
            }
        });

        return dialog;
    }

    private void focusInput(EditText editText, String content) {
        if (null == editText) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The cursor goes to the end of content; for example, a 20-character url gives selection
        // 20. content must be non-null and no longer than the field's text.
        editText.setSelection(content.length());
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            // Flag value 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(editText, 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(dm);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is fixed at 220 dp converted to pixels, and height wraps the content.
            layoutParams.width = DensityUtils.dpToPx(context, 220.0F);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch reads the fields at click time, so edits made in the dialog are reported;
        // none of the branches dismisses the dialog.
        switch (view.getId()) {
            case R.id.cancel_link_btn:
                if (null != callback) {
                    callback.onCancel(titleInput.getText().toString(), addressInput.getText().toString(), dialogId);
                }
                break;
            case R.id.insert_link_btn:
                if (null != callback) {
                    callback.onInsert(titleInput.getText().toString(), addressInput.getText().toString(), dialogId);
                }
                break;
            case R.id.close_layout:
                if (null != callback) {
                    callback.onClose();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and drops the reference when the fragment is destroyed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface Callback {

        void onClose();

        void onInsert(String title, String url, String dialogId);

        void onCancel(String title, String url, String dialogId);

    }
}
