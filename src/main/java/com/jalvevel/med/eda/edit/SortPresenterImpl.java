/*
 * Keeps the list of images being ordered, built from the files in the app's external DCIM
 * directory, and works with the view's SortAdapter for selection. deleteSelected and selectAll
 * read or replace the adapter's chosenMap and then give sortList back to the view. completeSort
 * turns sortList into paths in its current order. onStart must run before deleteSelected or
 * selectAll, since it fetches the adapter.
 */
package com.jalvevel.med.eda.edit;

import android.content.Context;
import android.os.Environment;

import com.jalvevel.med.eda.data.bean.EDASortBean;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.view.BackgroundTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortPresenterImpl implements SortContract.SortPresenter {

    private final SortContract.SortView view;
    /**
     * Filled by loadImages and handed to the view. Deletions remove items from it in place.
     */
    private List<EDASortBean> sortList = new ArrayList<>();
    private SortAdapter adapter;

    public SortPresenterImpl(SortContract.SortView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {
        adapter = view.getSortAdapter();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void goBack() {
        view.showBackPage();
    }

    @Override
    public void completeSort() {
        ArrayList<String> pathList = new ArrayList<>();
        // An empty list still reaches showCompletePage, as an empty path list.
        if (sortList.size() > 0) {
            for (EDASortBean bean : sortList) {
                pathList.add(bean.getImgUrl());
            }
        }
        view.showCompletePage(pathList);
    }

    @Override
    public void deleteSelected() {
        List<EDASortBean> chosenList = new ArrayList<>();
        if (adapter.getChosenMap().values().size() != 0) {
            chosenList.clear();
            chosenList.addAll(adapter.chosenMap.values());
        }

        for (EDASortBean bean : chosenList) {
            // List.remove(Object) drops the first bean equal to each chosen one.
            sortList.remove(bean);
        }
        LogUtils.d("TAG", "" + sortList.size());
        view.showDeletePage(sortList);
    }

    @Override
    public void selectAll() {
        // The old map is emptied before the new one replaces it, so any other holder of it sees no
        // choices.
        adapter.getChosenMap().clear();
        Map<Integer, EDASortBean> map = new HashMap<>();
        for (int i = 0; i < sortList.size(); i++) {
            // Keys run from 0 to size - 1, matching how the adapter keys taps by position.
            map.put(i, sortList.get(i));
            sortList.get(i).setChosenLabel(true);
        }
        adapter.setChosenMap(map);
        view.showSelectAllPage(sortList);
    }

    @Override
    public void loadImages(final Context context) {
        new BackgroundTask<List<File>>() {
            @Override
            protected void onPostExecute(List<File> files) {
                onImagesLoaded(files);
            }
            @Override
            protected List<File> doInBackground() {
                return loadFiles();
            }

            protected List<File> loadFiles() {
                // Lists the app-specific DCIM directory returned by getExternalFilesDir.
                return FileUtil.listAllFiles(context.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath());
            }

            protected void onImagesLoaded(List<File> list) {
                // Each file becomes one bean holding its absolute path, appended to sortList.
                for (int i = 0; i < list.size(); i++) {
                    EDASortBean sortBean = new EDASortBean();
                    sortBean.setImgUrl(list.get(i).getAbsolutePath());
                    sortList.add(sortBean);
                }
                view.showData(sortList);
            }
        }.execute();
    }
}
