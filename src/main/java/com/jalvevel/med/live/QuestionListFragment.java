/*
 * Shows the question list of one live session and sends answers into its LeanCloud IM
 * conversation. Arguments are read in onCreate, the adapter is built in onViewCreated, and the
 * conversation is looked up and questions loaded in onActivityCreated and again on every onResume.
 * The presenter fills the view through showData, showRefresh, showMoreData or showNoDataPage.
 * Reply text or audio arrives as EventBus events and is handed to the presenter. The view methods
 * showSendPage and showSendAudioPage lead to sendText and sendAudio, and both of those end in
 * sendMessage, which removes the question and posts a message event only after the IM send
 * succeeds.
 */
package com.jalvevel.med.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.leancloud.chatkit.event.YZQAndAMessageEvent;
import cn.leancloud.chatkit.utils.LCIMLogUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.QuestionListBinding;
import com.jalvevel.med.live.data.bean.QuestionListDetailDto;
import com.jalvevel.med.live.event.BottomBarTaggedEvent;
import com.jalvevel.med.live.event.BottomBarTextEvent;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SwipeItemLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the IM client and conversation next to the view state; imConversation stays null until
 * onActivityCreated, which is why both EventBus handlers check it before use.
 */
public class QuestionListFragment extends BaseFragment implements QuestionListContract.QuestionListView {
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";
    private static final String ARG_ROLE = "ARG_ROLE";
    private QuestionListBinding mBinding;
    private QuestionListAdapter mAdapter;
    private Long mLiveId;
    private String mConversationId;
    private Integer mRole;
    private QuestionListContract.QuestionListPresenter mPresenter;
    private AVIMClient avimClient;
    /**
     * Looked up in onActivityCreated from mConversationId and used by sendMessage; its id is also
     * what each bottom-bar event's tag is compared against.
     */
    protected AVIMConversation imConversation;

