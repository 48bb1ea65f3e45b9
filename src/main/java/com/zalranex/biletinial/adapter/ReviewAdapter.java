/*
 * Shows user reviews with a masked author name, the comment text, a star rating and a reformatted
 * creation date. Masking keeps only the first character of each word. The date goes through
 * AppUtils.reformatDate with the two Turkish-locale formats held as fields.
 */
package com.zalranex.biletinial.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowCommentsBinding;
import com.zalranex.model.ReviewResponse;
import com.zalranex.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {

    private List<ReviewResponse.Comment> reviews;

    /**
     * Protected, so subclasses can use or replace these patterns; the Turkish locale gives the
     * month and weekday names in the displayed date.
     */
    protected SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr"));
    protected SimpleDateFormat displayDateFormat = new SimpleDateFormat("d MMMM yyyy EEEE", new Locale("tr"));

    /**
     * Only the list is kept; the Activity argument is not stored.
     */
    public ReviewAdapter(Activity activity, List<ReviewResponse.Comment> reviews) {
        this.reviews = reviews;
    }

    @Override
    public int getItemCount() {
        return reviews == null ? 0 : reviews.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RowCommentsBinding binding = RowCommentsBinding.inflate(inflater, parent, false);
        return new ReviewViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {

        ReviewResponse.Comment comment = reviews.get(position);

        // Only the first name is checked for null; when it is null the name view keeps its
        // previous text, and when it is set the last name must be set too.
        if (comment.getName() != null) {
            // Mask every letter except the first one of each word
            String userName = comment.getName().replaceAll("\\B\\w", "*") ;
            // \\B\\w matches a word character with no word boundary before it, so "Abc Def"
            // becomes "A** D**"; digits and underscores are word characters and are masked as
            // well.
            String userLastName = comment.getLastName().replaceAll("\\B\\w", "*") ;
            String userFullName = userName + " " + userLastName ;
            holder.binding.userNameText.setText(userFullName);
        }

        holder.binding.commentText.setText(comment.getDetail());

        // getRate must be non-null; its numeric value goes to the rating bar as a float.
        holder.binding.ratingBar.setRating(comment.getRate().floatValue());

        // The conversion from the first pattern to the display pattern is done by
        // AppUtils.reformatDate.
        holder.binding.dateText.setText(AppUtils.reformatDate(comment.getCreatedOn(), isoDateFormat, displayDateFormat));
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder {

        RowCommentsBinding binding;

        public ReviewViewHolder(RowCommentsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
