/*
 * Fetches a conversation's message history, turns text and audio messages into display beans and
 * keeps them in one list that the view is told to redraw. loadHistory must run first because it
 * stores the conversation that loadMoreHistory pages through, and older pages are prepended to the
 * same list. Messages that live in while the screen is open are appended by onNewMessage. Audio
 * playback callbacks find an item by its local audio path and map it back to a list index for the
 * view. Adding a question goes through the repository as an Rx subscription, which is cleared when
 * the screen stops.
 */
package com.jalvevel.med.live;

import rx.subscriptions.CompositeSubscription;
import android.text.TextUtils;
import android.view.View;


import cn.leancloud.chatkit.cache.LCIMLocalCacheUtils;
import cn.leancloud.chatkit.utils.LCIMLogUtils;
import cn.leancloud.chatkit.utils.LCIMPathUtils;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.jalvevel.med.live.AnchorPerspectiveContract.AnchorPerspectivePresenter;
import com.jalvevel.med.live.AnchorPerspectiveContract.AnchorPerspectiveView;
import com.jalvevel.med.live.data.LiveCallbacks;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.live.data.bean.AnchorPerspectiveQandABean;
import com.jalvevel.med.live.data.bean.QandAZoneAddQDto;
import com.jalvevel.med.netcommon.utils.AppUtil;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播视角的聊天，presenter的实现类
 */

public class AnchorPerspectivePresenterImpl implements AnchorPerspectivePresenter {

    private final AnchorPerspectiveView view;

    private final LiveRepositoryImpl repository;

    /**
     * Holds the repository request subscriptions; clearing it in onStop drops pending
     * question-zone callbacks.
     */
    private CompositeSubscription subscription;

    /**
     * Counts only questions added during this presenter's lifetime; it starts at zero and rises by
     * one per successful add.
     */
    private int selectedCount;

    /**
     * Single list shared by history loading, paging, new messages and playback lookups; indexes
     * given to the view refer to positions in this list.
     */
    private List<AnchorPerspectiveQandABean> messages = new ArrayList<>();

    /**
     * Set by loadHistory and reused by loadMoreHistory, so loadMoreHistory throws a
     * NullPointerException if it runs before any history has been loaded.
     */
    private AVIMConversation conversation;

    public AnchorPerspectivePresenterImpl(AnchorPerspectiveView view, LiveRepositoryImpl repository) {
        this.view = view;
        this.repository = repository;
        this.subscription = new CompositeSubscription();
        // Registering with the view here means the view has a presenter as soon as construction
        // returns.
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscription.clear();
    }

