/*
 * Shows up to the first three strings of a list, one per FilmTypeRowBinding row, with the text in
 * tvFilmType.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.FilmTypeRowBinding;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder>{
    private List<String> items;
    /**
     * The list is kept by reference and must not be null, since getItemCount calls size() on it
     * directly.
     */
    public StringListAdapter(Context context, List<String> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        // Show at most three items.
        if (items.size() > 3)
            return 3;
        // With five strings the cap returns 3 and positions 0 to 2 are bound; with two strings
        // this returns 2.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, so holders are never reused across positions.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull StringListAdapter.StringViewHolder holder, int position) {
        // The position always stays below the capped count, so get(position) reads only the first
        // three entries.
        holder.binding.tvFilmType.setText(items.get(position));
    }

    @NonNull
    @Override
    public StringListAdapter.StringViewHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FilmTypeRowBinding binding = FilmTypeRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StringViewHolder(binding);
    }


    public class StringViewHolder extends RecyclerView.ViewHolder {
        private FilmTypeRowBinding binding;
        public StringViewHolder(@NonNull FilmTypeRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
