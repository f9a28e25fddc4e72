/*
 * Defines how the question list screen and its presenter talk. The presenter loads, pages,
 * refreshes and deletes questions and tracks which one is being answered. It drives the view
 * through data, paging, count, reply-state and navigation calls.
 */
package com.jalvevel.med.live;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.live.data.bean.QuestionListDetailDto;

import java.util.List;

public interface QuestionListContract {
    interface QuestionListView extends BaseView<QuestionListPresenter> {

        void showData(List<QuestionListDetailDto> data);

        /**
         * Takes a View visibility constant; the presenter passes VISIBLE on selection and GONE
         * when a reply is done.
         */
        void changeReplyStatus(int visibility);

        void showLoginPage();

        void showErrorMsg(String msg);

        void showNoDataPage();

        void showSendPage(String text, String reply, String questionId);

        void updateQuestionNum(String count);

        void showSendAudioPage(String localPath, String reply, String questionId);

        void showMoreData(List<QuestionListDetailDto> data);

        void showRefresh(List<QuestionListDetailDto> data);
    }

    interface QuestionListPresenter extends BaseCallback {

        void selectQuestion(QuestionListDetailDto questionDetail, Integer position);

        /**
         * Maps status codes 0, 2 and 1 to row labels; other codes give null.
         */
        String getStatusText(Integer status);

        void deleteQuestionAt(Context context,int position,Long liveId);

        void sendReply(String text);

        void finishReply();

        void sendAudioReply(String audioPath);

        void loadQuestions(Context context,Long liveId);

        void loadMoreQuestions(Context context, Long liveId);

        void refreshQuestions(Context context,Long liveId);

        void deleteQuestionById(Context context,String questionId);
    }
}
