/*
 * Drives the label pages of course creation and the course settings page in Robolectric, against
 * the backend that setUp prepares, and checks both what the pages show and what they save. Each
 * test signs in a user, starts a screen, reads private fields such as mBinding through the field
 * helpers from CourseCreateJobsTest, taps views, and follows each newly started screen with next.
 * The label test keeps one CreateCourseBinding across three screens, so choices made on later
 * screens are read back from the first form. The edit test saves through LiveSettingActivity, then
 * reads the course back both through BackendApi and by reopening its page.
 */
package com.jalvevel.med.mainmenu.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.binding.CourseSettingBinding;
import com.jalvevel.med.binding.CreateCourseBinding;
import com.jalvevel.med.binding.LiveRoomAnchorPerspectiveFragmentBinding;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.jalvevel.med.AppTestSupport.backend;
import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.returningUser;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.clickRight;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.field;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.fragment;
import static com.jalvevel.med.AppTestSupport.signIn;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.views;
import static com.jalvevel.med.my.MyPagesTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P08: the second label page, and saving an edit of a course. */
@RunWith(RobolectricTestRunner.class)
public class CourseEditJobsTest {

    /**
     * Runs before every test, so each one starts from backend() and returningUser(0); the
     * signed-in user is then chosen per test with signIn.
     */
    @Before
    public void setUp() throws Exception {
        backend();
        returningUser(0);
    }

    /**
     * Builds the screen that from last asked to start, using that exact Intent so its extras
     * arrive, and runs setup so its views exist before the caller taps them.
     * getNextStartedActivity takes the recorded intent off the list, so each started screen can be
     * followed only once.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** the label box that shows this name */
    private static CheckBox label(Activity page, String name) {
        // Scans every CheckBox under the window's decor view and matches the whole text with
        // contentEquals, which also compares a styled CharSequence; if two boxes share a name, the
        // first one found wins.
        for (CheckBox box : views(page.getWindow().getDecorView(), CheckBox.class)) {
            if (name.contentEquals(box.getText())) {
                return box;
            }
        }
        // Failing here keeps a missing label from turning into a null tap further on.
        throw new AssertionError("no label " + name);
    }

    /**
     * Reduces labels to their tag names in list order, so the assertions can test membership by
     * name.
     */
    private static List<String> names(List<CourseLabelResDto> labels) {
        List<String> out = new ArrayList<>();
        for (CourseLabelResDto l : labels) {
            out.add(l.getTagName());
        }
        return out;
    }

    @Test
    public void secondLabelPageAddsUpToThreeJkLabelsToTheCourse() throws Exception {
        signIn(101);
        CreateCourseActivity create = start(CreateCourseActivity.class);
        CreateCourseBinding form = field(fragment(create), "mBinding");
        ((View) field(form, "nextView")).performClick();
        CreateCourseAddLabelActivity labels = next(create, CreateCourseAddLabelActivity.class);
        idle(300);
        label(labels, "心血管").performClick();
        label(labels, "慢病管理").performClick();
        clickRight(labels);

        CreateCourseAddSecondaryLabelActivity second = next(labels, CreateCourseAddSecondaryLabelActivity.class);
        idle(300);
        // Confirming with nothing ticked must be refused with the choose-at-least-one toast.
        clickRight(second);
        assertEquals("请至少选择一个分类", lastToast());
        // Four taps against a cap of three: the first three are kept, and the fourth, 慢阻肺, is
        // turned down with the at-most-three toast, which the check below confirms by its absence.
        for (String name : new String[]{"高血压", "糖尿病管理", "血脂异常", "慢阻肺"}) {
            label(second, name).performClick();
        }
        assertEquals("最多选择三个分类", lastToast());
        clickRight(second);
        // Confirming closes both label screens and hands the choices back to the create form,
        // which then holds the two first-page labels and three second-page ones.
        assertTrue(second.isFinishing());
        assertTrue(labels.isFinishing());
        assertEquals(2, form.getLabelItems().size());
        List<String> jk = names(form.getChosenLabels());
        assertEquals(3, jk.size());
        assertTrue(jk.toString(), jk.contains("高血压") && jk.contains("血脂异常") && !jk.contains("慢阻肺"));
    }

    @Test
    public void editSavesTheNewNameButNotANewTimeForAnEndedLive() throws Exception {
        signIn(101);
        Activity course = start(LiveRoomAnchorPerspectiveActivity.class,
                new Intent(context(), LiveRoomAnchorPerspectiveActivity.class).putExtra("LIVE_ID", 207L));
        idle(300);
        LiveRoomAnchorPerspectiveFragmentBinding page = field(fragment((LiveRoomAnchorPerspectiveActivity) course), "mBinding");
        // The more icon leads to the settings screen of course 207.
        page.moreIv.performClick();
        LiveSettingActivity edit = next(course, LiveSettingActivity.class);
        idle(300);
        CourseSettingBinding form = field(fragment(edit), "mBinding");
        // The form loads with both stored labels of course 207.
        assertEquals("a course label and a JK label", 2, form.getLabels().size());
        ((View) field(form, "labelTv")).performClick();
        // The start-time tap is refused because live 207 has ended, so the save below can only
        // change the name.
        assertEquals("直播已结束，不可修改开始时间", lastToast());

        ((EditText) field(form, "liveNameEt")).setText("冠心病二级预防要点");
        clickRight(edit);
        idle(300);
        // lastToast is passed as the failure message, so a refused save reports its reason.
        assertTrue(lastToast(), edit.isFinishing());
        LiveHomePageReqDto which = new LiveHomePageReqDto();
        which.setLiveId(207L);
        // Reads course 207 back with the token stored under APP_TOKEN and blocks on the first
        // emission, so the comparison uses what the server returns after the save.
        LiveHomePageResDto saved = RetrofitHelper.createApi(BackendApi.class)
                .getLiveDetail((String) SpUtils.get(context(), "APP_TOKEN", ""), which).toBlocking().first().getData();
        // The pictures the form held must come back unchanged, showing that saving a new name kept
        // the stored background and cover.
        assertEquals("the stored background is kept", form.getAvatarUrl(), saved.getBackground());
        assertEquals("the stored cover is kept", form.getCourseTitle(), saved.getThumb());
        // Reopening the course page shows that the new name reached the page that loads the
        // course.
        course = start(LiveRoomAnchorPerspectiveActivity.class,
                new Intent(context(), LiveRoomAnchorPerspectiveActivity.class).putExtra("LIVE_ID", 207L));
        idle(300);
        assertNotNull(withText(course, "冠心病二级预防要点"));
    }
}