    @Override
    public void loadHistory(AVIMConversation conversation) {
        this.conversation = conversation;
        view.showProgress();
        // Asks for up to 1000 of the newest messages; the callback replaces the whole list rather
        // than merging into it.
        conversation.queryMessages(1000, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messagesList, AVIMException e) {
                view.dismissProgress();
                if (handleError(e)) {
                    messages.clear();
                    for (AVIMMessage message : messagesList) {
                        if(message instanceof AVIMTypedMessage) {
                            AnchorPerspectiveQandABean bean = convertToBean(message);
                            // Messages that convertToBean rejects come back as null and are
                            // skipped, so the list holds only recognised text and audio items.
                            if(bean != null && bean.getRole() != null) {
                                messages.add(convertToBean(message));
                            }
                        }
                    }
                    view.showData(messages);
                    view.dismissProgress();
                }
            }
        });
    }

    @Override
    public void loadMoreHistory(AVIMMessage firstMessage) {
        // Uses the id and timestamp of the earliest loaded message as the anchor for a page of up
        // to 500 older messages.
        conversation.queryMessages(firstMessage.getMessageId(), firstMessage.getTimestamp(), 500, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messagesList, AVIMException e) {
                // The refresh indicator is reset before the error check so it stops on failure as
                // well as success.
                view.changeRefreshStatus();
                if (handleError(e)) {
                    if (messagesList != null && messagesList.size() > 0) {
                        List<AnchorPerspectiveQandABean> tempList = new ArrayList<>();
                        for (AVIMMessage message : messagesList) {
                            if(message instanceof AVIMTypedMessage) {
                                AnchorPerspectiveQandABean bean = convertToBean(message);
                                if(bean != null && bean.getRole() != null) {
                                    // Role 3 items are kept as they are; role 1 or 2 items are
                                    // kept only if they carry a reply question or an audio path.
                                    if(bean.getRole() == 3) {
                                        tempList.add(bean);
                                    }else if((bean.getRole() == 1 || bean.getRole() == 2) &&
                                            (bean.getReplyQuestion() != null || bean.getReplyAudioPath() != null)) {
                                        tempList.add(bean);
                                    }
                                }
                            }
                        }
                        // Inserting at index 0 keeps chronological order with the older page above
                        // the current items; for example, with 10 items and a page of 4, the old
                        // first item moves to index 4 and the view is given index 3.
                        messages.addAll(0, tempList);
                        view.showRefreshData(messages, tempList.size()-1);
                    } else {
                        // An empty or null page is reported to the user as having no more history.
                        view.showErrorMsg("该直播间已无更多历史问题！");
                    }
                }
            }
        });
    }

    @Override
    public void onNewMessage(AVIMTypedMessage message) {
        // A message the converter does not recognise is dropped silently, and the view is not
        // redrawn.
        AnchorPerspectiveQandABean bean = convertToBean(message);
        if(bean != null && bean.getRole() != null ) {
            messages.add(convertToBean(message));
            view.showData(messages);
        }
    }

    @Override
    public void addToQuestionZone(View v, String question,String replyTxt, final Integer pos, String msgId, Long targetId) {
        LogUtils.d("TAG", "content = " + question+" pos = "+pos);
        QandAZoneAddQDto addQDto = new QandAZoneAddQDto();
        addQDto.setContent(question);
        addQDto.setLiveId(targetId);
        addQDto.setNickname(replyTxt);
        addQDto.setMsgId(msgId);
        // The view passed in only supplies a Context for the repository call.
        subscription.add(repository.addQandAQuestion(v.getContext(), addQDto, new LiveCallbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                selectedCount++;
                view.showSelectedNum(String.valueOf(selectedCount));
                // Pos must still be a valid index into messages when the request returns; an item
                // removed or prepended in the meantime shifts it.
                messages.get(pos).setShowAdd(false);
                view.refreshLayout(messages, pos);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public boolean checkCountIsZero(String selectedCount) {
        // Integer.valueOf throws NumberFormatException if the text is not a whole number, so
        // callers must pass a numeric string such as the one built by showSelectedNum.
        return Integer.valueOf(selectedCount) == 0 ? true : false;
    }

    @Override
    public void openQuestionList() {
        view.showQuestionListPage();
    }

    @Override
    public void openUserHomePage(String userId) {
        view.showUserHomePage(userId);
    }


    @Override
    public void refreshPlayingItem(String path, int progress) {
        AnchorPerspectiveQandABean bean = null;
        // Matches on the audio path, which convertToBean sets for every audio item; the first item
        // with that path wins.
        for(AnchorPerspectiveQandABean m : messages) {
            if(m.getReplyAudioPath() != null  && m.getReplyAudioPath().equals(path)) {
                bean = m;
                break;
            }
        }
        if(bean != null) {
            // Example: if the matching item is the fifth in the list, index is 4 and the view is
            // told to update that row with the new progress.
            int index = messages.indexOf(bean);
            view.refreshUi(index, progress);
        }
    }

    @Override
    public void updateButtonStatus(int position, int status) {
        view.updateBtnStatus(position, status);
    }

    @Override
    public void restorePlayingItem(String path) {
        AnchorPerspectiveQandABean bean = null;
        for(AnchorPerspectiveQandABean m : messages) {
            if(m.getReplyAudioPath() != null && m.getReplyAudioPath().equals(path)) {
                bean = m;
                break;
            }
        }
        if(bean != null) {
            int index = messages.indexOf(bean);
            view.restoreUi(index);
        }
    }

    @Override
    public void removeItem(int pos) {
        // Removes only from the presenter's list; the adapter keeps its own copy, so the view must
        // update that separately to stay aligned.
        messages.remove(pos);
    }

    /**
     * Returns true when there is no error so callers can use it as the success branch; on failure
     * it logs and shows the message first.
     */
    private boolean handleError(Exception e) {
        if (null != e) {
            LCIMLogUtils.logException(e);
            view.showErrorMsg(e.getMessage());
        }
        return null == e;
    }

    private AnchorPerspectiveQandABean convertToBean(AVIMMessage message) {
        // The cast assumes a typed message; history loading checks this before calling, and
        // onNewMessage already receives a typed message.
        AVIMTypedMessage typedMessage = (AVIMTypedMessage) message;
        if (typedMessage.getMessageType() == AVIMReservedMessageType.TextMessageType.getType()) {
            AVIMTextMessage textMessage = (AVIMTextMessage) typedMessage;
            if(textMessage.getAttrs() != null && textMessage.getAttrs().size() > 0 && textMessage.getAttrs().containsKey("role")) {
                // The role attribute must be stored as an Integer, otherwise this cast throws
                // ClassCastException.
                int role = (Integer) textMessage.getAttrs().get("role");
                String reply = null;
                if(textMessage.getAttrs().containsKey("reply")) {
                    reply = (String) textMessage.getAttrs().get("reply");
                }else {
                    // A missing reply attribute is treated the same as an empty reply.
                    reply = "";
                }
                // Role 3 is accepted only without a reply and role 1 or 2 only with one; any other
                // mix falls through and returns null.
                if (role == 3 && TextUtils.isEmpty(reply) ) {
                    AnchorPerspectiveQandABean tempAndaABean = new AnchorPerspectiveQandABean();
                    tempAndaABean.setMsgType(1000);
                    tempAndaABean.setContent(textMessage.getText());
                    tempAndaABean.setMsgId(textMessage.getMessageId());
                    tempAndaABean.setUserId(textMessage.getFrom());
                    tempAndaABean.setTime(textMessage.getTimestamp());
                    tempAndaABean.setRole(role);
                    return tempAndaABean;
                } else if((role == 1 || role == 2) && !TextUtils.isEmpty(reply) ) {
                    AnchorPerspectiveQandABean tempAndaABean = new AnchorPerspectiveQandABean();
                    tempAndaABean.setMsgType(1000);
                    tempAndaABean.setContent(textMessage.getText());
                    tempAndaABean.setReplyQuestion(reply);
                    tempAndaABean.setMsgId(textMessage.getMessageId());
                    tempAndaABean.setUserId(textMessage.getFrom());
                    tempAndaABean.setTime(textMessage.getTimestamp());
                    tempAndaABean.setRole(role);
                    tempAndaABean.setShowAdd(false);
                    return tempAndaABean;
                }
            }
        }else if (typedMessage.getMessageType() == AVIMReservedMessageType.AudioMessageType.getType()) {

            AVIMAudioMessage audioMessage = (AVIMAudioMessage) message;
            if (audioMessage.getAttrs() != null && audioMessage.getAttrs().size() > 0 && audioMessage.getAttrs().containsKey("role")
                    && audioMessage.getAttrs().containsKey("reply")) {
                AnchorPerspectiveQandABean qandABean = new AnchorPerspectiveQandABean();
                String replyQuestion = (String) audioMessage.getAttrs().get("reply");
                qandABean.setShowAdd(false);
                String localPath = audioMessage.getLocalFilePath();
                qandABean.setRole((Integer) audioMessage.getAttrs().get("role"));
                qandABean.setMsgType(2000);
                qandABean.setReplyQuestion(replyQuestion);
                // Duration is truncated to an int, so a 12.7 duration is stored as 12.
                qandABean.setDuration((int) audioMessage.getDuration());
                qandABean.setMsgId(audioMessage.getMessageId());
                qandABean.setTime(audioMessage.getTimestamp());
                qandABean.setUserId(audioMessage.getFrom());
                // When the file is not local, the bean is given its cache path right away and the
                // download runs in the background, so the path can be set before the file exists.
                if(!TextUtils.isEmpty(localPath)) {
                    qandABean.setReplyAudioPath(localPath);
                }else {
                    String audioPath = LCIMPathUtils.getAudioCachePath(AppUtil.getContext(), audioMessage.getMessageId());
                    qandABean.setReplyAudioPath(audioPath);
                    LCIMLocalCacheUtils.downloadFileAsync(audioMessage.getFileUrl(), audioPath);
                }
                return qandABean;
            }

        }
        return null;
    }
}
