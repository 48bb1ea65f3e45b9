/*
 * Creates and shows centered, rounded PopupLayout dialogs, each holding one vertical RecyclerView
 * whose adapter gets the caller's list, the listener and the dialog itself. Every method follows
 * the same order: inflate the layout, init the PopupLayout, set the dismiss listener, attach the
 * adapter, size the list by item count, show, and return the dialog. The listener types at the
 * bottom are the callbacks callers supply. DateListAdapter2, OptionListAdapter and
 * ProductPickerAdapter call onSelect on a row tap and then dismiss the popup. Two methods use
 * PopupActionListener, which also receives onDismiss.
 */
package com.zalranex.biletinial.popups;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.biletinial.adapter.CategoryAdapter;
import com.zalranex.biletinial.adapter.CityChoiceAdapter;
import com.zalranex.biletinial.adapter.DateListAdapter;
import com.zalranex.biletinial.adapter.DateListAdapter2;
import com.zalranex.biletinial.adapter.ItemChoiceAdapter;
import com.zalranex.biletinial.adapter.LocationChoiceAdapter;
import com.zalranex.biletinial.adapter.OptionListAdapter;
import com.zalranex.biletinial.adapter.ProductPickerAdapter;
import com.zalranex.biletinial.adapter.SelectableListAdapter;
import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.model.LookupItem;
import com.zalranex.model.PageItem;
import com.zalranex.model.SeanceDate;
import com.zalranex.model.SeanceDate2;
import com.zalranex.model.SeanceDateInfo;
import com.zalranex.model.CityPlate;
import com.zalranex.util.AppUtils;
import com.codingending.popuplayout.PopupLayout;

import java.util.List;

/**
 * Builds the list popups. Each method inflates a layout, wraps it in a PopupLayout, attaches a
 * vertical list and returns the PopupLayout to the caller. Lists must not be null here, since items.size() is read
 * directly even though the adapters accept null.
 */
