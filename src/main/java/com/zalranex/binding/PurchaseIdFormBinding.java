/*
 * Inflates the activity_purchase_id_form layout, with a ConstraintLayout root, and exposes back,
 * btnContinue, four TextInput fields and tvHeader. Both inflate overloads end in bind, which finds
 * fourteen ids in a fixed order and hands them, with the root, to the private constructor. The
 * constructor keeps seven of them. bottomTv, editCompanyName, ivBottomArrow, ivCover, top, topArea
 * and topRelative are still required, so removing any of them from the layout makes bind throw a
 * NullPointerException naming it.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.customized_objects.TextInput;

/**
 * Binding classı olan activity_purchase_id_form layout için
 */
public final class PurchaseIdFormBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView back;

    @androidx.annotation.NonNull
    public final RelativeLayout btnContinue;

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * TextInput comes from the customized_objects package, and the lookup below requires the view
     * under each edit id to be of that class.
     */
    @androidx.annotation.NonNull
    public final TextInput editBirthYear;

    @androidx.annotation.NonNull
    public final TextInput editIdNo;

    @androidx.annotation.NonNull
    public final TextInput editLastName;

    @androidx.annotation.NonNull
    public final TextInput editName;

    @androidx.annotation.NonNull
    public final TextView tvHeader;

    /**
     * After the root, the fifteen parameters follow bind's lookup order. Swapping two of the same
     * type, such as two TextInput arguments, would still compile and wire a field to the wrong
     * view.
     */
    private PurchaseIdFormBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView back, @androidx.annotation.NonNull TextView bottomTv, @androidx.annotation.NonNull RelativeLayout btnContinue,
                                  @androidx.annotation.NonNull TextInput editBirthYear, @androidx.annotation.NonNull TextInput editCompanyName, @androidx.annotation.NonNull TextInput editIdNo, @androidx.annotation.NonNull TextInput editLastName,
                                  @androidx.annotation.NonNull TextInput editName, @androidx.annotation.NonNull ImageView ivBottomArrow, @androidx.annotation.NonNull ImageView ivCover, @androidx.annotation.NonNull RelativeLayout top,
                                  @androidx.annotation.NonNull RelativeLayout topArea, @androidx.annotation.NonNull RelativeLayout topRelative, @androidx.annotation.NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.back = back;
        this.btnContinue = btnContinue;
        this.editBirthYear = editBirthYear;
        this.editIdNo = editIdNo;
        this.editLastName = editLastName;
        this.editName = editName;
        this.tvHeader = tvHeader;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PurchaseIdFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent is given, so the root's own layout_ attributes are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PurchaseIdFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. parent, when present, only shapes layout params, and the
        // attach is the addView below.
        View root = inflater.inflate(R.layout.activity_purchase_id_form, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null; a null parent throws
            // NullPointerException here, before any lookup.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PurchaseIdFormBinding bind(@androidx.annotation.NonNull View rootView) {
        String missingId;
        // Each step writes its id into missingId before looking it up, so the break leaves the
        // failing name behind for the throw.
        missingId:
        {
            missingId = "back";
            ImageView back = rootView.findViewById(R.id.back);
            if (back == null) {
                break missingId;
            }

            missingId = "bottomTv";
            TextView bottomTv = rootView.findViewById(R.id.bottomTv);
            if (bottomTv == null) {
                break missingId;
            }

            missingId = "btnContinue";
            RelativeLayout btnContinue = rootView.findViewById(R.id.btnContinue);
            if (btnContinue == null) {
                break missingId;
            }

            missingId = "editBirthYear";
            TextInput editBirthYear = rootView.findViewById(R.id.editBirthYear);
            if (editBirthYear == null) {
                break missingId;
            }

            // This check requires editCompanyName even though no field keeps it. A caller needing
            // it must search getRoot() by id.
            missingId = "editCompanyName";
            TextInput editCompanyName = rootView.findViewById(R.id.editCompanyName);
            if (editCompanyName == null) {
                break missingId;
            }

            missingId = "editIdNo";
            TextInput editIdNo = rootView.findViewById(R.id.editIdNo);
            if (editIdNo == null) {
                break missingId;
            }

            missingId = "editLastName";
            TextInput editLastName = rootView.findViewById(R.id.editLastName);
            if (editLastName == null) {
                break missingId;
            }

            missingId = "editName";
            TextInput editName = rootView.findViewById(R.id.editName);
            if (editName == null) {
                break missingId;
            }

            missingId = "ivBottomArrow";
            ImageView ivBottomArrow = rootView.findViewById(R.id.ivBottomArrow);
            if (ivBottomArrow == null) {
                break missingId;
            }

            missingId = "ivCover";
            ImageView ivCover = rootView.findViewById(R.id.ivCover);
            if (ivCover == null) {
                break missingId;
            }

            missingId = "top";
            RelativeLayout top = rootView.findViewById(R.id.top);
            if (top == null) {
                break missingId;
            }

            missingId = "topArea";
            RelativeLayout topArea = rootView.findViewById(R.id.topArea);
            if (topArea == null) {
                break missingId;
            }

            missingId = "topRelative";
            RelativeLayout topRelative = rootView.findViewById(R.id.topRelative);
            if (topRelative == null) {
                break missingId;
            }

            missingId = "tvHeader";
            TextView tvHeader = rootView.findViewById(R.id.tvHeader);
            if (tvHeader == null) {
                break missingId;
            }

            // Arguments follow the constructor's order exactly. The cast needs a ConstraintLayout
            // root and throws ClassCastException otherwise.
            return new PurchaseIdFormBinding((ConstraintLayout) rootView, back, bottomTv, btnContinue,
                    editBirthYear, editCompanyName, editIdNo, editLastName, editName, ivBottomArrow,
                    ivCover, top, topArea, topRelative, tvHeader);
        }
        // Example: with back found and bottomTv absent, the message ends with bottomTv even if
        // later ids are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
