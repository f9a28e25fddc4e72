/*
 * Defines the two roles for the published information list: the view only renders pages, lists,
 * messages and navigation, while the presenter loads pages, handles clicks and maps an integer
 * review status to a flag and a label.
 */
package com.jalvevel.med.my.management;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyInformationInPublishManagementResDto;

import java.util.List;

public interface MyInformationInPublishContract {

	interface View2 extends BaseView<Presenter> {

		void showTopPage();

		void showData(List<MyInformationInPublishManagementResDto> items);

		void showErrorPage();

		void showEmptyPage();

		void showErrorMsg(String errMsg);

		void showMoreData(List<MyInformationInPublishManagementResDto> moreItems);

		void showDetailPage(MyInformationInPublishManagementResDto item);
	}

	interface Presenter extends BaseCallback {

		void scrollToTop();

		void loadData();

		void loadMore();

		void onItemClick(MyInformationInPublishManagementResDto item);

		boolean isPassed(int status);

		String getStatusText(int status);
	}
}
