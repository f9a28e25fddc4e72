/*
 * Binds the live Q and A input row with two-way text. Typing in inputEdit updates inputText
 * through the textWatcher, and setting inputText writes the value back into the edit box. Pressing
 * sendButton passes the current inputText to the SendMsgPresenter. The dirty bits are 0x1 for the
 * presenter, 0x2 for the text and 0x4 for a full refresh. Only the full refresh installs the
 * watcher and the click listener.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.live.SendMsgContract.SendMsgPresenter;

public class ListenerPerspectiveQAndABinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-found views take slots 3 to 5. Slots 0 to 2 are the root, inputEdit and sendButton,
        // whose tags are cleared after capture.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listener_q_and_a_refresh_layout, 3);
        sViewsWithIds.put(R.id.listener_q_and_a_rv, 4);
        sViewsWithIds.put(R.id.input_layout, 5);
    }
    // views
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Button sendButton;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    // variables
    @Nullable
    private SendMsgPresenter listener;
    @Nullable
    private String inputText;
    @Nullable
    private final View.OnClickListener clickListener;
    // writes the edited text back into inputText
    private android.databinding.InverseBindingListener textWatcher = new android.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // getTextString reads the edit box's current text. The text is then stored through
            // setInputText, so a click sends the latest typed value.
            String inputText0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // inputText
            String inputText = ListenerPerspectiveQAndABinding.this.inputText;
            if (ListenerPerspectiveQAndABinding.this != null) {
                // setInputText sets bit 0x2 and requests a pass, and that pass hands the same text
                // back to inputEdit through setText.
                ListenerPerspectiveQAndABinding.this.setInputText(inputText0);
            }
        }
    };

    // runtime dirty flag
    private long mDirtyFlags = -1L;

    public ListenerPerspectiveQAndABinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.inputLayout = (LinearLayout) bindings[5];
        this.inputEdit = (EditText) bindings[1];
        this.inputEdit.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton = (Button) bindings[2];
        this.sendButton.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.refreshLayout = (SwipeRefreshLayout) bindings[3];
        setRootTag(view);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the starting -1 with 0x4, so the first pass writes the text, hooks the watcher
        // and attaches the click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 72 sets the presenter and id 14 sets the text. A non-String value for 14 throws
        // ClassCastException at the cast.
        if (72 == variableId) {
            setListener((SendMsgPresenter) variable);
        }
        else if (14 == variableId) {
            setInputText((String) variable);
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

    public void setListener(@Nullable SendMsgPresenter listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x1 matches neither 0x6 nor 0x4, so a new presenter changes no view and is read
            // only on click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setInputText(@Nullable String inputText) {
        this.inputText = inputText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String inputText = null;
        SendMsgPresenter listener = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        listener = this.listener;
        inputText = this.inputText;

        // 0x6 covers the text bit and the full refresh. Example: setInputText("hi") leaves the
        // flags at 0x2, and 0x2 & 0x6 is nonzero, so inputEdit shows hi. The 0x4 block is skipped,
        // so the watcher is not added twice.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, inputText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The three typed callbacks are null; only textWatcher is passed, as the listener for
            // text changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textWatcher);
            // Click id 1 goes into _internalCallbackOnClick.
            this.sendButton.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener.sendTextMessage(inputTextGet)
        String inputTextGet = inputText;
        // listener
        com.jalvevel.med.live.SendMsgContract.SendMsgPresenter listener = this.listener;


        listenerJavaLangObjectNull = (listener) != (null);
        // A click with no presenter is dropped.
        if (listenerJavaLangObjectNull) {


            // inputText is sent as stored, and it is null if nothing was typed or set. Sending it
            // does not clear it here.
            listener.sendTextMessage(inputTextGet);
        }
    }
    @NonNull
    public static ListenerPerspectiveQAndABinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag.
        if (!"layout/fragment_listener_perpective_q_and_a_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListenerPerspectiveQAndABinding(bindingComponent, view);
    }
}
