package com.zalranex.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import androidx.appcompat.widget.o;

import com.DijitalSahne.Biletinial.R;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressHelper {
    /**
     * Returns null for a null context, so callers must check before showing the loader.
     */
    public static KProgressHUD createLoader(Context ctx){
        if(ctx == null)
            return null;

        o imageView = new o(ctx);
        try {
            imageView.setBackgroundResource(R.drawable.gif_progress);
            AnimationDrawable progressAnimation = (AnimationDrawable) imageView.getBackground();
            progressAnimation.start();
        } catch (Exception ex){
            imageView.setImageResource(R.drawable.gif40);
        }

        KProgressHUD progressDialog = KProgressHUD.a(ctx);
        progressDialog.a(imageView);
        progressDialog.a(0.35f);
        progressDialog.a(100, 100);
        progressDialog.a(false);
        return progressDialog;
    }
}
