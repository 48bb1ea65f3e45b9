/*
 * Wraps the login screen layout so callers reach its views through typed fields instead of
 * repeated lookups. An instance comes either from inflate, which builds R.layout.activity_login
 * and hands the tree to bind, or from bind called directly on a tree that already exists. bind
 * resolves each required ID once and throws on the first absent one; otherwise it passes the views
 * to the private constructor. getRoot then returns the top RelativeLayout, ready to be used as the
 * screen's content.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.customized_objects.TextInput;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every field is final and set once in the constructor, so a fresh layout tree needs a fresh
 * binding from bind.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout btnNonLoginBuy;

  @NonNull
  public final TextInputEditText editPassword;

  /**
   * Declared as TextInput, so the view under editUsername must be that class or a subclass; any
   * other type makes bind fail with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final TextInput editUsername;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView titleLogin;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout btnNonLoginBuy, @NonNull LinearLayout center,
      @NonNull TextInputEditText editPassword, @NonNull TextInput editUsername,
      @NonNull TextView forgotPassword, @NonNull TextView login, @NonNull TextView nonLogin,
      @NonNull TextView register, @NonNull TextView titleLogin) {
    this.rootView = rootView;
    this.back = back;
    this.btnNonLoginBuy = btnNonLoginBuy;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.register = register;
    this.titleLogin = titleLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params
    // until the view is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // attaching, and attaching happens below only when asked. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "btnNonLoginBuy";
      RelativeLayout btnNonLoginBuy = rootView.findViewById(R.id.btnNonLoginBuy);
      if (btnNonLoginBuy == null) {
        break missingId;
      }

      missingId = "center";
      LinearLayout center = rootView.findViewById(R.id.center);
      if (center == null) {
        break missingId;
      }

      missingId = "editPassword";
      TextInputEditText editPassword = rootView.findViewById(R.id.editPassword);
      if (editPassword == null) {
        break missingId;
      }

      missingId = "editUsername";
      TextInput editUsername = rootView.findViewById(R.id.editUsername);
      if (editUsername == null) {
        break missingId;
      }

      missingId = "titleLogin";
      TextView titleLogin = rootView.findViewById(R.id.title_login);
      if (titleLogin == null) {
        break missingId;
      }

      missingId = "tvForgotPasswd";
      TextView forgotPassword = rootView.findViewById(R.id.tvForgotPasswd);
      if (forgotPassword == null) {
        break missingId;
      }

      missingId = "tvLogin";
      TextView login = rootView.findViewById(R.id.tvLogin);
      if (login == null) {
        break missingId;
      }

      missingId = "tvNonLogin";
      TextView nonLogin = rootView.findViewById(R.id.tvNonLogin);
      if (nonLogin == null) {
        break missingId;
      }

      missingId = "tvRegister";
      TextView register = rootView.findViewById(R.id.tvRegister);
      if (register == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityLoginBinding((RelativeLayout) rootView, back, btnNonLoginBuy, center,
          editPassword, editUsername, forgotPassword, login, nonLogin, register, titleLogin);
    }
    // The reported name is the layout ID, not the field: a missing tvForgotPasswd reports
    // "tvForgotPasswd" though the field is forgotPassword. If both editUsername and tvRegister are
    // absent, only editUsername is named, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
