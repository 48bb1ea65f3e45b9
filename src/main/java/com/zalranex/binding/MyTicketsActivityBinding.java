/*
 * Inflates or binds the tickets screen with a back icon, an area shown for the empty state and a
 * RecyclerView for the ticket list. Both inflate forms route to bind. bind confirms that all three
 * views exist, in order, before building the binding, and throws with the first missing name.
 * getRoot returns the LinearLayout at the top of the tree.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class MyTicketsActivityBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final LinearLayout rootView;

   @androidx.annotation.NonNull
   public final ImageView back;

   @androidx.annotation.NonNull
   public final RelativeLayout emptyArea;

   @androidx.annotation.NonNull
   public final RecyclerView recyclerMyTickets;

   private MyTicketsActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
       @androidx.annotation.NonNull ImageView back,
       @androidx.annotation.NonNull RelativeLayout emptyArea,
       @androidx.annotation.NonNull RecyclerView recyclerMyTickets) {
     this.rootView = rootView;
     this.back = back;
     this.emptyArea = emptyArea;
     this.recyclerMyTickets = recyclerMyTickets;
   }

   @androidx.annotation.NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @androidx.annotation.NonNull
   public static MyTicketsActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
     // The one-argument form passes no parent and no attachment, so the root is returned detached
     // and without layout params from a container.
     return inflate(inflater, null, false);
   }

   @androidx.annotation.NonNull
   public static MyTicketsActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
     // The view is inflated detached even when attachment is requested, so that bind always
     // receives the screen's own root.
     View root = inflater.inflate(R.layout.activity_my_tickets, parent, false);
     // Requesting attachment with a null parent cannot work, because addView is called on parent.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @androidx.annotation.NonNull
   public static MyTicketsActivityBinding bind(@androidx.annotation.NonNull View rootView) {
     // The ID name is recorded before each lookup so a missing view can be reported by name.
     int id;
     String missingId;
     missingId: {
       // The same ID name appears in other screens, but the search is limited to this root's
       // subtree.
       id = R.id.back;
       missingId = "back";
       ImageView back = rootView.findViewById(id);
       if (back == null) {
         break missingId;
       }

       id = R.id.emptyArea;
       missingId = "emptyArea";
       RelativeLayout emptyArea = rootView.findViewById(id);
       if (emptyArea == null) {
         break missingId;
       }

       id = R.id.recyclerMyTickets;
       missingId = "recyclerMyTickets";
       RecyclerView recyclerMyTickets = rootView.findViewById(id);
       if (recyclerMyTickets == null) {
         break missingId;
       }

       // The root is cast to LinearLayout, so bind accepts only a root of that type.
       return new MyTicketsActivityBinding((LinearLayout) rootView, back, emptyArea,
           recyclerMyTickets);
     }
     // If emptyArea is missing, the message ends in "emptyArea" and the RecyclerView lookup is
     // skipped.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
