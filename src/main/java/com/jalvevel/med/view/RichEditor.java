/*
 * Keeps editor state on both sides of the WebView. Java holds the script queue, the load flag and
 * the latest HTML, while the page's RE object holds the last selection made inside the editor.
 * Each public method builds one JavaScript statement and sends it through exec. Page functions
 * restore the saved selection, act, then call RE.report, whose Bridge callback updates contents
 * and the listener on the main thread. String arguments are JSON-quoted so they reach the script
 * as literals.
 */
package com.jalvevel.med.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description : 基于WebView(contenteditable)的富文本编辑器
 * <p>
 * The page is built here and driven through document.execCommand. Every change of content or
 * selection is reported back through a JavaScript interface: getHtml returns the last HTML
 * reported (or set), and OnDecorationChangeListener gets the styles at the caret. Calls made
 * before the page has loaded are queued and run once it has.
 */
public class RichEditor extends WebView {

    public enum Decoration {
        BOLD, ITALIC, STRIKETHROUGH, BLOCKQUOTE, H1, H2, H3, H4
    }

    public interface OnDecorationChangeListener {
        void onDecorationChange(String text, List<Decoration> types);
    }

    /**
     * RE.save copies the selection only when it lies inside the editor, so focus moving to other
     * controls does not lose it, and RE.restore puts it back before each command. RE.report sends
     * innerHTML plus a comma-joined list of names spelled exactly like the Decoration constants,
     * which Bridge parses with valueOf. RE.inline toggles a style only when its state differs,
     * letting RE.block reapply bold, italic and strikethrough after formatBlock. RE.color colours
     * the whole editor when no selection was ever saved.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
            + "<style>"
            + "html,body{margin:0;padding:0;} img{max-width:100%;}"
            + "#editor{min-height:100%;outline:0;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#a0a0a0;}"
            + "blockquote{margin:0;padding-left:10px;border-left:3px solid #dddddd;color:#888888;}"
            + "</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div>"
            + "<script>"
            + "var RE={};RE.editor=document.getElementById('editor');RE.range=null;"
            + "RE.save=function(){var s=window.getSelection();if(s.rangeCount>0&&RE.editor.contains(s.getRangeAt(0).commonAncestorContainer)){RE.range=s.getRangeAt(0).cloneRange();}};"
            + "RE.restore=function(){RE.editor.focus();if(RE.range){var s=window.getSelection();s.removeAllRanges();s.addRange(RE.range);}};"
            + "RE.report=function(){RE.save();var t=[];"
            + "if(document.queryCommandState('bold'))t.push('BOLD');"
            + "if(document.queryCommandState('italic'))t.push('ITALIC');"
            + "if(document.queryCommandState('strikeThrough'))t.push('STRIKETHROUGH');"
            + "var b=(document.queryCommandValue('formatBlock')||'').toUpperCase();"
            + "if(b=='BLOCKQUOTE'||b=='H1'||b=='H2'||b=='H3'||b=='H4')t.push(b);"
            + "RichEditorBridge.onChange(RE.editor.innerHTML,t.join(','));};"
            + "RE.exec=function(c,v){RE.restore();document.execCommand(c,false,v);RE.report();};"
            + "RE.insertHtml=function(h){RE.exec('insertHTML',h);};"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;RE.range=null;RE.report();};"
            + "RE.inline=function(c,on){if(document.queryCommandState(c)!=on)document.execCommand(c,false,null);};"
            + "RE.block=function(tag,on,i,b,s){RE.restore();document.execCommand('formatBlock',false,on?'<'+tag+'>':'<div>');"
            + "RE.inline('italic',i);RE.inline('bold',b);RE.inline('strikeThrough',s);RE.report();};"
            + "RE.color=function(c){if(RE.range){RE.exec('foreColor',c);}else{RE.editor.style.color=c;}};"
            + "RE.updateLink=function(href,title,id){var a=document.getElementById(id);if(a){a.setAttribute('href',href);a.textContent=title;}RE.report();};"
            + "RE.removeLink=function(title,id){var a=document.getElementById(id);if(a){a.parentNode.replaceChild(document.createTextNode(title),a);}RE.report();};"
            + "RE.removeElement=function(id){var e=document.getElementById(id);if(e){e.parentNode.removeChild(e);}RE.report();};"
            + "RE.editor.addEventListener('input',RE.report);"
            + "RE.editor.addEventListener('keyup',RE.report);"
            + "RE.editor.addEventListener('click',RE.report);"
            + "</script></body></html>";

    /**
     * Bridge callbacks arrive on a WebView thread, so their results are posted here and touch
     * fields and the listener on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Touched only on the main thread, by exec and onPageFinished.
     */
    private final List<String> pendingScripts = new ArrayList<>();
    private boolean pageLoaded;
    /**
     * Starts empty so getHtml never returns null; setHtml updates it at once, before the page
     * reports back.
     */
    private String contents = "";
    private OnDecorationChangeListener decorationChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the first finish flushes the queue; the page is loaded just once, in the
                // constructor.
                if (pageLoaded) {
                    return;
                }
                pageLoaded = true;
                // Queued scripts run in the order they were issued.
                for (String script : pendingScripts) {
                    evaluateJavascript(script, null);
                }
                pendingScripts.clear();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 编辑器里的链接不打开
                return true;
            }
        });
        // The asset base URL lets relative paths in inserted HTML resolve against the app's
        // assets.
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "utf-8", null);
    }

    /**
     * Before the page has loaded there is no RE object to call, so scripts are held and replayed
     * in onPageFinished.
     */
    private void exec(String script) {
        if (pageLoaded) {
            evaluateJavascript(script, null);
        } else {
            pendingScripts.add(script);
        }
    }

    /**
     * JSONObject.quote gives a double-quoted literal with quotes, backslashes and control
     * characters escaped, which is also a valid JavaScript string; null becomes an empty string.
     */
    private static String quote(String value) {
        return JSONObject.quote(value == null ? "" : value);
    }

    private static String escapeHtml(String value) {
        return TextUtils.htmlEncode(value == null ? "" : value);
    }

    public void setOnDecorationChangeListener(OnDecorationChangeListener listener) {
        this.decorationChangeListener = listener;
    }

    public void setHtml(String html) {
        contents = html == null ? "" : html;
        exec("RE.setHtml(" + quote(contents) + ");");
    }

    public String getHtml() {
        return contents;
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.editor.setAttribute('placeholder'," + quote(placeholder) + ");");
    }

    public void setEditorFontSize(int px) {
        exec("RE.editor.style.fontSize='" + px + "px';");
    }

    /**
     * 设置编辑区域的内边距(css像素)
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // WebView's own constructor can call setPadding before this class's field initialisers
        // run, so a null queue marks that early call and plain view padding is used.
        if (pendingScripts == null) {
            // 父类构造过程中的调用
            super.setPadding(left, top, right, bottom);
            return;
        }
        // Locale.US keeps the digits ASCII; CSS order is top right bottom left, so setPadding(10,
        // 20, 30, 40) becomes '20px 30px 40px 10px'.
        exec(String.format(Locale.US, "RE.editor.style.padding='%dpx %dpx %dpx %dpx';", top, right, bottom, left));
    }

    /**
     * 之后输入或选中的文字的颜色; 还没有光标时设为整个编辑区域的文字颜色
     */
    public void setTextColor(int color) {
        // The mask drops alpha: 0xFF3366CC becomes "#3366cc".
        exec("RE.color(" + quote(String.format("#%06x", color & 0xFFFFFF)) + ");");
    }

    public void focusEditor() {
        requestFocus();
        // View focus comes first, then the saved caret is restored inside the page.
        exec("RE.restore();");
    }

    public void clearFocusEditor() {
        exec("RE.editor.blur();");
    }

    public void undo() {
        // Routed through RE.exec so a report follows and contents stays current.
        exec("RE.exec('undo');");
    }

    public void redo() {
        exec("RE.exec('redo');");
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    public void setStrikeThrough() {
        exec("RE.exec('strikeThrough');");
    }

    /**
     * styled为true时把当前段落设为引用, 否则恢复普通段落; 之后按传入的状态保留粗体、斜体、删除线
     */
    public void setBlockquote(boolean styled, boolean italic, boolean bold, boolean strikethrough) {
        // Java writes the booleans as true/false, which are JavaScript literals as they stand.
        exec("RE.block('blockquote'," + styled + "," + italic + "," + bold + "," + strikethrough + ");");
    }

    /**
     * styled为true时把当前段落设为h1到h4的标题, 否则恢复普通段落
     */
    public void setHeading(int heading, boolean styled, boolean italic, boolean bold, boolean strikethrough) {
        // heading goes into the tag name, so 2 gives formatBlock '<h2>'; only h1 to h4 are
        // reported back as decorations.
        exec("RE.block('h" + heading + "'," + styled + "," + italic + "," + bold + "," + strikethrough + ");");
    }

    public void insertLink(String href, String title, String id) {
        // href, id and title are HTML-escaped before the markup is JSON-quoted, so attribute
        // values and link text keep their characters.
        exec("RE.insertHtml(" + quote("<a href=\"" + escapeHtml(href) + "\" id=\"" + escapeHtml(id) + "\">" + escapeHtml(title) + "</a>") + ");");
    }

    public void updateLink(String href, String title, String id) {
        // The page sets the text with textContent, so title shows as plain text; an unknown id
        // changes nothing but still triggers a report.
        exec("RE.updateLink(" + quote(href) + "," + quote(title) + "," + quote(id) + ");");
    }

    public void removeLink(String title, String id) {
        // The link becomes a text node holding the passed title, not the link's current text.
        exec("RE.removeLink(" + quote(title) + "," + quote(id) + ");");
    }

    /**
     * alt原样写进属性, 调用方可借它带上其他属性
     */
    public void insertImage(String url, String alt, String id) {
        exec("RE.insertHtml(" + quote("<img src=\"" + url + "\" alt=\"" + alt + "\" id=\"" + id + "\"/><br/>") + ");");
    }

    public void removeImage(String id) {
        // As with the link functions, a missing id only triggers a report.
        exec("RE.removeElement(" + quote(id) + ");");
    }

    public class Bridge {
        @JavascriptInterface
        public void onChange(final String html, final String decorations) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Assigned before the listener check so getHtml follows edits even when no
                    // listener is set.
                    contents = html;
                    if (decorationChangeListener == null) {
                        return;
                    }
                    List<Decoration> types = new ArrayList<>();
                    // An empty report splits into one empty name, which is skipped, so the
                    // listener gets an empty list.
                    for (String name : decorations.split(",")) {
                        if (!name.isEmpty()) {
                            types.add(Decoration.valueOf(name));
                        }
                    }
                    decorationChangeListener.onDecorationChange(html, types);
                }
            });
        }
    }
}
