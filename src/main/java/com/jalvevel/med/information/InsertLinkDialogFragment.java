/*
 * Shows a fixed-width dialog where the user types a link address and a title, then hands both to
 * an InsertLinkListener. onAttach must run first, because onCreateDialog inflates the layout with
 * the stored context. When the dialog shows, the address field takes focus and the keyboard opens.
 * The Enter or Done key on the address field moves focus to the title field, and on the title
 * field it hides the keyboard. Insert and close clicks only call the listener, if one is set, and
 * do not dismiss the dialog here.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.KeyboardUtils;

public class InsertLinkDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Set through setListener. While it is null, clicks on insert and close do nothing.
     */
    public InsertLinkListener listener;

    private Context context;
    public Activity activity;
    Dialog dialog;
    private Button insertButton;
    private EditText linkAddressEdit;
    private EditText linkTitleEdit;
    private LinearLayout closeLayout;

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        context = c;
        // The cast needs the host context to be an Activity; otherwise attaching throws
        // ClassCastException.
        activity = (Activity) c;
    }

    public void setListener(InsertLinkListener listener) {
        this.listener = listener;
    }

    /**
     * Creates the fragment with no arguments, so the listener has to be set on the returned
     * instance.
     */
    public static InsertLinkDialogFragment newInstance() {
        InsertLinkDialogFragment fragment = new InsertLinkDialogFragment();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_insert_link_layout, null);
        insertButton = (Button) view.findViewById(R.id.insert_link_btn);
        linkAddressEdit = (EditText) view.findViewById(R.id.link_address_et);
        linkTitleEdit = (EditText) view.findViewById(R.id.link_title_et);
        closeLayout = (LinearLayout) view.findViewById(R.id.close_layout);
        insertButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // A touch outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        // Runs each time the dialog is shown: it focuses the address field and asks for the
        // keyboard.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showKeyboard(linkAddressEdit);
            }
        });

        linkTitleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Matches the search, done and send IME actions and a hardware Enter press. Only
                // the key-down event is taken, so one press is handled once, and returning true
                // consumes it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                                KeyEvent.ACTION_DOWN == event.getAction())) {
                    KeyboardUtils.hideKeyboard(linkTitleEdit);
                    handled = true;
                }
                return handled;
            }
        });

        linkAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Same key test as the title field, but here it moves focus to the title instead
                // of hiding the keyboard, so both fields can be filled in turn from the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                                KeyEvent.ACTION_DOWN == event.getAction())) {
                    linkTitleEdit.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        return dialog;
    }

    private void showKeyboard(EditText editText){
        if(editText!=null){
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager)editText
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputManager!=null) {
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. Nothing is requested if the manager
                // is unavailable.
                inputManager.showSoftInput(editText, 1);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog exists by this point, so its window can be adjusted. The default background
        // is replaced by a transparent one, the width is 220 dp converted to pixels, and the
        // height wraps the content.
        if (getDialog() != null) {

            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.dp2px(context,220.0F);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_layout:
                if(listener!=null) {
                    listener.onCancel();
                }
                break;
            case R.id.insert_link_btn:
                if(listener!=null) {
                    // Arguments go as title, then address, matching onInsertLink(title, link).
                    // Either one may be an empty string.
                    listener.onInsertLink(linkTitleEdit.getText().toString(), linkAddressEdit.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog built in onCreateDialog and drops the reference when the fragment
        // is destroyed.
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface InsertLinkListener {
        void onCancel();
        void onInsertLink(String title, String link);
    }

}
