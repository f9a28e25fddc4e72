/*
 * Shows a sample monthly-report PDF. It uses a local copy when one exists. Otherwise it downloads
 * the file from the API base URL into the local cache and opens it from the callback once the
 * download finishes. Both paths meet in loadPdf, which renders from the cache path.
 */
package com.jalvevel.med.my.live;

import android.os.Bundle;

import cn.leancloud.chatkit.cache.LCIMLocalCacheUtils;
import cn.leancloud.chatkit.utils.LCIMPathUtils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;

import java.io.File;

public class PreviewPdfActivity extends BaseActivity implements OnLoadCompleteListener,
        OnPageChangeListener, OnPageErrorListener {

    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pdf);
        setBarTitle("月报样本");
        setBackBtn();
        pdfView = (PDFView) findViewById(R.id.pdfView);
        // Skips the network when the sample named previewSample.pdf is already stored locally.
        if (LCIMPathUtils.isFileExistSdCard(this, "previewSample.pdf")) {
            loadPdf();
        } else {
            // The remote file sits directly under the Retrofit base URL.
            String filePath = com.jalvevel.med.netcommon.http.RetrofitHelper.getBaseUrl() + "1.pdf";
            // The file is opened once the asynchronous download has put it in place
            LCIMLocalCacheUtils.downloadFile(filePath, LCIMPathUtils.getAudioCachePath(this, "previewSample.pdf"), false,
                    new LCIMLocalCacheUtils.DownLoadCallback() {
                @Override
                public void done(Exception e) {
                    loadPdf();
                }
            });
        }
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void onPageError(int page, Throwable t) {
    }

    private void loadPdf() {
        // Reads from the same cache path the download writes to. It starts on page 0, puts 10
        // units of spacing between pages, and sends load and page events to this activity.
        pdfView.fromFile(new File(LCIMPathUtils.getAudioCachePath(this, "previewSample.pdf")))
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
    }
}
