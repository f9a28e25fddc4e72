/*
 * Drives a live-type settings form made of a free/charge radio group, a price input, a seek bar,
 * and rows for going back, confirming, cancelling and an OK hint. Four setters store the
 * presenter, input text, seek progress and charge flag; each ORs in its own dirty bit and requests
 * a rebind, and invalidateAll uses bit 16. executeBindings turns those bits into view updates. The
 * four click listeners all route through _internalCallbackOnClick, which reads the stored fields
 * at click time and forwards to the presenter. Text typed into the input field flows back into
 * inputText through an inverse-binding watcher.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.live.LiveSetTypeContract;
import com.jalvevel.med.view.discreteseekbar.DiscreteSeekBar;

public class LiveSetTypeBinding extends ViewDataBinding implements OnClickListener.Listener
{
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final RadioButton chargeRadio;
    @android.support.annotation.Nullable
    private Boolean chargeFlag;
    @android.support.annotation.NonNull
    public final View titleDividerView;
    @android.support.annotation.NonNull
    public final EditText inputEdit;
    @android.support.annotation.Nullable
    private String inputText;
    @android.support.annotation.NonNull
    public final TextView cancelText;
    @android.support.annotation.NonNull
    public final ImageView coverImage;
    @android.support.annotation.NonNull
    public final RadioButton freeRadio;
    /**
     * Bit layout: 1 presenter, 2 inputText, 4 seekProgress, 8 chargeFlag, 16 full rebind.
     */
    private long dirtyFlags;
    @android.support.annotation.NonNull
    public final RadioGroup liveTypeGroup;
    @android.support.annotation.Nullable
    private final View.OnClickListener openPreviousListener;
    @android.support.annotation.Nullable
    private final View.OnClickListener okListener;
    @android.support.annotation.NonNull
    private final LinearLayout openPreviousRow;
    @android.support.annotation.NonNull
    private final LinearLayout confirmRow;
    @android.support.annotation.NonNull
    private final LinearLayout scaleRow;
    @android.support.annotation.NonNull
    public final TextView passedScaleTv;
    @android.support.annotation.NonNull
    public final LinearLayout priceRow;
    @android.support.annotation.Nullable
    private final View.OnClickListener cancelListener;
    @android.support.annotation.Nullable
    private final View.OnClickListener confirmListener;
    @android.support.annotation.Nullable
    private LiveSetTypeContract.LiveSetTypePresenter presenter;
    @android.support.annotation.NonNull
    public final LinearLayout tipRow;
    @android.support.annotation.NonNull
    public final TextView okText;
    @android.support.annotation.Nullable
    private Integer seekProgress;
    @android.support.annotation.NonNull
    public final DiscreteSeekBar setTypeSeekBar;
    @android.support.annotation.NonNull
    private final LinearLayout topRow;

    /**
     * Registered as the text watcher on inputEdit during a full rebind. Each text change copies
     * the edit's current text through setInputText, which sets bit 2 and schedules another pass.
     */
    private InverseBindingListener inputWatcher;

    /**
     * Ids fill slots 9 to 15 of the sixteen-slot bindings array. Slots 0 to 8 are tagged views,
     * whose tags the constructor clears after mapBindings.
     */
    static
    {
        includes = null;
        Object viewsWithIds = new SparseIntArray();
        sViewsWithIds = (SparseIntArray)viewsWithIds;
        ((SparseIntArray)viewsWithIds).put(R.id.imageView, 9);
        ((SparseIntArray)viewsWithIds).put(R.id.base_bar_title_divider_view, 10);
        ((SparseIntArray)viewsWithIds).put(R.id.live_type_rg, 11);
        ((SparseIntArray)viewsWithIds).put(R.id.live_type_free_rb, 12);
        ((SparseIntArray)viewsWithIds).put(R.id.live_type_charge_rb, 13);
        ((SparseIntArray)viewsWithIds).put(R.id.passed_scale_tv, 14);
        ((SparseIntArray)viewsWithIds).put(R.id.set_type_seek_bar, 15);
    }

    public LiveSetTypeBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view)
    {
        super(bindingComponent, view, 0);
        inputWatcher = new InverseBindingListener()
        {
            @Override
            public void onChange()
            {
                String text = TextViewBindingAdapter.getTextString(LiveSetTypeBinding.this.inputEdit);
                String oldText = inputText;
                if(LiveSetTypeBinding.this != null)
                {
                    setInputText(text);
                }
            }
        };
        dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, view, 16, includes, sViewsWithIds);
        titleDividerView = (View)bindings[10];
        inputEdit = (EditText)bindings[5];
        inputEdit.setTag(null);
        coverImage = (ImageView)bindings[9];
        chargeRadio = (RadioButton)bindings[13];
        freeRadio = (RadioButton)bindings[12];
        liveTypeGroup = (RadioGroup)bindings[11];
        topRow = (LinearLayout)bindings[0];
        topRow.setTag(null);
        openPreviousRow = (LinearLayout)bindings[1];
        openPreviousRow.setTag(null);
        confirmRow = (LinearLayout)bindings[2];
        confirmRow.setTag(null);
        scaleRow = (LinearLayout)bindings[8];
        scaleRow.setTag(null);
        passedScaleTv = (TextView)bindings[14];
        priceRow = (LinearLayout)bindings[3];
        priceRow.setTag(null);
        tipRow = (LinearLayout)bindings[6];
        tipRow.setTag(null);
        cancelText = (TextView)bindings[4];
        cancelText.setTag(null);
        okText = (TextView)bindings[7];
        okText.setTag(null);
        setTypeSeekBar = (DiscreteSeekBar)bindings[15];
        setRootTag(view);
        // The second argument is the id that _internalCallbackOnClick switches on: 1 back row, 2
        // confirm row, 3 cancel text, 4 OK text.
        openPreviousListener = new OnClickListener(this, 1);
        okListener = new OnClickListener(this, 4);
        confirmListener = new OnClickListener(this, 2);
        cancelListener = new OnClickListener(this, 3);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static LiveSetTypeBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent)
    {
        if (!"layout/fragment_create_live_set_type_0".equals(view.getTag()))
        {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new LiveSetTypeBinding(bindingComponent, view);
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // Only bit 16 is set, yet every mask in executeBindings includes it, so a full
            // invalidation refreshes text, listeners and visibility together.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are copied into locals after the lock, so one pass works on a single snapshot of
        // each value.
        LiveSetTypeContract.LiveSetTypePresenter liveSetTypePresenter = this.presenter;
        String inputValue = this.inputText;
        // Bits 1 and 4 match none of the masks below. Setting only the presenter or the progress
        // requests a pass that changes nothing on screen; those values matter only when a click
        // reads them.
        Integer progressValue = this.seekProgress;
        Boolean chargeValue = this.chargeFlag;
        int i;
        // Mask 0x18 means chargeFlag changed (8) or a full rebind (16).
        if((flags & 0x18L) != 0L)
        {
            // A null chargeFlag unboxes to false, so the rows stay visible until a charge value is
            // set.
            boolean charged = DynamicUtil.safeUnbox(chargeValue);
            if((flags & 0x18L) != 0L)
            {
                if (charged) {
                    flags |= 0x40L;
                }
                else {
                    flags |= 0x20L;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE. For example, chargeFlag true gives i = 8 and
            // hides the scale, price and tip rows, while false shows them.
            if (charged) {
                i = 8;
            }
            else {
                i = 0;
            }
        }
        else
        {
            // The value is never applied on this path, because the visibility step below is
            // skipped under the same mask.
            i = 0;
        }
        // Mask 0x12 means inputText changed (2) or a full rebind (16); new text from setInputText
        // reaches the edit here.
        if((flags & 0x12L) != 0L)
        {
            TextViewBindingAdapter.setText(this.inputEdit, inputValue);
        }
        // The watcher and click listeners are attached only on a full rebind (bit 16), so the
        // ordinary setter bits never re-register them.
        if ((flags & 0x10L) != 0L)
        {
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.inputWatcher);
            this.openPreviousRow.setOnClickListener(this.openPreviousListener);
            this.confirmRow.setOnClickListener(this.confirmListener);
            this.cancelText.setOnClickListener(this.cancelListener);
            this.okText.setOnClickListener(this.okListener);
        }
        if ((flags & 0x18L) != 0L)
        {
            this.scaleRow.setVisibility(i);
            this.priceRow.setVisibility(i);
            this.tipRow.setVisibility(i);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if(dirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        switch (i) {
            default: {
                return false;
            }
        }
    }

    /**
     * Every click listener lands here with its id. Each case reads the current presenter and does
     * nothing when it is null.
     */
    public final void _internalCallbackOnClick(int i, View view)
    {
        boolean flag;
        flag = false;
        switch (i)
        {
            case 1:
            {
                LiveSetTypeContract.LiveSetTypePresenter liveSetTypePresenter = presenter;
                if (liveSetTypePresenter != null)
                {
                    flag = true;
                }
                if (flag)
                {
                    liveSetTypePresenter.openPreviousPage();
                }
                return;
            }

            case 4:
            {
                LiveSetTypeContract.LiveSetTypePresenter liveSetTypePresenter = presenter;
                if (liveSetTypePresenter != null)
                {
                    flag = true;
                }
                if (flag)
                {
                    liveSetTypePresenter.onHintClick(view);
                }
                return;
            }

            // Confirm gathers the stored text, progress and charge flag at the moment of the click
            // and hands them to submitPrice.
            case 2:
            {
                LiveSetTypeContract.LiveSetTypePresenter liveSetTypePresenter = presenter;
                Integer progress = seekProgress;
                Boolean charge = chargeFlag;
                String text = inputText;
                if (liveSetTypePresenter != null)
                {
                    flag = true;
                }
                if (flag)
                {
                    liveSetTypePresenter.submitPrice(text, progress, charge.booleanValue());
                }
                return;
            }

            // Cancel (3) and OK (4) both call onHintClick with the clicked view, so the presenter
            // tells them apart only by that view.
            case 3:
            {
                LiveSetTypeContract.LiveSetTypePresenter liveSetTypePresenter = presenter;
                if (liveSetTypePresenter != null)
                {
                    flag = true;
                }
                if (flag)
                {
                    liveSetTypePresenter.onHintClick(view);
                }
                return;
            }
        }
    }

    public void setChargeFlag(@android.support.annotation.Nullable Boolean b)
    {
        chargeFlag = b;
        // Each setter ORs in its own bit so that earlier pending bits survive. For example, 16
        // from invalidateAll plus 8 gives 24, which still matches every mask.
        synchronized(this) {
            dirtyFlags = dirtyFlags | 8;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setInputText(@android.support.annotation.Nullable String s)
    {
        inputText = s;
        synchronized (this)
        {
            // Reached both from callers and from inputWatcher on each text change in the edit.
            dirtyFlags = dirtyFlags | 2;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }


    public void setPresenter(@android.support.annotation.Nullable LiveSetTypeContract.LiveSetTypePresenter liveSetTypePresenter)
    {
        presenter = liveSetTypePresenter;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setSeekProgress(@android.support.annotation.Nullable Integer integer)
    {
        seekProgress = integer;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
}
