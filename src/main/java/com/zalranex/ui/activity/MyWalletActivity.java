/*
 * Shows the wallet balance and hands a top-up request to WebViewActivity. onCreate parses the
 * "walletSummaryItem" extra, a JSON string, into WalletInfo and prints its payment balance. The
 * pay button copies the four CreditCardView fields and the typed amount into the intent extras.
 */
package com.zalranex.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zalranex.BaseActivity;
import com.zalranex.binding.MyWalletActivityBinding;
import com.zalranex.customized_objects.CreditCardView;
import com.zalranex.model.WalletInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class MyWalletActivity extends BaseActivity<MyWalletActivityBinding> {
    CreditCardView cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyWalletActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra must be present and hold a WalletInfo JSON object, because Gson returns null
        // for a null string and the balance line below reads the result directly.
        String walletSummaryItem = getIntent().getStringExtra("walletSummaryItem");
        WalletInfo walletInfo = new Gson().fromJson(walletSummaryItem,new TypeToken<WalletInfo>(){
        }.getType());


        // String.format uses the default locale, so a balance of 12.5 may come out as "12,50"; the
        // replace turns that into "12.50" whatever the device locale.
        binding.walletInfo.walletInfoText.setText("Cüzdan Bakiyeniz "+String.format("%.2f",walletInfo.getPaymentBalance()).replace(",",".")+" TL");
        binding.walletInfo.walletTitle.setText("Cüzdana TL Yükle");
        cardView = binding.creditCardView;

        binding.back.setOnClickListener(v -> finish());

        binding.payForWalletButton.setOnClickListener(v -> {
            // SINGLE_TOP reuses a WebViewActivity already on top of the stack. The amount is
            // passed as the field's raw text without parsing, so the receiver gets whatever was
            // typed, including an empty value.
            startActivity(new Intent(this, WebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("cardName",cardView.getCardName())
                    .putExtra("cardNumber",cardView.getCardNumber())
                    .putExtra("cardExpiredDate", cardView.getExpiredDate())
                    .putExtra("cardSecurityNumber", cardView.getSecurityNumber())
                    .putExtra("amount",binding.purchaseAmountText.getText()));
        });

    }
}
