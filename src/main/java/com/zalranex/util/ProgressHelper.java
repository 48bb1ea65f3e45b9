/*
 * Builds a non-cancelable KProgressHUD whose view is an animated loading image. It returns the HUD
 * without showing it, or null when the context is null.
 */
package com.zalranex.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.DijitalSahne.Biletinial.R;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressHelper {
    public static KProgressHUD createLoader(Context ctx){
        if(ctx == null)
            return null;

        AppCompatImageView imageView = new AppCompatImageView(ctx);
        try {
            imageView.setBackgroundResource(R.drawable.gif_progress);
            // If the background is not an AnimationDrawable, the cast throws and the catch falls
            // back to a static image resource.
            AnimationDrawable progressAnimation = (AnimationDrawable) imageView.getBackground();
            progressAnimation.start();
        } catch (Exception ex){
            imageView.setImageResource(R.drawable.gif40);
        }

        KProgressHUD progressDialog = KProgressHUD.create(ctx);
        progressDialog.setCustomView(imageView);
        // Dims the screen behind by 35% and sizes the HUD to 100 by 100.
        progressDialog.setDimAmount(0.35f);
        progressDialog.setSize(100, 100);
        progressDialog.setCancellable(false);
        return progressDialog;
    }
}
