/*
 * Robolectric tests of how PreviewPdfActivity gets its sample PDF for a signed-in user. The file
 * is fetched from the backend into the cache path under previewSample.pdf, and the viewer is then
 * given that file. Because the download runs off the main thread, both tests poll for the file and
 * then idle the main looper. The second test puts a loopback HTTP server in front of the backend
 * that holds its reply for more than a second. It checks that the viewer is not opened on a path
 * that does not exist yet, and it restores the base URL in a finally block.
 */
package com.jalvevel.med.my.live;

import com.jalvevel.med.R;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.sun.net.httpserver.HttpServer;

import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import cn.leancloud.chatkit.utils.LCIMPathUtils;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.live.LiveTestSupport.field;
import static com.jalvevel.med.my.MyPagesTestSupport.signIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The monthly report sample: downloaded from the backend once, then shown from the phone's copy. */
@RunWith(RobolectricTestRunner.class)
public class ReportPreviewTest {

    @Test
    public void sampleReportIsDownloadedAndOpened() throws Exception {
        signIn(101);
        start(PreviewPdfActivity.class);
        File copy = new File(LCIMPathUtils.getAudioCachePath(context(), "previewSample.pdf"));
        // Polls for the file at most 50 times at 100 ms, which is about five seconds, because the
        // copy is written by a background thread the looper does not drive.
        for (int i = 0; i < 50 && !copy.exists(); i++) {
            Thread.sleep(100);
        }
        // Lets main-thread work that was posted once the file landed run before the assertions.
        idle(1000);
        assertTrue(copy.exists());
        String pdf = new String(Files.readAllBytes(copy.toPath()), StandardCharsets.US_ASCII);
        // The header, the single-page count and the trailing %%EOF together show that the whole
        // document was written, not a partial one.
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.contains("/Count 1") && pdf.endsWith("%%EOF\n"));
    }

    @Test
    public void sampleReportTakingOverASecondIsOpenedOnceDownloaded() throws Exception {
        signIn(101);
        String backend = RetrofitHelper.getBaseUrl();
        CountDownLatch network = new CountDownLatch(1);
        // Port 0 lets the system pick a free loopback port, which is read back when the base URL
        // is pointed here.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", ex -> {
            // Opens the real backend's 1.pdf first, then blocks on the latch, so the app's request
            // stays pending until the test releases it.
            try (InputStream in = new URL(backend + "1.pdf").openStream()) {
                network.await();
                byte[] pdf = Okio.buffer(Okio.source(in)).readByteArray();
                // The declared length equals the byte count, so the client reads a complete body.
                ex.sendResponseHeaders(200, pdf.length);
                ex.getResponseBody().write(pdf);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            ex.close();
        });
        slow.start();
        // Every request made after this goes to the slow server; the finally block must put the
        // original URL back for later tests.
        RetrofitHelper.setBaseUrl("http://127.0.0.1:" + slow.getAddress().getPort() + "/");
        try {
            PreviewPdfActivity preview = start(PreviewPdfActivity.class);
            // The reply is held for these 1.5 seconds, which is longer than a second.
            idle(1500);
            network.countDown();
            File copy = new File(LCIMPathUtils.getAudioCachePath(context(), "previewSample.pdf"));
            for (int i = 0; i < 50 && !copy.exists(); i++) {
                Thread.sleep(100);
            }
            idle(100);
            // A non-null config field on the PDF view means the viewer was handed a file.
            assertTrue("the viewer was given the file", field(preview.findViewById(R.id.pdfView), "config") != null);
            // A FileNotFoundException logged under the PDFView tag would mean the viewer tried the
            // path before the download was renamed into place.
            for (ShadowLog.LogItem error : ShadowLog.getLogsForTag("PDFView")) {
                assertFalse("opened before the download was in place", error.throwable instanceof FileNotFoundException);
            }
        } finally {
            slow.stop(0);
            RetrofitHelper.setBaseUrl(backend);
        }
    }
}
