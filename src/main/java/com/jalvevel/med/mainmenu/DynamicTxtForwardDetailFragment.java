/*
 * Fills in the forward screen for one feed item and sends the user's forward through the
 * presenter. The item comes in through the arguments, and the binding holds the item, the
 * presenter, the checkbox state and the typed text. For items of type 2, the previous forward
 * chain is shown with each nickname colored. A ForwardClickEvent from the host activity triggers
 * submitForward, and the presenter reports back through showLastPage or showErrorMsg. Typed text
 * is kept across recreation by saving and restoring it.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.DynamicTxtForwardDetailBinding;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CommentUserInfo;
import com.jalvevel.med.mainmenu.data.bean.ForwardClickEvent;
import com.jalvevel.med.mainmenu.data.bean.ForwardTxtSuccessEvent;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//动态界面转发文章Fragment
public class DynamicTxtForwardDetailFragment extends BaseFragment implements CheckContract.View2 {
    //转发列表传过来的实体类bean
    private static final String ARG_PASS_DTO = "ARG_PASS_DTO";
    /**
     * Bundle key for the typed text, written in onSaveInstanceState and read back in
     * onViewCreated.
     */
    private static final String ARG_SAVED_INPUT = "ARG_SAVED_INPUT";
    private DynamicTxtForwardDetailBinding mBinding;
    private CheckContract.Presenter mPresenter;
    private AttentionSimilarToWeiboResDto similarToWeiboResDto;


    /**
     * Storing the item in the arguments lets it survive recreation, because onCreate reads it back
     * from there.
     */
    public static DynamicTxtForwardDetailFragment newInstance(AttentionSimilarToWeiboResDto dto) {
        DynamicTxtForwardDetailFragment fragment = new DynamicTxtForwardDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PASS_DTO, dto);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item is only set when arguments exist, but onViewCreated reads it unconditionally,
        // so this fragment must be created through newInstance.
        if (getArguments() != null) {
            similarToWeiboResDto = getArguments()
                    .getParcelable(ARG_PASS_DTO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_txt_forward_detail,
                container, false);
        mBinding = DataBindingUtil.bind(view);
        // Registering here pairs with the unregister in onDestroy; while registered, the
        // activity's ForwardClickEvent reaches onEvent.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts back the text saved in onSaveInstanceState; a null or empty saved value leaves the
        // edit text unchanged.
        if (savedInstanceState != null) {
            String savedInput = savedInstanceState.getString(ARG_SAVED_INPUT);
            if (!TextUtils.isEmpty(savedInput)) {
                mBinding.editText.setText(savedInput);
            }
        }
        // Relies on setPresenter having been called before the view is created.
        mBinding.typeIcon.setImageResource(mPresenter
                .getTypeIcon(similarToWeiboResDto.getCtSubtype()));
        // Only items of type 2 get the chain text: the item's own nickname and feel come first,
        // followed by its relays in their given order.
        if (similarToWeiboResDto.getType() != null &&
                similarToWeiboResDto.getType() == 2) {
            CommentUserInfo commentUserInfo = new CommentUserInfo();
            commentUserInfo.setFeedFeel(similarToWeiboResDto.getFeel());
            commentUserInfo.setFeedNickname(similarToWeiboResDto.getNickname());
            commentUserInfo.setFeedUserId(similarToWeiboResDto.getUserId());
            List<CommentUserInfo> list = new ArrayList<>();
            if (similarToWeiboResDto.getRelays() != null &&
                    similarToWeiboResDto.getRelays().size() > 0) {
                list.addAll(similarToWeiboResDto.getRelays());
            }
            // Inserting at index 0 puts the item's own author ahead of every relay in the
            // displayed chain.
            list.add(0, commentUserInfo);
            mBinding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            mBinding.contentText.setText(addClickablePart(list, TextView.BufferType.SPANNABLE));
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the input after passing it through StringHelper.trimAndReplaceNewlines, so the
        // restored text is that processed form, not the raw input.
        String savedInput = StringHelper.trimAndReplaceNewlines(
                mBinding.editText.getText().toString());
        //保存输入框输入的内容
        outState.putString(ARG_SAVED_INPUT, savedInput);
    }

    /**
     * Builds the chain text in one pass and colors the nicknames in a second pass. The second pass
     * rebuilds each segment string to find offsets, so both passes must format segments
     * identically or the spans will land on the wrong characters.
     */
    private SpannableStringBuilder addClickablePart(List<CommentUserInfo> feelInfoDtos, TextView.BufferType bufferType) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (feelInfoDtos != null && feelInfoDtos.size() > 0) {
            for (int i = 0; i < feelInfoDtos.size(); i++) {
                String relayFeel = feelInfoDtos.get(i).getFeedFeel();
                // An empty or null feel drops both the full-width colon and the text, so the
                // segment ends right after the nickname.
                String str = !TextUtils.isEmpty(relayFeel) ? "：" + relayFeel : "";
                sb.append("//转发自").append(feelInfoDtos.get(i).getFeedNickname()).append(str);
            }
            // Worked example: nickname "Ann" with feel "hi" gives "//转发自Ann：hi", 11 chars.
            // lastStrLength becomes 11, the end is 11 - 3 = 8, and the start is 11 - 11 + 5 = 5,
            // so [5, 8) covers "Ann". The 5 is the length of "//转发自".
            int[] toUserNameLengthArr = new int[feelInfoDtos.size()];//用户名起始位置
            int[] toLengthArr = new int[feelInfoDtos.size()];
            int lastStrLength = 0;
            for (int j = 0; j < feelInfoDtos.size(); j++) {
                String relayFeel = feelInfoDtos.get(j).getFeedFeel();
                String feel = !TextUtils.isEmpty(relayFeel) ? "：" + relayFeel : "";
                String needToChangeString = "//转发自" + feelInfoDtos.get(j).getFeedNickname() + feel;
                lastStrLength += needToChangeString.length();

                toLengthArr[j] = lastStrLength - feel.length();
                toUserNameLengthArr[j] = lastStrLength - needToChangeString.length() + 5;

                //改变"//转发自"后面昵称的字体颜色
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#0077ff")), toUserNameLengthArr[j], toLengthArr[j], 0);
            }
        }
        return sb;
    }

    @Override
    public void setPresenter(CheckContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setItem(similarToWeiboResDto);
        mBinding.setPresenter(mPresenter);
    }

    @Subscribe
    public void onEvent(ForwardClickEvent event) {
        // Submits the item, checkbox state and text that the binding currently holds, not values
        // read directly from the views.
        mPresenter.submitForward(mBinding.getItem(), mBinding.getChecked(), mBinding.getText());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void toggleCheckBox() {
        // Flips the binding's checked value based on the checkbox's current on-screen state.
        mBinding.setChecked(!mBinding.checkBox.isChecked());
    }

    @Override
    public void showLastPage(String feel, boolean isComment, String commentId, Long createTime) {
        EventBus.getDefault().post(new ForwardTxtSuccessEvent(feel, isComment, commentId, createTime));
        mActivity.finish();
    }


    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.show(mActivity, errorMsg);
    }
}
