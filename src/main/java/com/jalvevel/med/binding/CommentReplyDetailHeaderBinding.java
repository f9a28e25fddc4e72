/*
 * Fills a comment header from one comment and routes its clicks to a listener. Setters for the
 * comment and the listener each OR a dirty bit and request a rebind. executeBindings() takes and
 * clears the bits, rewrites the avatar, nickname, content, time and formatted like count when the
 * comment changed or a full rebind is pending, and recomputes rewardText's visibility through the
 * listener on every pass. Avatar, user-row and like clicks go through _internalCallbackOnClick,
 * which reads the comment at click time.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.CommentReplyDetailContract.CommentReplyDetailListener;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsResDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

public class CommentReplyDetailHeaderBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 8 has only an id entry here. rewardIcon gets no tag reset in the constructor, and
        // executeBindings() never writes to it.
        sViewsWithIds.put(R.id.dynamic_txt_comment_reward_iv, 8);
    }
	// views
	@NonNull
	private final LinearLayout container;

	@NonNull
	public final ImageView rewardIcon;

	@NonNull
	private final ImageView avatar;

	@NonNull
	private final LinearLayout userLayout;

	@NonNull
	private final TextView nicknameText;

	@NonNull
	public final TextView rewardText;

	@NonNull
	private final LinearLayout likeLayout;

	@NonNull
	private final TextView contentText;

	@NonNull
	private final TextView timeText;
	// variables
	@Nullable
	private CommentReplyDetailListener listener;

	@Nullable
	private CommentReplyDetailsResDto comment;

	// listeners
	@Nullable
	private final View.OnClickListener userClickListener;
	@Nullable
	private final View.OnClickListener likeClickListener;
	@Nullable
	private final View.OnClickListener avatarClickListener;

	// dirty flag: 0x1 listener, 0x4 comment, 0x8 full rebind
	private  long dirtyFlags = -1L;

	/**
	 * Nine slots: 0 to 7 are tagged views whose tags are cleared after lookup, and 8 comes from
	 * the id map. The click listener ids 1 to 3 are the cases _internalCallbackOnClick handles.
	 */
	public CommentReplyDetailHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

		rewardIcon = (ImageView) bindings[8];
		this.rewardText = (TextView) bindings[7];
		rewardText.setTag(null);
		this.container = (LinearLayout) bindings[0];
		container.setTag(null);
		this.avatar = (ImageView) bindings[1];
		avatar.setTag(null);
		this.userLayout = (LinearLayout) bindings[2];
		userLayout.setTag(null);
		this.nicknameText = (TextView) bindings[3];
		nicknameText.setTag(null);
		this.contentText = (TextView) bindings[4];
		contentText.setTag(null);
		this.timeText = (TextView) bindings[5];
		timeText.setTag(null);
		this.likeLayout = (LinearLayout) bindings[6];
		likeLayout.setTag(null);
		setRootTag(root);
		// listeners
		userClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
		likeClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
		avatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	/**
	 * This replaces the flags instead of OR-ing into them. Bit 0x8 falls inside both the 0xc and
	 * 0xd masks, so the next executeBindings() pass rewrites every view and attaches the click listeners.
	 */
	public void invalidateAll() {
		synchronized(this) {
                dirtyFlags = 0x8L;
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
	 * Bit 0x1 lies only in the 0xd mask, so a new listener recomputes rewardText's visibility
	 * without reloading the avatar or rewriting any text.
	 */
	public void setListener(@Nullable CommentReplyDetailListener Listener) {
		this.listener = Listener;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(72);
		super.requestRebind();
	}
	/**
	 * Bit 0x4 lies in both 0xc and 0xd, so a new comment rewrites all five bound views and the
	 * visibility.
	 */
	public void setComment(@Nullable CommentReplyDetailsResDto Comment) {
		this.comment = Comment;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((CommentReplyDetailListener) variable);
        }
        else if (22 == variableId) {
            setComment((CommentReplyDetailsResDto) variable);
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

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String formatLikeCount = null;
		CommentReplyDetailListener listener = this.listener;
		String headPortrait = null;
		String content = null;
		CommentReplyDetailsResDto comment = this.comment;
		String nickname = null;
		Long timeline = null;
		String timeStr;
		int likeCountVisibility;

		// Example: setListener() alone leaves flags 0x1. 0x1 & 0xd is nonzero but 0x1 & 0xc is 0,
		// so the texts stay null and only praiseCount and the visibility are worked out.
		if ((dirtyFlags & 0xdL) != 0) {
			if ((dirtyFlags & 0xcL) != 0) {
				if (comment != null) {
					headPortrait = comment.getAvatar();
					content = comment.getComment();
					nickname = comment.getNickname();
					timeline = comment.getCreateTime();
				}
				// Runs with a null timeline when comment is null.
				timeStr = DateUtil.formatMonthDayMinute(timeline);
			} else {
				headPortrait = null;
				content = null;
				timeStr = null;
			}

			Integer praiseCount;
			// Read outside the 0xc test because the visibility below needs the count on a
			// listener-only pass too.
			if (comment != null) {
				praiseCount = comment.getLikeCount();
			} else {
				praiseCount = null;
			}

			if ((dirtyFlags & 0xcL) != 0) {
				// safeUnbox turns a null count into 0, so the formatter always gets a number.
				formatLikeCount = StringHelper.formatCount(android.databinding.DynamicUtil.safeUnbox(praiseCount));
			}

			// With no listener the visibility is 0, which is View.VISIBLE.
			if (listener != null) {
				likeCountVisibility = listener.getReplyVisibility(praiseCount);
			} else {
				likeCountVisibility = 0;
			}
		} else {
			likeCountVisibility = 0;
			headPortrait = null;
			content = null;
			timeStr = null;
			formatLikeCount = null;
		}

		// Skipped on a listener-only pass, so the nulls left above never reach these views.
		if ((dirtyFlags & 0xcL) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(rewardText, formatLikeCount);
			ImageLoader.loadImage(this.avatar, headPortrait, 30);
			android.databinding.adapters.TextViewBindingAdapter.setText(nicknameText, nickname);
			android.databinding.adapters.TextViewBindingAdapter.setText(contentText, content);
			android.databinding.adapters.TextViewBindingAdapter.setText(timeText, timeStr);
		}
		// Click listeners are attached only on a full rebind; they read listener and comment when
		// clicked, so swapping either needs no reattach.
		if ((dirtyFlags & 0x8L) != 0) {
			this.avatar.setOnClickListener(avatarClickListener);
			this.userLayout.setOnClickListener(userClickListener);
			this.likeLayout.setOnClickListener(likeClickListener);
		}
		// Applied on any pass that touched listener or comment, since either can change the
		// result.
		if ((dirtyFlags & 0xdL) != 0) {
			this.rewardText.setVisibility(likeCountVisibility);
		}
	}
	// Listener Stub Implementations

	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		switch(sourceId) {
			// Avatar (1) and user row (2) behave the same: both open the user page for the clicked
			// view and the comment's user id.
			case 1: {
				// localize variables for thread safety
				CommentReplyDetailListener listener = this.listener;
				CommentReplyDetailsResDto comment = this.comment;
				if (listener != null && comment != null) {
					listener.openUserPage(callbackArg_0, comment.getUserId());
				}
				break;
			}
			case 2: {
				CommentReplyDetailListener listener = this.listener;
				CommentReplyDetailsResDto comment = this.comment;
				if (listener != null && comment != null) {
					listener.openUserPage(callbackArg_0, comment.getUserId());
				}
				break;
			}
			case 3: {
				CommentReplyDetailListener listener = this.listener;
				CommentReplyDetailsResDto comment = this.comment;
				if (listener != null && comment != null) {
					// Passes the like flag and count read at click time; the bound texts are
					// rewritten only on a later pass with bit 0x4 or 0x8.
					listener.likeComment(comment.getCommentId(), comment.getLike(), comment.getLikeCount());
				}
				break;
			}
			default:
				break;
		}
	}
	@NonNull
	public static CommentReplyDetailHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
		// Only a root tagged with this header layout's tag is accepted; anything else, null
		// included, throws.
		if (!"layout/fragment_comment_reply_detail_header_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new CommentReplyDetailHeaderBinding(component, view);
	}
}
