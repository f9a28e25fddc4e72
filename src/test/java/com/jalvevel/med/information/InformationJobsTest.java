/*
 * Robolectric tests cover the information screens: the information tab, item detail with follow,
 * collect and reward, the reward list, the categories, and creating an item either from a link
 * with labels, a cover and audio, or from rich text. TabHost holds the tab fragment hidden with a
 * presenter wired to it, and shownTab reveals the fragment and idles so it can load. Helpers find
 * a view by its text, take the data binding of a container's first child, count rewarders through
 * the API, and write a small cover PNG. Every test signs a user in first. Checks go through
 * started intents, toasts, dialogs and direct API calls.
 */
package com.jalvevel.med.information;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.backend.BackendServer;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.FragmentCreateMedicineInfoBinding;
import com.jalvevel.med.binding.FragmentCreateMedicineInfoByTxtBinding;
import com.jalvevel.med.binding.FragmentCreateMedicineInfoRecordAudioBinding;
import com.jalvevel.med.binding.FragmentInformationDetailBinding;
import com.jalvevel.med.binding.InformationRewardListItemBinding;
import com.jalvevel.med.binding.MedicineLabelItemBinding;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.bean.InformationRewardReqDto;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.view.RichEditor;
import com.jalvevel.med.my.data.bean.InformationRewardListReqDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.jalvevel.med.AppTestSupport.backend;
import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.mainmenu.FeedJobsTest.api;
import static com.jalvevel.med.mainmenu.FeedJobsTest.field;
import static com.jalvevel.med.mainmenu.FeedJobsTest.find;
import static com.jalvevel.med.mainmenu.FeedJobsTest.intent;
import static com.jalvevel.med.mainmenu.FeedJobsTest.popup;
import static com.jalvevel.med.mainmenu.FeedJobsTest.row;
import static com.jalvevel.med.AppTestSupport.signIn;
import static com.jalvevel.med.mainmenu.FeedJobsTest.token;
import static com.jalvevel.med.mainmenu.HomeJobsTest.stillLoadingAfterMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P09: the information home, reading and rewarding an item, categories, creating an item with its audio. */
@RunWith(RobolectricTestRunner.class)
public class InformationJobsTest {

