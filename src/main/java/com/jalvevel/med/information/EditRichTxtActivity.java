/*
 * Hosts a WebView-based rich text editor that gets its starting HTML and its image and link id
 * maps from a sticky EventBus event. It lets the user style text, insert or edit links, and insert
 * or delete images, then posts the edited HTML with both maps when the user confirms. Toolbar
 * clicks go through onClick, which flips local style flags and icons before calling the editor,
 * while the editor's decoration callback writes the styles it reports back into the same flags.
 * Picked images are compressed on an IO thread, uploaded through InformationRepository, and
 * inserted with their returned URL and id recorded in imageIdMap. A touch listener turns a
 * stationary tap into a click, and a hit test on that click finds image and link taps. A global
 * layout listener shows the toolbar only while the soft keyboard appears open.
 */
package com.jalvevel.med.information;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import rx.Observer;
import rx.Subscriber;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.information.data.InformationCallbacks;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.bean.RichTxtImgResDto;
import com.jalvevel.med.information.data.bean.SavedLinkBean;
import com.jalvevel.med.information.data.bean.YZEditRichTxtEvent;
import com.jalvevel.med.information.data.bean.YZRichTxtPassEvent;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.RichEditor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

import net.bither.util.NativeUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * 编辑正文
 */

public class EditRichTxtActivity extends BaseActivity{
    /**
     * WebView-based editor. Every style, link and image change goes through its methods, and
     * getHtml() is what gets posted on completion and checked on back.
     */
    private RichEditor editor;
    private LinearLayout editorLayout;
    /**
     * Toolbar container. setToolbarHeight sets it to 36dp with no panel open and 76dp when the
     * font or color panel is open, and the layout listener hides it when the keyboard closes.
     */
    private RelativeLayout controlLayout;
    /**
     * The font and color panels are never open together: opening one in onClick hides the other
     * first.
     */
    private LinearLayout fontLayout;
    private LinearLayout fontColorLayout;
    private ImageButton btnUndo, btnRedo, btnPackUp, btnFont, btnFontColor, btnLink, btnImage,
            btnBold, btnBlockquote, btnItalic, btnStrikethrough;
    private ImageButton btnHeading1,btnHeading2,btnHeading3,btnHeading4;
    private ImageButton btnFontColorBlack,btnFontColorRed,btnFontColorBlue,btnFontColorOrange,btnFontColorGray33,btnFontColorGray66,btnFontColorGrayA0;
    /**
     * Each Active flag mirrors whether its toolbar icon is highlighted. onClick flips it before
     * calling the editor, and onDecorationChange overwrites it from the styles the editor reports.
     * Any branch that sets blockquote or one heading true also clears the other four.
     */
    private boolean boldActive = false;
    private boolean italicActive = false;
    private boolean strikethroughActive = false;
    private boolean blockquoteActive = false;
    private boolean heading1Active = false;
    private boolean heading2Active = false;
    private boolean heading3Active = false;
    private boolean heading4Active = false;
    /**
     * Set true on the first bold click and never reset. Once it is true, turning a heading on no
     * longer forces bold on when bold is currently off.
     */
    private boolean boldToggled = false;
    /**
     * Holds the upload subscriptions so that onStop can cancel uploads that are still running.
     */
    private CompositeSubscription subscriptions;
    private InformationRepository informationRepository;
    /**
     * Maps an image URL to its server id. Keys must equal the URL a WebView hit test reports, so
     * that confirmDeleteImage can find the id that removeImage needs. It is seeded from the
     * incoming event and grows with each successful upload.
     */
    private HashMap<String, String> imageIdMap = new HashMap<>();
    /**
     * Maps a full href, including its link_id_ suffix, to the link's id and title. editLink looks
     * links up by the tapped href, so a link whose href is not a key here cannot be edited.
     */
    private HashMap<String, SavedLinkBean> linkMap = new HashMap<>();
    /**
     * Shared with ScrollTapTouchListener. It is set on any pointer movement and read on release to
     * decide whether a click is synthesized.
     */
    private boolean isScrolling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_rich_txt);
        setBackBtn(true);
        setBarTitle("编辑正文");
        setRightTxt("完成");
        // The views must exist before register(). A sticky event posted earlier is delivered
        // during registration on the main thread, and onEvent uses the editor straight away.
        initViews();
        setListeners();
        EventBus.getDefault().register(this);
        // After recreation the fragment manager restores the back-confirmation dialog as a fresh
        // instance with no listeners, so its confirm and cancel handlers are attached again here.
        CommonAlertDialog restoredDialog = (CommonAlertDialog) getSupportFragmentManager().findFragmentByTag(TAG + "_back");
        if (restoredDialog != null) {
            attachBackHintListeners(restoredDialog);
        }
    }

    /**
     * Sticky, so HTML posted before this activity registered still arrives. Empty or null text
     * leaves the editor empty with a placeholder. Both maps are cleared and then refilled, so
     * entries from an earlier event do not linger.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(YZRichTxtPassEvent event) {
        if (event != null) {
            String txt = event.txt;
            if (!TextUtils.isEmpty(txt)) {
                editor.setHtml(txt);
            } else {
                editor.setPlaceholder("请输入正文");
            }
            // The maps are replaced even when the text is empty, so the id lookups always match
            // the latest event.
            linkMap.clear();
            linkMap.putAll(event.linkMaps);
            imageIdMap.clear();
            imageIdMap.putAll(event.imgMaps);
        }
    }

    /**
     * Done button: records an analytics event, then posts the current HTML together with this
     * activity's two map fields for the caller to pick up, and closes. There is no confirmation
     * here, unlike the back paths.
     */
    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        MobclickAgent.onEvent(this, "createmebroadcast_text_editcomplete");
        String html = editor.getHtml();
        LogUtils.d(TAG,"revised content = " + html);
        EventBus.getDefault().post(new YZEditRichTxtEvent(html, imageIdMap, linkMap));
        finish();
    }

    private void initViews() {
        // The subscription holder and repository are created here, before any image can be picked,
        // because onNext in uploadImage and onStop both use them.
        subscriptions = new CompositeSubscription();
        informationRepository = InformationRepository.getInstance();
        editor = (RichEditor) findViewById(R.id.editor);
        // Editor defaults are font size 17, padding values 10, 10, 10 and 50, and a base text
        // color equal to the one applied by the gray_66 color button.
        editor.setEditorFontSize(17);
        editor.setPadding(10, 10, 10, 50);
        editor.setTextColor(Color.parseColor("#666666"));
        editorLayout = (LinearLayout) findViewById(R.id.ll_layout_editor);
        fontLayout = (LinearLayout) findViewById(R.id.ll_layout_font);
        fontColorLayout = (LinearLayout) findViewById(R.id.ll_layout_font_color);
        btnUndo = (ImageButton) findViewById(R.id.action_undo);
        btnRedo = (ImageButton) findViewById(R.id.action_redo);
        btnFont = (ImageButton) findViewById(R.id.action_font);
        btnImage = (ImageButton) findViewById(R.id.action_image);
        btnPackUp = (ImageButton) findViewById(R.id.action_pack_up);
        btnFontColor = (ImageButton) findViewById(R.id.action_font_color);
        btnLink = (ImageButton) findViewById(R.id.action_link);
        controlLayout = (RelativeLayout) findViewById(R.id.control_layout);
        btnBold = (ImageButton) findViewById(R.id.action_bold);
        btnItalic = (ImageButton) findViewById(R.id.action_italic);
        btnStrikethrough = (ImageButton) findViewById(R.id.action_strikethrough);
        btnBlockquote = (ImageButton) findViewById(R.id.action_blockquote);
        btnHeading1 = (ImageButton) findViewById(R.id.action_heading1);
        btnHeading2 = (ImageButton) findViewById(R.id.action_heading2);
        btnHeading3 = (ImageButton) findViewById(R.id.action_heading3);
        btnHeading4 = (ImageButton) findViewById(R.id.action_heading4);

        btnFontColorRed = (ImageButton) findViewById(R.id.action_font_color_red);
        btnFontColorBlue = (ImageButton) findViewById(R.id.action_font_color_blue);
        btnFontColorGray33 = (ImageButton) findViewById(R.id.action_font_color_gray_33);
        btnFontColorGray66 = (ImageButton) findViewById(R.id.action_font_color_gray_66);
        btnFontColorGrayA0 = (ImageButton) findViewById(R.id.action_font_color_gray_a0);
        btnFontColorOrange = (ImageButton) findViewById(R.id.action_font_color_orange);
        btnFontColorBlack = (ImageButton) findViewById(R.id.action_font_color_black);
    }

    private void setListeners() {
        // Every toolbar and color button is routed to this activity's onClick. The editor itself
        // gets separate click, touch and decoration listeners below.
        btnLink.setOnClickListener(this);
        btnImage.setOnClickListener(this);
        btnFontColor.setOnClickListener(this);
        btnFont.setOnClickListener(this);
        btnRedo.setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        btnPackUp.setOnClickListener(this);
        btnBold.setOnClickListener(this);
        btnItalic.setOnClickListener(this);
        btnStrikethrough.setOnClickListener(this);
        btnBlockquote.setOnClickListener(this);
        btnHeading1.setOnClickListener(this);
        btnHeading2.setOnClickListener(this);
        btnHeading3.setOnClickListener(this);
        btnHeading4.setOnClickListener(this);

        btnFontColorRed.setOnClickListener(this);
        btnFontColorGrayA0.setOnClickListener(this);
        btnFontColorBlue.setOnClickListener(this);
        btnFontColorOrange.setOnClickListener(this);
        btnFontColorGray33.setOnClickListener(this);
        btnFontColorGray66.setOnClickListener(this);
        btnFontColorBlack.setOnClickListener(this);
        // Runs when ScrollTapTouchListener calls performClick for a tap without movement. The
        // WebView's hit test tells whether that tap landed on an image, on a link or elsewhere.
        editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebView webView = (WebView) view;
                WebView.HitTestResult mResult = webView.getHitTestResult();
                if (mResult == null) {
                    LogUtils.d(TAG,"mResult==null");
                    if (editor.getHitTestResult() == null) {
                        LogUtils.d(TAG,"mEditor mResult==null");
                    }
                } else {
                    int i = mResult.getType();
                    switch (i) {
                        // All three image hit types are treated alike. getExtra() holds the image
                        // URL, which is the key confirmDeleteImage looks up in imageIdMap.
                        case WebView.HitTestResult.IMAGE_TYPE:
                        case WebView.HitTestResult.IMAGE_ANCHOR_TYPE:
                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                            LogUtils.d(TAG,"hit image");
                            String imgUrl = mResult.getExtra();
                            if(imgUrl==null){
                                LogUtils.d(TAG,"image src is null");
                            }else{
                                LogUtils.d(TAG," success "+ imgUrl);
                                confirmDeleteImage(imgUrl);
                            }
                            // Focus is cleared both from the view and from the editor's content
                            // after an image tap.
                            webView.clearFocus();
                            editor.clearFocusEditor();
                            break;
                        // Link hits open the edit dialog with the tapped href and return early,
                        // which skips the trailing log for a tap on plain content.
                        case WebView.HitTestResult.ANCHOR_TYPE:
                        case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                            LogUtils.d(TAG,"hit link ==>" + mResult.getExtra());
                            editLink(mResult.getExtra());
                            return;
                        default:
                            break;
                    }
                    LogUtils.d(TAG,"hit white");
                }
            }
        });
        editor.setOnTouchListener(new ScrollTapTouchListener());
        // Called with the styles at the current selection. Each inline style sets its icon, Active
        // flag and is* flag together, so the next toolbar toggle starts from the editor's real
        // state.
        editor.setOnDecorationChangeListener(new RichEditor.OnDecorationChangeListener() {
            @Override
            public void onDecorationChange(String text, List<RichEditor.Decoration> types) {
                if (types.contains(RichEditor.Decoration.BOLD)) {
                    btnBold.setImageResource(R.drawable.bold_l);
                    boldActive = true;
                    isBold = true;
                } else {
                    btnBold.setImageResource(R.drawable.bold_d);
                    boldActive = false;
                    isBold = false;
                }
                if (types.contains(RichEditor.Decoration.ITALIC)) {
                    btnItalic.setImageResource(R.drawable.italic_l);
                    italicActive = true;
                    isItalic = true;
                } else {
                    btnItalic.setImageResource(R.drawable.italic_d);
                    italicActive = false;
                    isItalic = false;
                }
                if (types.contains(RichEditor.Decoration.STRIKETHROUGH)) {
                    btnStrikethrough.setImageResource(R.drawable.strikethrough_l);
                    strikethroughActive = true;
                    isStrikethrough = true;
                } else {
                    btnStrikethrough.setImageResource(R.drawable.strikethrough_d);
                    strikethroughActive = false;
                    isStrikethrough = false;
                }
                // Blockquote and H1 to H4 are handled as exclusive block styles. Whichever one is
                // reported highlights its own icon and turns the other four icons and flags off.
                if (types.contains(RichEditor.Decoration.BLOCKQUOTE)) {
                    blockquoteActive = true;
                    heading1Active = false;
                    heading2Active = false;
                    heading3Active = false;
                    heading4Active = false;
                    blockStyled = true;
                    btnBlockquote.setImageResource(R.drawable.blockquote_l);
                    btnHeading1.setImageResource(R.drawable.h1_d);
                    btnHeading2.setImageResource(R.drawable.h2_d);
                    btnHeading3.setImageResource(R.drawable.h3_d);
                    btnHeading4.setImageResource(R.drawable.h4_d);
                } else {
                    btnBlockquote.setImageResource(R.drawable.blockquote_d);
                    blockquoteActive = false;
                    blockStyled = false;
                }
                if (types.contains(RichEditor.Decoration.H1)) {
                    blockquoteActive = false;
                    heading1Active = true;
                    heading2Active = false;
                    heading3Active = false;
                    heading4Active = false;
                    blockStyled = true;
                    btnBlockquote.setImageResource(R.drawable.blockquote_d);
                    btnHeading1.setImageResource(R.drawable.h1_l);
                    btnHeading2.setImageResource(R.drawable.h2_d);
                    btnHeading3.setImageResource(R.drawable.h3_d);
                    btnHeading4.setImageResource(R.drawable.h4_d);
                } else {
                    btnHeading1.setImageResource(R.drawable.h1_d);
                    heading1Active = false;
                    blockStyled = false;
                }
                if (types.contains(RichEditor.Decoration.H2)) {
                    blockquoteActive = false;
                    heading1Active = false;
                    heading2Active = true;
                    heading3Active = false;
                    heading4Active = false;
                    blockStyled = true;
                    btnBlockquote.setImageResource(R.drawable.blockquote_d);
                    btnHeading1.setImageResource(R.drawable.h1_d);
                    btnHeading2.setImageResource(R.drawable.h2_l);
                    btnHeading3.setImageResource(R.drawable.h3_d);
                    btnHeading4.setImageResource(R.drawable.h4_d);
                } else {
                    btnHeading2.setImageResource(R.drawable.h2_d);
                    heading2Active = false;
                    blockStyled = false;
                }
                if (types.contains(RichEditor.Decoration.H3)) {
                    blockquoteActive = false;
                    heading1Active = false;
                    heading2Active = false;
                    heading3Active = true;
                    heading4Active = false;
                    blockStyled = true;
                    btnBlockquote.setImageResource(R.drawable.blockquote_d);
                    btnHeading1.setImageResource(R.drawable.h1_d);
                    btnHeading2.setImageResource(R.drawable.h2_d);
                    btnHeading3.setImageResource(R.drawable.h3_l);
                    btnHeading4.setImageResource(R.drawable.h4_d);
                } else {
                    btnHeading3.setImageResource(R.drawable.h3_d);
                    heading3Active = false;
                    blockStyled = false;
                }
                if (types.contains(RichEditor.Decoration.H4)) {
                    blockquoteActive = false;
                    heading1Active = false;
                    heading2Active = false;
                    heading3Active = false;
                    heading4Active = true;
                    blockStyled = true;
                    btnBlockquote.setImageResource(R.drawable.blockquote_d);
                    btnHeading1.setImageResource(R.drawable.h1_d);
                    btnHeading2.setImageResource(R.drawable.h2_d);
                    btnHeading3.setImageResource(R.drawable.h3_d);
                    btnHeading4.setImageResource(R.drawable.h4_l);
                } else {
                    btnHeading4.setImageResource(R.drawable.h4_d);
                    heading4Active = false;
                    blockStyled = false;
                }
            }
        });

        // Keyboard visibility is read from global layout passes. The listener is a field, defined
        // further down.
        editor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void editLink(String href) {
        LogUtils.d(TAG,"key = " + linkMap.keySet().toString());
        String id = "", title = "";
        String realUrl = href;
        if (linkMap.containsKey(realUrl)) {
            id = linkMap.get(realUrl).getLinkId();
            LogUtils.d(TAG,"id in map = " + id);
            title = linkMap.get(realUrl).getLinkTitle();
        }
        LogUtils.d(TAG,"id = " + id + "   realUrl = " + realUrl.lastIndexOf("link_id"));
        if (!TextUtils.isEmpty(id)) {
            // A dialog already held by the fragment manager under this tag is reused. Only a newly
            // created one gets the callback below.
            editLinkDialog = (InsertLinkDialog) getSupportFragmentManager().findFragmentByTag(TAG + "_edit_link");
            if (editLinkDialog == null) {
                editLinkDialog = InsertLinkDialog.newInstance(id, realUrl.contains("link_id")? realUrl.substring(0,realUrl.indexOf("link_id")) : realUrl, title);
                final InsertLinkDialog dialog = editLinkDialog;
                editLinkDialog.setCallback(new InsertLinkDialog.Callback() {
                    @Override
                    public void onInsert(String title, String url, String id) {
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.showToast(EditRichTxtActivity.this,"请输入超链接地址！");
                        } else {
                            if (TextUtils.isEmpty(title)) {
                                title = url;
                            }
                            if (!url.endsWith("/")) {
                                url = url + "/";
                            }
                            if (!url.startsWith("http") && !url.startsWith("https")) {
                                url = "http://" + url;
                            }
                            // The link is rewritten twice: in a Jsoup copy of the HTML, found by
                            // element id, and through updateLink. The editor is then emptied and
                            // reloaded from the serialized copy. The id is unchanged, so the new
                            // href still ends in link_id_ plus the same id.
                            Document document = Jsoup.parse(editor.getHtml());
                            Element link = document.getElementById(id);
                            if (link != null) {
                                link.attr("href", url + "link_id_" + id);
                                link.text(title);
                            }
                            editor.updateLink(url + "link_id_" + id, title, id);

                            SavedLinkBean savedLinkBean = new SavedLinkBean();
                            savedLinkBean.setLinkTitle(title);
                            savedLinkBean.setLinkId(id);
                            // The edited link is stored under its new href, so a later tap on it
                            // still finds its id and title.
                            linkMap.put(url + "link_id_" + id, savedLinkBean);
                            editor.setHtml("");
                            editor.setHtml(document.toString());
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onClose() {
                        dialog.dismiss();
                    }

                    // Removes the link: the href attribute is dropped from the element with that
                    // id in a Jsoup copy, the entry under the old href is removed from linkMap,
                    // removeLink runs, and the editor is reloaded from the copy.
                    @Override
                    public void onCancel(String title, String href, String linkId) {
                        Document document = Jsoup.parse(editor.getHtml());
                        Element link = document.getElementById(linkId);
                        if (link != null) {
                            link.removeAttr("href");
                        }
                        if (linkMap.containsKey(href)) {
                            linkMap.remove(href);
                        }
                        editor.removeLink(title,linkId);
                        editor.setHtml("");
                        editor.setHtml(document.toString());
                        dialog.dismiss();
                    }
                });
            }
            editLinkDialog.show(getSupportFragmentManager(), TAG + "_edit_link");
        }
    }

    /**
     * Asks before deleting an image. On confirm the id is read from imageIdMap by URL. removeImage
     * runs and the entry is dropped only when an id is found, so an image whose URL is not in the
     * map stays in place.
     */
    private void confirmDeleteImage(final String url){
        // This dialog uses the bare TAG as its fragment tag, which keeps it apart from the back
        // dialog's tag ending in _back.
        CommonAlertDialog dialog = (CommonAlertDialog) getSupportFragmentManager().findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = CommonAlertDialog.newInstance(getString(R.string.yz_rich_txt_delete_img_hint),
                    getString(R.string.yz_hint_confirm_txt),
                    getString(R.string.yz_hint_cancel_txt),null);
            final CommonAlertDialog dialogRef = dialog;
            dialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View view) {
                    dialogRef.dismiss();
                }
            });
            dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View view) {
                    dialogRef.dismiss();
                    String id = "";
                    if(imageIdMap.containsKey(url)){
                        id = imageIdMap.get(url);
                    }
                    LogUtils.d(TAG,"id = "+id);
                    if(!TextUtils.isEmpty(id)){
                        editor.removeImage(id);
                        imageIdMap.remove(url);
                    }
                }

                @Override
                public void onCancel(View view) {
                    dialogRef.dismiss();
                }
            });
        }
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Infers the keyboard from the window's visible frame: the keyboard counts as open when the
     * frame's bottom lies above two thirds of the root view height. With a 1920 px root, 1920 * 2
     * / 3 = 1280, so a bottom of 1100 shows the toolbar and a bottom of 1920 hides it.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            int heightDifference = screenHeight - r.bottom;//键盘的高度
            LogUtils.d(TAG,"screenHeight = " + screenHeight + "   bottom = " + r.bottom);
            if (screenHeight * 2 / 3 > r.bottom) {
                LogUtils.d(TAG,"keyboard visible");
                editorLayout.setVisibility(View.VISIBLE);
                controlLayout.setVisibility(View.VISIBLE);
            } else {
                LogUtils.d(TAG,"keyboard gone");
                // When the keyboard closes, any open font or color panel is also collapsed along
                // with the toolbar.
                controlLayout.setVisibility(View.GONE);
                editorLayout.setVisibility(View.GONE);
                if (fontColorLayout.getVisibility() == View.VISIBLE) {
                    fontColorLayout.setVisibility(View.GONE);
                }
                if (fontLayout.getVisibility() == View.VISIBLE) {
                    fontLayout.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Inline style states passed to setBlockquote and setHeading. They always change together with
     * the matching Active flag, both in onClick and in onDecorationChange.
     */
    boolean isItalic, isBold, isStrikethrough;
    /**
     * Whether a block style, blockquote or a heading, is on after the latest toggle. It is passed
     * to setBlockquote and setHeading and starts true.
     */
    boolean blockStyled = true;

    /**
     * The link dialogs are kept in fields and also looked up by fragment tag, so a dialog that is
     * still attached is shown again instead of being created twice.
     */
    InsertLinkDialogFragment insertLinkDialog;
    InsertLinkDialog editLinkDialog;

    /**
     * System back: records an analytics event. Non-empty HTML needs confirmation in the back
     * dialog; empty or null HTML finishes at once. Confirming finishes without posting anything,
     * so the edits are dropped.
     */
    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(this, "createmebroadcast_text_editreturn");
        if (!TextUtils.isEmpty(editor.getHtml())) {
            CommonAlertDialog dialog = (CommonAlertDialog) getSupportFragmentManager().findFragmentByTag(TAG + "_back");
            if (dialog == null) {
                dialog = CommonAlertDialog.newInstance(getString(R.string.yz_rich_txt_back_hint),
                        getString(R.string.yz_hint_confirm_txt),
                        getString(R.string.yz_hint_cancel_txt),null);
                attachBackHintListeners(dialog);
            }
            dialog.show(getSupportFragmentManager(), TAG+"_back");
        } else {
            finish();
        }
    }

    /**
     * Title bar back button: after the base handling it follows the same confirmation path as
     * onBackPressed, sharing the _back tag so only one such dialog is added.
     */
    @Override
    public void onBackClicked() {
        super.onBackClicked();
        if (!TextUtils.isEmpty(editor.getHtml())) {
            CommonAlertDialog dialog = (CommonAlertDialog) getSupportFragmentManager().findFragmentByTag(TAG + "_back");
            if (dialog == null) {
                dialog = CommonAlertDialog.newInstance(getString(R.string.yz_rich_txt_back_hint),
                        getString(R.string.yz_hint_confirm_txt),
                        getString(R.string.yz_hint_cancel_txt),null);
                attachBackHintListeners(dialog);
            }
            dialog.show(getSupportFragmentManager(), TAG+"_back");
        } else {
            finish();
        }
    }

    /**
     * Used both for new back dialogs and for one restored in onCreate. Dismissing or cancelling
     * only closes the dialog; confirming closes it and finishes the activity.
     */
    private void attachBackHintListeners(final CommonAlertDialog dialogRef) {
        dialogRef.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
            @Override
            public void onDismiss(View view) {
                dialogRef.dismiss();
            }
        });
        dialogRef.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm(View view) {
                dialogRef.dismiss();
                finish();
            }

            @Override
            public void onCancel(View view) {
                dialogRef.dismiss();
            }
        });
    }

    /**
     * Toolbar dispatcher. Style buttons update their icons and flags before calling the editor, so
     * the flags passed to setBlockquote and setHeading already include this click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.action_undo:
                editor.undo();
                break;
            case R.id.action_redo:
                editor.redo();
                break;
            // Bold only flips its own state, and boldToggled records that the user has clicked
            // bold at least once.
            case R.id.action_bold:
                boldToggled = true;
                if (boldActive) {
                    btnBold.setImageResource(R.drawable.bold_d);
                    boldActive = false;
                    isBold = false;
                } else {
                    btnBold.setImageResource(R.drawable.bold_l);
                    boldActive = true;
                    isBold = true;
                }
                editor.setBold();
                break;
            case R.id.action_italic:
                if (italicActive) {
                    btnItalic.setImageResource(R.drawable.italic_d);
                    italicActive = false;
                    isItalic = false;
                } else {
                    btnItalic.setImageResource(R.drawable.italic_l);
                    italicActive = true;
                    isItalic = true;
                }
                editor.setItalic();
                break;
            case R.id.action_strikethrough:
                if (strikethroughActive) {
                    btnStrikethrough.setImageResource(R.drawable.strikethrough_d);
                    strikethroughActive = false;
                    isStrikethrough = false;
                } else {
                    btnStrikethrough.setImageResource(R.drawable.strikethrough_l);
                    strikethroughActive = true;
                    isStrikethrough = true;
                }
                editor.setStrikeThrough();
                break;
            // Turning blockquote on clears every heading flag and icon. Turning it off leaves the
            // headings untouched and sets blockStyled false.
            case R.id.action_blockquote:
                if (blockquoteActive) {
                    btnBlockquote.setImageResource(R.drawable.blockquote_d);
                    blockquoteActive = false;
                    blockStyled = false;
                } else {
                    blockquoteActive = true;
                    heading1Active = false;
                    heading2Active = false;
                    heading3Active = false;
                    heading4Active = false;
                    blockStyled = true;
                    btnBlockquote.setImageResource(R.drawable.blockquote_l);
                    btnHeading1.setImageResource(R.drawable.h1_d);
                    btnHeading2.setImageResource(R.drawable.h2_d);
                    btnHeading3.setImageResource(R.drawable.h3_d);
                    btnHeading4.setImageResource(R.drawable.h4_d);
                }
                Log.e("BlockQuote", "isItalic:" + isItalic + "，isBold：" + isBold  + "，isStrikeThrough:" + isStrikethrough);
                editor.setBlockquote(blockStyled, isItalic, isBold, isStrikethrough);
                break;
            // Turning heading 1 off also turns bold off. Turning it on clears the other block
            // styles and turns bold on, unless bold was clicked before and is now off: with
            // boldToggled true and isBold false, bold stays off. The editor is then refocused.
            case R.id.action_heading1:
                if (heading1Active) {
                    btnHeading1.setImageResource(R.drawable.h1_d);
                    heading1Active = false;
                    blockStyled = false;
                    btnBold.setImageResource(R.drawable.bold_d);
                    boldActive = false;
                    isBold = false;
                } else {
                    blockquoteActive = false;
                    heading1Active = true;
                    heading2Active = false;
                    heading3Active = false;
                    heading4Active = false;
                    blockStyled = true;
                    btnBlockquote.setImageResource(R.drawable.blockquote_d);
                    if (!boldToggled || isBold) {
                        btnBold.setImageResource(R.drawable.bold_l);
                        boldActive = true;
                        isBold = true;
                    }
                    btnHeading1.setImageResource(R.drawable.h1_l);
                    btnHeading2.setImageResource(R.drawable.h2_d);
                    btnHeading3.setImageResource(R.drawable.h3_d);
                    btnHeading4.setImageResource(R.drawable.h4_d);
                }
                editor.setHeading(1, blockStyled, isItalic, isBold, isStrikethrough);
                editor.focusEditor();
                break;
            // Same rules as heading 1, applied to level 2.
            case R.id.action_heading2:
                if (heading2Active) {
                    btnHeading2.setImageResource(R.drawable.h2_d);
                    heading2Active = false;
                    blockStyled = false;
                    btnBold.setImageResource(R.drawable.bold_d);
                    boldActive = false;
                    isBold = false;
                } else {
                    blockquoteActive = false;
                    heading1Active = false;
                    heading2Active = true;
                    heading3Active = false;
                    heading4Active = false;
                    blockStyled = true;
                    if (!boldToggled || isBold) {
                        btnBold.setImageResource(R.drawable.bold_l);
                        boldActive = true;
                        isBold = true;
                    }
                    btnBlockquote.setImageResource(R.drawable.blockquote_d);
                    btnHeading1.setImageResource(R.drawable.h1_d);
                    btnHeading2.setImageResource(R.drawable.h2_l);
                    btnHeading3.setImageResource(R.drawable.h3_d);
                    btnHeading4.setImageResource(R.drawable.h4_d);
                }
                editor.setHeading(2, blockStyled, isItalic, isBold, isStrikethrough);
                editor.focusEditor();
                break;
            // Same rules as heading 1, applied to level 3; only the order of the icon updates
            // differs.
            case R.id.action_heading3:
                if (heading3Active) {
                    btnBold.setImageResource(R.drawable.bold_d);
                    boldActive = false;
                    isBold = false;
                    btnHeading3.setImageResource(R.drawable.h3_d);
                    heading3Active = false;
                    blockStyled = false;
                } else {
                    blockquoteActive = false;
                    heading1Active = false;
                    heading2Active = false;
                    heading3Active = true;
                    heading4Active = false;
                    blockStyled = true;
                    if (!boldToggled || isBold) {
                        btnBold.setImageResource(R.drawable.bold_l);
                        boldActive = true;
                        isBold = true;
                    }
                    btnBlockquote.setImageResource(R.drawable.blockquote_d);
                    btnHeading1.setImageResource(R.drawable.h1_d);
                    btnHeading2.setImageResource(R.drawable.h2_d);
                    btnHeading3.setImageResource(R.drawable.h3_l);
                    btnHeading4.setImageResource(R.drawable.h4_d);
                }
                editor.setHeading(3, blockStyled, isItalic, isBold, isStrikethrough);
                editor.focusEditor();
                break;
            // Same rules as heading 1, applied to level 4.
            case R.id.action_heading4:
                if (heading4Active) {
                    btnBold.setImageResource(R.drawable.bold_d);
                    boldActive = false;
                    isBold = false;
                    btnHeading4.setImageResource(R.drawable.h4_d);
                    heading4Active = false;
                    blockStyled = false;
                } else {
                    blockquoteActive = false;
                    heading1Active = false;
                    heading2Active = false;
                    heading3Active = false;
                    heading4Active = true;
                    blockStyled = true;
                    if (!boldToggled || isBold) {
                        btnBold.setImageResource(R.drawable.bold_l);
                        boldActive = true;
                        isBold = true;
                    }
                    btnBlockquote.setImageResource(R.drawable.blockquote_d);
                    btnHeading1.setImageResource(R.drawable.h1_d);
                    btnHeading2.setImageResource(R.drawable.h2_d);
                    btnHeading3.setImageResource(R.drawable.h3_d);
                    btnHeading4.setImageResource(R.drawable.h4_l);
                }
                editor.setHeading(4, blockStyled, isItalic, isBold, isStrikethrough);
                editor.focusEditor();
                break;
            // Link and image buttons only open their dialog or picker. The actual insertion
            // happens later in the listener or in onActivityResult.
            case R.id.action_link:
                insertLink();
                break;
            case R.id.action_image:
                pickImages();
                break;
            // Opening a panel grows the toolbar to 76dp, hides the other panel and plays the
            // entrance animation. Closing it returns the toolbar to 36dp.
            case R.id.action_font:
                if (fontLayout.getVisibility() == View.VISIBLE) {
                    setToolbarHeight(36);
                    fontLayout.setVisibility(View.GONE);
                } else {
                    setToolbarHeight(76);
                    if (fontColorLayout.getVisibility() == View.VISIBLE) {
                        fontColorLayout.setVisibility(View.GONE);
                    }
                    fontLayout.setVisibility(View.VISIBLE);
                    startAnimation(fontLayout);
                }
                break;
            case R.id.action_font_color:
                if (fontColorLayout.getVisibility() == View.VISIBLE) {
                    setToolbarHeight(36);
                    fontColorLayout.setVisibility(View.GONE);
                } else {
                    setToolbarHeight(76);
                    if (fontLayout.getVisibility() == View.VISIBLE) {
                        fontLayout.setVisibility(View.GONE);
                    }
                    fontColorLayout.setVisibility(View.VISIBLE);
                    startAnimation(fontColorLayout);
                }
                break;
            // Each color button applies its own fixed color to the current selection through
            // setTextColor.
            case R.id.action_font_color_black:
                editor.setTextColor(Color.parseColor("#293047"));
                break;
            case R.id.action_font_color_red:
                editor.setTextColor(Color.parseColor("#ef4136"));
                break;
            case R.id.action_font_color_gray_33:
                editor.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.action_font_color_gray_66:
                editor.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.action_font_color_gray_a0:
                editor.setTextColor(Color.parseColor("#a0a0a0"));
                break;
            case R.id.action_font_color_blue:
                editor.setTextColor(Color.parseColor("#009ad6"));
                break;
            case R.id.action_font_color_orange:
                editor.setTextColor(Color.parseColor("#fcaf17"));
                break;
            // Hides the soft keyboard. The global layout listener then sees the larger visible
            // frame and hides the toolbar and panels.
            case R.id.action_pack_up:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if(imm != null){
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts the dp value with DensityUtils.dp2px and assigns the params again so the new height
     * takes effect.
     */
    public void setToolbarHeight(int dp) {
        ViewGroup.LayoutParams params = controlLayout.getLayoutParams();
        params.height = DensityUtils.dp2px(this, dp);
        controlLayout.setLayoutParams(params);
    }

    // the picked image comes back in onActivityResult with request code 51
    private void pickImages(){
        // Allows picking one JPEG or PNG, or capturing a photo stored through the app's file
        // provider authority.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG,MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,"com.jalvevel.med.provider.MyFileProvider"))
                .restrictOrientation(-1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.select_pic))
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .theme(com.jalvevel.med.R.style.Matisse_Zhihu)
                .forResult(51);
    }

    /**
     * Fades in from 0.4 to full alpha while growing from half size, with the pivot at the left
     * edge and vertical center, over 500 ms. The false argument lets each animation keep its own
     * interpolator.
     */
    public void startAnimation(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(500);
        view.startAnimation(animationSet);
    }

    private void insertLink() {
        insertLinkDialog = (InsertLinkDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG + "_insert_link");
        if (insertLinkDialog == null) {
            insertLinkDialog = InsertLinkDialogFragment.newInstance();
            final InsertLinkDialogFragment dialog = insertLinkDialog;
            insertLinkDialog.setListener(new InsertLinkDialogFragment.InsertLinkListener() {
                @Override
                public void onInsertLink(String title, String url) {
                    String id = System.currentTimeMillis() + "";
                    // An empty URL shows a toast and leaves the dialog open, so nothing is stored
                    // or inserted.
                    if (TextUtils.isEmpty(url)){
                        ToastUtils.showToast(EditRichTxtActivity.this,"请输入超链接地址！");
                    }else{
                        if (TextUtils.isEmpty(title)) {
                            title = url;
                        }
                        if(!url.endsWith("/")){
                            url = url + "/";
                        }
                        if (!url.startsWith("http") && !url.startsWith("https")) {
                            url = "http://" + url;
                        }
                        String href = url + "link_id_" + id;
                        SavedLinkBean savedLinkBean = new SavedLinkBean();
                        savedLinkBean.setLinkTitle(title);
                        savedLinkBean.setLinkId(id);
                        linkMap.put(href, savedLinkBean);

                        editor.insertLink(href, title, id);
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        }
        insertLinkDialog.show(getSupportFragmentManager(), TAG + "_insert_link");
    }

    /**
     * Handles the picker result: only an OK result for request code 51 with data is used, and only
     * its first path is uploaded, matching maxSelectable(1).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 51 && resultCode == RESULT_OK) { //选择图片返回
            if (data != null) {
                List<String> savedPathLists = Matisse.obtainPathResult(data);
                LogUtils.d(TAG, "saved =" + savedPathLists.get(0));
                if (savedPathLists != null && savedPathLists.size() > 0) {
                    uploadImage(savedPathLists.get(0));
                }
            }
        }
    }

    /**
     * Decodes the file and passes the bitmap and its original path to NativeUtil.compressBitmap on
     * an IO thread. It then emits a File for that same path, which is uploaded from the main
     * thread.
     */
    private void uploadImage(final String imagePath) {
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                LogUtils.d("TAG", "call : ");
                BufferedInputStream bis = null;
                try {
                    bis = new BufferedInputStream(new FileInputStream(imagePath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(bis);
                NativeUtil.compressBitmap(bitmap,imagePath);
                File file = new File(imagePath);
                subscriber.onNext(file);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.d("TAG", "onCompleted : ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.d("TAG", "onError : " + e.toString());
                    }

                    @Override
                    public void onNext(File file) {
                        LogUtils.d("TAG", "onNext : ");
                        // The upload subscription joins subscriptions, so onStop cancels it if it
                        // has not finished.
                        subscriptions.add(informationRepository.uploadRichTxtImage(EditRichTxtActivity.this,file, new InformationCallbacks.RichTxtUploadCallback() {
                            @Override
                            public void onSuccess(RichTxtImgResDto richTxtImgResDto) {
                                // A null result is ignored. Otherwise the returned URL is mapped
                                // to its id before insertion, which is what lets a later tap on
                                // the image find the id for deletion.
                                if(richTxtImgResDto!=null){
                                    imageIdMap.put(richTxtImgResDto.getUrl(),richTxtImgResDto.getId());
                                    editor.insertImage(richTxtImgResDto.getUrl(),
                                             "contoso" + "\" style=\"max-width:100%",
                                             richTxtImgResDto.getId());
                                }
                            }

                            @Override
                            public void onFailure(String errorWord, int errorCode) {
                                ToastUtils.showToast(EditRichTxtActivity.this,errorWord);
                            }

                            @Override
                            public void onTokenExpired() {

                            }

                            @Override
                            public void onError() {

                            }
                        }));
                    }
                });
    }

    /**
     * Clears editor focus and cancels pending uploads. CompositeSubscription.clear() unsubscribes
     * them but leaves the holder usable for later uploads.
     */
    @Override
    protected void onStop() {
        super.onStop();
        editor.clearFocusEditor();
        editor.removeAllViews();
        subscriptions.clear();
    }

    /**
     * Tears the WebView down before calling super: it detaches the view from its parent, stops
     * loading, disables JavaScript, clears history, loads about:blank and destroys it. Any
     * throwable from destroy is ignored, and EventBus unregistration comes last.
     */
    @Override
    protected void onDestroy() {
        if (editor != null) {
            ViewParent parent = editor.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(editor);
            }

            editor.stopLoading();
            editor.getSettings().setJavaScriptEnabled(false);
            editor.clearHistory();
            editor.loadUrl("about:blank");
            editor.removeAllViews();
            try {
                editor.destroy();
            } catch (Throwable ex) {
            }
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Performs a click on the editor only when the finger did not move between down and up.
     */
    private class ScrollTapTouchListener implements View.OnTouchListener {
        /**
         * Last seen raw pointer position. It is updated on every move, so each move is compared
         * with the previous event, not with the press point.
         */
        private int downX;
        private int downY;

        /**
         * Always returns false so the WebView still receives every event for scrolling and
         * editing. The click is an extra, fired on release only when no move changed the position;
         * for example, down at (100, 200) and up with no move between calls performClick.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.downX = (int) motionEvent.getRawX();
                this.downY = (int) motionEvent.getRawY();
                isScrolling = false;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                int currentX = (int) motionEvent.getRawX();
                int currentY = (int) motionEvent.getRawY();
                int dx = currentX - downX;
                int dy = currentY - downY;
                this.downX = currentX;
                this.downY = currentY;
                // Any nonzero change counts, so even a one-pixel drift during the touch cancels
                // the tap.
                if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                    isScrolling = true;
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (!isScrolling) {
                    isScrolling = false;
                    view.performClick();
                }
            }
            return false;
        }
    }
}
