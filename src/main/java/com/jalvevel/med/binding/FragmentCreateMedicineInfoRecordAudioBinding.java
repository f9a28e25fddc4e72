/*
 * Binds a recording panel that holds a presenter and a nullable record time and wires three click
 * targets to that presenter. Both setters mark a dirty bit, notify their property id and request a
 * rebind, but executeBindings pushes no value into any view. The full-rebind bit, which
 * invalidateAll sets during construction, only attaches the listeners. Clicks on
 * recordButtonImage, finishButton and rerecordTextView carry source ids 1, 2 and 3. They call
 * toggleRecord with the current record time, finishRecord or resetRecord, and do nothing while no
 * presenter is set.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.RecordAudioContract;

public class FragmentCreateMedicineInfoRecordAudioBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight reference-only views sit at slots 4 to 11. Slots 0 to 3 hold the root and the three
     * clickable views, whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private RecordAudioContract.Presenter presenter;
    @NonNull
    public final TextView durationTv;
    @NonNull
    public final RelativeLayout recordLayout;
    @NonNull
    public final TextView hintTv;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final TextView progressTv;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView recordButtonImage;
    /**
     * Passed as it stands to toggleRecord and never unboxed here, so null reaches the presenter
     * unchanged.
     */
    @Nullable
    private Long recordTime;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView rerecordTextView;
    @NonNull
    public final Button finishButton;
    @NonNull
    public final View dividerView;
    private long dirtyFlags;
    private final View.OnClickListener recordClickListener;
    private final View.OnClickListener finishClickListener;
    private final View.OnClickListener rerecordClickListener;

    public FragmentCreateMedicineInfoRecordAudioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll at the end of the constructor replaces the mask with 4.
        dirtyFlags = -1L;
        // Fills a 12-slot array: the four tagged views at 0 to 3, the views from sViewsWithIds at
        // 4 to 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        contentContainer = (LinearLayout) bindings[4];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        durationTv = (TextView) bindings[11];
        dividerView = (View) bindings[7];
        hintTv = (TextView) bindings[6];
        recordButtonImage = (ImageView) bindings[1];
        recordButtonImage.setTag(null);
        recordLayout = (RelativeLayout) bindings[5];
        progressBar = (ProgressBar) bindings[10];
        progressTv = (TextView) bindings[9];
        rerecordTextView = (TextView) bindings[3];
        rerecordTextView.setTag(null);
        timeLayout = (LinearLayout) bindings[8];
        finishButton = (Button) bindings[2];
        finishButton.setTag(null);
        setRootTag(root);
        // These source ids must match the cases in _internalCallbackOnClick: 1 record, 2 finish, 3
        // rerecord.
        recordClickListener = new OnClickListener(this, 1);
        finishClickListener = new OnClickListener(this, 2);
        rerecordClickListener = new OnClickListener(this, 3);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        FragmentCreateMedicineInfoRecordAudioBinding.sViewsWithIds.put(R.id.content_container, 4);
        FragmentCreateMedicineInfoRecordAudioBinding.sViewsWithIds.put(R.id.record_layout, 5);
        FragmentCreateMedicineInfoRecordAudioBinding.sViewsWithIds.put(R.id.record_hint_tv, 6);
        FragmentCreateMedicineInfoRecordAudioBinding.sViewsWithIds.put(R.id.record_divider_view, 7);
        FragmentCreateMedicineInfoRecordAudioBinding.sViewsWithIds.put(R.id.record_time_layout, 8);
        FragmentCreateMedicineInfoRecordAudioBinding.sViewsWithIds.put(R.id.record_progress_tv, 9);
        FragmentCreateMedicineInfoRecordAudioBinding.sViewsWithIds.put(R.id.record_progress, 10);
        FragmentCreateMedicineInfoRecordAudioBinding.sViewsWithIds.put(R.id.record_audio_duration_tv, 11);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full rebind, the only bit executeBindings acts on.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Marks bit 1 and notifies id 66. No view depends on this value, so its only effect is the
     * argument of the next record click.
     */
    public void setRecordTime(@Nullable Long recordTime) {
        this.recordTime = recordTime;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    /**
     * Marks bit 2 and notifies id 72. Clicks read the field directly, so a new presenter takes
     * effect at once.
     */
    public void setPresenter(@Nullable RecordAudioContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (66 == variableId) {
            setRecordTime((Long) variable);
        }
        else if (72 == variableId) {
            setPresenter((RecordAudioContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Only the full rebind (bit 4) binds anything: the click listeners.
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        Long recordTimeLocal = recordTime;
        RecordAudioContract.Presenter presenterLocal = presenter;
        if ((dirtyFlagsLocal & 4) != 0) {
            recordButtonImage.setOnClickListener(recordClickListener);
            rerecordTextView.setOnClickListener(rerecordClickListener);
            finishButton.setOnClickListener(finishClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View handlerId) {
        switch (sourceId) {
            case 1: {
                RecordAudioContract.Presenter presenterLocal = this.presenter;
                Long recordTimeLocal = this.recordTime;
                boolean hasPresenter = presenterLocal != null;
                if (hasPresenter) {
                    presenterLocal.toggleRecord(recordTimeLocal);
                }
                break;
            }
            case 2: {
                RecordAudioContract.Presenter presenterLocal = this.presenter;
                boolean hasPresenter = presenterLocal != null;
                if (hasPresenter) {
                    presenterLocal.finishRecord();
                }
                break;
            }
            case 3: {
                RecordAudioContract.Presenter presenterLocal = this.presenter;
                boolean hasPresenter = presenterLocal != null;
                if (hasPresenter) {
                    presenterLocal.resetRecord();
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static FragmentCreateMedicineInfoRecordAudioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_create_medicine_info_record_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCreateMedicineInfoRecordAudioBinding(bindingComponent, view);
    }
}
