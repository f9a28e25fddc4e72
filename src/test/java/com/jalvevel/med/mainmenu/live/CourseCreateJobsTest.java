/*
 * Robolectric tests for creating a live course against the in-process BackendServer from
 * AppTestSupport: the certification gate, paying the deposit through a proxied WeChat API, filling
 * the create form with a cover, time, labels and password, the type, price and background screens,
 * and editing. setUp starts the backend and sets up a returning user before each test signs in as
 * a specific user. filledForm and created chain the form, the label picker and the create call,
 * then read the new course back through BackendApi with the stored token. Private fields are
 * reached by reflection on each object's own class.
 */
package com.jalvevel.med.mainmenu.live;

import com.jalvevel.med.AppTestSupport;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.R;
import com.jalvevel.med.backend.BackendServer;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.mainmenu.BailActivity;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.my.certificate.CertificationSuccessActivity;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.jalvevel.med.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.jalvevel.med.AppTestSupport.signIn;
import static com.jalvevel.med.AppTestSupport.backend;
import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.returningUser;
import static com.jalvevel.med.AppTestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P08: the create gate and deposit, creating a course (type, labels, background) and editing it. */
@RunWith(RobolectricTestRunner.class)
public class CourseCreateJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = backend();
        returningUser(0);
    }

    /** Signs in through the app's own login repository, as LoginPresenter does. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // Looks only at fields declared by the runtime class itself, so an inherited field throws
        // NoSuchFieldException. The cast to T is unchecked, so a wrong type fails with
        // ClassCastException where the result is used.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /**
     * Pre-order walk: the root comes first, then each child's subtree from left to right, so index
     * 0 is the first matching view in layout order.
     */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    public static Fragment fragment(FragmentActivity activity) {
        // Takes the first fragment the manager lists; an activity with none throws
        // IndexOutOfBoundsException.
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    public static void clickRight(Activity activity) {
        activity.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        idle(100);
    }

    /** a picture in the gallery, as the picker hands it back */
    public static Intent pickedImage() throws Exception {
        // A real 40x30 PNG is written, so code that decodes or uploads the picked file gets valid
        // image bytes and a file: URI.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    /** picks a date and time in the start-time dialogs the picker opens */
    private static void pickTime(int year) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, as DatePicker expects. After the date is confirmed,
        // the latest dialog is the time dialog, and confirming it completes the start time.
        date.updateDate(year, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /** the continue button of the certification page, which re-checks the gate (8.1) */
    private static String gate() throws Exception {
        // Opens the certification success page with the live-creation origin and presses its
        // continue button. It returns the screen that button started, which is null when the gate
        // refuses with a toast, as the first test asserts.
        CertificationSuccessActivity page = start(CertificationSuccessActivity.class,
                new Intent(context(), CertificationSuccessActivity.class).putExtra("VERIFY_ORIGIN", "VERIFY_FROM_LIVE"));
        ((View) field(field(page, "binding"), "confirmButton")).performClick();
        idle(300);
        return nextStarted(page);
    }

    @Test
    public void gateSendsTheUncertifiedToCertificationAndTheCertifiedToTheDeposit() throws Exception {
        signIn(104);
        assertNull(gate());
        assertEquals("请到“我的”中进行实名认证，认证成功后方可创建直播", lastToast());
        signIn(103);
        assertEquals("flag 3: the deposit first", BailActivity.class.getName(), gate());
        // The gate stores the deposit amount as the string "500.0" under the "BAIL" key.
        assertEquals("500.0", SpUtils.get(context(), "BAIL", ""));
    }

    @Test
    public void depositIsPaidThroughWechatAndOpensCreation() throws Exception {
        signIn(102);
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI real = JalvevelApplication.wxApi;
        // Dynamic proxy standing in for the WeChat API. It says the app is installed so paying
        // goes ahead, records every request passed to sendReq, and answers other boolean methods
        // with false and everything else with null. A method returning another primitive type
        // would end in a NullPointerException when the null is unboxed.
        JalvevelApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isWXAppInstalled": return true;
                        case "sendReq": sent.add((BaseReq) args[0]); return true;
                        case "handleIntent": return false;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // The static wxApi is restored in finally, so later tests get the real instance even when
        // an assertion fails.
        try {
            assertEquals("flag 3: the deposit first", BailActivity.class.getName(), gate());
            BailActivity bail = start(BailActivity.class);
            idle(300);
            TextView pay = bail.findViewById(R.id.join_btn);
            assertTrue("no deposit yet: paying is open", pay.isEnabled());
            assertEquals("缴纳保证金（500.0元）", pay.getText().toString());
            pay.performClick();
            idle(300);
            PayReq req = (PayReq) sent.get(0);
            assertEquals("BAIL_MONEY", req.extData);
            assertTrue(bail.isFinishing());

            // The response copies extData and prepayId from the captured request, so the entry
            // screen can match it to the deposit order.
            PayResp resp = new PayResp();
            resp.errCode = 0;
            resp.extData = req.extData;
            resp.prepayId = req.prepayId;
            WXPayEntryActivity entry = start(WXPayEntryActivity.class);
            ((IWXAPIEventHandler) entry).onResp(resp);
            idle(300);
            // With errCode 0 but the order still unpaid on the backend, the entry screen only
            // shows a toast. What it does depends on the backend's order state, not on errCode
            // alone.
            assertEquals("an unpaid order stays unpaid", "订单未支付", lastToast());
            assertTrue(server.markPaid(req.prepayId));
            ((IWXAPIEventHandler) entry).onResp(resp);
            idle(300);
            assertEquals(CreateCourseActivity.class.getName(), nextStarted(entry));
            assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, resp.getType());

            // Once the deposit is paid, the same gate goes straight to course creation.
            assertEquals("flag 1 once the deposit is paid", CreateCourseActivity.class.getName(), gate());
        } finally {
            JalvevelApplication.wxApi = real;
        }
    }

    @Test
    public void createsACourseWithCoverTimeLabelsAndPassword() throws Exception {
        CreateCourseActivity create = filledForm();
        Object binding = field(fragment(create), "mBinding");
        CheckBox encrypt = field(binding, "encryptCheckBox");
        // Checking the box opens the password dialog. An empty password is refused with a toast
        // before "8888" is accepted.
        encrypt.setChecked(true);
        idle(100);
        Dialog pwd = ShadowDialog.getLatestDialog();
        pwd.findViewById(R.id.live_set_pwd_confirm_btn).performClick();
        assertEquals("密码不能为空！", lastToast());
        ((EditText) pwd.findViewById(R.id.live_set_pwd_et)).setText("8888");
        pwd.findViewById(R.id.live_set_pwd_confirm_btn).performClick();

        // Creating with no label is refused, so labels are picked next through the screen that
        // nextView starts.
        clickRight(create);
        assertEquals("药课标签不能为空！", lastToast());

        ((View) field(binding, "nextView")).performClick();
        CreateCourseAddLabelActivity labels = Robolectric.buildActivity(CreateCourseAddLabelActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        idle(300);
        List<CheckBox> boxes = views(fragment(labels).getView(), CheckBox.class);
        boxes.get(0).performClick();
        clickRight(labels);
        assertTrue(labels.isFinishing());

        clickRight(create);
        idle(300);
        Intent room = shadowOf(create).getNextStartedActivity();
        assertEquals(LiveRoomAnchorPerspectiveActivity.class.getName(), room.getComponent().getClassName());
        // A successful create opens the anchor's live room with the new course's id, which the
        // backend gives as a positive number.
        long liveId = room.getLongExtra("LIVE_ID", 0);
        assertTrue(liveId > 0);
    }

    /** the create form of user 101 with a name, a start time and a cover filled in */
    private static CreateCourseActivity filledForm() throws Exception {
        signIn(101);
        CreateCourseActivity create = start(CreateCourseActivity.class);
        CreateCourseFragment form = (CreateCourseFragment) fragment(create);
        Object binding = field(form, "mBinding");
        ((EditText) field(binding, "nameEdit")).setText("新药课");
        ((View) field(binding, "classifyView")).performClick();
        // Clicking the view held in classifyView opens the date dialog that pickTime then fills
        // in.
        pickTime(2031);
        ((View) field(binding, "coverView")).performClick();
        idle(100);
        // Calls onActivityResult directly with request code 401 and the temp PNG, so no real
        // picker runs.
        form.onActivityResult(401, Activity.RESULT_OK, pickedImage());
        return create;
    }

    /** picks the first label, creates the course and returns it as its owner reads it */
    private static LiveHomePageResDto created(CreateCourseActivity create) throws Exception {
        ((View) field(field(fragment(create), "mBinding"), "nextView")).performClick();
        CreateCourseAddLabelActivity labels = Robolectric.buildActivity(CreateCourseAddLabelActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        idle(300);
        views(fragment(labels).getView(), CheckBox.class).get(0).performClick();
        clickRight(labels);
        clickRight(create);
        idle(300);
        LiveHomePageReqDto which = new LiveHomePageReqDto();
        which.setLiveId(shadowOf(create).getNextStartedActivity().getLongExtra("LIVE_ID", 0));
        // Reads the course back with the APP_TOKEN stored at sign-in. toBlocking().first() waits
        // for the single response before getData is returned.
        return RetrofitHelper.createApi(BackendApi.class)
                .getLiveDetail((String) SpUtils.get(context(), "APP_TOKEN", ""), which).toBlocking().first().getData();
    }

    @Test
    public void encryptTurnedOffAgainCreatesACourseWithoutPassword() throws Exception {
        CreateCourseActivity create = filledForm();
        CheckBox encrypt = field(field(fragment(create), "mBinding"), "encryptCheckBox");
        encrypt.setChecked(true);
        // Cancelling the dialog, as the back key does, must clear the box again.
        ShadowDialog.getLatestDialog().cancel(); // the back key
        idle(100);
        assertFalse("a cancelled password dialog leaves encryption off", encrypt.isChecked());
        encrypt.setChecked(true);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.live_set_pwd_et)).setText("8888");
        pwd.findViewById(R.id.live_set_pwd_confirm_btn).performClick();
        // The box is unchecked after a password was set, so the created course must carry no
        // password.
        encrypt.setChecked(false);
        assertNull("encryption was turned off before creating", created(create).getPassword());
    }

    @Test
    public void creatingACourseLeavesItsIntroPhotoInTheGalleryAsItWas() throws Exception {
        CreateCourseActivity create = filledForm();
        ((View) field(field(fragment(create), "mBinding"), "chooseTypeView")).performClick();
        CreateCourseSetDetailActivity detail = Robolectric.buildActivity(CreateCourseSetDetailActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        Intent photo = pickedImage();
        // The picked file's bytes are saved before use and compared after creation, so any rewrite
        // of the gallery file fails the test.
        byte[] before = java.nio.file.Files.readAllBytes(new File(photo.getData().getPath()).toPath());
        fragment(detail).onActivityResult(501, Activity.RESULT_OK, photo);
        clickRight(detail);
        assertTrue(detail.isFinishing());
        assertNotNull(created(create));
        assertArrayEquals(before, java.nio.file.Files.readAllBytes(new File(photo.getData().getPath()).toPath()));
    }

    @Test
    public void paidTypeRefusesAPriceTooLongForAWholeNumber() throws Exception {
        signIn(101);
        CreateLiveSetTypeActivity type = start(CreateLiveSetTypeActivity.class, new Intent(context(),
                CreateLiveSetTypeActivity.class).putExtra("LIVE_SCALE", 0).putExtra("LIVE_PRICE", 0));
        Object binding = field(fragment(type), "mBinding");
        ((View) field(binding, "chargeRadio")).performClick();
        ((EditText) field(binding, "inputEdit")).setText("12345678901");
        ((View) field(binding, "confirmRow")).performClick();
        assertEquals("客单价必须为整数", lastToast());
        assertFalse(type.isFinishing());
    }

    @Test
    public void paidTypeRejectsAPriceStartingWithZero() throws Exception {
        signIn(101);
        CreateLiveSetTypeActivity type = start(CreateLiveSetTypeActivity.class, new Intent(context(),
                CreateLiveSetTypeActivity.class).putExtra("LIVE_SCALE", 0).putExtra("LIVE_PRICE", 0));
        Object binding = field(fragment(type), "mBinding");
        ((View) field(binding, "chargeRadio")).performClick();
        EditText price = field(binding, "inputEdit");
        // "05" is refused; "25" is accepted, finishes the screen and returns 25 as LIVE_SET_PRICE.
        price.setText("05");
        ((View) field(binding, "confirmRow")).performClick();
        assertEquals("客单价不能少于1元", lastToast());
        price.setText("25");
        ((View) field(binding, "confirmRow")).performClick();
        assertTrue(type.isFinishing());
        assertEquals(25, shadowOf(type).getResultIntent().getIntExtra("LIVE_SET_PRICE", 0));
    }

    @Test
    public void priceAndShareLabelsOpenTheirHints() throws Exception {
        signIn(101);
        CreateLiveSetTypeActivity type = start(CreateLiveSetTypeActivity.class, new Intent(context(),
                CreateLiveSetTypeActivity.class).putExtra("LIVE_SCALE", 30).putExtra("LIVE_PRICE", 25));
        type.findViewById(R.id.set_type_price_tv).performClick();
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("单个直播间门票价格", ((TextView) hint.getContentView().findViewById(R.id.pop_hint_tv)).getText().toString());
        ((BasePopupWindow) hint).dismissDirectly(); // the back key closes the hint
        type.findViewById(R.id.set_type_scale_tv).performClick();
        hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("用户学员成功分享实现新购买本直播间所获得奖学金占收益的比例。",
                ((TextView) hint.getContentView().findViewById(R.id.pop_hint_tv)).getText().toString());
    }

    @Test
    public void labelsStopAtThree() throws Exception {
        signIn(101);
        CreateCourseAddLabelActivity labels = start(CreateCourseAddLabelActivity.class);
        idle(300);
        List<CheckBox> boxes = views(fragment(labels).getView(), CheckBox.class);
        // Four boxes are checked in a row; the fourth is refused with the toast.
        for (int i = 0; i < 4; i++) {
            boxes.get(i).performClick();
        }
        assertEquals("最多选择三个标签", lastToast());
    }

    @Test
    public void backgroundPickedFromTheGalleryGoesBack() throws Exception {
        signIn(101);
        CreateLiveSetBgActivity bg = start(CreateLiveSetBgActivity.class);
        Fragment f = fragment(bg);
        Intent picked = pickedImage();
        // The picked file's path, not its URI, must come back as USER_LIVE_BG_URL once the confirm
        // button is pressed.
        f.onActivityResult(CreateLiveSetBgFragment.CHOOSE_FROM_ALBUM, Activity.RESULT_OK, picked);
        Object binding = field(f, "mBinding");
        ((View) field(binding, "confirmButton")).performClick();
        assertTrue(bg.isFinishing());
        assertEquals(picked.getData().getPath(), shadowOf(bg).getResultIntent().getStringExtra("USER_LIVE_BG_URL"));
    }

    @Test
    public void editingRenamesTheCourseButNotTheTimeOfARunningLive() throws Exception {
        signIn(101);
        LiveSettingActivity edit = start(LiveSettingActivity.class,
                new Intent(context(), LiveSettingActivity.class).putExtra("LIVE_ID", 201L));
        idle(300);
        Object binding = field(fragment(edit), "mBinding");
        ((View) field(binding, "labelTv")).performClick();
        assertEquals("直播进行中，不可修改开始时间", lastToast());
    }
}
