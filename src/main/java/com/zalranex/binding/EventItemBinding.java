/*
 * Gives typed access to the views of the row_event_items layout. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, and passes the root to bind. bind looks up
 * eight required child views by id in a fixed order. It then either returns a binding holding them
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.util.component.AutoResizeTextView;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private; every field is final, so a binding stays tied to the one view tree it was built from.
 */
public final class EventItemBinding implements ViewBinding {
  /**
   * Stored as a LinearLayout because bind casts the passed view to that type; a root of any other
   * type fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final LinearLayout eventTimeButton;

  public final RoundedImageView eventImage;

  public final ImageView tukendiIcon;

  public final AutoResizeTextView descriptionText;

  public final TextView eventNameText;

  public final TextView eventTimeText;

  public final TextView saloonNameText;

  private EventItemBinding(LinearLayout rootView, LinearLayout eventTimeButton,
      RelativeLayout imageArea, RoundedImageView eventImage, ImageView tukendiIcon,
      AutoResizeTextView descriptionText, TextView eventNameText, TextView eventTimeText,
      TextView saloonNameText) {
    this.rootView = rootView;
    this.eventTimeButton = eventTimeButton;
    this.eventImage = eventImage;
    this.tukendiIcon = tukendiIcon;
    this.descriptionText = descriptionText;
    this.eventNameText = eventNameText;
    this.eventTimeText = eventTimeText;
    this.saloonNameText = saloonNameText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach, so the view is added at most once, by the addView
   * call below. When attachToParent is true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_event_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventItemBinding bind(View rootView) {
    String missingId;
    // Labeled block: each step records the id it is about to check, so a break leaves missingId
    // naming exactly that id. Checks run in declaration order, so if both tvEventName and
    // tvSaloonName are absent the message reports tvEventName.
    missingId: {
      missingId = "btnEventTime";
      LinearLayout eventTimeButton = rootView.findViewById(R.id.btnEventTime);
      if (eventTimeButton == null) {
        break missingId;
      }

      missingId = "imageArea";
      RelativeLayout imageArea = rootView.findViewById(R.id.imageArea);
      if (imageArea == null) {
        break missingId;
      }

      missingId = "ivEventImage";
      RoundedImageView eventImage = rootView.findViewById(R.id.ivEventImage);
      if (eventImage == null) {
        break missingId;
      }

      missingId = "ivTukendi";
      ImageView tukendiIcon = rootView.findViewById(R.id.ivTukendi);
      if (tukendiIcon == null) {
        break missingId;
      }

      missingId = "tvEventDescription";
      AutoResizeTextView descriptionText = rootView.findViewById(R.id.tvEventDescription);
      if (descriptionText == null) {
        break missingId;
      }

      missingId = "tvEventName";
      TextView eventNameText = rootView.findViewById(R.id.tvEventName);
      if (eventNameText == null) {
        break missingId;
      }

      missingId = "tvEventTime";
      TextView eventTimeText = rootView.findViewById(R.id.tvEventTime);
      if (eventTimeText == null) {
        break missingId;
      }

      missingId = "tvSaloonName";
      TextView saloonNameText = rootView.findViewById(R.id.tvSaloonName);
      if (saloonNameText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new EventItemBinding((LinearLayout) rootView, eventTimeButton, imageArea, eventImage,
          tukendiIcon, descriptionText, eventNameText, eventTimeText, saloonNameText);
    }
    // Reachable only through a break, because the block ends in a return; missingId then holds the
    // failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
