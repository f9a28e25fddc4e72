package com.jalvevel.med.my.live;

import android.os.Bundle;
import android.os.Handler;

import cn.leancloud.chatkit.cache.LCIMLocalCacheUtils;
import cn.leancloud.chatkit.utils.LCIMPathUtils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;

import java.io.File;

public class PreviewPdfActivity extends BaseActivity implements com.github.barteksc.pdfviewer.b.c,
        com.github.barteksc.pdfviewer.b.d, com.github.barteksc.pdfviewer.b.e {

    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pdf);
        setBarTitle("月报样本");
        setBackBtn();
        pdfView = (PDFView) findViewById(R.id.pdfView);
        // loadPdf always reads getAudioCachePath(this, "previewSample.pdf"), the same path the
        // download below writes to.
        if (LCIMPathUtils.isFileExistSdCard(this, "previewSample.pdf")) {
            loadPdf();
        } else {
            String filePath = "http://203.0.113.201/1.pdf";
            LCIMLocalCacheUtils.downloadFileAsync(filePath, LCIMPathUtils.getAudioCachePath(this, "previewSample.pdf"));
            // Give the asynchronous download a moment before opening the file
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadPdf();
                }
            }, 1000);
        }
    }

    @Override
    public void a(int nbPages) {
    }

    @Override
    public void a(int page, int pageCount) {
    }

    @Override
    public void a(int page, Throwable t) {
    }

    private void loadPdf() {
        // The casts pick which overload of a(...) gets this activity, since it implements all
        // three listener types and a bare this would be ambiguous.
        pdfView.a(new File(LCIMPathUtils.getAudioCachePath(this, "previewSample.pdf")))
                .a(0)
                .a((com.github.barteksc.pdfviewer.b.d) this)
                .a(true)
                .a((com.github.barteksc.pdfviewer.b.c) this)
                .a(new DefaultScrollHandle(this))
                .b(10)
                .a((com.github.barteksc.pdfviewer.b.e) this)
                .a();
    }
}
