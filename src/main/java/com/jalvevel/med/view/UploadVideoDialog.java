/*
 * Shows video upload progress in a dialog that switches between a compressing layout, with
 * progress text and an enabled cancel label, and an uploading layout that hides them. The state
 * methods and setProgressText use views looked up in onCreate, so they need the dialog to have
 * been created first, for example by show().
 */
package com.jalvevel.med.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.med.R;

public class UploadVideoDialog extends Dialog {

    private TextView compressTv,uploadTv,progressTv,cancelTv;

    public UploadVideoDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
        // The back key cancels the dialog, but a touch outside it does not.
        setCancelable(true);
        //点击其它区域不取消
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_video_dialog_layout);
        compressTv=(TextView) findViewById(R.id.file_compress_tv);
        uploadTv=(TextView) findViewById(R.id.file_upload_tv);
        progressTv=(TextView) findViewById(R.id.progress_tv);
        cancelTv=(TextView) findViewById(R.id.cancel_upload_tv);
    }

    /**
     * Cancel is visible and enabled only while compressing.
     */
    public void showCompressingState(){
        uploadTv.setVisibility(View.GONE);
        progressTv.setVisibility(View.VISIBLE);
        compressTv.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.VISIBLE);
        cancelTv.setEnabled(true);
    }
    /**
     * INVISIBLE keeps the space of the compress and cancel labels, so the layout does not shift
     * when switching states.
     */
    public void showUploadingState(){
        uploadTv.setVisibility(View.VISIBLE);
        progressTv.setVisibility(View.GONE);
        compressTv.setVisibility(View.INVISIBLE);
        cancelTv.setVisibility(View.INVISIBLE);
        cancelTv.setEnabled(false);
    }
    public void setProgressText(String str){
        progressTv.setText(str);
    }

    /**
     * Lets the caller attach the cancel click handler; it only receives clicks in the compressing
     * state.
     */
    public TextView getCancelView() {
        return cancelTv;
    }
}
