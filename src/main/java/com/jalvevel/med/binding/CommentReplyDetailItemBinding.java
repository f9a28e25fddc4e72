/*
 * Binds one reply row to an item, its position and a listener. Each setter ORs a dirty bit and
 * asks for a rebind. executeBindings() takes and clears the bits, rewrites the avatar, nickname,
 * content, time and like count when the item changed or a full rebind is pending, and asks the
 * listener for the visibility of replyLayout and of the like count whenever the item or listener
 * changed. Four click listeners route through _internalCallbackOnClick to open the user page, show
 * the delete dialog or like the reply, using the fields as they are at click time.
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
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsListItem;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

public class CommentReplyDetailItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 9 is an id-only view. It gets no tag reset, and executeBindings() never writes to it.
        sViewsWithIds.put(R.id.dynamic_txt_comment_reward_iv, 9);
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
	private final LinearLayout replyLayout;

	@NonNull
	private final TextView contentText;

	@NonNull
	private final TextView timeText;

	@NonNull
	private final LinearLayout likeLayout;

	@NonNull
	private final TextView likeCountText;
	// variables
	@Nullable
	private CommentReplyDetailListener listener;

	@Nullable
	private CommentReplyDetailsListItem item;

	@Nullable
	private Integer position;

	// listeners
	@Nullable
	private final View.OnClickListener replyClickListener;
	@Nullable
	private final View.OnClickListener likeClickListener;
	@Nullable
	private final View.OnClickListener avatarClickListener;
	@Nullable
	private final View.OnClickListener userClickListener;

	// dirty flag: 0x1 listener, 0x2 position, 0x4 item, 0x8 full rebind
	private long dirtyFlags = -1L;

	/**
	 * Ten slots: 0 to 8 are tagged views whose tags are cleared, and 9 comes from the id map. The
	 * four click listener ids match the cases in _internalCallbackOnClick.
	 */
	public CommentReplyDetailItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

		rewardIcon = (ImageView) bindings[9];
		this.container = (LinearLayout) bindings[0];
		container.setTag(null);
		this.avatar = (ImageView) bindings[1];
		avatar.setTag(null);
		this.userLayout = (LinearLayout) bindings[2];
		userLayout.setTag(null);
		this.nicknameText = (TextView) bindings[3];
		nicknameText.setTag(null);
		this.replyLayout = (LinearLayout) bindings[4];
		replyLayout.setTag(null);
		this.contentText = (TextView) bindings[5];
		contentText.setTag(null);
		this.timeText = (TextView) bindings[6];
		timeText.setTag(null);
		this.likeLayout = (LinearLayout) bindings[7];
		likeLayout.setTag(null);
		this.likeCountText = (TextView) bindings[8];
		likeCountText.setTag(null);
		setRootTag(root);
		// listeners
		replyClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
		likeClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
		avatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		userClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
		invalidateAll();
	}

	/**
	 * Assigns 0x8 instead of OR-ing. 0x8 lies in the 0xc, 0xd and 0x8 masks, so the next pass
	 * rewrites every view, both visibilities and the click listeners.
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
	 * Bit 0x1 is only in 0xd: a new listener recomputes both visibilities but reloads no text or
	 * image.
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
	 * Bit 0x2 is outside every mask in executeBindings(). A position change alone therefore rewrites no view,
	 * but hasPendingBindings() still reports pending work until the next pass clears it.
	 */
	public void setPosition(@Nullable Integer Position) {
		this.position = Position;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}
	/**
	 * Bit 0x4 is in both 0xc and 0xd, so a new item rewrites the avatar, the texts and both
	 * visibilities.
	 */
	public void setItem(@Nullable CommentReplyDetailsListItem Item) {
		this.item = Item;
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
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((CommentReplyDetailsListItem) variable);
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
		// Flags are copied and cleared under the lock, so a setter called mid-pass queues a new
		// pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String formatLikeCount = null;
		CommentReplyDetailListener listener = this.listener;
		Long userId = null;
		String headPortrait = null;
		Integer position = this.position;
		String content = null;
		int viewIfOwner = 0;
		CommentReplyDetailsListItem item = this.item;
		int likeCountVisibility = 0;
		Integer praiseCount = null;
		String nickname = null;
		Long timeline = null;
		String timeStr;

		// Example: setListener() alone gives flags 0x1. 0x1 & 0xd is nonzero, so userId and
		// praiseCount are read and both visibilities asked for again, but 0x1 & 0xc is 0, so
		// nothing is formatted or written as text.
		if ((dirtyFlags & 0xdL) != 0) {
				// With a null item, userId and praiseCount stay null and are passed on as such.
				if(item != null) {
					userId = item.getUserId();
					praiseCount = item.getLikeCount();
				}

				// With no listener both visibilities stay 0, which is View.VISIBLE, so replyLayout
				// and the like count both show.
				if(listener != null) {
					viewIfOwner = listener.getSelfVisibility(userId);
					likeCountVisibility = listener.getReplyVisibility(praiseCount);
				}

				if((dirtyFlags & 0xcL) != 0) {
					// safeUnbox maps a null count to 0 before formatting.
					formatLikeCount = StringHelper.formatCount(android.databinding.DynamicUtil.safeUnbox(praiseCount));
				}

				if((dirtyFlags & 0xcL) != 0) {
					if (item != null) {
						headPortrait = item.getAvatar();
						content = item.getComment();
						nickname = item.getNickname();
						timeline = item.getCreateTime();
					}
					// Called even when item is null, then with a null timeline.
					timeStr = DateUtil.formatMonthDayMinute(timeline);
				} else {
					content = null;
					timeStr = null;
					headPortrait = null;
				}
		} else {
			likeCountVisibility = 0;
			content = null;
			timeStr = null;
			headPortrait = null;
			viewIfOwner = 0;
			formatLikeCount = null;
		}

		// Only item changes or a full rebind reach here; a listener-only pass skips it, so the
		// nulls above are not written.
		if ((dirtyFlags & 0xcL) != 0) {
			ImageLoader.loadImage(this.avatar, headPortrait, 30);
			android.databinding.adapters.TextViewBindingAdapter.setText(nicknameText, nickname);
			android.databinding.adapters.TextViewBindingAdapter.setText(contentText, content);
			android.databinding.adapters.TextViewBindingAdapter.setText(timeText, timeStr);
			android.databinding.adapters.TextViewBindingAdapter.setText(likeCountText, formatLikeCount);
		}
		// Attached once per full rebind; the handlers read item, position and listener at click
		// time.
		if ((dirtyFlags & 0x8L) != 0) {
			this.avatar.setOnClickListener(avatarClickListener);
			this.userLayout.setOnClickListener(userClickListener);
			this.replyLayout.setOnClickListener(replyClickListener);
			this.likeLayout.setOnClickListener(likeClickListener);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			// Both come from the listener: viewIfOwner from the row's user id, the like-count
			// visibility from its like count.
			this.replyLayout.setVisibility(viewIfOwner);
			this.likeCountText.setVisibility(likeCountVisibility);
		}
	}
	// Listener Stub Implementations

	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		switch(sourceId) {
			// Avatar (1) and user row (2) both open the user page for the clicked view and the
			// item's user id, only when listener and item are set.
			case 1: {
				// localize variables for thread safety
				CommentReplyDetailListener listener = this.listener;
				CommentReplyDetailsListItem item = this.item;
				if (listener != null && item != null) {
					listener.openUserPage(callbackArg_0, item.getUserId());
				}
				break;
			}
			case 2: {
				CommentReplyDetailListener listener = this.listener;
				CommentReplyDetailsListItem item = this.item;
				if (listener != null && item != null) {
					listener.openUserPage(callbackArg_0, item.getUserId());
				}
				break;
			}
			case 3: {
				CommentReplyDetailListener listener = this.listener;
				Integer position = this.position;
				CommentReplyDetailsListItem item = this.item;
				if (listener != null && item != null) {
					// Sends the item's comment id and the position last given to setPosition().
					listener.showDeleteDialog(item.getCommentId(), position.intValue());
				}
				break;
			}
			case 4: {
				CommentReplyDetailListener listener = this.listener;
				Integer position = this.position;
				CommentReplyDetailsListItem item = this.item;
				if (listener != null && item != null) {
					// Here position is passed as the Integer itself, with the item's like flag and
					// count read at click time.
					listener.likeReply(item.getCommentId(), item.getLike(), position, item.getLikeCount());
				}
				break;
			}
			default:
				break;
		}
	}
	@NonNull
	public static CommentReplyDetailItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
		// Only a root tagged with this item layout's tag is accepted; anything else, null
		// included, throws.
		if (!"layout/fragment_comment_reply_detail_item_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new CommentReplyDetailItemBinding(component, view);
	}
}