    /** Hosts the information tab the way MainMenuActivity does: added hidden, shown when its tab is chosen. */
    public static class TabHost extends BaseActivity {
        /**
         * Kept so shownTab and the tests can reach the fragment without a fragment lookup.
         */
        InformationMainFragment tab;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The root carries home_menu_container's id so the fragment sits in that container.
            // commitNow adds it hidden at once, so tab is in place before onCreate returns. The
            // presenter receives the fragment, the repository instance and this activity, and is
            // not stored here.
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.home_menu_container);
            setContentView(root);
            tab = InformationMainFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.home_menu_container, tab).hide(tab).commitNow();
            new InformationPresenter(tab, InformationRepository.getInstance(), this);
        }
    }

    /** the information tab, chosen and loaded */
    static TabHost shownTab() {
        TabHost host = start(TabHost.class);
        // Shows the hidden fragment at once, then idles 500 ms so its list can load before the
        // tests read it.
        host.getSupportFragmentManager().beginTransaction().show(host.tab).commitNow();
        idle(500);
        return host;
    }

    static View text(View root, String text) {
        // Searches depth-first in child order and returns the first TextView, the root included,
        // whose text matches exactly, or null if none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends ViewDataBinding> T page(Activity screen, int container) {
        // Needs the container to be a ViewGroup whose first child was inflated through data
        // binding; the binding type is chosen by the caller's assignment.
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(container)).getChildAt(0));
    }

    static int rewarders(String medinfoId) {
        // Counts the reward users the server lists for an item, queried as the signed-in user;
        // comparing the count before and after a reward shows whether one was recorded.
        InformationRewardListReqDto req = new InformationRewardListReqDto();
        req.setMedinfoId(medinfoId);
        return api().getMedinfoRewardUsers(token(), req).toBlocking().first().getData().size();
    }

    static String image() throws Exception {
        // Writes a blank 8 by 8 PNG to cover.png in the cache dir, replacing any earlier file, and
        // returns its path for use as a cover.
        File f = new File(context().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    static TextView dialogText() {
        // Reads the prompt text of the most recently shown dialog, so it must be called after the
        // step that opens it.
        return (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_content_tv);
    }

    @Test
    public void informationHomeListsItemsAndOpensCategories() throws Exception {
        signIn(105);
        TabHost host = shownTab();
        RecyclerView list = find(host.tab.getView(), RecyclerView.class);
        // More than three items in the adapter means the recommended items were loaded by the
        // shown tab.
        assertTrue("recommended items are listed", list.getAdapter().getItemCount() > 3);
        host.findViewById(R.id.information_main_header_view_all_tv).performClick();
        assertEquals(InformationAllCategoryActivity.class.getName(), nextStarted(host));
    }

    @Test
    public void informationHomeEndsItsLoadingWhenNoMoreItemsCome() throws Exception {
        signIn(105);
        TabHost host = shownTab();
        RecyclerView list = find(host.tab.getView(), RecyclerView.class);
        int shown = list.getAdapter().getItemCount();
        // Asking for more after the last item must end the loading footer and add no items, so the
        // count stays where it was.
        assertFalse("the page after the last item is empty and ends the loading footer", stillLoadingAfterMore(list));
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    @Test
    public void readAnItemFollowCollectAndRewardUnpaid() throws Exception {
        signIn(105);
        // User 105 reads item 1003 of user 104; the follow button's text and the collect icon's
        // resource must change after their taps.
        InformationDetailActivity detail = start(InformationDetailActivity.class,
                intent(InformationDetailActivity.class).putExtra("INFORMATION_ID", "1003").putExtra("USER_ID", 104L));
        idle(500);
        FragmentInformationDetailBinding page = page(detail, R.id.information_detail_container);
        page.followButton.performClick();
        idle(300);
        assertEquals("已关注", page.followButton.getText().toString());

        detail.findViewById(R.id.lv_bar_title_collect).performClick();
        idle(300);
        assertEquals(R.drawable.med_info_collected,
                shadowOf(((ImageView) detail.findViewById(R.id.iv_bar_title_collect)).getDrawable()).getCreatedFromResId());

        int before = rewarders("1003");
        page.rewardButtonText.performClick();
        idle(300);
        // Chooses the first preset amount. The reward must stop at a toast, and the server's
        // rewarder count must stay as before, since no order is paid.
        popup(R.id.information_appreciate_price_rb_1).performClick();
        popup(R.id.open_reward_page_btn).performClick();
        idle(300);
        assertEquals("请安装微信后重试!", lastToast());
        assertEquals("the reward order stays unpaid", before, rewarders("1003"));
    }

    @Test
    public void ownItemCannotBeCollected() throws Exception {
        signIn(101);
        InformationDetailActivity detail = start(InformationDetailActivity.class,
                intent(InformationDetailActivity.class).putExtra("INFORMATION_ID", "1001").putExtra("USER_ID", 101L));
        // User 101 viewing their own item 1001 gets no visible collect button; calling
        // onCollectClicked directly must still refuse with a toast.
        assertTrue(detail.findViewById(R.id.lv_bar_title_collect).getVisibility() != View.VISIBLE);
        detail.onCollectClicked();
        assertEquals("不能收藏自己的药播！", lastToast());
    }

    @Test
    public void rewardListShowsPaidRewardsAndAsksBeforeUnfollowing() throws Exception {
        BackendServer server = backend();
        signIn(103);
        InformationRewardReqDto order = new InformationRewardReqDto();
        order.setMedinfoId("1006");
        order.setMoney(5.0);
        // User 103 submits a reward of 5.0 for item 1006, and the server marks its prepay id as
        // paid, so the reward appears in the list.
        assertTrue(server.markPaid(api().submitRewardOrder(token(), order).toBlocking().first().getData().getPrepayid()));
        signIn(101);
        InformationRewardListActivity screen = start(InformationRewardListActivity.class,
                intent(InformationRewardListActivity.class).putExtra("INFORMATION_ID", "1006"));
        idle(500);
        InformationRewardListItemBinding payer = (InformationRewardListItemBinding)
                row(find(screen.findViewById(R.id.information_reward_list_container), RecyclerView.class), "mItem", "getUserId", 103L);
        assertNotNull("a paid reward lists its payer", payer);
        payer.focusCheckBox.performClick();
        idle(300);
        assertTrue(payer.focusCheckBox.isChecked());
        // The first tap follows at once; the second asks first, showing the dialog with
        // yz_cancel_foucs_hint instead of unfollowing.
        payer.focusCheckBox.performClick();
        idle(300);
        assertEquals(context().getString(R.string.yz_cancel_foucs_hint), dialogText().getText().toString());
    }

    @Test
    public void categoriesOpenOneCategorysList() throws Exception {
        signIn(105);
        InformationAllCategoryActivity all = start(InformationAllCategoryActivity.class);
        idle(500);
        View label = text(all.findViewById(R.id.information_all_category_container), "临床指南");
        assertNotNull(label);
        ((View) label.getParent()).performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(InformationSingleClassificationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(202L, next.getLongExtra("INFORMATION_TAG_ID", 0));
        InformationSingleClassificationListActivity one = start(InformationSingleClassificationListActivity.class, next);
        idle(500);
        RecyclerView list = find(one.findViewById(R.id.information_single_classification_list_container), RecyclerView.class);
        assertNotNull(row(list, "mItem", "getMedinfoId", "1002"));
    }

    @Test
    public void createFromALinkWithLabelsAndTenMinutesOfAudio() throws Exception {
        signIn(102);
        CreateMedicineInfoActivity create = start(CreateMedicineInfoActivity.class);
        FragmentCreateMedicineInfoBinding form = page(create, R.id.create_medicine_info_container);
        form.addLabelText.performClick();
        assertEquals(CreateMedicineInfoAddLabelActivity.class.getName(), nextStarted(create));
        CreateMedicineInfoAddLabelActivity labels = start(CreateMedicineInfoAddLabelActivity.class);
        idle(500);
        labels.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        // Confirming with no label checked must be refused with a toast before any label is
        // picked.
        assertEquals("至少选择一个标签", lastToast());
        MedicineLabelItemBinding tag = (MedicineLabelItemBinding)
                row(find(labels.findViewById(R.id.add_label_container), RecyclerView.class), "label", "getTagName", "用药安全");
        tag.labelCheckBox.performClick();
        labels.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        idle(300);
        assertTrue(labels.isFinishing());
        assertEquals("用药安全", form.firstLabelText.getText().toString());

        form.coverLayout.performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        // Delivers the cover picker's reply as a result to the pending intent, with the image path
        // under USER_LIVE_BG_URL.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("USER_LIVE_BG_URL", image()));
        form.linkEdit.setText("https://mp.weixin.qq.com/s/medinfo-test");
        form.titleEdit.setText("抗凝药物的出血风险");
        form.recordButton.performClick();
        Intent record = shadowOf(create).getNextStartedActivity();
        assertEquals(CreateMedicineInfoRecordAudioActivity.class.getName(), record.getComponent().getClassName());

        CreateMedicineInfoRecordAudioActivity recorder = start(CreateMedicineInfoRecordAudioActivity.class, record);
        FragmentCreateMedicineInfoRecordAudioBinding rec = page(recorder, R.id.create_medicine_info_record_audio_container);
        rec.recordButtonImage.performClick();
        // The recorder is read from the presenter's recorder field; its maximum duration must be
        // 600000 ms, which is ten minutes.
        MediaRecorder mic = field(recorder.presenter, "recorder");
        assertEquals("recording stops at ten minutes", 600000, shadowOf(mic).getMaxDuration());
        idle(600000);
        // After 600000 ms of scheduler time the progress must lie in [599000, 600000) and the text
        // must read 09:59, so the label never reaches 10:00 before the stop event.
        assertTrue(rec.progressBar.getProgress() >= 599000 && rec.progressBar.getProgress() < 600000);
        assertEquals("09:59", rec.progressTv.getText().toString());
        String audio = shadowOf(mic).getOutputPath();
        // Creates the file at the recorder's output path, then delivers the max-duration info
        // event by hand. The screen must finish and hand that path to the form.
        new FileOutputStream(audio).close();
        shadowOf(mic).getInfoListener().onInfo(mic, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertTrue(recorder.isFinishing());
        assertEquals(audio, form.getAudioPath());

        create.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        idle(500);
        assertEquals(CreateMedicineInfoSuccessActivity.class.getName(), nextStarted(create));
        CreateMedicineInfoSuccessActivity done = start(CreateMedicineInfoSuccessActivity.class);
        done.onBackPressed();
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), home.getComponent().getClassName());
        // The success screen's back must start the menu with FROM_PUBLISH_SUCCESS under the key
        // FROM_PUBLISH_SUCCESS_OF_MEDICINE_INFO.
        assertEquals("FROM_PUBLISH_SUCCESS", home.getStringExtra("FROM_PUBLISH_SUCCESS_OF_MEDICINE_INFO"));
    }

    @Test
    public void leavingARecordingAsksFirst() throws Exception {
        signIn(102);
        CreateMedicineInfoRecordAudioActivity recorder = start(CreateMedicineInfoRecordAudioActivity.class,
                intent(CreateMedicineInfoRecordAudioActivity.class).putExtra("INFORMATION_DETAIL_URL", "https://mp.weixin.qq.com/s/x"));
        // Back on the recorder must show the yz_create_medicine_info_back_hint dialog and keep the
        // screen open; confirming then finishes it.
        recorder.onBackPressed();
        idle(100);
        assertFalse(recorder.isFinishing());
        assertEquals(context().getString(R.string.yz_create_medicine_info_back_hint), dialogText().getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void leavingARecordingStillWorksAfterTheScreenIsRebuilt() throws Exception {
        signIn(102);
        ActivityController<CreateMedicineInfoRecordAudioActivity> screen = Robolectric.buildActivity(CreateMedicineInfoRecordAudioActivity.class,
                intent(CreateMedicineInfoRecordAudioActivity.class).putExtra("INFORMATION_DETAIL_URL", "https://mp.weixin.qq.com/s/x")).setup();
        screen.get().onBackPressed();
        idle(100);
        // After back opens the dialog, the activity is recreated. Confirming on the latest dialog
        // must finish the new instance that recreate returns.
        CreateMedicineInfoRecordAudioActivity recorder = screen.recreate().get();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void createFromRichTextCarriesTheTextAndItsLink() throws Exception {
        signIn(102);
        CreateMedicineInfoByTxtActivity create = start(CreateMedicineInfoByTxtActivity.class);
        FragmentCreateMedicineInfoByTxtBinding form = page(create, R.id.create_medicine_info_by_txt_container);
        form.editContentCard.performClick();
        assertEquals(EditRichTxtActivity.class.getName(), nextStarted(create));
        EditRichTxtActivity editor = start(EditRichTxtActivity.class);
        ((RichEditor) editor.findViewById(R.id.editor)).setHtml("<p>华法林与多种药物相互作用。</p>");
        editor.findViewById(R.id.action_link).performClick();
        idle(100);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.link_title_et)).setText("指南原文");
        dialog.findViewById(R.id.insert_link_btn).performClick();
        // Inserting a link with a title but no address must be refused with a toast.
        assertEquals("请输入超链接地址！", lastToast());
        ((EditText) dialog.findViewById(R.id.link_address_et)).setText("www.example.org/guide");
        dialog.findViewById(R.id.insert_link_btn).performClick();
        editor.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        assertTrue(editor.isFinishing());
        assertEquals("<p>华法林与多种药物相互作用。</p>", form.getContent());
        assertTrue(((CreateMedicineInfoByTxtFragment) create.getSupportFragmentManager()
                .findFragmentById(R.id.create_medicine_info_by_txt_container)).linkMaps.keySet().iterator().next().startsWith("http://www.example.org/guide/link_id_"));
    }

    @Test
    public void editingExistingTextOpensTheEditorWithIt() throws Exception {
        signIn(102);
        CreateMedicineInfoByTxtActivity create = start(CreateMedicineInfoByTxtActivity.class);
        FragmentCreateMedicineInfoByTxtBinding form = page(create, R.id.create_medicine_info_by_txt_container);
        // Content already in the form must be handed to the editor, whose getHtml must return it
        // unchanged.
        form.setContent("<p>华法林与多种药物相互作用。</p>");
        form.editContentCard.performClick();
        assertEquals(EditRichTxtActivity.class.getName(), nextStarted(create));
        EditRichTxtActivity editor = start(EditRichTxtActivity.class);
        assertEquals("<p>华法林与多种药物相互作用。</p>", ((RichEditor) editor.findViewById(R.id.editor)).getHtml());
    }
}
