/*
 * Shows and edits the user's profile. It loads the profile through the presenter once the activity
 * exists and fills data-binding variables. For changes it opens ReviseUserInfoActivity, the album
 * picker or the camera, and every result comes back through onActivityResult, which writes the
 * returned text or image path into the binding by request code. Saving posts a ReviseSelfInfoEvent
 * on EventBus and closes the activity. The photo popup wires its buttons in getChildView, where
 * imageName is set before the camera starts so the result handler can rebuild the photo path.
 * setPresenter must run before onActivityCreated, which uses the presenter.
 */
package com.jalvevel.med.my.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentUserInfoBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.my.data.bean.ReviseSelfInfoEvent;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.KeyboardUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends BaseFragment implements UserInfoContract.UserInfoView, BasePopupWindow.ChildViewCallback {
    /**
     * Request codes for album and camera. They differ from codes 0 to 3, which the presenter uses
     * for the text fields, so one switch can route every result.
     */
    public static final int CHOOSE_FROM_ALBUM = 10;
    public static final int TAKE_PHOTO = 20;

    private UserInfoContract.UserInfoPresenter mPresenter;
    private FragmentUserInfoBinding mBinding;
    /**
     * File name of the last camera shot, set when the take-photo button is pressed and read when
     * TAKE_PHOTO returns. imagePath ends with a slash, so plain concatenation gives the full path.
     */
    private String imageName;
    private String imagePath = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";

    private BasePopupWindow popupWindow; // 拍照或选择相册显示的popup window

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_info,container,false);
        // mBinding stays null until this point, so nothing that touches the binding may run before
        // onCreateView.
        mBinding = DataBindingUtil.bind(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on setPresenter having been called already; the host activity's onCreate does
        // that when it builds the presenter.
        mPresenter.loadProfile(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置文字输入监听
        mBinding.userNicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current text length; typing "abc" sets it to 3.
                mBinding.userInfoCurrentInputTxtNumTv.setText(String.valueOf(s.toString().length()));
            }
        });

        mBinding.userNicknameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send, search and done actions, or an Enter key on key-down only (so one
                // press is not handled twice), close the keyboard and consume the event. Other
                // actions return false and get default handling. event is null for plain IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(mBinding.userNicknameEdit);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setPresenter(UserInfoContract.UserInfoPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showSelectedPhotoPage() {
        // A popup already on screen is kept, so a second tap does not stack another one.
        if (popupWindow != null && popupWindow.isShowing()){
            return;
        }
        // 给内容设置高度和宽度
        View content = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_camera_or_album_layout, null);
        // This copy of the content is inflated only to measure its height; the popup builds its
        // own view from the layout resource.
        ViewUtils.measureView(content);

        popupWindow = new BasePopupWindow.Builder(mActivity)
                .setLayoutRes(R.layout.popup_window_camera_or_album_layout)
                .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, content.getMeasuredHeight())
                .setDimAmount(0.5f)
                .setBackgroundRes(R.style.AnimUp)
                .setChildViewCallback(this)
                .build();

        // userNicknameEdit only supplies the window to attach to. The popup sits at the bottom.
        popupWindow.showAtLocation(mBinding.userNicknameEdit, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showRevisePage(Intent intent, int requestCode) {
        // setClass keeps the extras the presenter put in the intent and only sets the target
        // screen.
        intent.setClass(mActivity, ReviseUserInfoActivity.class);
        startActivityForResult(intent,requestCode);
    }

    @Override
    public void showPreviousPage() {
        mActivity.finish();
    }

    @Override
    public void showSavePage(String url, String nickName, String remark) {
        //发送EventBus
        ReviseSelfInfoEvent reviseSelfInfoEvent = new ReviseSelfInfoEvent(nickName,url,remark);
        EventBus.getDefault().post(reviseSelfInfoEvent);
        mActivity.finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity,msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity,LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void takePhoto(Intent intent) {
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void showData(MyProfileResDto myProfileResDto) {
        mBinding.setPresenter(mPresenter);
        // The binding names do not follow the fields. userinfoCompany holds the nickname,
        // userinfoNick the sex label, and oldUserinfoNick the remark.
        mBinding.setUserinfoCompany(myProfileResDto.getNickname());
        mBinding.setUserinfoAvatar(myProfileResDto.getAvatar());
        mBinding.setOldUserinfoCompany(myProfileResDto.getEnterpriseName());
        mBinding.setOldUserinfoNick(myProfileResDto.getRemark());
        mBinding.setUserinfoPosition(myProfileResDto.getDuty());
        // 性别处理
        String sex = "保密";
        if (myProfileResDto.getSex() != null){
            if (myProfileResDto.getSex()==1){ // 男
                sex = "男";
            } else if (myProfileResDto.getSex()==2){ // 女
                sex = "女";
            }
        }
        mBinding.setUserinfoNick(sex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Text and album results need the result intent, so a cancelled result or a missing intent
        // leaves the bindings untouched.
        if (resultCode == Activity.RESULT_OK && data != null){
            String text = data.getStringExtra("FROM_EDIT_USER_INFO_PAGE");
            switch (requestCode){
                case 0: // 昵称
                    // An empty nickname is ignored and the old one stays; the other text fields
                    // take the returned text as is.
                    if (!TextUtils.isEmpty(text)){
                        mBinding.setUserinfoCompany(text);
                    }
                    break;
                case 1: // 性别
                    mBinding.setUserinfoNick(text);
                    break;
                case 2: // 公司与机构
                    mBinding.setOldUserinfoCompany(text);
                    break;
                case 3: // 职位
                    mBinding.setUserinfoPosition(text);
                    break;
                case CHOOSE_FROM_ALBUM: // 相册选取
                    // The picked image's content Uri is turned into a file path, because the save
                    // step later opens and compresses it as a local file.
                    String pathInFrag = ImageFileUtil.getPathFromUri(data.getData(),mActivity.getContentResolver());
                    mBinding.setUserinfoAvatar(pathInFrag);
                    LogUtils.debug("Tag","pathInFrag：" + pathInFrag);
                    break;

            }
        }
        // Camera results are checked outside the intent test because the photo goes to the file
        // given as EXTRA_OUTPUT. The path is rebuilt from imagePath and the imageName chosen
        // before launch.
        if (resultCode == Activity.RESULT_OK && requestCode == TAKE_PHOTO){
            String pathPhoto = imagePath + imageName;
            LogUtils.debug("Tag","path：" + pathPhoto);
            mBinding.setUserinfoAvatar(pathPhoto);
        }

    }

    @Override
    public void getChildView(View view, int layoutResId) {
        TextView takePhotoTv = (TextView)view.findViewById(R.id.popup_take_photo_tv);
        takePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before openCamera, so the TAKE_PHOTO result rebuilds the same path the
                // camera was told to write.
                imageName = DateUtil.currentTimestamp() + ".jpg";
                // 拍照
                mPresenter.openCamera(mActivity,imageName,imagePath);
                // 关闭pop
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
        TextView chooseFromAlbumTv = (TextView)view.findViewById(R.id.popup_choose_album_tv);
        chooseFromAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFromAlbum();
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
        TextView cancelTv = (TextView)view.findViewById(R.id.popup_cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
        // 触摸弹窗内容时关闭弹窗
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
                return true;
            }
        });
    }

    private void chooseFromAlbum(){
        // Lets the user choose an existing image from external storage; the result arrives as
        // CHOOSE_FROM_ALBUM with the image Uri as the intent data.
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,CHOOSE_FROM_ALBUM);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes every request held in the presenter's CompositeSubscription whenever the
        // fragment leaves the foreground.
        mPresenter.onStop();
    }
}
