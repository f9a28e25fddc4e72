/*
 * Keeps a filtered list of chat messages and renders it in a RecyclerView, picking a view holder
 * by message kind and by whether the current user sent it. setMessages, addOlderMessages and
 * addMessage pass every message through isVisibleMessage before storing it, so only kept messages
 * are counted and bound. Each bind builds a holder option from showName, a time-gap check against
 * the previous message, and the delivered and read marks given to setTimestamps. None of the data
 * methods notify the RecyclerView, so callers must trigger the refresh themselves after changing
 * the list or the timestamps.
 */
package com.jalvevel.med.live;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.viewholder.LCIMChatHolderOption;
import cn.leancloud.chatkit.viewholder.LCIMChatItemAudioHolder;
import cn.leancloud.chatkit.viewholder.LCIMChatItemHolder;
import cn.leancloud.chatkit.viewholder.LCIMChatItemImageHolder;
import cn.leancloud.chatkit.viewholder.LCIMChatItemLocationHolder;
import cn.leancloud.chatkit.viewholder.LCIMChatItemTextHolder;
import cn.leancloud.chatkit.viewholder.LCIMCommonViewHolder;
import cn.leancloud.chatkit.viewholder.YZIMChatItemAudioHolder;
import cn.leancloud.chatkit.viewholder.YZIMChatItemTextHolder;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type codes: 1xx is for messages from others and 2xx for the current user's, and the last
   * digit gives the kind (0 unknown, 1 text, 2 image, 3 audio, 4 location); 300 marks an entry
   * that is not a typed message.
   */
  private final int TYPE_UNKNOWN_OTHER = 100;
  private final int TYPE_TEXT_OTHER = 101;
  private final int TYPE_IMAGE_OTHER = 102;
  private final int TYPE_AUDIO_OTHER = 103;
  private final int TYPE_LOCATION_OTHER = 104;
  private final int TYPE_UNKNOWN_SELF = 200;
  private final int TYPE_TEXT_SELF = 201;
  private final int TYPE_IMAGE_SELF = 202;
  private final int TYPE_AUDIO_SELF = 203;
  private final int TYPE_LOCATION_SELF = 204;
  private final int TYPE_NOT_CHAT = 300;

  /**
   * Copied into every bound item's option and changed only through setShowName.
   */
  private boolean showName = true;
  /**
   * Backing list for positions and item count; only messages that passed isVisibleMessage are ever
   * added here.
   */
  protected List<AVIMMessage> messages;
  /**
   * Reused buffer for each addOlderMessages batch, cleared at the start of every call.
   */
  List<AVIMMessage> olderMessages;

  /**
   * Set together through setTimestamps; with the default 0, no message with a non-negative
   * timestamp is marked delivered or read.
   */
  private long deliveredTimestamp = 0;
  private long readTimestamp = 0;

  public ChatMessageAdapter() {
    messages = new ArrayList<>();
    olderMessages = new ArrayList<>();
  }

  /**
   * Replaces the list with the visible subset of the given messages, keeping their order; a null
   * list just empties it. Every element is cast to AVIMTypedMessage before it is filtered.
   */
  public void setMessages(List<AVIMMessage> messages) {
    this.messages.clear();
    if (null != messages) {
      for (AVIMMessage message : messages) {
        if (isVisibleMessage((AVIMTypedMessage) message)) {
          this.messages.add(message);
        }
      }
    }
  }

  /**
   * Filters the batch and inserts it at the front in its own order, so a batch [a, b] before an
   * existing [c] gives [a, b, c]. Expects a non-null list.
   */
  public void addOlderMessages(List<AVIMMessage> messages) {
    olderMessages.clear();
    for (AVIMMessage message : messages) {
      if (isVisibleMessage((AVIMTypedMessage) message)) {
        olderMessages.add(message);
      }
    }
    this.messages.addAll(0, olderMessages);
  }

  /**
   * Appends at the end only if visible; a hidden message is dropped without notice.
   */
  public void addMessage(AVIMMessage message) {
    if (isVisibleMessage((AVIMTypedMessage) message)) {
      messages.add(message);
    }
  }

  /**
   * Returns the oldest stored message, or null when the list is empty.
   */
  public AVIMMessage getFirstMessage() {
    if (null == messages || messages.size() <= 0) {
      return null;
    }
    return messages.get(0);
  }


  @Override
  public int getItemViewType(int position) {
    // Null or non-typed entries fall through to TYPE_NOT_CHAT; typed ones combine kind and sender,
    // so an audio message from the current user gives 203.
    AVIMMessage message = messages.get(position);
    if (null != message && (message instanceof AVIMTypedMessage)) {
      AVIMTypedMessage msg = (AVIMTypedMessage) message;
      boolean isMe = isSelfMessage(msg);
      if (msg.getMessageType() == AVIMReservedMessageType.TextMessageType.getType()) {
        return isMe ? TYPE_TEXT_SELF : TYPE_TEXT_OTHER;
      } else if (msg.getMessageType() == AVIMReservedMessageType.AudioMessageType.getType()) {
        return isMe ? TYPE_AUDIO_SELF : TYPE_AUDIO_OTHER;
      } else if (msg.getMessageType() == AVIMReservedMessageType.ImageMessageType.getType()) {
        return isMe ? TYPE_IMAGE_SELF : TYPE_IMAGE_OTHER;
      } else if (msg.getMessageType() == AVIMReservedMessageType.LocationMessageType.getType()) {
        return isMe ? TYPE_LOCATION_SELF : TYPE_LOCATION_OTHER;
      } else {
        return isMe ? TYPE_UNKNOWN_SELF : TYPE_UNKNOWN_OTHER;
      }
    }
    return TYPE_NOT_CHAT;
  }

  /**
   * A message with no sender counts as someone else's; otherwise the sender id is compared with
   * the current user id from LCChatKit.
   */
  protected boolean isSelfMessage(AVIMTypedMessage msg) {
    String selfId = LCChatKit.getInstance().getCurrentUserId();
    return msg.getFrom() != null && msg.getFrom().equals(selfId);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LCIMChatItemHolder viewHolder;
    // Unknown kinds reuse the text holder of the same side, and TYPE_NOT_CHAT or any other code
    // falls to the default text holder. The third constructor argument is true for other-side
    // types and false for self types; other-side text and audio use the YZIM holders.
    switch (viewType) {
      case TYPE_TEXT_OTHER:
      case TYPE_UNKNOWN_OTHER:
        viewHolder = new YZIMChatItemTextHolder(parent.getContext(), parent, true);
        break;
      case TYPE_UNKNOWN_SELF:
      case TYPE_TEXT_SELF:
        viewHolder = new LCIMChatItemTextHolder(parent.getContext(), parent, false);
        break;
      case TYPE_AUDIO_OTHER:
        viewHolder = new YZIMChatItemAudioHolder(parent.getContext(), parent, true);
        break;
      case TYPE_IMAGE_OTHER:
        viewHolder = new LCIMChatItemImageHolder(parent.getContext(), parent, true);
        break;
      case TYPE_LOCATION_OTHER:
        viewHolder = new LCIMChatItemLocationHolder(parent.getContext(), parent, true);
        break;
      case TYPE_AUDIO_SELF:
        viewHolder = new LCIMChatItemAudioHolder(parent.getContext(), parent, false);
        break;
      case TYPE_IMAGE_SELF:
        viewHolder = new LCIMChatItemImageHolder(parent.getContext(), parent, false);
        break;
      case TYPE_LOCATION_SELF:
        viewHolder = new LCIMChatItemLocationHolder(parent.getContext(), parent, false);
        break;
      default:
        viewHolder = new LCIMChatItemTextHolder(parent.getContext(), parent, true);
    }
    return viewHolder;
  }

  /**
   * Data is bound first for every holder; the display option is attached only to
   * LCIMChatItemHolder instances and is rebuilt on each bind, so it reflects the timestamps
   * current at that moment.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((LCIMCommonViewHolder) holder).bindData(messages.get(position));
    if (holder instanceof LCIMChatItemHolder) {
      LCIMChatHolderOption option = new LCIMChatHolderOption();
      option.setShowName(showName);
      option.setShowTime(shouldShowTime(position));
      option.setShowDelivered(isDelivered(position));
      option.setShowRead(isRead(position));
      ((LCIMChatItemHolder) holder).setHolderOption(option);
    }
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  /**
   * The first item always shows its time; a later item shows it only when the gap to the previous
   * item is strictly over 180000, so gaps of 180000 and 180001 give false and true.
   */
  private boolean shouldShowTime(int position) {
    if (position == 0) {
      return true;
    }
    long lastTime = messages.get(position - 1).getTimestamp();
    long curTime = messages.get(position).getTimestamp();
    return curTime - lastTime > 180000;
  }

  /**
   * In a time-ordered list this marks only the newest message older than deliveredTimestamp: it
   * must be before the mark and either be last or be followed by a message after it. With
   * timestamps 10, 20, 30 and mark 25, only the message at 20 returns true.
   */
  private boolean isDelivered(int position) {
    if (null == messages || messages.size() <= 0) {
      return false;
    }
    int size = messages.size();
    if (position >= size) {
      return false;
    }
    if (messages.get(position).getTimestamp() >= deliveredTimestamp) {
      return false;
    } else {
      return position == size - 1 || deliveredTimestamp < messages.get(position + 1).getTimestamp();
    }
  }

  /**
   * Same rule as isDelivered, applied to readTimestamp.
   */
  private boolean isRead(int position) {
    if (null == messages || messages.size() <= 0) {
      return false;
    }
    int size = messages.size();
    if (position >= size) {
      return false;
    }
    if (messages.get(position).getTimestamp() >= readTimestamp) {
      return false;
    } else {
      return position == size - 1 || readTimestamp < messages.get(position + 1).getTimestamp();
    }
  }

  public void setShowName(boolean showName) {
    this.showName = showName;
  }

  // Shows text from role 3, and text or audio replies from roles 1 and 2.
  protected boolean isVisibleMessage(AVIMTypedMessage message) {
    // The role attribute is cast to int and stays -1 when attrs are null, empty or lack the key,
    // so such texts are dropped. Images, locations and any other kinds always return false.
    if (message.getMessageType() == AVIMReservedMessageType.TextMessageType.getType()) {
      int role = -1;
      if (((AVIMTextMessage) message).getAttrs() != null
          && ((AVIMTextMessage) message).getAttrs().size() > 0
          && ((AVIMTextMessage) message).getAttrs().containsKey("role")) {
        role = (int) ((AVIMTextMessage) message).getAttrs().get("role");
      }
      boolean hide = (role == 3);
      if (role == 1 || role == 2) {
        if (((AVIMTextMessage) message).getAttrs().containsKey("reply")) {
          hide = true;
        }
      }
      // Despite its name, hide holds the keep result: true keeps the message.
      return hide;
    } else if (message.getMessageType() == AVIMReservedMessageType.AudioMessageType.getType()) {
      if (((AVIMAudioMessage) message).getAttrs() != null
          && ((AVIMAudioMessage) message).getAttrs().size() > 0
          && ((AVIMAudioMessage) message).getAttrs().containsKey("role")
          && ((AVIMAudioMessage) message).getAttrs().containsKey("reply")) {
        int role = (int) ((AVIMAudioMessage) message).getAttrs().get("role");
        if (role == 1 || role == 2) {
          if (((AVIMAudioMessage) message).getAttrs().containsKey("reply")) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Only stores the marks; rows already on screen keep their old option until they are bound
   * again.
   */
  public void setTimestamps(long deliveredTimestamp, long readTimestamp) {
    this.deliveredTimestamp = deliveredTimestamp;
    this.readTimestamp = readTimestamp;
  }

  /**
   * Raises the pool limits to 25 for text, 15 for audio and 10 for image and location on each
   * side; unknown and not-chat types keep the pool's default limit.
   */
  public void configureRecycledViewPool(RecyclerView recyclerView) {
    recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_TEXT_OTHER, 25);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_IMAGE_OTHER, 10);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_AUDIO_OTHER, 15);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_LOCATION_OTHER, 10);

    recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_TEXT_SELF, 25);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_IMAGE_SELF, 10);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_AUDIO_SELF, 15);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_LOCATION_SELF, 10);
  }
}
