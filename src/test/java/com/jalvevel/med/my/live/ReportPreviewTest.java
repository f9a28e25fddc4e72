/*
 * Opening the report preview should fetch the sample PDF into the chat kit's cache folder, and the
 * saved copy should be a complete one-page PDF. The download runs off the main thread, so the test
 * polls for the file before letting the main looper run.
 */
package com.jalvevel.med.my.live;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.leancloud.chatkit.utils.LCIMPathUtils;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.my.MyPagesTestSupport.signIn;
import static org.junit.Assert.assertTrue;

/** The monthly report sample: downloaded from the backend once, then shown from the phone's copy. */
@RunWith(RobolectricTestRunner.class)
public class ReportPreviewTest {

    @Test
    public void sampleReportIsDownloadedAndOpened() throws Exception {
        signIn(101);
        start(PreviewPdfActivity.class);
        File copy = new File(LCIMPathUtils.getAudioCachePath(context(), "previewSample.pdf"));
        // Polls for at most 50 × 100 ms = 5 s, ending as soon as the file exists.
        for (int i = 0; i < 50 && !copy.exists(); i++) {
            Thread.sleep(100);
        }
        idle(1000);
        assertTrue(copy.exists());
        String pdf = new String(Files.readAllBytes(copy.toPath()), StandardCharsets.US_ASCII);
        // The header, a page count of one and the trailing end-of-file marker show that the whole
        // file was written, not just its start.
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.contains("/Count 1") && pdf.endsWith("%%EOF\n"));
    }
}
