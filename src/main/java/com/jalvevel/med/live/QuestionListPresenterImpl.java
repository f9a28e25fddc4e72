/*
 * Holds the question list for one live session and keeps it in step with the server and the view.
 * Load and refresh replace the list, and load-more appends a page using the last item's creation
 * time as a cursor. deleteQuestionAt removes an item once the server confirms. Selecting a
 * question marks it as in reply and stores its id, author and text, which sendReply,
 * sendAudioReply and finishReply then use. Every repository request is added to one
 * CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.live;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.live.data.LiveCallbacks;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.live.data.bean.DelQuestionReqDto;
import com.jalvevel.med.live.data.bean.DelQuestionResDto;
import com.jalvevel.med.live.data.bean.QuestionListDetailDto;
import com.jalvevel.med.live.data.bean.QuestionListResDto;
import com.jalvevel.med.live.data.bean.QuestionlistReqDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionListPresenterImpl implements QuestionListContract.QuestionListPresenter {
    private final QuestionListContract.QuestionListView view;
    private final LiveRepositoryImpl repository;
    /**
     * Collects every pending repository request so onStop can cancel them together.
     */
    private CompositeSubscription subscriptions;

    /**
     * Selected index; together with nickname, question and questionId it is written only by
     * selectQuestion and stays null until then.
     */
    private Integer selectedPosition;
    private String nickname;
    private String question;
    /**
     * Paging cursor: the creation time of the last question held, sent by loadMoreQuestions; null
     * until a load returns items.
     */
    private Long lastTime;
    /**
     * Passed as the same object to every view call.
     */
    private List<QuestionListDetailDto> questions = new ArrayList<QuestionListDetailDto>();
    private String questionId;

    public QuestionListPresenterImpl(QuestionListContract.QuestionListView view, LiveRepositoryImpl repository){
        this.view = view;
        this.repository = repository;
        this.subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear, unlike unsubscribe, leaves the composite usable, so requests made after a later
        // restart are still tracked.
        this.subscriptions.clear();
    }

    @Override
    public void selectQuestion(QuestionListDetailDto questionDetail, Integer position) {
        // The previous selection is reset first unless it was already replied. Then every question
        // not already at status 1 goes back to 0, and only the new position is set to 2.
        if (selectedPosition != null && selectedPosition < this.questions.size()
                && this.questions.get(selectedPosition).getStatus() != 1)
            this.questions.get(selectedPosition).setStatus(0);
        for (QuestionListDetailDto question: questions){
            if (question.getStatus() != 1)
                question.setStatus(0);
        }

        // Example: statuses 1, 2, 0 with position 2 end as 1, 0, 2. The position indexes this
        // list, while the stored text, author and id come from questionDetail.
        this.questions.get(position).setStatus(2);
        this.question = questionDetail.getContent();
        this.nickname = questionDetail.getNickname();
        this.selectedPosition = position;
        this.questionId = questionDetail.getQuestionId();

        view.changeReplyStatus(View.VISIBLE);
        view.showData(this.questions);
    }

    @Override
    public String getStatusText(Integer status) {
        String statusText = null;
        if (status == 0) {
            statusText = "回复";
        } else if (status == 2) {
            statusText = "回复中";
        } else if (status == 1) {
            statusText = "已回复";
        }
        return statusText;
    }

    @Override
    public void deleteQuestionAt(final Context context, final int position, Long liveId) {
        DelQuestionReqDto dto = new DelQuestionReqDto();
        // The question id is read now. The same item is removed from the list when the server
        // confirms.
        final QuestionListDetailDto target = questions.get(position);
        dto.setQuestionId(target.getQuestionId());
        dto.setLiveId(liveId);

        LiveCallbacks.DelQuestionCallback deleteCallback = new LiveCallbacks.DelQuestionCallback() {
            @Override
            public void onSuccess(DelQuestionResDto data) {
                // Removes the captured item rather than an index, so rows shifting in the meantime
                // do not delete the wrong question. If the list was reloaded, nothing is removed
                // unless an equal item is present.
                questions.remove(target);
                view.showData(questions);
                // A count of zero switches to the no-data page, a positive count updates the
                // counter, and a null response only redraws the list.
                if (data != null && data.getCount() == 0){
                    view.showNoDataPage();
                } else if (data != null && data.getCount() > 0){
                    view.updateQuestionNum(String.valueOf(data.getCount()));
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        };
        // The returned subscription is tracked so onStop can cancel a pending delete.
        subscriptions.add(repository.deleteQuestionWithResult(context, dto, deleteCallback));
    }

    @Override
    public void deleteQuestionById(Context context, String id) {
        DelQuestionReqDto dto = new DelQuestionReqDto();
        dto.setQuestionId(id);

        // Success leaves the local list untouched; only failures and token expiry reach the view.
        LiveCallbacks.ResultCallback deleteCallback = new LiveCallbacks.ResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        };
        subscriptions.add(repository.deleteQuestion(context, dto, deleteCallback));
    }

    @Override
    public void sendReply(String text) {
        // An empty or null reply only shows an error.
        if (TextUtils.isEmpty(text))
            view.showErrorMsg("回答不能为空");
        else {
            LogUtils.d("tag","mUserNickName = "+nickname+" mQuestion = "+question+" mPos = "+selectedPosition);
            // The reply header is @ plus the selected author and the question text; for example,
            // author doc and question "How long?" give "@doc How long?".
            String replyTo = "@" + nickname + " " + question;
            view.showSendPage(text, replyTo,questionId);
        }
    }

    /**
     * Requires a prior selectQuestion. Without one, no question is marked.
     */
    @Override
    public void finishReply() {
        view.changeReplyStatus(View.GONE);
        // Every item whose id equals the stored questionId becomes status 1, and the selection
        // fields are kept.
        for (QuestionListDetailDto item : questions) {
            if (questionId != null && questionId.equals(item.getQuestionId()))
                item.setStatus(1);
        }
        view.showData(questions);
    }

    @Override
    public void sendAudioReply(String audioPath) {
        // Unlike sendReply, the path is passed on without an emptiness check, with the same reply
        // header.
        LogUtils.d("tag","mUserNickName = "+nickname+" mQuestion = "+question+" mPos = "+selectedPosition);
        String replyTo = "@" + nickname + " " + question;
        view.showSendAudioPage(audioPath, replyTo,questionId);
    }

    @Override
    public void loadQuestions(Context context, Long liveId) {
        QuestionlistReqDto dto = new QuestionlistReqDto();
        dto.setLiveId(liveId);

        LiveCallbacks.QuestionListCallback callback = new LiveCallbacks.QuestionListCallback() {
            @Override
            public void onSuccess(QuestionListResDto data) {
                // Cleared before the check, so an empty or null response leaves no stale items
                // behind the no-data page.
                questions.clear();
                if (data != null && data.getQuestions() != null && data.getQuestions().size() > 0 ) {
                    questions.addAll(data.getQuestions());
                    // Example: if the page ends with an item created at 1500, lastTime becomes
                    // 1500 and loadMoreQuestions sends 1500.
                    lastTime = questions.get(questions.size() - 1).getCreateTime();

                    view.showData(questions);
                    view.updateQuestionNum(String.valueOf(data.getCount()));
                } else {
                    view.showNoDataPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        };
        subscriptions.add(repository.getQuestionList(context, dto, true, callback));
    }

    @Override
    public void loadMoreQuestions(Context context, Long liveId) {

        QuestionlistReqDto dto = new QuestionlistReqDto();
        dto.setLiveId(liveId);
        // Null when no earlier load returned items.
        dto.setLastTime(lastTime);

        LiveCallbacks.QuestionListCallback callback = new LiveCallbacks.QuestionListCallback() {
            @Override
            public void onSuccess(QuestionListResDto data) {
                // An empty page leaves the list and cursor unchanged but still calls showMoreData.
                if (data != null && data.getQuestions() != null && data.getQuestions().size() > 0) {
                    questions.addAll(data.getQuestions());
                    lastTime = questions.get(questions.size() - 1).getCreateTime();
                }
                view.showMoreData(questions);
            }

            @Override
            public void onFailure(String message) {
                // The view is given the unchanged list on failure too, before the error message.
                view.showMoreData(questions);
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        };
        subscriptions.add(repository.getQuestionList(context, dto, true, callback));
    }

    @Override
    public void refreshQuestions(Context context, Long liveId) {
        QuestionlistReqDto dto = new QuestionlistReqDto();
        dto.setLiveId(liveId);

        LiveCallbacks.QuestionListCallback callback = new LiveCallbacks.QuestionListCallback() {
            @Override
            public void onSuccess(QuestionListResDto data) {
                // Same as loadQuestions except the result goes to showRefresh; lastTime restarts
                // from the new first page.
                questions.clear();
                if (data != null && data.getQuestions() != null && data.getQuestions().size() > 0 ) {
                    questions.addAll(data.getQuestions());
                    lastTime = questions.get(questions.size() - 1).getCreateTime();

                    view.showRefresh(questions);
                    view.updateQuestionNum(String.valueOf(data.getCount()));
                } else {
                    view.showNoDataPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        };
        subscriptions.add(repository.getQuestionList(context, dto, true, callback));

    }
}
