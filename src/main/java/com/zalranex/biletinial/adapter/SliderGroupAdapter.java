/*
 * Shows promo banner images and turns a tap into navigation based on the banner's action type and
 * its JSON payload. Cinema banners open EventSliderActivity with an integer cinema id. Event-group
 * banners open ShowAllOrgActivity with group extras, or FestDetailActivity with a page URL and a
 * list of allowed URLs. Those URLs are built on the api.baseUrl system property or its default.
 * Any parse or lookup error is logged, and nothing is started.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.biletinial.category.SliderTypes;
import com.zalranex.biletinial.ui.activity.EventSliderActivity;
import com.zalranex.biletinial.ui.activity.FestDetailActivity;
import com.zalranex.biletinial.ui.activity.ShowAllOrgActivity;
import com.zalranex.binding.SliderGroupRowBinding;
import com.zalranex.model.PromoBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.json.JSONObject;

public class SliderGroupAdapter extends RecyclerView.Adapter<SliderGroupAdapter.SliderViewHolder> {

    private List<PromoBanner> sliders;
    private Context context;

    public SliderGroupAdapter(Context context, List<PromoBanner> sliders) {
        this.context = context;
        this.sliders = sliders;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero banners.
        return sliders == null ? 0 : sliders.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SliderGroupRowBinding binding = SliderGroupRowBinding.inflate(inflater, parent, false);
        return new SliderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {

        final PromoBanner slider = sliders.get(position);

        // Images are cached on disk but not in memory, and progress_anim shows until the image has
        // loaded.
        Glide.with(context)
                .load(slider.getImageUrlCdn())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        .skipMemoryCache(true)
        .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
        .into(holder.binding.icSliderImage);

        holder.binding.icSliderImage.setOnClickListener(view -> {
            try {
                // The payload is parsed on every tap rather than at bind time, so a bad payload
                // only surfaces when the banner is tapped.
                org.json.JSONObject actionJsonData = new org.json.JSONObject(slider.getActionJsonData());
                Log.i("SliderGroupsAdapter", "onBindViewHolder: " + actionJsonData);
                // Action types other than cinema and eventGroup fall through with no navigation.
                if (slider.getActionType() == SliderTypes.cinema) {
                    // CinemaId is read as a string and then parsed; a non-numeric value throws
                    // NumberFormatException, which the Throwable catch below logs.
                    Intent i = new Intent(context, EventSliderActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("cinemaId", Integer.parseInt(actionJsonData.getString("CinemaId")));
                    context.startActivity(i);
                } else if (slider.getActionType() == SliderTypes.eventGroup) {

                    // ShowAllOrgActivity is the default target; the first two branches below
                    // replace it with FestDetailActivity, and the last two add extras to it.
                    Intent i = new Intent(context, ShowAllOrgActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // Checked first, so a payload with both URL keys takes this path even if it
                    // also has EventGroupId.
                    if (actionJsonData.has("EventPageUrl") && actionJsonData.has("EventRedirectURLs")) {
                        Intent ii = new Intent(context, FestDetailActivity.class);
                        ii.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        // The page path and each comma-separated redirect path get the same base
                        // prefix, so redirect paths "a,b" become base + "a" and base + "b"; the
                        // pieces are not trimmed, so a space after a comma stays in the URL.
                        String pageURL = System.getProperty("api.baseUrl", "https://tickets.example/") + actionJsonData.getString("EventPageUrl");
                        String[] urls_to_allow = actionJsonData.getString("EventRedirectURLs").split(",");
                        for (int j = 0; j < urls_to_allow.length; j++) {
                            urls_to_allow[j] = System.getProperty("api.baseUrl", "https://tickets.example/") + urls_to_allow[j];
                        }

                        ii.putExtra("page_url", pageURL);
                        ii.putExtra("urls_to_allow", urls_to_allow);

                        i = ii;
                    } else if (actionJsonData.has("EventGroupId") && actionJsonData.getInt("EventGroupId") == 234) {
                        Intent ii = new Intent(context, FestDetailActivity.class);
                        ii.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        ii.putExtra("page_url", System.getProperty("api.baseUrl", "https://tickets.example/") + "festival");

                        ii.putExtra("urls_to_allow", new String[]{
                                System.getProperty("api.baseUrl", "https://tickets.example/") + "festival",
                                System.getProperty("api.baseUrl", "https://tickets.example/") + "kupon",
                                System.getProperty("api.baseUrl", "https://tickets.example/") + "festival-hakkimizda"
                        });

                        i = ii;
                    } else if (actionJsonData.has("EventGroupId")) {
                        // getString returns a numeric id as its text; EventGroupTitle must also be
                        // present, or getString throws and no screen opens.
                        i.putExtra("EventGroupId", actionJsonData.getString("EventGroupId"));
                        i.putExtra("EventGroupTitle", actionJsonData.getString("EventGroupTitle"));
                    } else if (actionJsonData.has("EventGroupOtherName")) {
                        i.putExtra("EventGroupOtherName", actionJsonData.getString("EventGroupOtherName"));
                        i.putExtra("EventGroupTitle", actionJsonData.getString("EventGroupTitle"));
                    }
                    // If none of the keys are present, ShowAllOrgActivity starts with no extras.
                    context.startActivity(i);
                }
            } catch (Throwable t) {
                Log.e("My App", "Could not parse malformed JSON: \"" + slider.getActionJsonData() + "\"");
                Log.e("My App", "Error: \"" + t.getLocalizedMessage() + "\"");
            }
        });
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder {

        private SliderGroupRowBinding binding;

        public SliderViewHolder(SliderGroupRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
