/*
 * Plays a YouTube video inside a WebView through an embed iframe. The "videoUrl" extra is cut down
 * to its last path segment, which is used as the video id. JavaScript and a WebChromeClient are
 * enabled so the embedded player can run. The window switches to fullscreen after any
 * configuration change.
 */
package com.zalranex.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.DijitalSahne.Biletinial.R;
import com.google.android.youtube.player.YouTubeBaseActivity;

public class FragmanActivity extends YouTubeBaseActivity {
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragman);


        videoId = getIntent().getExtras().getString("videoUrl");

        WebView mWebView = (WebView) findViewById(R.id.fragman_web_view);
        String arr[] = videoId.split("/");
        videoId = arr[arr.length - 1];
        String ytLink =  "https://www.youtube.com";
        // htmlEncode escapes the id so it stays inside the src attribute. The style block removes
        // default margins so the frame fills the view.
        String video = "<iframe src='" + ytLink + "/embed/" + TextUtils.htmlEncode(videoId) + "' width='100%' height='100%' style='border: none;'></iframe>" +
                "<style>\n" +
                "    *{margin:0; padding:0;}\n" +
                "</style>";
        // The base URL gives the loaded page the YouTube origin.
        mWebView.loadDataWithBaseURL(ytLink, video, "text/html", "utf-8", ytLink);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
    }


    /**
     * Activity results are ignored, and the superclass method is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fullscreen is set again on every configuration change and is never cleared here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