public class PopupSpinner {
    /**
     * Only this method and showMessageChoicePopup pass the listener into the dismiss listener, so
     * only they call onDismiss.
     */
    public static PopupLayout showChoicePopup(Context context, List<CityPlate> items,  PopupActionListener listener) {


         // The content view is inflated with no parent, so PopupLayout.init receives a detached
         // view to host.
         View content = View.inflate(context, R.layout.popup_spinner, null);
        // init builds the popup around the content, but nothing is visible until show() at the
        // end.
        PopupLayout dialog = PopupLayout.init(context, content);
        dialog.setUseRadius(true);
        // The listener's onDismiss comes first, then dismiss() on the same popup.
        dialog.setDismissListener(() -> {
            listener.onDismiss();
            dialog.dismiss();
        });

        // recSpinner is looked up inside the inflated content, so it must exist in popup_spinner.
        RecyclerView recyclerView = content.findViewById(R.id.recSpinner);
        // The adapter receives the same dialog instance that this method shows and returns.
        CityChoiceAdapter adapter = new CityChoiceAdapter(context, items, listener, dialog);
        // The LinearLayoutManager is vertical and not reversed, so row 0 sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Long lists get a fixed height instead of wrapping their content.
        if (items.size() <= 6) {
            // New RelativeLayout params replace the ones inflated from XML, so any margins or
            // rules set there on the list are dropped. Lists of 6 items or fewer wrap their
            // content. Lists of 7 or more get a height of AppUtils.dpToPx(400) cast to int, where
            // 400 is written out as 440 minus 40.
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) AppUtils.dpToPx(440f - 40f, context)));
        }

        // Showing happens after the adapter is set, so the list is populated when the popup first
        // appears. The returned dialog lets the caller close it later.
        dialog.show(PopupLayout.POSITION_CENTER);
        return dialog;
    }

    /**
     * Same popup as showChoicePopup, but it uses a LocationChoiceAdapter and a
     * ChoiceSelectListener, which has no onDismiss. Its callback only calls dismiss().
     */
    public static PopupLayout showChoicePopupForListener(Context context, List<CityPlate> items,  ChoiceSelectListener  listener) {


        View content = View.inflate(context, R.layout.popup_spinner, null);
        PopupLayout dialog = PopupLayout.init(context, content);
        dialog.setUseRadius(true);
        dialog.setDismissListener(() -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = content.findViewById(R.id.recSpinner);
        // LocationChoiceAdapter takes the ChoiceSelectListener; the list sizing below matches
        // showChoicePopup.
        LocationChoiceAdapter adapter = new LocationChoiceAdapter(context, items, listener, dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (items.size() <= 6) {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            // For example, 10 cities exceed 6, so the list height is capped at the dpToPx(400)
            // value and the rows scroll inside it.
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) AppUtils.dpToPx(440f - 40f, context)));
        }

        dialog.show(PopupLayout.POSITION_CENTER);
        return dialog;
    }

    /**
     * Date rows come from DateListAdapter2, which parses each seance date as dd-MM-yyyy and closes
     * this dialog after reporting a tap.
     */
    public static PopupLayout showDatePopup(Context context, List<SeanceDateInfo.SeanceDate> items,  DateItemListener listener) {


        View content = View.inflate(context, R.layout.popup_spinner, null);
        PopupLayout dialog = PopupLayout.init(context, content);
        dialog.setUseRadius(true);
        // The dismiss listener only calls dismiss() again on the dialog; DateItemListener gets no
        // dismiss callback.
        dialog.setDismissListener(() -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = content.findViewById(R.id.recSpinner);
        // The adapter keeps a reference to this list rather than a copy, so later changes to it
        // reach the rows only through a notify call.
        DateListAdapter2 adapter = new DateListAdapter2(context, items, listener, dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // An empty list takes the wrap branch, giving a popup with no rows.
        if (items.size() <= 6) {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) AppUtils.dpToPx(440f - 40f, context)));
        }

        dialog.show(PopupLayout.POSITION_CENTER);
        return dialog;
    }

    /**
     * Backs the list with ItemChoiceAdapter over SeanceDate2 items and a CheckItemListener; every
     * other step repeats the shared sequence.
     */
    public static PopupLayout showCheckPopup(Context context, List<SeanceDate2> items,  CheckItemListener listener) {


        View content = View.inflate(context, R.layout.popup_spinner, null);
        PopupLayout dialog = PopupLayout.init(context, content);
        dialog.setUseRadius(true);
        dialog.setDismissListener(() -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = content.findViewById(R.id.recSpinner);
        ItemChoiceAdapter adapter = new ItemChoiceAdapter(context, items, listener, dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (items.size() <= 6) {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) AppUtils.dpToPx(440f - 40f, context)));
        }

        dialog.show(PopupLayout.POSITION_CENTER);
        return dialog;
    }

    /**
     * CinemaType choices go through CategoryAdapter with a SimpleChoiceListener; the setup
     * otherwise matches showDatePopup.
     */
    public static PopupLayout showSimpleChoicePopup(Context context, List<CinemaType> items,  SimpleChoiceListener listener) {


        View content = View.inflate(context, R.layout.popup_spinner, null);
        PopupLayout dialog = PopupLayout.init(context, content);
        dialog.setUseRadius(true);
        dialog.setDismissListener(() -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = content.findViewById(R.id.recSpinner);
        CategoryAdapter adapter = new CategoryAdapter(context, items, listener, dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (items.size() <= 6) {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) AppUtils.dpToPx(440f - 40f, context)));
        }

        dialog.show(PopupLayout.POSITION_CENTER);
        return dialog;
    }

    /**
     * Film versions are shown by OptionListAdapter, which hides the date fields of each row and
     * dismisses this dialog after onSelect.
     */
    public static PopupLayout showOptionPopup(Context context, List<SeanceDateInfo.FilmVersion> items,  OptionListener listener) {

        View content = View.inflate(context, R.layout.popup_spinner, null);
        PopupLayout dialog = PopupLayout.init(context, content);
        dialog.setUseRadius(true);
        dialog.setDismissListener(() -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = content.findViewById(R.id.recSpinner);
        OptionListAdapter adapter = new OptionListAdapter(context, items, listener, dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // For example, 3 versions wrap to their natural height, while 8 versions get the fixed
        // dpToPx(400) height.
        if (items.size() <= 6) {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) AppUtils.dpToPx(440f - 40f, context)));
        }

        dialog.show(PopupLayout.POSITION_CENTER);
        return dialog;
    }

    /**
     * Same layout, backed by DateListAdapter over SeanceDate items, which is a different adapter
     * from DateListAdapter2.
     */
    public static PopupLayout showListPopup(Context context, List<SeanceDate> items,  ListItemListener listener) {

        View content = View.inflate(context, R.layout.popup_spinner, null);
        PopupLayout dialog = PopupLayout.init(context, content);
        dialog.setUseRadius(true);
        dialog.setDismissListener(() -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = content.findViewById(R.id.recSpinner);
        // DateListAdapter receives a ListItemListener rather than the DateItemListener that
        // DateListAdapter2 uses.
        DateListAdapter adapter = new DateListAdapter(context, items, listener, dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (items.size() <= 6) {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) AppUtils.dpToPx(440f - 40f, context)));
        }

        dialog.show(PopupLayout.POSITION_CENTER);
        return dialog;
    }

    /**
     * LookupItem values are listed by SelectableListAdapter and reported through ValueListener.
     */
    public static PopupLayout showValuePopup(Context context, List<LookupItem> items,  ValueListener listener) {


        View content = View.inflate(context, R.layout.popup_spinner, null);
        PopupLayout dialog = PopupLayout.init(context, content);
        dialog.setUseRadius(true);
        dialog.setDismissListener(() -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = content.findViewById(R.id.recSpinner);
        SelectableListAdapter adapter = new SelectableListAdapter(context, items, listener, dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (items.size() <= 6) {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) AppUtils.dpToPx(440f - 40f, context)));
        }

        dialog.show(PopupLayout.POSITION_CENTER);
        return dialog;
    }

    /**
     * Product rows come from ProductPickerAdapter: each shows a PageItem title and, on tap, calls
     * onSelect and then dismiss() on this dialog.
     */
    public static PopupLayout showProductPopup(Context context, List<PageItem> items, ProductSelectListener listener) {
        View content = View.inflate(context, R.layout.popup_spinner, null);
        PopupLayout dialog = PopupLayout.init(context, content);
        dialog.setUseRadius(true);
        dialog.setDismissListener(() -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = content.findViewById(R.id.recSpinner);
        ProductPickerAdapter adapter = new ProductPickerAdapter(context, items, listener, dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (items.size() <= 6) {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) AppUtils.dpToPx(440f - 40f, context)));
        }

        dialog.show(PopupLayout.POSITION_CENTER);
        return dialog;
    }

    /**
     * Uses popup_message_spinner, which shows the message above the list. Its views are
     * recMessageText and recMessageSpinner instead of recSpinner. As in showChoicePopup, the
     * dismiss listener calls onDismiss first.
     */
    public static PopupLayout showMessageChoicePopup(Context context, List<CityPlate> items, String message, PopupActionListener listener) {
        // This layout is inflated in place of popup_spinner, so the ids looked up below must exist
        // in it.
        View content = View.inflate(context, R.layout.popup_message_spinner, null);
        PopupLayout dialog = PopupLayout.init(context, content);
        dialog.setUseRadius(true);
        dialog.setDismissListener(() -> {
            listener.onDismiss();
            dialog.dismiss();
        });
        TextView tvMessage = content.findViewById(R.id.recMessageText);
        // The message is set once here, and the method keeps no reference to the TextView
        // afterwards.
        tvMessage.setText(message);
        RecyclerView recyclerView = content.findViewById(R.id.recMessageSpinner);
        // The same CityChoiceAdapter as in showChoicePopup, so the one PopupActionListener goes to
        // both the adapter and the dismiss listener.
        CityChoiceAdapter adapter = new CityChoiceAdapter(context, items, listener, dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The height rule is unchanged even though the message sits above the list, so a long list
        // still gets the dpToPx(400) height.
        if (items.size() <= 6) {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) AppUtils.dpToPx(440f - 40f, context)));
        }

        // The return value is the shown dialog, the same instance held by the adapter and the
        // dismiss listener.
        dialog.show(PopupLayout.POSITION_CENTER);
        return dialog;


    }

    /**
     * Implemented by callers of showChoicePopup and showMessageChoicePopup; onDismiss is invoked
     * from the popup's dismiss listener before dismiss().
     */
    public static abstract class PopupActionListener {
        public abstract void onSelect(CityPlate item);
        public abstract void onDismiss();
    }
    /**
     * Receives the seance date chosen from a showDatePopup row; DateListAdapter2 calls it just
     * before dismissing.
     */
    public static abstract class DateItemListener {
        public abstract void onSelect(SeanceDateInfo.SeanceDate item);
    }
    /**
     * Selection-only counterpart of PopupActionListener, used by showChoicePopupForListener.
     */
    public static abstract class ChoiceSelectListener {
        public abstract void onSelect(CityPlate item);
    }
    /**
     * Called by OptionListAdapter with the tapped FilmVersion, before the popup is dismissed.
     */
    public static abstract class OptionListener {
        public abstract void onSelect(SeanceDateInfo.FilmVersion item);
    }
    /**
     * Used by showListPopup with SeanceDate items, a separate model from
     * SeanceDateInfo.SeanceDate.
     */
    public static abstract class ListItemListener {
        public abstract void onSelect(SeanceDate item);
    }
    /**
     * Gets the LookupItem picked in showValuePopup.
     */
    public static abstract class ValueListener {
        public abstract void onSelect(LookupItem item);
    }
    /**
     * ProductPickerAdapter calls this with the tapped PageItem, before dismiss().
     */
    public static abstract class ProductSelectListener {
        public abstract void onSelect(PageItem item);
    }
    /**
     * Callback for showCheckPopup with SeanceDate2 items.
     */
    public static abstract class CheckItemListener {
        public abstract void onSelect(SeanceDate2 item);
    }
    /**
     * Callback for showSimpleChoicePopup with CinemaType items.
     */
    public static abstract class SimpleChoiceListener {
        public abstract void onSelect(CinemaType item);
    }
}
