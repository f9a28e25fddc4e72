// Stands in for AgentWeb's DefaultWebClient: keeps http(s) pages in the WebView, hands other schemes
// to an app unless that is disallowed, and drops them when unknown URLs are intercepted.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        ASK, DISALLOW
    }

    private final Activity activity;
    private final OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnknownUrl;
    private final ProgressBar indicator;

    DefaultWebClient(Activity activity, OpenOtherPageWays openOtherPageWays, boolean interceptUnknownUrl,
                     ProgressBar indicator) {
        this.activity = activity;
        this.openOtherPageWays = openOtherPageWays;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.indicator = indicator;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // ASK opens the other app straight away here, where AgentWeb first asks the user in a
        // dialog.
        if (openOtherPageWays != OpenOtherPageWays.DISALLOW) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } catch (ActivityNotFoundException e) {
                return interceptUnknownUrl;
            }
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
    }
}
