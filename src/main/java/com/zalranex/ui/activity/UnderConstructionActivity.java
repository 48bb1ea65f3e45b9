/*
 * Placeholder screen that shows the string passed in the intent's "text" extra in
 * underConstructionText and closes when the back button is tapped; nothing else is loaded or
 * stored.
 */
package com.zalranex.ui.activity;

import android.os.Bundle;

import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityUnderConstructionBinding;

public class UnderConstructionActivity extends BaseActivity<ActivityUnderConstructionBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityUnderConstructionBinding.inflate(getLayoutInflater()); //inflate binding
        setContentView(binding.getRoot()); //set layout

        String result = getIntent().getStringExtra("text");
        binding.underConstructionText.setText(result);
        binding.back.setOnClickListener(v -> {
            finish();
        });



    }
}
