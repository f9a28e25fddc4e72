/*
 * Presents a user's list of live courses with time-based paging and handles the clicks on that
 * screen. loadCourses replaces the cached course list and loadMoreCourses appends to it. Both
 * record the last item's createTime in lastTime, which the next page request sends as its cursor.
 * Each request's subscription joins one CompositeSubscription that onStop clears, and every result
 * goes back through the view. The click handlers log a Umeng analytics event where they have one
 * and pick a page from a status, flag or type code.
 */
package com.jalvevel.med.my.live;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.my.data.bean.SelfHomeListReqDto;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLivePresenter implements UserLiveContract.UserLivePresenter{

	private final UserLiveContract.UserLiveView  view;
	private final MyDataRepository repository;
	/**
	 * Every request started here is passed to subscriptions.add(...) so that onStop can act on all
	 * of them together.
	 */
	private rx.subscriptions.CompositeSubscription subscriptions;
	/**
	 * 药直-创建药直 Context
	 */
	private Context context;
	/**
	 * 我的直播加载数据分页使用
	 */
	private List<SelfHomeCourseResDto> courses = new ArrayList<>();
	/**
	 * 加载下一页数据的标示(后一页为前一页中最后一条时间)
	 */
	private Long lastTime;

	public MyLivePresenter(UserLiveContract.UserLiveView view, MyDataRepository repository, Context context) {
		this.view = view;
		this.repository = repository;
		this.context = context;
		this.subscriptions = new rx.subscriptions.CompositeSubscription();
		// The view receives its presenter as soon as the presenter exists, before any load is
		// started.
		view.setPresenter(this);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
		// clear() unsubscribes every pending request so their callbacks stop reaching the view,
		// but unlike unsubscribe() it leaves the composite usable, so later loads can still be
		// added.
		subscriptions.clear();
	}

	@Override
	public void loadCourses(Context ctx, Long userId) {
		//刷新
		SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
		reqDto.setUserId(userId);
		subscriptions.add(repository.fetchSelfHomeCourses(ctx, reqDto, new MyDataCallbacks.SelfHomeCourseCallback() {
			@Override
			public void onSuccess(List<SelfHomeCourseResDto> resDtos) {
				// A null or empty result shows the empty page and leaves the previous list and
				// lastTime untouched.
				if (null != resDtos && resDtos.size() > 0) {
					// Clearing first makes this a refresh that replaces the list instead of
					// appending to it.
					courses.clear();
					courses.addAll(resDtos);
					// The cursor is the createTime of the last item; if the last of 10 items was
					// created at time T, the next loadMoreCourses sends T as lastTime.
					lastTime = courses.get(courses.size() - 1).getCreateTime();
					view.showData(courses);
				} else {
					view.showNullDataPage();
				}
			}

			@Override
			public void onFailure(String msg) {
				view.showErrorMsg(msg);
			}

			@Override
			public void onError() {
				view.showErrorPage();
			}
		}));
	}

	@Override
	public void loadMoreCourses(Context ctx, Long userId) {
		//加载下一页
		SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
		// lastTime is whatever the latest successful load left, and it is still null if no load
		// has returned data yet.
		reqDto.setLastTime(lastTime);
		reqDto.setUserId(userId);
		subscriptions.add(repository.fetchSelfHomeCourses(ctx, reqDto, new MyDataCallbacks.SelfHomeCourseCallback() {
			@Override
			public void onSuccess(List<SelfHomeCourseResDto> resDtos) {
				//有数据时刷新time；没有数据时也要刷新界面（因刷新时显示最下面的加载条）
				if (null != resDtos && resDtos.size() > 0) {
					// Appending keeps the earlier pages in the list, and the cursor moves to the
					// last item of the page just added.
					courses.addAll(resDtos);
					lastTime = courses.get(courses.size() - 1).getCreateTime();
				}
				view.showLoadMoreData(courses);
			}

			@Override
			public void onFailure(String msg) {
				view.showErrorMsg(msg);
			}

			@Override
			public void onError() {
				view.showErrorPage();
			}
		}));
	}

	/**
	 * 我的直播-保证金点击事件，用状态值判断是否跳转到保证金界面
	 * @param status  1 可查看保证金，其他值提示先创建药课
	 */
	@Override
	public void onBailClick(int status) {
		// The event is recorded before the status check, so every click is counted whatever the
		// status.
		MobclickAgent.onEvent(context, "mypage_release_deposit");
		if(status ==1){
			view.showBailPage();
		}else{
			// Any status other than 1, such as 0, shows this fixed message instead of the deposit
			// page.
			view.showErrorMsg("\u521b\u5efa\u836f\u8bfe\u540e\u624d\u53ef\u4ee5\u67e5\u770b\u4fdd\u8bc1\u91d1\u76f8\u5173\u5185\u5bb9");
		}
	}

	/**
	 * 我的直播-公益分销
	 * @param status 1 可以跳转，其他值提示先创建药课
	 */
	@Override
	public void onDistributionClick(int status) {
		MobclickAgent.onEvent(context, "mypage_release_paidsharing");
		if(status ==1){
			view.showDistributionDetailPage();
		}else{
			view.showErrorMsg("\u521b\u5efa\u836f\u8bfe\u540e\u624d\u53ef\u4ee5\u67e5\u770b\u667a\u4eab\u5956\u5b66\u91d1\u76f8\u5173\u5185\u5bb9");
		}
	}

	/**
	 * 根据课程状态设置课程显示
	 * @param status 课程状态
	 */
	@Override
	public String getStatusText(Integer status) {
		// Statuses 1 to 5 each map to a fixed label, and any other value returns null, so callers
		// must accept a null label.
		String statusText = null;

		if(status == 1){
			statusText = "\u5373\u5c06\u76f4\u64ad";
		}else if(status == 2){
			statusText = "\u6b63\u5728\u76f4\u64ad";
		}else if(status == 3){
			statusText = "\u7ed3\u675f\u76f4\u64ad";
		}else if(status == 4){
			statusText = "\u7ed3\u7b97\u4e2d";
		}else if(status == 5){
			statusText = "\u5df2\u7ed3\u7b97";
		}
		return statusText;
	}

	/**
	 * 判断课程费用为免费还是具体价格
	 * @param money 课程费用
	 * @return 免费  或者  课程费用
	 */
	@Override
	public String formatMoney(double money) {
		// String.valueOf(0.0) is "0.0", which starts with "0", so the free label is returned. For
		// 12.9 the text is "12.9", and splitting on a literal dot (escaped because split takes a
		// regex) keeps "12", so the fraction is dropped without rounding.
		String moneyText = String.valueOf(money);
		if(moneyText.startsWith("0")){
			return "\u514d\u8d39";
		}else{
			return "\u00a5"+ moneyText.split("\\.")[0];
		}
	}

	/**
	 * 去我的-运营管理
	 */
	@Override
	public void onReportManageClick() {
		MobclickAgent.onEvent(context, "mypage_release_monthlyreport");
		view.showReportManagePage();
	}

	/**
	 * 验证药直创作密码
	 * @param origin  点击的视图
	 */
	@Override
	public void onClickView(final View origin) {
		//请求服务器（验证直播密码并返回保证金、真实信息有无）
		subscriptions.add(repository.verifyLivePassword(origin.getContext(), new MyDataCallbacks.VerifyLivePwdCallback() {
			@Override
			public void onSuccess(VerifyLivePwdResDto resDto) {
				// A null response does nothing at all: no page is shown and nothing is stored.
				if(resDto!=null){
					// The deposit is stored as the text of its double value, "0.0" when money is
					// null. It is stored before the flag branch, so it is saved whatever the flag
					// is.
					SpUtils.put(context, "BAIL", String.valueOf(resDto.getMoney()==null?0.0:resDto.getMoney().doubleValue()));
					// A flag other than 1, 2 or 3 still stores the deposit but opens no page.
					if (resDto.getFlag() == 1) {//无密码'创建药直'
						view.showCreateLivePage();
					} else if (resDto.getFlag() == 2) {//显示有密码未验证的界面
						view.showVerifyPage();
					} else if (resDto.getFlag() == 3) {//显示保证金界面
						view.showBailPage();
					}
				}
			}

			@Override public void onFailure(String msg) {
				view.showErrorMsg(msg);
			}

			@Override public void onError() {
				view.showErrorPage();
			}
		}));
	}

	/**
	 * 我的直播项目点击事件
	 * @param entity 数据实体
	 * 1：图文  2：语音  3：视频
	 */
	@Override
	public void onItemClick(SelfHomeCourseResDto entity) {
		Class<? extends Object> targetClass = null;
		// Types 1, 2 and 3 pick the picture-text, audio and video room activities. Any other type
		// falls back to the same activity as type 1.
		switch (entity.getType()){
			case 1: //图文直播间
				targetClass = LiveRoomAnchorPerspectiveActivity.class;
				break;
			case 2: // 音频直播间
				targetClass = AnchorPerspectiveAudioActivity.class;
				break;
			case 3: // 视频直播间
				targetClass = AnchorPerspectiveVideoActivity.class;
				break;
			default:
				targetClass = LiveRoomAnchorPerspectiveActivity.class;
				break;
		}
		// The view receives the chosen activity class together with the course's live id and owner
		// id.
		view.showCourseDetailPage(targetClass, entity.getLiveId(),entity.getUserId());
	}
}
