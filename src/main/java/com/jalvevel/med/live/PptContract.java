/*
 * Declares the view and presenter for managing a live's slide images: the presenter loads,
 * uploads, deletes and previews them and asks for a confirmation dialog by position, and the view
 * shows the list, pages, errors and the login screen.
 */
package com.jalvevel.med.live;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.live.data.bean.PPTResDto;

import java.util.List;

public interface PptContract {
    interface PptView extends BaseView<PptPresenter> {
        void showAddPPTPage();

        void showPreviewPage(List<PPTResDto> dtos, Integer currPos);

        void showData(List<PPTResDto> dtos);

        void showErrorMsg(String msg);

        void showHintDialog(int position);

        void showLoginPage();
    }

    interface PptPresenter extends BaseCallback {
        void openAddPpt();

        void previewPpt(Integer position);

        void deletePpt(Context context, int position);

        void loadPptList(Context context, Long liveId);

        void uploadPpts(List<String> pattren, Long liveId, Context context);

        void requestHintDialog(Context context, int position);
    }
}
