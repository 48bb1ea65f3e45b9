// Stand-in for PopupLayout (com.codingending:popuplayout, JitPack only), which the registry doesn't
// serve: shows the given view in a Dialog at the chosen position and reports its dismissal, with
// the members the app uses.
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;

public class PopupLayout {
    public static int POSITION_CENTER = Gravity.CENTER;
    public static int POSITION_BOTTOM = Gravity.BOTTOM;

    private final Dialog dialog;
    private final View contentView;
    private DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    private PopupLayout(Context context, View view) {
        contentView = view;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null)
                dismissListener.onDismiss();
        });
    }

    public static PopupLayout init(Context context, View view) {
        return new PopupLayout(context, view);
    }

    /** Rounds the corners of the shown view. */
    public void setUseRadius(boolean useRadius) {
        if (useRadius) {
            final float radius = 12 * contentView.getResources().getDisplayMetrics().density;
            contentView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            contentView.setClipToOutline(true);
        } else {
            contentView.setClipToOutline(false);
        }
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /** Shows the view at one of the POSITION_* places; at the bottom it takes the full width. */
    public void show(int position) {
        // the view joins the dialog only when shown: until then a caller may show it elsewhere
        if (contentView.getParent() == null) dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setLayout(position == POSITION_BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(position);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
