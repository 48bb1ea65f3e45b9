/*
 * Wraps the activation layout's root view and checks its children. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by ID and throws before any
 * binding object exists. Afterwards only the root and the Lottie animation view are reachable.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ActivationBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LottieAnimationView animationView;

    private ActivationBinding(RelativeLayout rootView, LottieAnimationView animationView, TextView tvActivation) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    public static ActivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null,  false);
    }

    /**
     * Passing false keeps inflate's return value the layout's own root, which bind needs.
     * Attaching is then done by hand, so parent must be non-null when attachToParent is true.
     */
    public static ActivationBinding inflate (LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_activation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivationBinding bind(View rootView) {
        LottieAnimationView animationView = rootView.findViewById(R.id.animationView);
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("animationView"));
        } else {
            // The text view must also be present, otherwise bind throws and no binding is
            // returned.
            TextView tvActivation = rootView.findViewById(R.id.tvActivation);

            if (tvActivation == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat("tvActivation"));
            } else {
                return new ActivationBinding((RelativeLayout) rootView, animationView, tvActivation);
            }
        }
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
