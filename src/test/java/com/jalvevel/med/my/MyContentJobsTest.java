/*
 * Checks the user's collection, footprint and publish-management pages under Robolectric. Each
 * test signs in through login, starts a page and finds rows by their visible text. Deletions are
 * checked both on screen and in the list that post returns for the matching endpoint, so a change
 * shown on the page must hold there too.
 */
package com.jalvevel.med.my;

import android.content.Intent;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.CollectionItemBinding;
import com.jalvevel.med.binding.FragmentUserCollectionBinding;
import com.jalvevel.med.binding.FragmentUserFootprintItemBinding;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.my.collection.UserCollectionActivity;
import com.jalvevel.med.my.collection.UserCollectionFragment;
import com.jalvevel.med.my.eda.UserEdaActivity;
import com.jalvevel.med.my.footprint.UserFootprintActivity;
import com.jalvevel.med.my.management.PublishManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.databinding.DataBindingUtil.findBinding;
import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.my.MyTestSupport.binding;
import static com.jalvevel.med.my.MyTestSupport.find;
import static com.jalvevel.med.my.MyTestSupport.fragment;
import static com.jalvevel.med.my.MyTestSupport.login;
import static com.jalvevel.med.my.MyTestSupport.popup;
import static com.jalvevel.med.my.MyTestSupport.post;
import static com.jalvevel.med.my.MyTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Part P12: collection, footprint, publish management. */
@RunWith(RobolectricTestRunner.class)
public class MyContentJobsTest {

    /**
     * The article is on the second tab, so the tab is switched before the row's delete button is
     * reached through its binding. Afterwards the type 2 favourites must be empty and the page
     * must show the empty text.
     */
    @Test
    public void deletingTheLastCollectedArticleLeavesAnEmptyList() throws Exception {
        login(101);
        UserCollectionActivity page = start(UserCollectionActivity.class);
        idle(100);
        FragmentUserCollectionBinding tabs = binding(fragment(page, UserCollectionFragment.class));
        tabs.secondTabRadio.performClick();
        idle(100);
        CollectionItemBinding item = findBinding(row(find(page, "肿瘤免疫治疗常见不良反应的识别")));
        item.deleteButton.performClick();
        idle(100);
        assertEquals(0, post("v1/getFavoritesList", "{\"type\":2}").getAsJsonArray().size());
        assertNotNull(find(page, "暂无数据"));
    }

    /**
     * After the delete the row is gone from the open page, and a freshly started page shows the
     * empty text, so the empty state also holds on reload.
     */
    @Test
    public void deletingTheLastFootprintLeavesAnEmptyList() throws Exception {
        login(101);
        UserFootprintActivity page = start(UserFootprintActivity.class);
        idle(100);
        FragmentUserFootprintItemBinding item = findBinding(row(find(page, "肿瘤免疫治疗常见不良反应的识别")));
        item.deleteButton.performClick();
        idle(100);
        assertEquals(0, post("v1/getMyTrace", "{}").getAsJsonArray().size());
        assertNull(find(page, "肿瘤免疫治疗常见不良反应的识别"));
        page = start(UserFootprintActivity.class);
        idle(100);
        assertNotNull("reopened", find(page, "暂无数据"));
    }

    /**
     * Opening article 1005 as user 105 adds it to the footprint. The title-bar action then asks
     * through a popup, and confirming it must clear every entry.
     */
    @Test
    public void readingAnArticleLeavesAFootprintAndClearingRemovesAll() throws Exception {
        login(105);
        start(InformationDetailActivity.class, new Intent(context(), InformationDetailActivity.class)
                .putExtra("INFORMATION_ID", "1005").putExtra("USER_ID", 104L));
        idle(300);
        UserFootprintActivity page = start(UserFootprintActivity.class);
        idle(100);
        assertNotNull(find(page, "新版国家医保药品目录调整解读"));
        page.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        popup().findViewById(R.id.popup_confirm_tv).performClick();
        idle(100);
        assertEquals(0, post("v1/getMyTrace", "{}").getAsJsonArray().size());
        assertNull(find(page, "新版国家医保药品目录调整解读"));
    }

    /**
     * With SPEAKER_FLAG 1, the live list shows at start, and each radio button switches to the
     * articles list and then the EDA list.
     */
    @Test
    public void publishManagementListsLivesArticlesAndEda() throws Exception {
        login(101);
        PublishManagementActivity page = start(PublishManagementActivity.class,
                new Intent(context(), PublishManagementActivity.class).putExtra("SPEAKER_FLAG", 1));
        idle(100);
        assertNotNull(find(page, "高血压的规范化诊疗"));
        page.findViewById(R.id.my_information_rb).performClick();
        idle(100);
        assertNotNull(find(page, "高血压患者的长期用药管理要点"));
        page.findViewById(R.id.my_eda_rb).performClick();
        idle(100);
        assertNotNull(find(page, "急性心梗病例复盘"));
    }

    /**
     * The EDA list for USER_ID 101 shows when the page is started on its own, with no tab chosen
     * first.
     */
    @Test
    public void userEdaPageListsTheUsersEdaWithoutBeingShownByATab() throws Exception {
        login(101);
        UserEdaActivity page = start(UserEdaActivity.class,
                new Intent(context(), UserEdaActivity.class).putExtra("USER_ID", 101L));
        idle(100);
        assertNotNull(find(page, "急性心梗病例复盘"));
    }
}
