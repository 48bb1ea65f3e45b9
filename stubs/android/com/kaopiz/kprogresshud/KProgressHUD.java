// Stand-in for KProgressHUD (com.kaopiz:kprogresshud), which the registry doesn't serve: a small
// dialog that shows the custom view in the middle of the dimmed screen, with the members the app
// uses.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class KProgressHUD {
    private final Dialog dialog;
    private final FrameLayout container;
    private View customView;
    private float dimAmount = 0f;
    private int widthDp = -1;
    private int heightDp = -1;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        dialog.setContentView(container);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setCustomView(View view) {
        customView = view;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /** Size of the custom view in dp. */
    public KProgressHUD setSize(int width, int height) {
        widthDp = width;
        heightDp = height;
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        dialog.setCancelable(isCancellable);
        dialog.setCanceledOnTouchOutside(isCancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            container.removeAllViews();
            // Without a custom view, this stub shows only the dim. The library shows its spinning
            // indicator in that case.
            if (customView != null) {
                if (customView.getParent() != null)
                    ((FrameLayout) customView.getParent()).removeView(customView);
                float density = container.getResources().getDisplayMetrics().density;
                int w = widthDp > 0 ? (int) (widthDp * density) : FrameLayout.LayoutParams.WRAP_CONTENT;
                int h = heightDp > 0 ? (int) (heightDp * density) : FrameLayout.LayoutParams.WRAP_CONTENT;
                container.addView(customView, new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // This stub draws no rounded dark box behind the view. The library draws one in
                // its window colour.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.dimAmount = dimAmount;
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
            }
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