    /**
     * liveId and role are unboxed into the Bundle by putLong and putInt, so both must be non-null.
     */
    public static QuestionListFragment newInstance(Long liveId, String conversationId, Integer role) {
        QuestionListFragment fragment = new QuestionListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LIVE_ID, liveId);
        args.putString(ARG_CONVERSATION_ID, conversationId);
        args.putInt(ARG_ROLE, role);
        fragment.setArguments(args);
        return fragment;
    }

    public QuestionListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
            mConversationId = getArguments().getString(ARG_CONVERSATION_ID);
            // If there are no arguments, all three fields stay null; if there are, getLong and
            // getInt return 0 for a missing key.
            mRole = getArguments().getInt(ARG_ROLE);
        }

        // The IM client is keyed by the stored user id turned into a string; with no stored id the
        // default 0L gives the client id "0".
        avimClient = AVIMClient.getInstance(String.valueOf(SpUtils.get(mActivity, "USER_ID", 0L)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_list, container, false);
        mBinding = DataBindingUtil.bind(view);
        // Registered here and unregistered in onDestroyView, so bottom-bar events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView hands mPresenter to the adapter, so setPresenter must have run before this
        // point or the adapter gets null.
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookup needs the client built in onCreate; the conversation id is then stored as the
        // reply bar's tag so bottom-bar events can be matched back to this conversation in the
        // onEvent handlers.
        imConversation = avimClient.getConversation(mConversationId);
        mBinding.replyBar.setTag(imConversation.getConversationId());
        initData();
    }

    private void initData() {
        mPresenter.loadQuestions(mActivity, mLiveId);
    }

    private void initView() {
        mBinding.questionListRv.setHasFixedSize(true);
        mBinding.questionListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new QuestionListAdapter(mActivity, mPresenter, mLiveId);
        mBinding.questionListRv.setAdapter(mAdapter);
        mBinding.questionListRv.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(mActivity));
    }

    @Override
    public void setPresenter(QuestionListContract.QuestionListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<QuestionListDetailDto> questions) {
        // Switches from the empty state to the list; showNoDataPage and showRefresh toggle the
        // same four views, and the adapter gets the new list only after the views are shown.
        mBinding.noQuestionIv.setVisibility(View.GONE);
        mBinding.noQuestionTv.setVisibility(View.GONE);
        mBinding.questionListRv.setVisibility(View.VISIBLE);
        mBinding.questionListNumLayout.setVisibility(View.VISIBLE);

        mAdapter.setQuestions(questions);
    }

    @Override
    public void changeReplyStatus(int visibility) {
        // visibility is a View constant such as View.VISIBLE or View.GONE and is passed through
        // unchanged.
        mBinding.replyBar.setVisibility(visibility);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showSendPage(String content, String reply, String questionId) {
        // No page opens here: the answer text goes straight to the conversation through sendText.
        sendText(content, reply, questionId);
    }

    @Override
    public void updateQuestionNum(String count) {
        mBinding.setQuestionNum(count);
    }

    @Override
    public void showSendAudioPage(String path, String reply, String questionId) {
        sendAudio(path, reply, questionId);
    }

    @Override
    public void showLoginPage() {
        // Opens the verification-code login screen and finishes the hosting activity, so back
        // navigation does not return to it.
        startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showMoreData(List<QuestionListDetailDto> data) {
        mAdapter.setQuestions(data);
        // Ends the XRecyclerView load-more state that onLoadMore started.
        mBinding.questionListRv.loadMoreComplete();
    }

    @Override
    public void showNoDataPage() {
        mBinding.noQuestionIv.setVisibility(View.VISIBLE);
        mBinding.noQuestionTv.setVisibility(View.VISIBLE);
        mBinding.questionListRv.setVisibility(View.GONE);
        mBinding.questionListNumLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRefresh(List<QuestionListDetailDto> questions) {
        mBinding.noQuestionIv.setVisibility(View.GONE);
        mBinding.noQuestionTv.setVisibility(View.GONE);
        mBinding.questionListRv.setVisibility(View.VISIBLE);
        mBinding.questionListNumLayout.setVisibility(View.VISIBLE);

        mAdapter.setQuestions(questions);
        // Ends the XRecyclerView pull-to-refresh state that onRefresh started.
        mBinding.questionListRv.refreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so on first display the questions are requested twice, once from
        // onActivityCreated and once here.
        initData();

        mBinding.setPresenter(mPresenter);
        mBinding.setContext(mActivity);
        mBinding.setUserId(mLiveId);
        // Uses the empty-state icon's visibility as it stands at this moment: the root is
        // clickable only while the icon is GONE, that is, while the list is shown.
        mBinding.rootLayout.setClickable(mBinding.noQuestionIv.getVisibility() == View.GONE);

        // A new listener is set on every resume; both pull-to-refresh and scroll-to-end call the
        // presenter with the same live id.
        mBinding.questionListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshQuestions(mActivity, mLiveId);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreQuestions(mActivity, mLiveId);
            }
        });

        LogUtils.d("tag", "ConvId = " + mConversationId);
    }

    @Subscribe
    public void onEvent(BottomBarTaggedEvent event) {
        // Audio replies need a non-empty name, a tag equal to this conversation's id and the
        // source "qAndaRoom"; any other event, including one for another conversation's reply bar,
        // is ignored.
        if (imConversation != null && event != null && !TextUtils.isEmpty(event.name) && imConversation.getConversationId().equals(event.tag) && event.source.equals("qAndaRoom")) {
            //语音回复
            mPresenter.sendAudioReply(event.name);
        }
    }

    @Subscribe
    public void onEvent(BottomBarTextEvent event) {
        LogUtils.d("tag", "check");
        if (imConversation != null && event != null) {
            LogUtils.d("tag", "tag = " + event.tag + " id = " + imConversation.getConversationId());

            // Text replies need a non-empty title, a tag equal to this conversation's id and
            // content equal to "qAndaRoom"; the title is the text passed to the presenter.
            if (!TextUtils.isEmpty(event.title) && imConversation.getConversationId().equals(event.tag) && event.content.equals("qAndaRoom")) {
                //文字回复
                LogUtils.d("tag", "check inside");
                mPresenter.sendReply(event.title);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 发送音频消息
     *
     * @param filePath 音频文件路径
     */
    protected void sendAudio(String filePath, String reply, String questionId) {
        try {
            // If building the message throws IOException, the error is only logged: nothing is
            // sent, the presenter is not told, and the question stays in the list.
            final AVIMAudioMessage message = new AVIMAudioMessage(filePath);
            HashMap<String, Object> map = new HashMap<>();
            // role and reply travel as custom attributes of the message; sendText sets the same
            // two keys.
            map.put("role", mRole);
            map.put("reply", reply);
            message.setAttrs(map);

            sendMessage(message, questionId);
        } catch (IOException e) {
            LCIMLogUtils.logException(e);
        }
    }

    /**
     * 发送文本消息
     *
     * @param content 消息内容
     */
    protected void sendText(final String content, final String reply, final String questionId) {
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(content);

        HashMap<String, Object> map = new HashMap<>();
        map.put("role", mRole);
        map.put("reply", reply);
        message.setAttrs(map);

        sendMessage(message, questionId);
    }

    /**
     * 发送消息
     */
    public void sendMessage(AVIMMessage message, String questionId) {
        // Shared by both message types; questionId is used only after a successful send, to delete
        // that question.
        AVIMMessageOption option = new AVIMMessageOption();
        // Asks the IM service for a receipt for this message.
        option.setReceipt(true);

        imConversation.sendMessage(message, option, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                // On failure the error is logged and shown, and the question is kept so the reply
                // can be sent again. Only on success is the reply finished, the question deleted
                // and the event posted.
                if (e != null) {
                    LCIMLogUtils.logException(e);
                    showErrorMsg(e.getMessage());
                    return;
                }
                mPresenter.finishReply();
                mPresenter.deleteQuestionById(mActivity, questionId);

                // The event hands the sent message and the conversation id to other EventBus
                // subscribers.
                EventBus.getDefault().post(new YZQAndAMessageEvent(message, mConversationId));
            }
        });
    }
}
