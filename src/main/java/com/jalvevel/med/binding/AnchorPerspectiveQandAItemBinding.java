/*
 * Binds one question-and-answer row. It holds references to the row's views and keeps five
 * bindable values: question id, presenter, position, bean and target id. Bean data becomes the
 * question text, the content text and the enabled state of the reply button and the add layout.
 * Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits under the object's lock and refreshes only the
 * views tied to them. A click on the add layout goes through mCallback to
 * _internalCallbackOnClick, which reads the current values and hands them to the presenter's
 * addToQuestionZone.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.live.AnchorPerspectiveContract;
import com.jalvevel.med.live.data.bean.AnchorPerspectiveQandABean;

public class AnchorPerspectiveQandAItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of the views found by id to their slots 5 to 9 in the array returned by
     * mapBindings. Slots 0 to 4 are the root and the bound views, which are located by their
     * binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView questionTv;
    @NonNull
    public final Button replyButton;
    @NonNull
    public final ImageView avatarIv;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout addLayout;
    @NonNull
    public final View replyDivideView;
    /**
     * Forwards each click to _internalCallbackOnClick with callback id 1. It is attached only to
     * addLayout, and only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    @Nullable
    private AnchorPerspectiveContract.AnchorPerspectivePresenter listener;
    @Nullable
    private Integer position;
    @Nullable
    private Long targetId;
    @Nullable
    private String questionId;
    @Nullable
    private AnchorPerspectiveQandABean bean;
    /**
     * Pending-change bits: 1 question id, 2 listener, 4 position, 8 bean, 16 target id, 32 full
     * rebind. After construction it is read and written only inside synchronized (this).
     */
    private long mDirtyFlags;

    /**
     * Replaces any pending bits with bit 32 alone. executeBindings tests 40 (8 | 32) and 32, so
     * this refreshes every bound view and reattaches the click listener.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * True while any bit is still set, that is, while a requested rebind has not yet run
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0
                    ;
        }
    }
    /**
     * Routes a value to its setter by id; the ids match the ones each setter passes to
     * notifyPropertyChanged. A value of the wrong type fails the cast with ClassCastException, and
     * an unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (102 == variableId) {
            setQuestionId((String) variable);
        }
        else if (72 == variableId) {
            setListener((AnchorPerspectiveContract.AnchorPerspectivePresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setBean((AnchorPerspectiveQandABean) variable);
        }
        else if (47 == variableId) {
            setTargetId((Long) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * The super constructor was told there are 0 observable fields, so no field change ever asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 1 is never tested in executeBindings, so the question id only matters when it is read at
     * click time.
     */
    public void setQuestionId(@Nullable String QuestionId) {
        this.questionId = QuestionId;
        synchronized (this) {
            mDirtyFlags
                    |= 1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    /**
     * Bit 2 is not tested in executeBindings either; the presenter is read when the add layout is
     * clicked, so replacing it needs no view update.
     */
    public void setListener(@Nullable AnchorPerspectiveContract.AnchorPerspectivePresenter listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags
                    |= 2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 4 leaves the views untouched; the position only reaches the presenter through a click.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags
                    |= 4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 8 is the only setter bit that executeBindings acts on. After setBean(b) the flags hold
     * 8, and 8 & 40 = 8, so the next rebind refreshes both texts and both enabled states.
     */
    public void setBean(@Nullable AnchorPerspectiveQandABean bean) {
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags
                    |= 8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 16 is not tested in executeBindings; the target id is only read on a click.
     */
    public void setTargetId(@Nullable Long targetId) {
        this.targetId = targetId;
        synchronized (this) {
            mDirtyFlags
                    |= 16L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public AnchorPerspectiveQandAItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks everything dirty before the views are mapped; invalidateAll at the end narrows
        // this to 32.
        this.mDirtyFlags = -1L;
        // Collects the row's 10 views into an array indexed by slot. Each cast below relies on its
        // slot holding that view type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.questionTv = (TextView) bindings[1];
        // Clears the tag used to locate this view now that the reference is held.
        this.questionTv.setTag(null);
        this.replyButton = (Button) bindings[4];
        this.replyButton.setTag(null);
        this.avatarIv = (ImageView) bindings[7];
        this.contentLayout = (LinearLayout) bindings[8];
        this.contentTv = (TextView) bindings[2];
        this.contentTv.setTag(null);
        this.nameTv = (TextView) bindings[6];
        this.timeTv = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addLayout = (LinearLayout) bindings[3];
        this.addLayout.setTag(null);
        this.replyDivideView = (View) bindings[9];
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Callback id 1 comes back as the first argument of _internalCallbackOnClick, which does
        // not look at it.
        this.mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        String javaLangStringQuestion = null;
        long dirtyFlags;
        // Takes and clears the bits in one locked step. A setter that runs during the update then
        // sets a fresh bit and schedules another rebind, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String questionId = this.questionId;
        AnchorPerspectiveContract.AnchorPerspectivePresenter listener = this.listener;
        java.lang.Integer position = this.position;
        AnchorPerspectiveQandABean bean = this.bean;
        Long targetId = this.targetId;
        boolean beanIsShowAdd = false;
        java.lang.String beanContent = null;
        // bean changed (8) or full rebind (32)
        if ((dirtyFlags & 40L) != 0) {
            // With a null bean the defaults stay: both texts are set to null and both the reply
            // button and the add layout are disabled.
            if (bean != null) {
                beanIsShowAdd = bean.isShowAdd();
                beanContent = bean.getContent();
                javaLangStringQuestion = bean.getReplyQuestion();
            }
        }
        if ((dirtyFlags & 40L) != 0) {
            TextViewBindingAdapter.setText(this.questionTv, javaLangStringQuestion);
            this.replyButton.setEnabled(beanIsShowAdd);
            TextViewBindingAdapter.setText(this.contentTv, beanContent);
            this.addLayout.setEnabled(beanIsShowAdd);
        }
        // The listener is attached only on a full rebind. mCallback reads the fields at click
        // time, so later setter calls need no reattachment.
        if ((dirtyFlags & 32L) != 0) {
            this.addLayout.setOnClickListener(this.mCallback);
        }
    }

    /**
     * Reads the fields as they are at click time. Only when both the listener and the bean are
     * non-null does it call addToQuestionZone with the clicked view, the bean's content, the
     * question id, the position, the bean's message id and the target id; otherwise the click does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int i, android.view.View callbackArg_0) {
        AnchorPerspectiveContract.AnchorPerspectivePresenter listener = this.listener;
        java.lang.Integer position = this.position;
        java.lang.Long targetId = this.targetId;
        AnchorPerspectiveQandABean bean = this.bean;
        java.lang.String questionId = this.questionId;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        java.lang.String beanContent = null;
        boolean beanJavaLangObjectNull = false;


        beanJavaLangObjectNull = (bean) != (null);
        if (listenerJavaLangObjectNull) {
            if (beanJavaLangObjectNull) {


                beanContent = bean.getContent();


                // questionId, position and targetId are passed through unchecked, so the presenter
                // can receive null for any of them.
                listener.addToQuestionZone(callbackArg_0, beanContent, questionId, position, bean.getMsgId(), targetId);
            }
        }
    }
    static {
        // Registers the five views found by id: time, name, avatar, content layout and divider, at
        // slots 5 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 5);
        sViewsWithIds.put(R.id.chat_left_tv_name, 6);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 7);
        sViewsWithIds.put(R.id.chat_left_layout_content, 8);
        sViewsWithIds.put(R.id.reply_divide_view, 9);
    }
    /**
     * Wraps a view that is already inflated. The root must carry this layout's tag, or a
     * RuntimeException naming the actual tag is thrown before any view is looked up.
     */
    @NonNull
    public static AnchorPerspectiveQandAItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/anchor_perspective_q_and_a_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveQandAItemBinding(bindingComponent, view);
    }
}
