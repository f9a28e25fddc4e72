/*
 * Keeps the page's input field two-way bound to inputText and forwards five click targets to a
 * presenter, together with the feed, position, count and text values set on it. Setters store a
 * value and mark a bit. executeBindings() attaches the listeners and the text watcher on a full
 * rebind, and writes inputText into the field when that bit or a full rebind is set. Typing runs
 * the other way: the inverse listener reads the field and calls setInputText, which marks a
 * rebind. A tap reads the current fields, so every value except inputText affects only what the
 * presenter receives.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.DynamicTxtContract;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.view.SynExceptionLayout;

/**
 * Binds the dynamic text page. It holds the page's views, seven variables and five click listeners
 * that call the presenter. Clicks are handled in _internalCallbackOnClick(int, View) and view updates in executeBindings().
 */
public class DynamicTxtFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eight views are located by id into slots 7 to 14, and the constructor leaves their tags
        // alone, while the views found by binding tag have theirs cleared.
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.forward_rv, 8);
        sViewsWithIds.put(R.id.comment_rv, 9);
        sViewsWithIds.put(R.id.reward_rv, 10);
        sViewsWithIds.put(R.id.input_hint_layout, 11);
        sViewsWithIds.put(R.id.reward_iv, 12);
        sViewsWithIds.put(R.id.input_layout, 13);
        sViewsWithIds.put(R.id.send_tv, 14);
    }
    // views
    @NonNull
    public final XRecyclerView commentRv;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final LinearLayout forwardLayout;
    @NonNull
    public final XRecyclerView forwardRv;
    @NonNull
    public final EditText inputEditText;
    @NonNull
    public final LinearLayout inputHintLayout;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    private final LinearLayout commentLayout;
    @NonNull
    public final Button likeButton;
    @NonNull
    public final ImageView rewardIcon;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final XRecyclerView rewardRv;
    @NonNull
    public final TextView sendText;
    // variables
    @Nullable
    private String content;
    @Nullable
    private DynamicTxtContract.Presenter presenter;
    @Nullable
    private String remark;
    @Nullable
    private Integer position;
    @Nullable
    private String inputText;
    @Nullable
    private AttentionSimilarToWeiboResDto feed;
    @Nullable
    private Integer count;
    // listeners
    @Nullable
    private final View.OnClickListener likeListener;
    @Nullable
    private final View.OnClickListener commentListener;
    @Nullable
    private final View.OnClickListener forwardListener;
    @Nullable
    private final View.OnClickListener detailListener;
    @Nullable
    private final View.OnClickListener sendListener;
    // writes the edited text back into inputText
    private android.databinding.InverseBindingListener textWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field at each change rather than receiving the text, so the stored value
            // is whatever the EditText holds when the watcher fires.
            String inputTextGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(DynamicTxtFragmentBinding.this.inputEditText);

            // The value ends up in inputText and sets bit 0x10. Click 4 later passes that
            // inputText to sendComment.
            DynamicTxtFragmentBinding.this.setInputText(inputTextGet);
        }
    };
    // one bit per variable, 0x80 requests a full rebind
    private long mDirtyFlags = -1L;

    public DynamicTxtFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a 15-slot array, and each cast below must match the view type at its
        // slot or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.commentRv = (XRecyclerView) bindings[9];
        this.contentLayout = (FrameLayout) bindings[7];
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.submitButton = (Button) bindings[6];
        this.submitButton.setTag(null);
        this.forwardLayout = (LinearLayout) bindings[2];
        this.forwardLayout.setTag(null);
        this.forwardRv = (XRecyclerView) bindings[8];
        this.inputEditText = (EditText) bindings[4];
        this.inputEditText.setTag(null);
        this.inputHintLayout = (LinearLayout) bindings[11];
        this.inputLayout = (LinearLayout) bindings[13];
        this.commentLayout = (LinearLayout) bindings[5];
        this.commentLayout.setTag(null);
        this.likeButton = (Button) bindings[1];
        this.likeButton.setTag(null);
        this.rewardIcon = (ImageView) bindings[12];
        this.likeLayout = (LinearLayout) bindings[3];
        this.likeLayout.setTag(null);
        this.rewardRv = (XRecyclerView) bindings[10];
        this.sendText = (TextView) bindings[14];
        // setRootTag stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // The second argument is the source id matched in _internalCallbackOnClick(int, View): 3 goes to likeFeed,
        // 4 to sendComment, 1 to openInputBox, 2 to openForwardPage and 5 to scrollToTop.
        this.likeListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.commentListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.forwardListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.detailListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.sendListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        // This replaces the -1 starting value with 0x80 alone. The first executeBindings() then attaches the
        // listeners and writes inputText.
        invalidateAll();
    }

    /**
     * Any bits set earlier are overwritten, but 0x80 covers every branch in executeBindings(), so nothing is
     * skipped.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set. Only executeBindings() clears them.
        synchronized(this) {
            // Starts true, since mDirtyFlags begins at -1 and invalidateAll() only narrows it to
            // 0x80.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit layout: content 0x1, presenter 0x2, position 0x8, inputText 0x10, feed 0x20, count 0x40,
     * full rebind 0x80. Each setter stores its field before taking the lock, so a executeBindings() that later
     * sees the bit also sees the value.
     */
    public void setContent(@Nullable String content) {
        this.content = content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id given to notifyPropertyChanged is the one setVariable(int, Object) matches for
        // this value, 12 for content. Bit 0x1 is outside both masks 0x80 and 0x90, so content only
        // reaches sendComment on a tap.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public String getContent() {
        return content;
    }
    /**
     * executeBindings() never reads presenter. It is read only when a tap arrives, so a new presenter takes
     * effect on the next tap.
     */
    public void setPresenter(@Nullable DynamicTxtContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * 0x8 is outside both masks 0x80 and 0x90, so no view changes; position only reaches
     * openInputBox and sendComment on the next tap.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setInputText(@Nullable String inputText) {
        this.inputText = inputText;
        synchronized(this) {
            // 0x10 falls in mask 0x90, making this the one setter that updates a view: the next
            // pass writes inputText into inputEditText.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public void setFeed(@Nullable AttentionSimilarToWeiboResDto feed) {
        this.feed = feed;
        synchronized(this) {
            // 0x20 triggers no view update; feed is read only by click ids 1, 2 and 3.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized(this) {
            // count triggers no view update and is read only by click id 4, which hands it to
            // sendComment.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Six ids map to typed setters. A wrong object type throws ClassCastException from the cast,
     * and any other id returns false without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setContent((String) variable);
        }
        else if (72 == variableId) {
            setPresenter((DynamicTxtContract.Presenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (80 == variableId) {
            setInputText((String) variable);
        }
        else if (22 == variableId) {
            setFeed((AttentionSimilarToWeiboResDto) variable);
        }
        else if (33 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * No observable fields are watched (the constructor passes 0 to super as the field count), so
     * this never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during the rest of
        // executeBindings() leaves a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // content
        String content = this.content;
        // presenter
        DynamicTxtContract.Presenter presenter = this.presenter;
        // remark
        String remark = this.remark;
        // position
        Integer position = this.position;
        // inputText
        String inputText = this.inputText;
        // feed
        AttentionSimilarToWeiboResDto feed = this.feed;
        // count
        Integer count = this.count;

        // Runs only on a full rebind, as set by invalidateAll() from the constructor. The
        // listeners read fields at tap time, so setters never need them reattached.
        if ((dirtyFlags & 0x80L) != 0) {

            // submitButton carries source id 5, which calls scrollToTop; forwardLayout carries id
            // 2, which calls openForwardPage.
            this.submitButton.setOnClickListener(this.sendListener);
            this.forwardLayout.setOnClickListener(this.detailListener);
            // Installs textWatcher as the inverse listener with no extra before, on or after
            // callbacks, so each edit flows back through setInputText.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textWatcher);
            // commentLayout carries source id 4, which calls sendComment.
            this.commentLayout.setOnClickListener(this.commentListener);
            // likeButton carries source id 1, which calls openInputBox. likeLayout carries source
            // id 3, which calls likeFeed.
            this.likeButton.setOnClickListener(this.forwardListener);
            this.likeLayout.setOnClickListener(this.likeListener);
        }
        // 0x90 is inputText or full rebind. For example, a keystroke calls setInputText, giving
        // 0x10 & 0x90 = 0x10, so the text is written back; TextViewBindingAdapter.setText returns
        // early when the text is unchanged, so this echo does not reset the field.
        if ((dirtyFlags & 0x90L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, inputText);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Source id 1, on likeButton: needs both presenter and feed, then opens the input box
            // with type 1, the feed id, position and remark.
            case 1: {
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtFragmentBinding.this.presenter;
                // position
                Integer position = DynamicTxtFragmentBinding.this.position;
                // remark
                String remark = DynamicTxtFragmentBinding.this.remark;
                // feed
                AttentionSimilarToWeiboResDto feed = DynamicTxtFragmentBinding.this.feed;
                Integer pressenterType = 1;


                boolean worklistener = false;

                boolean presenterJavaLangObjectNull = false;
                boolean feedJavaLangObjectNull = false;
                String feedFeedId = null;



                presenterJavaLangObjectNull = (presenter) != (null);
                feedJavaLangObjectNull = (feed) != (null);
                worklistener = (presenterJavaLangObjectNull) && (feedJavaLangObjectNull);
                if (worklistener) {


                    feedFeedId = feed.getFeedId();

                    presenter.openInputBox(pressenterType, feedFeedId, position, remark);
                }
                break;
            }
            case 5: {
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtFragmentBinding.this.presenter;



                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Only presenter is checked, since scrollToTop() takes no bound values.
                    presenter.scrollToTop();
                }
                break;
            }
            // Source id 2, on forwardLayout: only presenter is checked, so openForwardPage
            // receives feed as it is, null included.
            case 2: {
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtFragmentBinding.this.presenter;
                // feed
                AttentionSimilarToWeiboResDto feed = DynamicTxtFragmentBinding.this.feed;


                boolean worklistener = false;

                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                worklistener = (presenterJavaLangObjectNull);
                if (worklistener) {




                    presenter.openForwardPage(feed);
                }
                break;
            }
            // Source id 3, on likeLayout: needs presenter and feed, and passes the feed id with
            // its current like state and like count to likeFeed.
            case 3: {
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtFragmentBinding.this.presenter;
                // feed
                AttentionSimilarToWeiboResDto feed = DynamicTxtFragmentBinding.this.feed;


                boolean worklistener = false;

                boolean presenterJavaLangObjectNull = false;
                boolean feedJavaLangObjectNull = false;

                String feedFeedId = null;


                presenterJavaLangObjectNull = (presenter) != (null);
                feedJavaLangObjectNull = (feed) != (null);
                worklistener = (presenterJavaLangObjectNull) && (feedJavaLangObjectNull);
                if (worklistener) {



                    feedFeedId = feed.getFeedId();

                    presenter.likeFeed(feedFeedId, feed.getLike(), feed.getLikeCount());
                }
                break;
            }
            // Source id 4, on commentLayout: only presenter is checked, so sendComment receives
            // inputText, count, content and position as they stand, any of them possibly null.
            // inputText holds the latest edit because the watcher stores every change.
            case 4: {
                // count
                Integer count = DynamicTxtFragmentBinding.this.count;
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtFragmentBinding.this.presenter;
                // position
                Integer position = DynamicTxtFragmentBinding.this.position;
                // inputText
                String inputText = DynamicTxtFragmentBinding.this.inputText;
                // content
                String content = DynamicTxtFragmentBinding.this.content;


                boolean worklistener = false;

                boolean presenterJavaLangObjectNull = false;




                presenterJavaLangObjectNull = (presenter) != (null);
                worklistener = (presenterJavaLangObjectNull);
                if (worklistener) {






                    presenter.sendComment(inputText, count, content, position);
                }
                break;
            }
        }
    }
    /**
     * Builds the binding for an already inflated page. A root whose tag does not match the layout
     * tag makes it throw a RuntimeException naming that tag.
     */
    @NonNull
    public static DynamicTxtFragmentBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        if (!"layout/fragment_dynamic_txt_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DynamicTxtFragmentBinding(bindingComponent, root);
    }
}
