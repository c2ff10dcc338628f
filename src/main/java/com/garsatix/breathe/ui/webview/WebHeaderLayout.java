/*
 * Inflates a header layout that holds a WebView and loads a fixed page with JavaScript enabled.
 * When the page finishes loading, a script is injected that reports the document's scroll width
 * and height 500 ms later. It reports them to the Java object registered under the name android,
 * which rescales the WebView's height to fit its container width. The same object lets the page
 * open a product page in an external viewer. Both callbacks cast the context to Activity to post
 * to the UI thread, so this view must be created with an Activity context.
 */
package com.garsatix.breathe.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.garsatix.breathe.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebHeaderLayout extends LinearLayout {
    private Context mycontext;
    private WebView mallweb;

    public WebHeaderLayout(Context context) {
        this(context,null);
    }

    public WebHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WebHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mycontext=context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater)mycontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Using this view as the root attaches the inflated children directly to it.
        inflater.inflate(R.layout.mall_web_header,this);

        mallweb= (WebView) findViewById(R.id.mallweb);
        //支持js
        mallweb.getSettings().setJavaScriptEnabled(true);

        mallweb.loadUrl("http://shop.example//mall/product.html");
        mallweb.setWebViewClient(new WebViewClient()
        {

            //说明页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // A javascript: URL runs the script in the loaded page; the delay gives the page
                // time to lay out before its size is measured.
                mallweb.loadUrl("javascript: function resizeWebviewHeight() {    var height = document.documentElement.scrollHeight;    var width = document.documentElement.scrollWidth;    window.android.onContentHeightChanged(width,height); } setTimeout(resizeWebviewHeight, 500); ");
            }
        });

        // 创建Android和JS进行交互的实例
        mallweb.addJavascriptInterface(new Object()
        {
            // Bridge methods are called off the UI thread, so the layout change is posted through
            // runOnUiThread.
            @JavascriptInterface
            public void onContentHeightChanged(int width,int height)
            {
                ((Activity)mycontext).runOnUiThread(() -> {
                    // 获取WebView容器的宽度
                    int containerWidth = mallweb.getWidth();

                    // 计算调整后的WebView高度
                    float ratio = (float) containerWidth / width;
                    // Scales the page height by the ratio of container width to page width; a 400
                    // by 2000 page in a 1080 px container gives a ratio of 2.7 and a height of
                    // 5400.
                    int newHeight = (int) (height * ratio);

                    // 调整WebView容器的高度
                    ViewGroup.LayoutParams layoutParams = mallweb.getLayoutParams();
                    layoutParams.height = newHeight;
                    mallweb.setLayoutParams(layoutParams);
                });
            }
            @JavascriptInterface
            public void productJump(String productID)
            {
                ((Activity)mycontext).runOnUiThread(() -> {
                    // The ID from the page is appended to a fixed product URL, and ACTION_VIEW
                    // lets the system pick a handler for it.
                    String url = "https://new.m.taobao.com/detail.htm?id="+productID;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mycontext.startActivity(intent);
                });
            }
        }, "android");
    }




    /**
     * Opens the app-store details page for package ID. An empty ID does nothing, and a non-empty
     * marketPkg limits the intent to that store app. NEW_TASK allows starting from a non-Activity
     * context. Any exception, such as no matching handler, is caught and printed.
     */
    public void launchAppDetail(String ID, String marketPkg) {
        try {
            if (TextUtils.isEmpty(ID))
                return;
            Uri uri = Uri.parse("market://details?id=" + ID);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mycontext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
