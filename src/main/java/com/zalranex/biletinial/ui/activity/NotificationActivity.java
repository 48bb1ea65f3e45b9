/*
 * Shows a notification screen whose back button switches between two views instead of closing the
 * screen.
 */
package com.zalranex.biletinial.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.zalranex.BaseActivity;
import com.zalranex.binding.NotificationActivityBinding;

public class NotificationActivity extends BaseActivity<NotificationActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(view -> {
            // When rl is showing, back hides it and reveals ivSvg; otherwise the button does
            // nothing and the activity stays open.
            if (binding.rl.getVisibility() == View.VISIBLE) {
                binding.ivSvg.setVisibility(View.VISIBLE);
                binding.rl.setVisibility(View.GONE);
            }
        });
    }
}
