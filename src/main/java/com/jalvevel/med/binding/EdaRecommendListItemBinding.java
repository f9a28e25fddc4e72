/*
 * Binds one recommendation list item: a bean supplies the thumbnail, tag, title and publisher, and
 * a presenter both formats the bean's read count and handles taps on the item layout. Setters
 * store a variable, set its dirty bit (0x1 actions, 0x2 bean) and request a rebind, while 0x4
 * marks a full rebind. executeBindings() takes and clears the bits and updates only the views
 * whose mask matches. The click path reads the current presenter and bean at tap time rather than
 * values captured by the last binding pass.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.eda.data.bean.EDAHotMoreBean;
import com.jalvevel.med.eda.recommend.EDARecommendContract;

public class EdaRecommendListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // bgLayout carries no binding expression, so it is found by id; 7 is its slot in the
        // bindings array, after the tagged views in slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.eda_recommend_bg_layout_1, 7);
    }
    
    @NonNull
    private final android.support.v7.widget.CardView card;
    @NonNull
    private final LinearLayout itemLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // views
    @NonNull
    public final android.widget.ImageView thumb;
    @NonNull
    public final android.widget.RelativeLayout bgLayout;
    @NonNull
    public final android.widget.TextView publisher;
    @NonNull
    public final android.widget.TextView readCount;
    @NonNull
    public final android.widget.TextView tagName;
    @NonNull
    public final android.widget.TextView title;
    // variables
    private EDARecommendContract.Presenter mActions;
    private EDAHotMoreBean mBean;

    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x4 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    
    public EdaRecommendListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable slots this binding listens to; it is zero,
        // which is why onFieldChange() always returns false.
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 8 slots: tagged views at their binding index and
        // id-only views at the slots given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each tagged view has its tag cleared once it is located; bgLayout, found by id, keeps
        // its tag.
        this.thumb = (android.widget.ImageView) bindings[2];
        this.thumb.setTag(null);
        this.bgLayout = (android.widget.RelativeLayout) bindings[7];
        this.publisher = (android.widget.TextView) bindings[5];
        this.publisher.setTag(null);
        this.readCount = (android.widget.TextView) bindings[6];
        this.readCount.setTag(null);
        this.tagName = (android.widget.TextView) bindings[3];
        this.tagName.setTag(null);
        this.title = (android.widget.TextView) bindings[4];
        this.title.setTag(null);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // base method
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending actions or bean bits fold into the
            // full-rebind bit, which every mask in executeBindings() includes.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its setter: 72 goes to actions and 78 to bean. An unknown id
        // returns false so the caller can tell the variable was not applied; a value of the wrong
        // type fails at the cast.
        if (72 == variableId) {
            setActions((EDARecommendContract.Presenter) variable);
        }
        else if (78 == variableId) {
            setBean((EDAHotMoreBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        return false;
    }


    /**
     * Only the read-count text depends on bit 0x1, so a new presenter leaves the bean's text
     * views, the thumbnail and the click listener untouched.
     */
    public void setActions(@Nullable EDARecommendContract.Presenter actions) {
        this.mActions = actions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls in both the 0x6 mask (thumbnail, publisher, tag, title) and the 0x7 mask (read
     * count), so a new bean refreshes all five.
     */
    public void setBean(@Nullable EDAHotMoreBean bean) {
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the pending bits under the lock, so a setter that runs during this
        // pass sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final EDARecommendContract.Presenter actions = mActions;
        final EDAHotMoreBean bean = mBean;
        java.lang.Integer readCountIn = null;
        java.lang.String title = null;
        java.lang.String tagName = null;
        java.lang.String thumb = null;
        java.lang.String readCount = null;
        java.lang.String publisher = null;
    
        // Example with only 0x1 pending: 0x1 & 0x6 is 0, so the four bean strings stay null and
        // their views are not written, while 0x1 & 0x7 is nonzero, so the read count is
        // reformatted. With only 0x2 pending both blocks run.
        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x6L) != 0) {
                    if(bean != null) {
                        // read bean.title
                        title = bean.getTitle();
                        // read bean.tagName
                        tagName = bean.getTagName();
                        // read bean.thumb
                        thumb = bean.getThumb();
                        // read bean.publisher
                        publisher = bean.getPublisher();
                    }
                }
                // The read count is read outside the 0x6 check so that a presenter change alone
                // still has a count to format; a null bean passes null to formatReadCount.
                if(bean != null) {
                    // read bean.readCount
                    readCountIn = bean.getReadCount();
                }
            if((dirtyFlags & 0x7L) != 0) {

                    // With no presenter the read count stays null and the TextView is set to null.
                    if(actions != null) {
                        // read actions.formatReadCount(bean.readCount)
                        readCount = actions.formatReadCount(readCountIn);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumb, thumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisher, publisher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagName, tagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCount, readCount);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind, which the constructor triggers; later setters never
            // reattach it.
            this.itemLayout.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actions
        EDARecommendContract.Presenter actions = mActions;
        // bean
        EDAHotMoreBean bean = mBean;
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        // bean != null
        boolean beanJavaLangObjectNull = false;



        // The presenter and bean are read at tap time, so a tap between a setter and the next pass
        // already uses the new values. sourceId is not checked because this is the only callback,
        // with id 1.
        actionsJavaLangObjectNull = (actions) != (null);
        beanJavaLangObjectNull = (bean) != (null);
        if ((actionsJavaLangObjectNull) && (beanJavaLangObjectNull)) {


            // Nothing happens unless both presenter and bean are set; the tapped view, the bean's
            // hot id and its official value are passed through.
            actions.openDetail(callbackArg_0, bean.getHotId(), bean.getOfficial());
        }
    }
    @NonNull
    public static EdaRecommendListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view whose tag is not this layout's root tag, throwing with the tag it found
        // instead of building a binding over the wrong views.
        if (!"layout/eda_recommend_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EdaRecommendListItemBinding(bindingComponent, view);
    }
}
