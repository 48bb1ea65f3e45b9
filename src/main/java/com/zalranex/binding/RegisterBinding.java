/*
 * Inflates the activity_register layout, a LinearLayout root, and exposes nine of its views: back,
 * btnRegister, five TextInput fields, editPassword and spinnerCity. bind looks up ten ids in order
 * and builds the binding only when all are found; bottom is among them, but no field keeps it. Any
 * absent id ends in a NullPointerException naming the first one missing.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.customized_objects.TextInput;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding classı olan activity_register layout için
 */
public final class RegisterBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView back;

    @androidx.annotation.NonNull
    public final Button btnRegister;

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextInput editEposta;

    @androidx.annotation.NonNull
    public final TextInput editLastName;

    @androidx.annotation.NonNull
    public final TextInput editName;

    /**
     * Unlike its neighbours, this is a Material TextInputEditText rather than a TextInput. The
     * view under editPassword must be of that class, and callers use its API.
     */
    @androidx.annotation.NonNull
    public final TextInputEditText editPassword;

    @androidx.annotation.NonNull
    public final TextInput editPasswordAgain;

    @androidx.annotation.NonNull
    public final TextInput editPhoneNo;

    @androidx.annotation.NonNull
    public final Spinner spinnerCity;

    /**
     * Private; bind is the only caller and passes eleven non-null arguments, of which bottom is
     * accepted but not stored.
     */
    private RegisterBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView back, @androidx.annotation.NonNull LinearLayout bottom, @androidx.annotation.NonNull Button btnRegister,
                            @androidx.annotation.NonNull TextInput editEposta, @androidx.annotation.NonNull TextInput editLastName, @androidx.annotation.NonNull TextInput editName,
                            @androidx.annotation.NonNull TextInputEditText editPassword, @androidx.annotation.NonNull TextInput editPasswordAgain, @androidx.annotation.NonNull TextInput editPhoneNo,
                            @androidx.annotation.NonNull Spinner spinnerCity) {
        this.rootView = rootView;
        this.back = back;
        this.btnRegister = btnRegister;
        this.editEposta = editEposta;
        this.editLastName = editLastName;
        this.editName = editName;
        this.editPassword = editPassword;
        this.editPasswordAgain = editPasswordAgain;
        this.editPhoneNo = editPhoneNo;
        this.spinnerCity = spinnerCity;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RegisterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RegisterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false, so inflation never attaches. parent, if any, only gives
        // the root matching layout params.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here. If bind
            // then fails, the root stays attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RegisterBinding bind(@androidx.annotation.NonNull View rootView) {
        // missingId always names the lookup in progress, and a break from the labeled block
        // carries that name to the throw.
        String missingId;
        missingId:
        {
            missingId = "back";
            ImageView back = rootView.findViewById(R.id.back);
            if (back == null) {
                break missingId;
            }

            missingId = "bottom";
            LinearLayout bottom = rootView.findViewById(R.id.bottom);
            if (bottom == null) {
                break missingId;
            }

            missingId = "btnRegister";
            Button btnRegister = rootView.findViewById(R.id.btnRegister);
            if (btnRegister == null) {
                break missingId;
            }

            missingId = "editEposta";
            TextInput editEposta = rootView.findViewById(R.id.editEposta);
            if (editEposta == null) {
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

            missingId = "editPassword";
            // The typed assignment throws ClassCastException if the view under editPassword is not
            // a TextInputEditText.
            TextInputEditText editPassword = rootView.findViewById(R.id.editPassword);
            if (editPassword == null) {
                break missingId;
            }

            missingId = "editPasswordAgain";
            TextInput editPasswordAgain = rootView.findViewById(R.id.editPasswordAgain);
            if (editPasswordAgain == null) {
                break missingId;
            }

            missingId = "editPhoneNo";
            TextInput editPhoneNo = rootView.findViewById(R.id.editPhoneNo);
            if (editPhoneNo == null) {
                break missingId;
            }

            // Last lookup; if spinnerCity alone is absent, the message ends with spinnerCity.
            missingId = "spinnerCity";
            Spinner spinnerCity = rootView.findViewById(R.id.spinnerCity);
            if (spinnerCity == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout. Any other root class throws
            // ClassCastException after all ten lookups pass.
            return new RegisterBinding((LinearLayout) rootView, back, bottom, btnRegister,
                    editEposta, editLastName, editName, editPassword, editPasswordAgain,
                    editPhoneNo, spinnerCity);
        }
        // Example: if back is found but bottom is not, the message ends with bottom, before
        // btnRegister is even looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
