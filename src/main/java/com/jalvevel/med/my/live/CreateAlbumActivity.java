/*
 * Creates a new album or edits an existing one. The title, cover and id come from the intent,
 * falling back to a default title, an empty cover and id 0. The layout reaches this activity
 * through the binding set in onResume, to pick a cover with Matisse and to save. saveAlbum builds
 * the request on an io thread, compressing a local image, then submits it through MyDataRepository
 * on the main thread. On success it posts CreateAlbumCompleteEvent and finishes, also returning
 * the new title when editing.
 */
package com.jalvevel.med.my.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import com.bumptech.glide.Glide;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.CreateAlbumCompleteEvent;
import com.jalvevel.med.my.data.bean.CreateAlbumReqDto;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.KeyboardUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CreateAlbumActivity extends BaseActivity {

    private com.jalvevel.med.binding.ActivityCreateAlbumBinding binding;
    /**
     * Holds repository subscriptions so that onDestroy can clear any request still pending.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Empty means a new album is being created; any other value means an existing one is being
     * edited, which decides what onSuccess returns.
     */
    private String albumCover;
    private String albumTitle;
    /**
     * 0 means no existing album; saveAlbum sends null instead of 0.
     */
    private Long albumId;
    private MyDataRepository albumRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_album);

        setBackBtn();
        // With no title extra, the default create-album string serves both as the bar title and as
        // the initial field text.
        albumTitle = TextUtils.isEmpty(getIntent().getStringExtra("ALBUM_TITLE"))? getString(R.string.yz_create_album_txt) : getIntent().getStringExtra("ALBUM_TITLE");
        // Normalized to an empty string so the binding never gets null and later isEmpty checks
        // tell create mode from edit mode.
        albumCover = TextUtils.isEmpty(getIntent().getStringExtra("ALBUM_COVER"))?"":getIntent().getStringExtra("ALBUM_COVER");
        albumId = getIntent().getLongExtra("ALBUM_ID",0);
        setBarTitle(albumTitle);
        binding.setCoverUrl(albumCover);
        binding.setTitle(albumTitle);
        compositeSubscription = new CompositeSubscription();
        albumRepository = MyDataRepository.getInstance();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Gives layout expressions access to this activity's public methods.
        binding.setActivity(this);
        /**按下软键盘动作键或回车时隐藏键盘*/
        binding.etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send, search and done actions, or an Enter key-down, hide the keyboard and
                // consume the event; any other action returns false so the default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    KeyboardUtils.hideKeyboard(binding.etTitle);
                    return true;
                }
                return false;
            }
        });
    }

    public void openImagePicker(){
        // Allows exactly one JPEG or PNG, from the gallery or from the camera through the given
        // file provider authority; the result returns with request code 1.
        Matisse.from(CreateAlbumActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.jalvevel.med.provider.MyFileProvider"))
                .restrictOrientation(-1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.select_pic))
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(1);

    }

    /**
     * uri is either the cover already on the server or a local path from the picker, and title
     * becomes the album name.
     */
    public void saveAlbum(final String uri, final String title){
        Observable.create(new Observable.OnSubscribe<CreateAlbumReqDto>() {
            @Override
            public void call(Subscriber<? super CreateAlbumReqDto> subscriber) {
                LogUtils.debug("TAG", "call : ");
                CreateAlbumReqDto reqDto = new CreateAlbumReqDto();
                //创建专辑时，albumId不上传
                reqDto.setAlbumId(albumId == 0 ? null:albumId);
                reqDto.setName(title);
                // A value starting with http is the existing remote cover, so no thumb is sent; a
                // local path is compressed and attached. This runs on the io thread because
                // compression touches the file.
                if (!uri.startsWith("http")){
                    reqDto.setThumb(ImageFileUtil.compressImageFile(uri));
                }
                // Emits exactly one request and completes, so onNext below runs once per saveAlbum
                // call.
                subscriber.onNext(reqDto);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateAlbumReqDto>() {

                    @Override
                    public void onCompleted() {
                        LogUtils.debug("TAG", "onCompleted : ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure while building the request, for example during compression, is
                        // only logged and not shown to the user.
                        e.printStackTrace();
                        LogUtils.debug("TAG", "onError : " + e.getCause());
                    }

                    @Override
                    public void onNext(CreateAlbumReqDto createAlbumReqDto) {
                        LogUtils.debug("TAG", "onNext : ");
                        submitAlbum(createAlbumReqDto);
                    }

                    private void submitAlbum(CreateAlbumReqDto createAlbumReqDto) {
                        // Runs on the main thread; the returned subscription is added so that
                        // onDestroy can clear it if the activity closes mid-request.
                        compositeSubscription.add(albumRepository.createAlbum(CreateAlbumActivity.this, createAlbumReqDto, new MyDataCallbacks.CreateAlbumCallback() {
                            @Override
                            public void onSuccess() {
                                // A non-empty cover from the intent marks edit mode, and only then
                                // is the new title handed back with RESULT_OK.
                                if (!TextUtils.isEmpty(albumCover)){
                                    //更新专辑
                                    Intent intent = new Intent();
                                    intent.putExtra("ALBUM_TITLE",title);
                                    setResult(RESULT_OK, intent);
                                    // Posted before finishing so ManageAlbumFragment, which
                                    // subscribes to this event, reloads its albums.
                                    EventBus.getDefault().post(new CreateAlbumCompleteEvent());
                                    finish();
                                }else {
                                    //创建专辑
                                    EventBus.getDefault().post(new CreateAlbumCompleteEvent());
                                    finish();
                                }

                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastUtils.show(CreateAlbumActivity.this, msg);
                            }
                        }));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the picker's request code 1. The first selected path replaces the cover shown in
        // the binding, while albumCover itself is unchanged, so create or edit mode stays as it
        // was.
        if (RESULT_OK == resultCode && requestCode == 1) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            LogUtils.debug("Matisse", "mSelected: " + mSelected);
            if (mSelected != null && mSelected.size() > 0)
                binding.setCoverUrl(mSelected.get(0));
        }
    }

    /**加载封面*/
    public static void loadCover(ImageView view, String coverUrl) {
        // Works for both remote URLs and local paths; it shows the placeholder until the image
        // loads and center-crops the result.
        Glide.with(view.getContext())
                .load(coverUrl)
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.default_user_bg)
                .into(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending repository calls so their callbacks do not act on a finished
        // activity.
        compositeSubscription.clear();
    }
}
