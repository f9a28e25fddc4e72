/*
 * Binds the comment-reply screen's views to six variables held in fields. Each setter stores its
 * value, ORs one dirty bit under the object's lock and requests a rebind. executeBindings() later
 * takes and clears those bits together and rewrites only the views whose masks they hit: the input
 * hint and send button text from the comment's nickname, and the edit text from inputText. Typing
 * in inputEdit flows back through inputTextWatcher into setInputText, and the three click
 * listeners funnel into _internalCallbackOnClick, which reads the current fields and calls the
 * listener. The constructor's invalidateAll() makes the first pass attach the listeners and
 * watcher.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.CommentReplyDetailContract.CommentReplyDetailListener;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsResDto;
import com.jalvevel.med.view.SynExceptionLayout;

public class CommentRepliesBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps an id-only view's resource id to its slot in the array mapBindings()
        // returns; slots 0 to 4 are found through layout tags instead.
        sViewsWithIds = new SparseIntArray();
        // These four ids are id-only views. None of them gets a tag reset, and executeBindings() never writes to
        // them.
        sViewsWithIds.put(R.id.comment_reply_details_rv, 5);
        sViewsWithIds.put(R.id.input_hint_layout, 6);
        sViewsWithIds.put(R.id.input_layout, 7);
        sViewsWithIds.put(R.id.send_tv, 8);
    }
	// views
	@NonNull
	public final Button backButton;

	@NonNull
	public final XRecyclerView commentRecyclerView;

	@NonNull
	public final SynExceptionLayout exceptionLayout;

	@NonNull
	public final EditText inputEdit;

	@NonNull
	public final LinearLayout inputHintLayout;

	@NonNull
	public final LinearLayout inputLayout;

	@NonNull
	private final LinearLayout commentLayout;

	@NonNull
	public final Button sendButton;

	@NonNull
	public final TextView sendText;
	// variables
	@Nullable
	private CommentReplyDetailListener listener;

	@Nullable
	private Integer replyPosition;

	@Nullable
	private CommentReplyDetailsResDto comment;

	@Nullable
	private Integer targetId;

	@Nullable
	private String inputText;

	@Nullable
	private String replyText;

	// listeners
	@Nullable
	private final View.OnClickListener commentClickListener;
	@Nullable
	private final View.OnClickListener backClickListener;
	@Nullable
	private final View.OnClickListener sendClickListener;
	// Inverse Binding Event Handlers
	private android.databinding.InverseBindingListener inputTextWatcher = new android.databinding.InverseBindingListener() {
		// Runs through the text watcher that a full rebind installs on inputEdit. setInputText
		// sets bit 0x8, so the next pass writes the text back into inputEdit;
		// TextViewBindingAdapter.setText skips unchanged contents, so this round trip does not
		// loop.
		@Override
		public void onChange() {
			// copies the edited text back into inputText
			String editedText = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
			String currentInputText = CommentRepliesBinding.this.inputText;
			if (CommentRepliesBinding.this != null) {
				CommentRepliesBinding.this.setInputText(editedText);
			}
		}
	};
	// dirty flag: 0x1 replyText, 0x2 listener, 0x4 targetId, 0x8 inputText, 0x10 comment, 0x20 replyPosition, 0x40 full rebind
	private  long dirtyFlags = -1L;


	/**
	 * mapBindings() fills nine slots. The tagged views have their tags cleared after lookup, and
	 * the three click listeners get the ids 1, 2 and 3 that _internalCallbackOnClick switches on.
	 */
	public CommentRepliesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
		this.backButton = (Button) bindings[1];
		backButton.setTag(null);
		this.commentRecyclerView = (XRecyclerView) bindings[5];
		this.exceptionLayout = (SynExceptionLayout) bindings[0];
		exceptionLayout.setTag(null);
		this.inputEdit = (EditText) bindings[3];
		inputEdit.setTag(null);
		this.inputHintLayout = (LinearLayout) bindings[6];
		this.inputLayout = (LinearLayout) bindings[7];
		this.commentLayout = (LinearLayout) bindings[4];
		commentLayout.setTag(null);
		this.sendButton = (Button) bindings[2];
		sendButton.setTag(null);
		this.sendText = (TextView) bindings[8];
		setRootTag(root);
		// listeners
		commentClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
		backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		sendClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
		invalidateAll();
	}

	/**
	 * Assigns instead of OR-ing: 0x40 lies in every mask executeBindings() tests (0x40, 0x50,
	 * 0x48), so it alone makes the next pass rewrite every bound view and reattach the listeners.
	 */
	public void invalidateAll() {
		synchronized(this) {
                dirtyFlags = 0x40L;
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
	 * Bits 0x1, 0x2, 0x4 and 0x20 are outside every mask in executeBindings(). replyText, listener, targetId and
	 * replyPosition change no view. They are only read when a click is handled.
	 */
	public void setReplyText(@Nullable String replyText) {
		this.replyText = replyText;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// Uses the same id that setVariable() maps to this setter; the other setters follow the
		// same order of store, mark, notify, rebind.
		notifyPropertyChanged(12);
		super.requestRebind();
	}
	@Nullable
	public String getReplyText() {
		return replyText;
	}
	public void setListener(@Nullable CommentReplyDetailListener Listener) {
		this.listener = Listener;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(72);
		super.requestRebind();
	}
	public void setTargetId(@Nullable Integer TargetId) {
		this.targetId = TargetId;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}
	/**
	 * Bit 0x8 falls in the 0x48 mask, so the next pass pushes inputText into inputEdit. User edits
	 * also arrive here through inputTextWatcher.
	 */
	public void setInputText(@Nullable String InputText) {
		this.inputText = InputText;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(80);
		super.requestRebind();
	}
	/**
	 * Bit 0x10 falls in the 0x50 mask, so the next pass rebuilds the hint and send button text
	 * from this comment's nickname; a null comment gives a null nickname.
	 */
	public void setComment(@Nullable CommentReplyDetailsResDto Comment) {
		this.comment = Comment;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}
	@Nullable
	public CommentReplyDetailsResDto getComment() {
		return comment;
	}
	public void setReplyPosition(@Nullable Integer ReplyPosition) {
		this.replyPosition = ReplyPosition;
		synchronized(this) {
			dirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(33);
		super.requestRebind();
	}
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setReplyText((String) variable);
        }
        else if (72 == variableId) {
            setListener((CommentReplyDetailListener) variable);
        }
        else if (69 == variableId) {
            setTargetId((Integer) variable);
        }
        else if (80 == variableId) {
            setInputText((String) variable);
        }
        else if (22 == variableId) {
            setComment((CommentReplyDetailsResDto) variable);
        }
        else if (33 == variableId) {
            setReplyPosition((Integer) variable);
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
		// Copying and clearing under the lock means a setter running during this pass sets a fresh
		// bit and queues another pass rather than being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String replyText = this.replyText;
		CommentReplyDetailListener listener = this.listener;
		Integer targetId = this.targetId;
		String inputText = this.inputText;
		CommentReplyDetailsResDto comment = this.comment;
		Integer replyPosition = this.replyPosition;
		String inputHint;
		String sendButtonText;

		// 0x50 is the full-rebind bit plus the comment bit. Example: after setComment() alone the
		// flags are 0x10, 0x10 & 0x50 is nonzero, and both strings become prefix + nickname +
		// suffix from the same two string resources.
		if ((dirtyFlags & 0x50L) != 0) {
				String nickname;
				if(comment != null) {
					nickname = comment.getNickname();
				} else {
					nickname = null;
				}

				String sendButtonPrefix = sendButton.getResources().getString(R.string.comment_input_prefix) + nickname;
				String inputHintPrefix = inputEdit.getResources().getString(R.string.comment_input_prefix) + nickname;
				sendButtonText = sendButtonPrefix + sendButton.getResources().getString(R.string.comment_input_suffix);
				inputHint = inputHintPrefix + inputEdit.getResources().getString(R.string.comment_input_suffix);
		} else {
			// These nulls are never written: the views that use them are only set under the same
			// 0x50 test below.
			inputHint = null;
			sendButtonText = null;
		}

		// Listeners and the text watcher are set only on a full rebind; single-variable passes
		// leave them attached.
		if ((dirtyFlags & 0x40L) != 0) {
			this.backButton.setOnClickListener(backClickListener);
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
					(android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, inputTextWatcher);
			this.commentLayout.setOnClickListener(commentClickListener);
			this.sendButton.setOnClickListener(sendClickListener);
		}
		if ((dirtyFlags & 0x50L) != 0) {
			inputEdit.setHint(inputHint);
			android.databinding.adapters.TextViewBindingAdapter.setText(sendButton, sendButtonText);
		}
		// 0x48 is the full-rebind bit plus the inputText bit, so a comment change alone leaves the
		// edited text untouched.
		if ((dirtyFlags & 0x48L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(inputEdit, inputText);
		}
	}
	// Listener Stub Implementations

	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// Routing by id: 1 is the back button and calls scrollToTop. 2 is the send button and
		// calls openInputLayout. 3 is the comment layout and calls sendComment, but only when a
		// comment is set.
		switch(sourceId) {
			case 1: {
				// localize variables for thread safety
				CommentReplyDetailListener listener = this.listener;
				if (listener != null) {
					listener.scrollToTop();
				}
				break;
			}
			case 2: {
				CommentReplyDetailListener listener = this.listener;
				Integer targetId = this.targetId;
				String replyText = this.replyText;
				if (listener != null) {
					// Passes the constant 1 first, then replyText and targetId as they are at
					// click time, either of which may be null.
					listener.openInputLayout(Integer.valueOf(1), replyText, targetId);
				}
				break;
			}
			case 3: {
				Integer replyPosition = this.replyPosition;
				CommentReplyDetailListener listener = this.listener;
				Integer targetId = this.targetId;
				String inputText = this.inputText;
				CommentReplyDetailsResDto comment = this.comment;
				// The comment id is read from the comment, so both it and the listener are needed;
				// inputText, replyPosition and targetId are passed as they stand, nulls included.
				if (listener != null && comment != null) {
					listener.sendComment(inputText, replyPosition, comment.getCommentId(), targetId);
				}
				break;
			}
			default:
				break;
		}
	}
	@NonNull
	public static CommentRepliesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
		// Only a view tagged with this layout's tag is accepted; any other tag, null included,
		// throws before a binding is made.
		if (!"layout/fragment_comment_reply_details_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new CommentRepliesBinding(component, view);
	}
}
