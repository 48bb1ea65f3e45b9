/*
 * Gives typed, non-null access to the eleven named child views of the profile layout and to its
 * RelativeLayout root. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind resolves every child by ID in a fixed order and throws as soon as one is absent, so a
 * constructed ProfileBinding always has every field set. Callers then reach views through the
 * public fields and the whole tree through getRoot.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.customized_objects.TextInput;
import com.github.siyamed.shapeimageview.CircularImageView;

public final class ProfileBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView back;
    /**
     * Typed only as View, so whatever widget class the layout uses under this ID is accepted.
     */
    public final View blackScreen;
    public final TextInput editEposta;
    public final TextInput editLastName;
    public final TextInput editName;
    public final TextInput editPhoneNo;
    public final CircularImageView icAvatar;
    public final RelativeLayout photoArea;
    public final Button removeAccountButton;
    public final Spinner spinnerCity;
    public final TextView tvUpdate;

    /**
     * Private, so instances come only from bind, after every reference has been checked for null.
     */
    private ProfileBinding(RelativeLayout rootView, ImageView back,
                           View blackScreen, TextInput editEposta, TextInput editLastName,
                           TextInput editName, TextInput editPhoneNo,
                           CircularImageView icAvatar, RelativeLayout photoArea, Button removeAccountButton,
                           Spinner spinnerCity, TextView tvUpdate) {
        this.rootView = rootView;
        this.back = back;
        this.blackScreen = blackScreen;
        this.editEposta = editEposta;
        this.editLastName = editLastName;
        this.editName = editName;
        this.editPhoneNo = editPhoneNo;
        this.icAvatar = icAvatar;
        this.photoArea = photoArea;
        this.removeAccountButton = removeAccountButton;
        this.spinnerCity = spinnerCity;
        this.tvUpdate = tvUpdate;
    }

    /**
     * This overload has no parent, so the inflated tree stays detached and its root gets no layout
     * parameters from a container.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null,  false);
    }

    /**
     * attachToRoot is passed as false so inflate returns the layout's root rather than the parent,
     * and bind must receive that root. A given parent still supplies layout parameters, and
     * addView attaches the root afterwards. attachToParent true with a null parent throws.
     */
    public static ProfileBinding inflate (LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks run in declaration order and the first missing ID wins: if both back and tvUpdate
     * were absent, the message would name only back. rootView must itself be a RelativeLayout, or
     * the final cast throws ClassCastException after all lookups succeed.
     */
    public static ProfileBinding bind(View rootView) {
        ImageView back = rootView.findViewById(R.id.back);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("back"));
        } else {
            View blackScreen = rootView.findViewById(R.id.blackScreen);

            if (blackScreen == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("blackScreen"));
            } else {
                // The result of findViewById is cast to TextInput on assignment. A different
                // widget under one of these four IDs therefore fails with ClassCastException
                // rather than reaching the null check.
                TextInput editEposta = rootView.findViewById(R.id.editEposta);

                if (editEposta == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat("editEposta"));
                } else {
                    TextInput editLastName = rootView.findViewById(R.id.editLastName);

                    if (editLastName == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("editLastName"));
                    } else {
                        TextInput editName = rootView.findViewById(R.id.editName);

                        if (editName == null) {
                            throw new NullPointerException("Missing required view with ID: ".concat("editName"));
                        } else {
                            TextInput editPhoneNo = rootView.findViewById(R.id.editPhoneNo);

                            if (editPhoneNo == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat("editPhoneNo"));
                            } else {
                                CircularImageView icAvatar = rootView.findViewById(R.id.icAvatar);

                                if (icAvatar == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat("icAvatar"));
                                } else {
                                    RelativeLayout photoArea = rootView.findViewById(R.id.photoArea);

                                    if (photoArea == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat("photoArea"));
                                    } else {
                                        Button removeAccountButton = rootView.findViewById(R.id.removeAccountButton);

                                        if (removeAccountButton == null) {
                                            throw new NullPointerException("Missing required view with ID: ".concat("removeAccountButton"));
                                        } else {
                                            Spinner spinnerCity = rootView.findViewById(R.id.spinnerCity);

                                            if (spinnerCity == null) {
                                                throw new NullPointerException("Missing required view with ID: ".concat("spinnerCity"));
                                            } else {
                                                TextView tvUpdate = rootView.findViewById(R.id.tvUpdate);

                                                if (tvUpdate == null) {
                                                    throw new NullPointerException("Missing required view with ID: ".concat("tvUpdate"));
                                                } else {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null views.
                                                    return new ProfileBinding((RelativeLayout) rootView, back, blackScreen,
                                                            editEposta, editLastName, editName, editPhoneNo, icAvatar, photoArea, removeAccountButton, spinnerCity, tvUpdate);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the same view that was passed to bind, now typed as RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
