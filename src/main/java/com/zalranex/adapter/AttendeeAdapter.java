/*
 * Shows one row per RegistrationForm with a 1-based heading, a three-line summary text and a
 * status icon. Binding reads each form, puts placeholders in for missing values, and picks the
 * icon from getTermsAccepted when it is set and from isValid otherwise. Each row click passes the
 * form and its row index as extras to PurchaseIdFormActivity, started for a result with
 * requestCode. The reply therefore goes to the Activity given to the constructor, which must
 * handle it under that code.
 */
package com.zalranex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowUserIdRowBinding;
import com.zalranex.model.RegistrationForm;
import com.zalranex.ui.activity.PurchaseIdFormActivity;
import com.zalranex.util.ReviewHelper;

import java.util.List;

public class AttendeeAdapter extends RecyclerView.Adapter<AttendeeAdapter.AttendeeViewHolder>
{
    /**
     * Used for every row's startActivityForResult call; static and non-final, so all instances
     * share one value that callers can change.
     */
    static int requestCode = 1231;
    private final Context context;
    private final Activity activity;
    /**
     * Held by reference, not copied, so edits made elsewhere show up only after the caller
     * notifies the adapter.
     */
    private final List<RegistrationForm> attendees;

    public AttendeeAdapter(Context context, Activity activity, List<RegistrationForm> attendees)
    {
        this.context = context;
        this.activity = activity;
        // The list must be non-null, because size() is read here before the list is stored.
        ReviewHelper.consume(attendees.size());
        this.attendees = attendees;
    }

    /**
     * Only null is replaced by def; an empty string is kept as it is.
     */
    private String valueOrDefault(String value, String def)
    {
        return value != null ? value : def;
    }

    @Override
    public int getItemCount()
    {
        return attendees == null ? 0 : attendees.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull AttendeeViewHolder holder, final int position)
    {
        if(attendees != null)
        {
            final RegistrationForm attendee = attendees.get(position);

            // A missing first name becomes " - " and a missing last name becomes empty, so a form
            // with neither gives " -  " once the joining space is added.
            String name = valueOrDefault(attendee.getFirstName(), " - ") + " " + valueOrDefault(attendee.getLastName(), "");
            String ssn = valueOrDefault(attendee.getPassword(), " - ");
            String phone = valueOrDefault(attendee.getPhoneNumber(), " - ");

            // Each line is built on the string before it, so phone ends up holding all three
            // lines. For example, first name "A", last name null, password "7" and phone null give
            // the name line, then the ID line ending in 7, then the year line ending in " - ".
            name = "Ad Soyad: " + name;
            ssn = name + "\nT.C. Kimlik No: " + ssn;
            phone = ssn + "\nDoğum Yılı: " + phone;
            holder.binding.rowUserText.setText((position + 1) + ". İzleyici");
            holder.binding.rowUserText2.setText(phone);

            // An explicit terms answer takes priority: false shows an info icon tinted red, and
            // true shows the check icon with a transparent tint.
            if(attendee.getTermsAccepted() != null)
            {
                if(!attendee.getTermsAccepted())
                {
                    holder.binding.rowUserImage.setImageResource(R.drawable.info_blue);
                    ImageViewCompat.setImageTintList(holder.binding.rowUserImage, ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
                }
                else
                {
                    holder.binding.rowUserImage.setImageResource(R.drawable.payment_ok);
                    ImageViewCompat.setImageTintList(holder.binding.rowUserImage, ColorStateList.valueOf(context.getResources().getColor(R.color.transparent)));
                }
            }
            else
            {
                // With no terms answer, validity decides: an invalid form gets a gray-tinted info
                // icon and a valid one gets the check icon.
                if(!attendee.isValid())
                {
                    holder.binding.rowUserImage.setImageResource(R.drawable.info_blue);
                    ImageViewCompat.setImageTintList(holder.binding.rowUserImage, ColorStateList.valueOf(context.getResources().getColor(R.color.gray)));
                }
                else
                {
                    holder.binding.rowUserImage.setImageResource(R.drawable.payment_ok);
                    ImageViewCompat.setImageTintList(holder.binding.rowUserImage, ColorStateList.valueOf(context.getResources().getColor(R.color.transparent)));
                }
            }

            // The listener is set again on every bind, so it captures this bind's attendee and
            // position.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent purchaseIdForm = new Intent(context, PurchaseIdFormActivity.class);
                    purchaseIdForm.putExtra("commonUserList", attendee);
                    purchaseIdForm.putExtra("index", position);
                    activity.startActivityForResult(purchaseIdForm, requestCode);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @NonNull
    @Override
    public AttendeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The row is inflated without attaching to the parent, because RecyclerView attaches it
        // itself.
        return new AttendeeViewHolder(RowUserIdRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class AttendeeViewHolder extends RecyclerView.ViewHolder
    {
        private final RowUserIdRowBinding binding;

        public AttendeeViewHolder(RowUserIdRowBinding _binding)
        {
            super(_binding.getRoot());
            this.binding = _binding;
        }
    }
}
