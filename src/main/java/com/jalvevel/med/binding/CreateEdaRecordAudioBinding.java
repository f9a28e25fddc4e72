/*
 * Binds the audio recording screen's twelve views to a RecordAudioPresenter and an audio id. The
 * first binding pass attaches click listeners to the record image, the submit button and the save
 * text; a click returns through _internalCallbackOnClick with its listener's id and is forwarded
 * to the presenter read at that moment. Setters and invalidateAll raise dirtyFlags bits under the
 * object's lock and request a rebind, and executeBindings takes and clears them; only the
 * full-rebind bit leads to any view change.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.eda.edit.RecordAudioContract;

public class CreateEdaRecordAudioBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    @NonNull
    public final RecyclerView contentRecyclerView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView audioDurationTextView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView recordHintTextView;
    @NonNull
    public final ImageView recordButton;
    @NonNull
    public final RelativeLayout recordLayout;
    @NonNull
    public final ProgressBar recordProgressBar;
    @NonNull
    public final TextView recordProgressTextView;
    @NonNull
    public final TextView saveTextView;
    @NonNull
    public final LinearLayout recordTimeLayout;
    @NonNull
    public final Button submitButton;
    @Nullable
    private final View.OnClickListener submitClickListener;
    @Nullable
    private final View.OnClickListener saveClickListener;
    @Nullable
    private final View.OnClickListener recordClickListener;

    /**
     * Bits: 0x1 new audioId, 0x2 new listener, 0x4 full rebind; all bits start set until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 hold the root and the three clickable views, found without id entries, so
        // the id-mapped views run from 4 to 11, one below the count of 12 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.record_layout, 5);
        sViewsWithIds.put(R.id.record_hint_tv, 6);
        sViewsWithIds.put(R.id.record_divider_view, 7);
        sViewsWithIds.put(R.id.record_time_layout, 8);
        sViewsWithIds.put(R.id.record_progress_tv, 9);
        sViewsWithIds.put(R.id.record_progress, 10);
        sViewsWithIds.put(R.id.record_audio_duration_tv, 11);
    }

    public CreateEdaRecordAudioBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.contentRecyclerView = (RecyclerView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.audioDurationTextView = (TextView) bindings[11];
        this.dividerView = (View) bindings[7];
        this.recordHintTextView = (TextView) bindings[6];
        this.recordButton = (ImageView) bindings[1];
        this.recordButton.setTag(null);
        this.recordLayout = (RelativeLayout) bindings[5];
        this.recordProgressBar = (ProgressBar) bindings[10];
        this.recordProgressTextView = (TextView) bindings[9];
        this.saveTextView = (TextView) bindings[3];
        this.saveTextView.setTag(null);
        this.recordTimeLayout = (LinearLayout) bindings[8];
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Ids 1 to 3 are the sourceId cases of _internalCallbackOnClick: 1 record, 2 submit, 3
        // save.
        submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        saveClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        recordClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR discards pending bits in favor of the full-rebind bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Id 66 must carry a Long and 72 a RecordAudioPresenter, else the cast throws
     * ClassCastException; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (66 == variableId) {
            setAudioId((java.lang.Long) variable);
        }
        else if (72 == variableId) {
            setListener((RecordAudioContract.RecordAudioPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    private Long audioId;
    /**
     * Raises bit 0x1, which no branch of executeBindings tests, so the new id reaches the
     * presenter only through the next record click.
     */
    public void setAudioId(@Nullable Long audioId) {
        this.audioId = audioId;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Nullable
    private RecordAudioContract.RecordAudioPresenter listener;
    /**
     * Raises bit 0x2; like the audio id, the listener is not pushed into views but read when a
     * click arrives.
     */
    public void setListener(@Nullable RecordAudioContract.RecordAudioPresenter listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock keeps bits raised by a setter during this
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Long audioId = this.audioId;
        com.jalvevel.med.eda.edit.RecordAudioContract.RecordAudioPresenter listener = this.listener;

        // Only the full-rebind bit attaches listeners: after setAudioId and setListener the flags
        // are 0x3, and 0x3 & 0x4 is 0, so no listener is replaced.
        if ((dirtyFlags & 0x4L) != 0) {
            this.recordButton.setOnClickListener(recordClickListener);
            this.saveTextView.setOnClickListener(saveClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        switch(sourceId) {
            case 1: {
                // Both values are read at click time, so the latest audio id is passed, null
                // included; with no listener set the click does nothing.
                com.jalvevel.med.eda.edit.RecordAudioContract.RecordAudioPresenter listener = this.listener;
                java.lang.Long audioId = this.audioId;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.toggleRecording(audioId);
                }
                break;
            }
            // The submit button calls finishRecording, with no arguments.
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                com.jalvevel.med.eda.edit.RecordAudioContract.RecordAudioPresenter listener = this.listener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.finishRecording();
                }
                break;
            }
            // The save text calls resetRecording, with no arguments.
            case 3: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                com.jalvevel.med.eda.edit.RecordAudioContract.RecordAudioPresenter listener = this.listener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.resetRecording();
                }
                break;
            }
        }
    }
    @NonNull
    public static CreateEdaRecordAudioBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag causes a RuntimeException that quotes the tag found.
        if (!"layout/fragment_create_eda_record_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateEdaRecordAudioBinding(bindingComponent, view);
    }

}
