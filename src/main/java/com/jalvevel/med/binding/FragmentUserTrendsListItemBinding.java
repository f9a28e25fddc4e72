/*
 * Binds one row of a user trends list: thumbnail, content, nickname and a formatted time come from
 * a UserTrendsResDto, and clicks on the feed area or the avatar go to the trends presenter.
 * Setters mark bits in dirtyFlags. executeBindings reads every trend field in one block under mask
 * 0xc, then writes all four views together under the same mask. The click callback reads handler
 * and trend fresh and acts only when both are set.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.UserTrendsResDto;

public class FragmentUserTrendsListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps user_trends_type_tv to slot 7, the one view found by id.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @Nullable
    private com.jalvevel.med.my.home.TrendsContract.Presenter handler;

    @Nullable
    private Integer position;

    @Nullable
    private UserTrendsResDto trend;
    /**
     * Bits: 0x1 handler, 0x4 trend, 0x8 full refresh; starts at -1 and the constructor sets it to
     * 0x8. Guarded by synchronizing on this.
     */
    private long dirtyFlags = -1;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    //listener
    @Nullable
    private final View.OnClickListener feedClickListener;

    @Nullable
    private final View.OnClickListener avatarClickListener;

    @NonNull
    public final ImageView avatarIv;

    @NonNull
    public final ImageView thumbIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView nicknameTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final RelativeLayout feedLayout;

    @NonNull
    public final TextView typeTv;

    static {
        viewsWithIds.put(R.id.user_trends_type_tv, 7);
    }

    public FragmentUserTrendsListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
                                             @NonNull View root) {

        super(bindingComponent, root, 0);
        // Eight slots: 0 to 6 are tagged views whose tags are cleared below, and 7 is typeTv,
        // found by id and never updated by this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.avatarIv = (ImageView) bindings[2];
        this.avatarIv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbIv = (ImageView) bindings[3];
        this.thumbIv.setTag(null);
        this.contentTv = (TextView) bindings[5];
        this.contentTv.setTag(null);
        this.nicknameTv = (TextView) bindings[4];
        this.nicknameTv.setTag(null);
        this.timeTv = (TextView) bindings[6];
        this.timeTv.setTag(null);
        this.feedLayout = (RelativeLayout) bindings[1];
        this.feedLayout.setTag(null);
        this.typeTv = (TextView) bindings[7];
        setRootTag(root);
        // listeners
        feedClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        avatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setHandler(@Nullable com.jalvevel.med.my.home.TrendsContract.Presenter Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
    }

    /**
     * A new trend refreshes all four views at once. Its fields are not observed, so a change made
     * inside the same object shows only after setTrend is called again or everything is
     * invalidated.
     */
    public void setTrend(@Nullable UserTrendsResDto Trend) {
        this.trend = Trend;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Handles ids 72 and 22 only; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setHandler((com.jalvevel.med.my.home.TrendsContract.Presenter) variable);
        }
        else if (22 == variableId) {
            setTrend((UserTrendsResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvevel.med.my.home.TrendsContract.Presenter handler = this.handler;
        com.jalvevel.med.my.data.bean.UserTrendsResDto trend = this.trend;
        // All start null, so with no trend every view receives null instead of values left over
        // from a previous trend, which matters when a row is reused.
        java.lang.String trendContent = null;
        java.lang.String trendThumb = null;
        java.lang.Long trendCreateTime = null;
        java.lang.String trendNickname = null;
        java.lang.String trendPublishTime = null;

        // 0xc is trend 0x4 plus full refresh 0x8. formatMonthDayMinute is called even when trend
        // is null, and then it gets a null time.
        if ((dirtyFlags & 0xcL) != 0) {
            if (trend != null) {
                // read trend.getContent()
                trendContent = trend.getContent();
                // read trend.getThumb()
                trendThumb = trend.getThumb();
                // read trend.getNickname()
                trendNickname = trend.getNickname();
                // read trend.getCreateTime()
                trendCreateTime = trend.getCreateTime();
            }

            // read DateUtil.formatMonthDayMinute(trend.createTime)
            trendPublishTime = com.jalvevel.med.utils.DateUtil.formatMonthDayMinute(trendCreateTime);
        }

        // Both listeners are attached once, on full refresh only.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatarIv.setOnClickListener(avatarClickListener);
            this.feedLayout.setOnClickListener(feedClickListener);
        }
        // Same mask as the read block above, so the values written here are always the ones just
        // read.
        if ((dirtyFlags & 0xcL) != 0) {
            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbIv, trendThumb, 90, 60, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, trendContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, trendNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, trendPublishTime);
        }
    }

    /**
     * Both cases require a non-null handler and trend. Case 1 passes the feed id and type; case 2
     * passes the clicked view and the user id.
     */
    @Override
    public final void _internalCallbackOnClick(int mSourceId, android.view.View callbackArg_0) {
        // handler
        com.jalvevel.med.my.home.TrendsContract.Presenter handler = this.handler;
        boolean handlerJava_langObjectNull = false;
        // trend
        com.jalvevel.med.my.data.bean.UserTrendsResDto trend = this.trend;
        boolean trendJava_langObjectNull = false;

        switch (mSourceId) {
            //中间View点击
            case 1: {
                handlerJava_langObjectNull = (handler) != (null);
                // trend != null
                trendJava_langObjectNull = (trend) != (null);
                if (handlerJava_langObjectNull && trendJava_langObjectNull) {
                    handler.onAttentionDetailClicked(trend.getFeedId(), trend.getType());
                }
                break;
            }
            //头像点击
            case 2: {
                handlerJava_langObjectNull = (handler) != (null);
                // trend != null
                trendJava_langObjectNull = (trend) != (null);
                if (handlerJava_langObjectNull && trendJava_langObjectNull) {
                    handler.onUserClicked(callbackArg_0, trend.getUserId());
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static FragmentUserTrendsListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag was set when this layout was inflated; any other tag
        // throws RuntimeException.
        if (!"layout/fragment_user_trends_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserTrendsListItemBinding(bindingComponent, view);
    }
}
