/*
 * Robolectric tests for the global search screen: hot words and history, the combined result and
 * the per-type full lists. openSearch signs in and starts a fresh search activity before each
 * test, and searchFor types a word and fires the keyboard's search action. The history and result
 * fragments are reached through their private mBinding, using HomeJobsTest's field and fragment
 * helpers, which are imported statically along with its list helpers.
 */
package com.jalvevel.med.mainmenu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentMainSearchGlobalBinding;
import com.jalvevel.med.binding.FragmentMainSearchGlobalHistoryBinding;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.view.CommonAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.jalvevel.med.AppTestSupport.*;
import static com.jalvevel.med.mainmenu.HomeJobsTest.*;
import static org.junit.Assert.*;

/** Part P05: global search with its history and hot words, the combined result and the full lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * The current search activity. It is replaced by openSearch and after recreate, and every
     * helper reads views from it, so it must always point at the live instance.
     */
    private MainSearchGlobalActivity search;

    @Before
    public void openSearch() throws Exception {
        signIn(105);
        search = start(MainSearchGlobalActivity.class);
        idle(300);
    }

    /** the user types a word and presses the keyboard's search key */
    private void searchFor(String word) {
        EditText box = search.findViewById(R.id.search_page_search_et);
        box.setText(word);
        // onEditorAction with IME_ACTION_SEARCH sends the action to the editor's action listener,
        // just as the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(300);
    }

    private FragmentMainSearchGlobalHistoryBinding history() throws Exception {
        return (FragmentMainSearchGlobalHistoryBinding) field(fragment(search, MainSearchGlobalHistoryFragment.class), "mBinding");
    }

    private FragmentMainSearchGlobalBinding results() throws Exception {
        return (FragmentMainSearchGlobalBinding) field(fragment(search, MainSearchGlobalFragment.class), "mBinding");
    }

    @Test
    public void hotWordsHistoryAndClearingAfterConfirm() throws Exception {
        FragmentMainSearchGlobalHistoryBinding h = history();
        assertEquals(8, h.hotSearchTagLayout.getChildCount());
        assertEquals("高血压", ((TextView) h.hotSearchTagLayout.getChildAt(0)).getText().toString());
        ((View) field(h, "clearHistoryView")).performClick();
        assertEquals("换一批 goes on to the next words", "呼吸道感染", ((TextView) h.hotSearchTagLayout.getChildAt(0)).getText().toString());
        // Tapping a hot word copies it into the search box and hides the history fragment in
        // favour of the result.
        h.hotSearchTagLayout.getChildAt(0).performClick();
        idle(300);
        assertEquals("呼吸道感染", ((TextView) search.findViewById(R.id.search_page_search_et)).getText().toString());
        assertTrue(fragment(search, MainSearchGlobalHistoryFragment.class).isHidden());
        searchFor("心");
        searchFor("心");
        searchFor("");
        assertFalse("an empty word shows the history again", fragment(search, MainSearchGlobalHistoryFragment.class).isHidden());
        assertEquals("the same word is kept once, an empty one not at all", 2, count(h.historyRecyclerView));
        search.finish();
        // finish followed by openSearch signs in and opens a new activity, so the two entries must
        // come from storage that outlives the screen.
        openSearch();
        h = history();
        assertEquals("the history outlasts the screen", 2, count(h.historyRecyclerView));
        ((View) field(h, "hotSearchView")).performClick();
        idle(100);
        CommonAlertDialog ask = fragment(search, CommonAlertDialog.class);
        // Opening the dialog and cancelling it both leave the two entries in place; only the
        // confirm button clears them.
        assertEquals(2, count(h.historyRecyclerView));
        ask.getDialog().findViewById(R.id.cancel_btn).performClick();
        assertEquals(2, count(h.historyRecyclerView));
        ((View) field(h, "hotSearchView")).performClick();
        idle(100);
        fragment(search, CommonAlertDialog.class).getDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(0, count(h.historyRecyclerView));
        // An empty history also hides its list.
        assertEquals(View.GONE, h.historyRecyclerView.getVisibility());
    }

    @Test
    public void clearingHistoryStillWorksAfterTheScreenIsRebuilt() throws Exception {
        ActivityController<MainSearchGlobalActivity> screen = Robolectric.buildActivity(MainSearchGlobalActivity.class).setup();
        search = screen.get();
        searchFor("心");
        searchFor("");
        ((View) field(history(), "hotSearchView")).performClick();
        idle(100);
        // The screen is rebuilt while the confirm dialog is showing. The restored dialog's confirm
        // button must then clear the history of the new activity's fragment.
        search = screen.recreate().get();
        idle(100);
        fragment(search, CommonAlertDialog.class).getDialog().findViewById(R.id.confirm_btn).performClick();
        idle(100);
        assertEquals(0, count(history().historyRecyclerView));
        // After the confirm click, fragment() finds no CommonAlertDialog, because the dialog was
        // dismissed and removed.
        assertNull("the dialog closes", fragment(search, CommonAlertDialog.class));
    }

    @Test
    public void combinedResultsOpenTheirPagesAndNothingFoundSaysSo() throws Exception {
        searchFor("心");
        FragmentMainSearchGlobalBinding r = results();
        assertEquals(1, count(r.userRecyclerView));
        assertEquals(3, count(r.liveRecyclerView));
        assertEquals(3, count(r.edaRecyclerView));
        assertEquals(AnchorPerspectiveAudioActivity.class.getName(), tapItem(search, r.liveRecyclerView, 0));
        assertEquals(OthersHomeActivity.class.getName(), tapItem(search, r.userRecyclerView, 0));
        Set<String> lists = new HashSet<>();
        // Each "more" view starts one full-list screen. The short class names are collected into a
        // set, so the loop order does not matter, but each view must open a different list.
        for (String more : new String[]{"courseMoreTv", "edaMoreTv", "medicineMoreTv", "userMoreTv"}) {
            ((View) field(r, more)).performClick();
            lists.add(next(search).getComponent().getShortClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(".mainmenu.SearchUserListActivity", ".mainmenu.SearchCourseListActivity",
                ".mainmenu.SearchMedInfoListActivity", ".mainmenu.SearchEdaListActivity")), lists);
        searchFor("小陈");
        // This query matches only a few users, and the result then shows them in the second user
        // list.
        assertTrue("a section of one or two other users shows", r.getRoot().findViewById(R.id.search_result_user2_rv).isShown());
        searchFor("没有这个词");
        assertNotNull(find(r.getRoot(), TextView.class, "暂无数据"));
    }

    @Test
    public void fullListsPerType() throws Exception {
        Activity a = open(SearchUserListActivity.class, "SEARCH_CONTENT", "医生");
        RecyclerView rv = list(a, R.id.search_user_rv);
        assertEquals(3, count(rv));
        // The backend has no further page for this word, so the count stays at 3.
        loadMore(rv);
        assertEquals("past the last page nothing is added", 3, count(rv));
        a = open(SearchCourseListActivity.class, "SEARCH_CONTENT", "心");
        assertEquals(3, count(list(a, R.id.search_live_rv)));
        a = open(SearchMedInfoListActivity.class, "SEARCH_CONTENT", "儿童");
        assertEquals(InformationDetailActivity.class.getName(), tapItem(a, list(a, R.id.search_med_info_rv), 0));
        a = open(SearchEdaListActivity.class, "SEARCH_CONTENT", "心");
        assertEquals(3, count(list(a, R.id.search_eda_rv)));
        assertEquals(EDADetailActivity.class.getName(), tapItem(a, list(a, R.id.search_eda_rv), 0));
    }
}
