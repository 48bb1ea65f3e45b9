/*
 * Builds the app's small popups from layout files: an info message, a yes/no question, a retry
 * prompt and a bottom list of ticket types. Each method inflates its view, wraps it in a rounded
 * PopupLayout, wires the buttons to the listener passed in and returns the PopupLayout so the
 * caller can close it later.
 */
package com.zalranex.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.adapter.PriceAdapter;
import com.zalranex.model.TicketType;

import java.util.List;

import com.codingending.popuplayout.PopupLayout;

public class PopupDialogs {
    /**
     * infoListener must not be null. onDismiss is bound to the popup's dismiss listener, so it can
     * also run for closes that do not come from the OK button.
     */
    public static PopupLayout showInfoPopup(Context context, String title, InfoListener infoListener) {
        View v = View.inflate(context, R.layout.popup_info, null);
        PopupLayout popup = PopupLayout.init(context, v);
        popup.setUseRadius(true);

        Button btnOk = (Button) v.findViewById(R.id.btnOk);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);

        tvTitle.setText(title);

        // The listener runs before popup.dismiss() is called, in that order.
        btnOk.setOnClickListener(view -> {
            infoListener.onOk();
            popup.dismiss();
        });

        popup.setDismissListener(() -> {
            infoListener.onDismiss();
        });

        popup.show(PopupLayout.POSITION_CENTER);

        return popup;
    }

    public static PopupLayout showYesNoPopup(Context context, String title, YesNoListener yesNoListener) {
        View v = View.inflate(context, R.layout.popup_yes_no, null);
        PopupLayout popup = PopupLayout.init(context, v);
        popup.setUseRadius(true);

        Button btnOk = (Button) v.findViewById(R.id.btnOk);
        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);

        tvTitle.setText(title);

        btnOk.setOnClickListener(view -> {
            yesNoListener.onOk();
            popup.dismiss();
        });

        // Cancel follows the same order as OK: listener first, then popup.dismiss().
        btnCancel.setOnClickListener(view -> {
            yesNoListener.onCancel();
            popup.dismiss();
        });

        popup.setDismissListener(() -> {
            yesNoListener.onDismiss();
        });

        popup.show(PopupLayout.POSITION_CENTER);

        return popup;
    }

    /**
     * Reuses the info layout but displays it in a non-cancelable AlertDialog instead of showing
     * the popup; the popup is still built around the same view and returned.
     */
    public static PopupLayout showRetryPopup(Context context, String title, String content, RetryListener retryListener) {
        View v = View.inflate(context, R.layout.popup_info, null);
        PopupLayout popup = PopupLayout.init(context, v);
        popup.setUseRadius(true);

        Button btnOk = (Button) v.findViewById(R.id.btnOk);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) v.findViewById(R.id.tvContent);

        // Relabels the OK button and makes the content text visible so the message can be shown.
        btnOk.setText("Tekrar Dene");
        tvContent.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside taps cannot close the dialog, so it stays open until the
        // listener dismisses it.
        builder.setCancelable(false);
        builder.setView(v);
        AlertDialog dialog = builder.create();

        // The button closes nothing itself; onRetry receives both the dialog and the popup and
        // decides whether to close them or retry again.
        btnOk.setOnClickListener(view -> {
            retryListener.onRetry(dialog, popup);
        });

        dialog.show();

        // Runs right after show(), so the listener gets the dialog before any retry tap can
        // happen.
        retryListener.onShown(dialog);

        return popup;
    }

    /**
     * Takes no listener: a PriceAdapter over ticketTypeList fills a vertical list, and the
     * returned popup is the only handle for closing it from code.
     */
    public static PopupLayout showTicketTypePopup(Context context, List<TicketType> ticketTypeList) {
        View v = View.inflate(context, R.layout.popup_ticket_type_bottom, null);
        PopupLayout popup = PopupLayout.init(context, v);
        popup.setUseRadius(true);

        RecyclerView recTicketType = (RecyclerView) v.findViewById(R.id.recTicketType);

        PriceAdapter adapter = new PriceAdapter(context, ticketTypeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recTicketType.setLayoutManager(linearLayoutManager);
        recTicketType.setAdapter(adapter);

        popup.show(PopupLayout.POSITION_BOTTOM);

        return popup;
    }

    /**
     * The listeners are abstract classes, so callers subclass them and must implement every
     * callback.
     */
    public abstract static class RetryListener {
        public abstract void onRetry(AlertDialog dialog, PopupLayout popup);

        public abstract void onShown(AlertDialog dialog);
    }

    public abstract static class YesNoListener {
        public abstract void onCancel();

        public abstract void onDismiss();

        public abstract void onOk();
    }

    public abstract static class InfoListener {
        public abstract void onDismiss();

        public abstract void onOk();
    }
}
