/*
 * Runs checkout for seats already in the basket. onCreate reads the booking rows, city and an
 * optional coupon from the intent, wires the lists to their adapters, then asks for the branch's
 * payment options and a first price summary. A change of ticket type, an accepted coupon or a move
 * to page 2 asks the server for the summary again; its reply rebuilds the summary rows and the pay
 * label. Payment takes one of three paths chosen by paymentOption. The card path posts a generated
 * form in the WebView, the BKM path loads a server-given URL in the WebView, and the FastPay path
 * calls the SDK and then confirms with the server. All three end in openResult, which resultShown
 * limits to one call per payment attempt.
 */
package com.zalranex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalranex.BaseActivity;
import com.zalranex.adapter.ImageAdapter;
import com.zalranex.adapter.OrderSummaryAdapter;
import com.zalranex.adapter.PaymentMethodAdapter;
import com.zalranex.adapter.ProductAdapter;
import com.zalranex.adapter.StringListAdapter;
import com.zalranex.adapter.TicketSpinnerAdapter;
import com.zalranex.binding.ActivityPurchaseBinding;
import com.zalranex.customized_objects.InputValidators;
import com.zalranex.listener.PositionListener;
import com.zalranex.listener.SeatListener;
import com.zalranex.model.BookingInfo;
import com.zalranex.model.Cinema;
import com.zalranex.model.CityPlate;
import com.zalranex.model.CouponRequest;
import com.zalranex.model.PaymentInfo;
import com.zalranex.model.PaymentOption;
import com.zalranex.model.PriceBreakdown;
import com.zalranex.model.TicketType;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.util.ReviewHelper;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tr.com.lanmevia.mobilesdk.Environment;
import tr.com.lanmevia.mobilesdk.FastPay;
import tr.com.lanmevia.mobilesdk.MerchantAuthInfo;
import tr.com.lanmevia.mobilesdk.PaymentInfoResult;
import tr.com.lanmevia.mobilesdk.PaymentRequest;
import tr.com.lanmevia.mobilesdk.PaymentResult;

/**
 * Checkout screen. The first page holds the ticket types, products, coupons and buyer fields, the
 * second the price summary, the payment method and the terms. Every basket, coupon and payment call
 * reuses AppState.purchaseSessionId, the session under which the seats were put in the basket.
 */
public class PurchaseActivity extends BaseActivity<ActivityPurchaseBinding> implements SeatListener, PositionListener {

    /** Payment option ids handed to PositionListener. */
    private static final int PAY_CARD = 1;
    /**
     * The ids only need to be distinct; they are compared in onPositionChanged and pay.
     */
    private static final int PAY_FASTPAY = 2;
    private static final int PAY_BKM = 3;

    private ApiService apiService;
    /**
     * Never null after onCreate; an empty list stands in when the extra is missing.
     */
    ArrayList<BookingInfo> bookingInfos;
    /**
     * Passed on to the result screen; falls back to the stored city when the intent has none.
     */
    private CityPlate selectedCity;
    /** Ticket type chosen per booking row, same order as bookingInfos. */
    private TicketType[] selectedTypes;
    /**
     * Filled once from the first summary and changed only in place. The same instance goes to
     * ProductAdapter and to the "Ürün Bedeli" summary row, so reassigning it would detach both.
     */
    private final List<PaymentInfo.PaymentProduct> products = new ArrayList<>();
    /**
     * Only codes the server has accepted, in the order they were added; sent joined with '|'.
     */
    private final List<String> coupons = new ArrayList<>();
    /**
     * Cleared and refilled on every summary; summaryAdapter shows this same instance.
     */
    private final List<SummaryRow> summaryRows = new ArrayList<>();
    private final List<PaymentOption> paymentOptions = new ArrayList<>();
    private ProductAdapter productAdapter;
    private StringListAdapter couponAdapter;
    private OrderSummaryAdapter summaryAdapter;
    private PaymentMethodAdapter paymentMethodAdapter;
    /**
     * Stays PAY_CARD until the settings reply picks the branch's first option.
     */
    private int paymentOption = PAY_CARD;
    /**
     * Raw total of the last summary, sent to FastPay and to the FastPay confirmation; totalPrice
     * is the same value formatted for display.
     */
    private double totalAmount = 0;
    private String totalPrice = "";
    /**
     * The layout's own button text, saved so that page 1 can restore it after page 2 replaced it
     * with the price.
     */
    private CharSequence continueText;
    /** Set once the result screen was opened for the current payment page. */
    private boolean resultShown = false;

    /**
     * One line of the price summary. subtitle must be non-null ("" for none) and amount is already
     * formatted ("25.00 TL"). Only the "Ürün Bedeli" row carries products.
     */
    public static class SummaryRow {
        private final String title;
        private final String subtitle;
        private final String amount;
        private final List<PaymentInfo.PaymentProduct> products;

        /**
         * subtitle must not be null; products is null for every row except the product row.
         */
        public SummaryRow(String title, String subtitle, String amount, List<PaymentInfo.PaymentProduct> products) {
            this.title = title;
            this.subtitle = subtitle;
            this.amount = amount;
            this.products = products;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getAmount() {
            return amount;
        }

        public List<PaymentInfo.PaymentProduct> getProducts() {
            return products;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // progressHud and preferences exist only after the base onCreate has run.
        super.onCreate(savedInstanceState);
        // binding must be set before setContentView and before any helper below touches a view.
        binding = inflate();
        setContentView(binding.getRoot());
        // Every server call of this screen goes through this client.
        apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);

        String coupon = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Any missing extra stays null and gets a fallback just below.
            bookingInfos = bundle.getParcelableArrayList("selectedCommonSeats");
            selectedCity = bundle.getParcelable("selectedCity");
            coupon = bundle.getString("coupon");
        }
        // The loops below and the "N Bilet" label then work with zero rows instead of failing.
        if (bookingInfos == null) bookingInfos = new ArrayList<>();
        if (selectedCity == null) selectedCity = getActivityHelper().getCityModel();

        // Every row starts with its first type; the spinners report their own choice afterwards.
        selectedTypes = new TicketType[bookingInfos.size()];
        for (int i = 0; i < bookingInfos.size(); i++) {
            List<TicketType> items = bookingInfos.get(i).getItems();
            // A row with no ticket types keeps a null entry; ticketTypesParam and addCoupon skip
            // it.
            if (items != null && items.size() > 0) selectedTypes[i] = items.get(0);
        }

        fillHeader();

        binding.recyclerTicketType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This activity is the SeatListener, so each spinner's choice arrives in onSeatSelected
        // with its row position.
        binding.recyclerTicketType.setAdapter(new TicketSpinnerAdapter(this, bookingInfos, this));

        productAdapter = new ProductAdapter(this, products);
        binding.recProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recProducts.setAdapter(productAdapter);
        // Hidden until showSummary receives at least one product.
        binding.recProductsContainer.setVisibility(View.GONE);

        couponAdapter = new StringListAdapter(this, coupons);
        binding.recCoupons.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recCoupons.setAdapter(couponAdapter);
        // Surrounding spaces are trimmed, so " ABC " and "ABC" count as the same code.
        binding.tvAddCoupon.setOnClickListener(v -> addCoupon(binding.editCouponCode.getText().toString().trim()));

        summaryAdapter = new OrderSummaryAdapter(this, summaryRows, false);
        binding.recDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recDetail.setAdapter(summaryAdapter);

        // The card option is added before the settings arrive, so the page can still pay when that
        // call fails or sends no PaymentOptions.
        paymentOptions.add(new PaymentOption(PAY_CARD, 0, "Kredi Kartı"));
        paymentMethodAdapter = new PaymentMethodAdapter(this, paymentOptions, this);
        binding.recPayType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recPayType.setAdapter(paymentMethodAdapter);
        // Shows the card area straight away, as if the card button had been picked.
        onPositionChanged(PAY_CARD);

        // The buyer fields start with the logged-in member's data.
        if (AppState.loggedIn) {
            binding.editName.setText(AppState.firstName);
            binding.editLastName.setText(AppState.lastName);
            binding.editEposta.setText(AppState.email);
            binding.editPhoneNo.setText(AppState.gsmNumber);
        }

        // Both buttons only call the FastPay SDK; the listener objects come from the factory
        // methods below.
        binding.btnChangeFastPay.setOnClickListener(v -> FastPay.getInstance().changeAccount(this, changeListener()));
        binding.btnLogoutFastPay.setOnClickListener(v -> FastPay.getInstance().deleteToken(this, unlinkListener()));

        binding.tvKullanimSart.setOnClickListener(v -> startActivity(new Intent(this, TermsOfUseActivity.class)));

        // The WebView and its controls appear only once a card or BKM payment starts.
        binding.webView.setVisibility(View.GONE);
        binding.ivWebViewClose.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.ivWebViewClose.setOnClickListener(v -> closeWebView());

        // Must be read before showPage changes the label.
        continueText = binding.bottomTv.getText();
        // Page 1 does not ask for a summary; loadSummary is called explicitly below.
        showPage(1);
        binding.btnContinue.setOnClickListener(v -> {
            // Page 1 checks the buyer fields before moving on; page 2 starts the payment.
            if (binding.firstPage.getVisibility() == View.VISIBLE) {
                if (validateBuyer()) showPage(2);
            } else {
                pay();
            }
        });
        binding.back.setOnClickListener(v -> onBackPressed());

        // A payment notice set elsewhere in the app is shown once, each time this screen opens.
        if (AppState.paymentMessage != null && !AppState.paymentMessage.equals("")) {
            new AlertDialog.Builder(this)
                    .setTitle("Bilgilendirme Mesajı")
                    .setMessage(AppState.paymentMessage)
                    .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> dialog.dismiss())
                    .show();
        }

        // The settings call shows no loader, while loadSummary does.
        loadSettings();
        loadSummary();

        // A coupon handed over by the previous screen is applied at once; one stored from a
        // notification is only offered in the field.
        if (coupon != null && !coupon.equals("")) {
            // The code is also put in the field so that the user sees what was applied.
            binding.editCouponCode.setText(coupon);
            addCoupon(coupon);
        } else {
            List<CouponRequest> storedCoupons = getActivityHelper().getCouponIds();
            if (storedCoupons != null && storedCoupons.size() > 0) {
                // Takes the last stored entry, which is the most recently added one.
                binding.editCouponCode.setText(storedCoupons.get(storedCoupons.size() - 1).getCouponCode());
            }
        }
    }

    /**
     * Kept as its own method so that onCreate only assigns and attaches the result.
     */
    ActivityPurchaseBinding inflate() {
        return ActivityPurchaseBinding.inflate(getLayoutInflater());
    }

    /**
     * A new listener bound to this activity is built on each call.
     */
    FastPay.ChangeAccountCallback changeListener() {
        return new PurchaseResultListener(this);
    }

    FastPay.UnlinkCallback unlinkListener() {
        return new PurchaseProgressListener(this);
    }

    /**
     * Steps back one layer at a time: first the open payment page, then page 2 to page 1, and only
     * then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.getVisibility() == View.VISIBLE) {
            closeWebView();
        } else if (binding.secondPage.getVisibility() == View.VISIBLE) {
            showPage(1);
        } else {
            super.onBackPressed();
        }
    }

    /** Event, place and date of the selected seance. */
    private void fillHeader() {
        // The organization is read from AppPreferences on each call here instead of being kept in
        // a local variable.
        if (getActivityHelper().getCommonOrganization() != null) {
            binding.tvEventName.setText(getActivityHelper().getCommonOrganization().getName());
            Glide.with(this)
                    .load(getActivityHelper().getCommonOrganization().getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                    .into(binding.ivOrganizationImage);
        }
        Cinema branch = getActivityHelper().getSelectedBranch();
        Cinema.Saloon saloon = getActivityHelper().getSelectedSalon();
        if (saloon != null) binding.purchaseSaloonName.setText(saloon.getSaloonName());
        if (selectedCity != null) {
            // In cinema mode 1 the branch name follows the city; otherwise the saloon name does,
            // as in "city / saloon".
            if (AppState.cinemaMode == 1 && branch != null) {
                binding.tvLocation.setText(selectedCity.getCityName() + " / " + branch.getBranchName());
            } else if (saloon != null) {
                binding.tvLocation.setText(selectedCity.getCityName() + " / " + saloon.getSaloonName());
            }
        }

        Cinema.Saloon.Seance seance = getActivityHelper().getSeanceList();
        if (seance != null) {
            // An open (early-period) ticket has no date: the date block gives way to the notice.
            if (seance.getOpenTicket() != null && seance.getOpenTicket()) {
                binding.dateArea.setVisibility(View.GONE);
                binding.tvErkenDonem.setVisibility(View.VISIBLE);
            } else {
                binding.tvErkenDonem.setVisibility(View.GONE);
                try {
                    // A null seance date makes parse throw NullPointerException, which is caught
                    // with ParseException; the date labels then keep their layout text.
                    Date date = inputFormat.parse(seance.getSeanceDate());
                    binding.tvDayNumber.setText(dayOfMonthFormat.format(date));
                    binding.tvMonthName.setText(monthFormat.format(date));
                    binding.tvDayName.setText(weekdayFormat.format(date));
                    binding.tvHour.setText(timeFormat.format(date));
                } catch (ParseException | NullPointerException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }

        // The logo row is filled only when both the detail and its product items are present.
        if (getActivityHelper().getOrgDetail() != null && getActivityHelper().getOrgDetail().getProductItems() != null) {
            binding.recSmartMakers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.recSmartMakers.setAdapter(new ImageAdapter(this, getActivityHelper().getOrgDetail().getProductItems()));
        }
    }

    /** page 1 = tickets and buyer, page 2 = summary and payment. */
    private void showPage(int page) {
        binding.firstPage.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        binding.secondPage.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        binding.ivBottomArrow.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        // Page 2 shows the formatted total. Before the first summary, totalPrice is "" and the
        // label reads " Öde".
        binding.bottomTv.setText(page == 1 ? continueText : totalPrice + " Öde");
        // Each page starts at the top of the shared scroll view.
        binding.scrollView.scrollTo(0, 0);
        // Going to page 2 always fetches fresh prices, so the pay label and rows match the current
        // basket.
        if (page == 2) loadSummary();
    }

    boolean validateBuyer() {
        // All four checks run before any toast, so every field gets its status mark at once; only
        // the first failing field is named in the toast.
        boolean nameValid = InputValidators.hasMoreThanTwoChars(binding.editName.getText());
        boolean lastNameValid = InputValidators.hasMoreThanTwoChars(binding.editLastName.getText());
        boolean emailValid = AppUtils.isValidEmail(binding.editEposta.getText());
        // Counts characters after removing spaces: "532 123 45 67" becomes "5321234567", 10
        // characters, which passes.
        boolean phoneValid = AppUtils.stripSpaces(binding.editPhoneNo.getText()).length() >= 10;

        // 1 marks a field as valid and -1 as invalid.
        binding.editName.setStatusCode(nameValid ? 1 : -1);
        binding.editLastName.setStatusCode(lastNameValid ? 1 : -1);
        binding.editEposta.setStatusCode(emailValid ? 1 : -1);
        binding.editPhoneNo.setStatusCode(phoneValid ? 1 : -1);

        if (!nameValid) {
            Toast.makeText(this, "Eksik yada hatalı isim", Toast.LENGTH_SHORT).show();
        } else if (!lastNameValid) {
            Toast.makeText(this, "Eksik yada hatalı soyisim", Toast.LENGTH_SHORT).show();
        } else if (!emailValid) {
            Toast.makeText(this, "Eksik yada hatalı e-posta", Toast.LENGTH_SHORT).show();
        } else if (!phoneValid) {
            Toast.makeText(this, "Eksik yada hatalı telefon numarası", Toast.LENGTH_SHORT).show();
        }
        return nameValid && lastNameValid && emailValid && phoneValid;
    }

    @Override
    public void onSeatSelected(TicketType ticketType, int position) {
        // The spinners also report their initial item, which needs no new summary.
        if (ticketType == null || selectedTypes[position] == ticketType) return;
        // position is the row index and must be below selectedTypes.length; the adapter works from
        // the same bookingInfos list.
        selectedTypes[position] = ticketType;
        // Each real change of type asks the server again, since ticket prices depend on the type.
        loadSummary();
    }

    @Override
    public void onPositionChanged(int optionId) {
        // Called by the payment method adapter, by onCreate and by the settings reply, so the
        // visible areas always follow the current choice.
        paymentOption = optionId;
        binding.creditCardArea.setVisibility(optionId == PAY_CARD ? View.VISIBLE : View.GONE);
        binding.creditCardAreTitle.setVisibility(optionId == PAY_CARD ? View.VISIBLE : View.GONE);
        // FastPay is initialised each time it is picked; the TEST environment is used under the
        // same ReviewHelper check that picks the card page host.
        if (optionId == PAY_FASTPAY) {
            // The merchant's FastPay account comes from the settings, as the guest account does.
            FastPay.getInstance().init(new MerchantAuthInfo(System.getProperty("fastpay.merchantId", ""), null,
                    System.getProperty("fastpay.password", ""), System.getProperty("fastpay.certificatePath", "")),
                    ReviewHelper.isSupported() ? Environment.TEST : Environment.PRODUCTION, "5");
            // Runs after init, so the SDK is set up before it is asked about a token.
            checkFastpayAccount();
        } else {
            // Leaving FastPay also hides the linked account, even after it has been shown.
            binding.fastPayArea.setVisibility(View.GONE);
        }
    }

    /** Shows the payment source linked to the stored FastPay token, if there is one. */
    void checkFastpayAccount() {
        // Without a stored token the area is hidden and the SDK is not asked for payment info.
        if (!FastPay.getInstance().hasToken(this)) {
            binding.fastPayArea.setVisibility(View.GONE);
            return;
        }
        // The answer comes back asynchronously; until then the area keeps its previous visibility.
        FastPay.getInstance().getPaymentInfo(this, new FastPay.PaymentInfoCallback() {
            @Override
            public void onSuccess(PaymentInfoResult result) {
                binding.tvFastPayNumber.setText(result.getDescription());
                binding.tvFastPayType.setText(result.getPaymentSource());
                binding.fastPayArea.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int errorCode, String errorMessage, Throwable throwable) {
                // An error only hides the area; no message is shown.
                binding.fastPayArea.setVisibility(View.GONE);
            }
        });
    }

    /** "seatId:ticketTypeId|…" after a seat map, "ticketTypeId|…" for count-only baskets. */
    private String ticketTypesParam() {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < bookingInfos.size(); i++) {
            // Rows with no type chosen add nothing.
            if (selectedTypes[i] == null) continue;
            // With currentPage 0, each part is the row's getSeatCount() value, ':' and the type
            // id. Two rows giving 10001 and 10002 with types 3 and 5 produce "10001:3|10002:5";
            // otherwise only the ids are sent: "3|5".
            if (AppState.currentPage == 0) {
                parts.add(bookingInfos.get(i).getSeatCount() + ":" + selectedTypes[i].getTicketTypeId());
            } else {
                parts.add(String.valueOf(selectedTypes[i].getTicketTypeId()));
            }
        }
        // No parts give "".
        return TextUtils.join("|", parts);
    }

    /** "productId:count|…" of the products with a count. */
    private String productsParam() {
        List<String> parts = new ArrayList<>();
        for (PaymentInfo.PaymentProduct product : products) {
            // Products left at count 0 are left out: id 7 with count 2 and id 9 with count 0 give
            // "7:2".
            if (product.getCount() > 0) parts.add(product.getId() + ":" + product.getCount());
        }
        return TextUtils.join("|", parts);
    }

    private Map<String, Integer> seanceParams() {
        Map<String, Integer> params = new HashMap<>();
        // The stored seance, branch and saloon must all be present; a null one throws
        // NullPointerException here.
        params.put("seanceId", getActivityHelper().getSeanceList().getSeanceId());
        params.put("cinemaBranchId", getActivityHelper().getSelectedBranch().getBranchId());
        params.put("saloonId", getActivityHelper().getSelectedSalon().getSaloonId());
        // The same currentPage value that picks the ticketTypes format.
        params.put("noSeat", AppState.currentPage);
        return params;
    }

    /** Buyer fields sent with every payment call. */
    Map<String, String> buyerParams() {
        Map<String, String> params = new HashMap<>();
        // A new map on each call, so the FastPay path can add its own fields without touching
        // other callers.
        params.put("sessionId", AppState.purchaseSessionId);
        params.put("firstName", binding.editName.getText());
        params.put("lastName", binding.editLastName.getText());
        params.put("email", binding.editEposta.getText());
        // Spaces are removed exactly as in validateBuyer, so the number sent is the one that was
        // checked.
        params.put("phone", AppUtils.stripSpaces(binding.editPhoneNo.getText()));
        params.put("companyName", binding.editCompanyName.getText());
        return params;
    }

    private String formatPrice(Double amount) {
        // String.format follows the default locale, which may print a decimal comma; the replace
        // makes it a point. 25.5 becomes "25.50 TL", and null becomes "0.00 TL".
        return String.format("%.2f", amount == null ? 0.0 : amount).replace(",", ".") + " TL";
    }

    /** Prices of the basket with the chosen types, products and coupons. */
    private void loadSummary() {
        // Ids travel as integers and basket strings as strings, in two separate maps.
        Map<String, Integer> intParams = seanceParams();
        Map<String, String> stringParams = new HashMap<>();
        stringParams.put("sessionId", AppState.purchaseSessionId);
        stringParams.put("ticketTypes", ticketTypesParam());
        stringParams.put("products", productsParam());
        // Gives "" when no coupon has been accepted.
        stringParams.put("coupons", TextUtils.join("|", coupons));

        // Dismissed in both callbacks, whatever the outcome.
        progressHud.show();
        apiService.getPaymentSummary(intParams, stringParams).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud.isShowing()) progressHud.dismiss();
                try {
                    // Other status codes and empty bodies are ignored without a message, and the
                    // previous summary stays on screen.
                    if (response.code() == 200 && response.body() != null) {
                        JSONObject json = new JSONObject(response.body().toString());
                        // A reply without Success counts as success; only an explicit false shows
                        // the server's message.
                        if (!json.optBoolean("Success", true)) {
                            Toast.makeText(PurchaseActivity.this, json.optString("Message"), Toast.LENGTH_LONG).show();
                            return;
                        }
                        Gson gson = new Gson();
                        // The same body is read twice, as prices and as products. A missing
                        // DiscountAmount gives 0, so no discount row appears.
                        showSummary(gson.fromJson(response.body(), PriceBreakdown.class), gson.fromJson(response.body(), PaymentInfo.class), json.optDouble("DiscountAmount", 0));
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud.isShowing()) progressHud.dismiss();
            }
        }));
    }

    private void showSummary(PriceBreakdown price, PaymentInfo paymentInfo, double discount) {
        // The product list is taken once; later summaries only change the amounts, so the counts
        // chosen in the product rows are kept.
        if (products.isEmpty() && paymentInfo.getProducts() != null) {
            products.addAll(paymentInfo.getProducts());
            productAdapter.notifyDataSetChanged();
        }
        // Shown only when the first summary brought at least one product.
        binding.recProductsContainer.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);

        // A null total is shown and paid as 0.
        totalAmount = price.getTotalAmount() == null ? 0 : price.getTotalAmount();
        totalPrice = formatPrice(totalAmount);
        summaryRows.clear();
        // The subtitle counts booking rows, so three rows read "3 Bilet".
        summaryRows.add(new SummaryRow("Bilet Bedeli", bookingInfos.size() + " Bilet", formatPrice(price.getTicketAmount()), null));
        summaryRows.add(new SummaryRow("Hizmet Bedeli", "", formatPrice(price.getServiceFee()), null));
        // The product row appears only for a positive amount and carries the shared product list.
        if (price.getProductAmount() != null && price.getProductAmount() > 0) {
            summaryRows.add(new SummaryRow("Ürün Bedeli", "", formatPrice(price.getProductAmount()), products));
        }
        // A discount of 10 with two coupons adds "İndirim", "2 Kupon", "-10.00 TL".
        if (discount > 0) summaryRows.add(new SummaryRow("İndirim", coupons.size() + " Kupon", "-" + formatPrice(discount), null));
        summaryRows.add(new SummaryRow("Toplam Tutar", "", totalPrice, null));
        summaryAdapter.notifyDataSetChanged();
        // On page 1 the label keeps continueText; showPage(2) writes the price when that page
        // opens.
        if (binding.secondPage.getVisibility() == View.VISIBLE) binding.bottomTv.setText(totalPrice + " Öde");
    }

    private void addCoupon(String couponNo) {
        // Empty and already accepted codes are dropped before any server call.
        if (couponNo.equals("") || coupons.contains(couponNo)) return;
        List<Integer> ticketTypeIds = new ArrayList<>();
        // Null entries, rows without ticket types, are skipped.
        for (TicketType type : selectedTypes) {
            if (type != null) ticketTypeIds.add(type.getTicketTypeId());
        }
        // The seance map is reused only for its ids.
        Map<String, Integer> params = seanceParams();

        progressHud.show();
        // Sends the new code separately from the list already accepted, along with the current
        // products.
        apiService.addCoupon(AppState.purchaseSessionId, ticketTypeIds, params.get("cinemaBranchId"), params.get("saloonId"),
                params.get("seanceId"), AppState.currentPage, couponNo, coupons, productsParam())
                .enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (progressHud.isShowing()) progressHud.dismiss();
                        try {
                            if (response.code() == 200 && response.body() != null) {
                                JSONObject json = new JSONObject(response.body().toString());
                                // getString turns a boolean true into "true"; a missing Success
                                // throws JSONException, which the catch below logs.
                                if (json.getString("Success").equals("true")) {
                                    // The code joins the list only after the server accepts it;
                                    // the summary is then fetched again with the new discount.
                                    coupons.add(couponNo);
                                    couponAdapter.notifyDataSetChanged();
                                    binding.editCouponCode.setText("");
                                    loadSummary();
                                } else {
                                    Toast.makeText(PurchaseActivity.this, json.optString("Message"), Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (progressHud.isShowing()) progressHud.dismiss();
                    }
                }));
    }

    /** The payment methods the branch offers. */
    private void loadSettings() {
        // Runs without the loader, so it can overlap the first summary call.
        apiService.getAllSettings(getActivityHelper().getSelectedBranch().getBranchId()).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        JSONObject json = new JSONObject(response.body().toString());
                        JSONObject options = json.optJSONObject("PaymentOptions");
                        // Without PaymentOptions the default card option stays as it is.
                        if (options == null) return;
                        paymentOptions.clear();
                        // CreditCard counts as offered when the key is missing; FastPay and
                        // BkmExpress need an explicit true.
                        if (options.optBoolean("CreditCard", true))
                            paymentOptions.add(new PaymentOption(PAY_CARD, 0, "Kredi Kartı"));
                        if (options.optBoolean("FastPay"))
                            paymentOptions.add(new PaymentOption(PAY_FASTPAY, 0, "FastPay"));
                        if (options.optBoolean("BkmExpress"))
                            paymentOptions.add(new PaymentOption(PAY_BKM, 0, "BKM Express"));
                        paymentMethodAdapter.notifyDataSetChanged();
                        // The method area is hidden only when no option remains.
                        binding.paymentMethodArea.setVisibility(paymentOptions.isEmpty() ? View.GONE : View.VISIBLE);
                        // Picks the first offered option, so paymentOption always names an option
                        // on screen. With none, it keeps its previous value.
                        if (!paymentOptions.isEmpty()) onPositionChanged(paymentOptions.get(0).getId());
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        }));
    }

    private void pay() {
        // The terms box is checked first for every payment method.
        if (!binding.check1.isChecked()) {
            Toast.makeText(this, "Lütfen kullanım şartlarını onaylayınız", Toast.LENGTH_SHORT).show();
            return;
        }
        if (paymentOption == PAY_FASTPAY) {
            payWithFastPay();
        } else if (paymentOption == PAY_BKM) {
            payWithBkm();
        } else {
            // Only the card path checks card fields; the other two collect payment details
            // elsewhere.
            if (!binding.creditCardArea.isValid()) {
                Toast.makeText(this, "Kart bilgilerinizi kontrol ediniz", Toast.LENGTH_SHORT).show();
                return;
            }
            payWithCard();
        }
    }

    /** Value as the payment page expects card fields: Base64 followed by the MD5 hex. */
    private String protect(String value) {
        // Each card field becomes Base64 text directly followed by the MD5 hex of the same value.
        return AppUtils.base64Encode(value) + AppUtils.md5(value);
    }

    /**
     * Posts the buyer and card data to the payment page in the WebView. The bank's 3-D Secure
     * step runs there and ends on /payment/Result, which opens the result screen.
     */
    private void payWithCard() {
        // The payment page is on the web host, which follows the base-URL setting.
        String url = ReviewHelper.isSupported() ? "https://dev-web.tickets.example/payment/Pay" : "https://tickets.example/payment/Pay";
        // The property replaces the whole host, and "payment/Pay" is appended without a slash, so
        // the property must end with '/'.
        if (System.getProperty("api.baseUrl") != null) url = System.getProperty("api.baseUrl") + "payment/Pay";
        // The body's onload submits the form as soon as the page loads, so no button is needed.
        StringBuilder form = new StringBuilder();
        form.append("<html><head></head><body onload='frmPayment.submit()'>")
                .append("<form id='frmPayment' action='").append(url).append("' method='POST'>");
        // The buyer fields come from a HashMap, so their order varies; order does not matter in a
        // POST form.
        for (Map.Entry<String, String> field : buyerParams().entrySet()) {
            appendField(form, field.getKey(), field.getValue());
        }
        // Card fields pass through protect before they go into the page.
        appendField(form, "cardNameT", protect(binding.creditCardArea.getCardName()));
        appendField(form, "cardNumberT", protect(binding.creditCardArea.getCardNumber()));
        appendField(form, "cardExpiryT", protect(binding.creditCardArea.getExpiredDate()));
        appendField(form, "cardCvvT", protect(binding.creditCardArea.getSecurityNumber()));
        form.append("</form></body></html>");

        // The WebView clients must be attached before loading, or the result URL could pass
        // unseen.
        openWebView();
        // The payment URL is the base, so the generated page runs as if served from that host and
        // the relative form posts resolve there.
        binding.webView.loadDataWithBaseURL(url, form.toString(), "text/html", "UTF-8", null);
    }

    private void appendField(StringBuilder form, String name, String value) {
        // htmlEncode escapes the quote characters, so a value like O'Neil cannot end the
        // single-quoted attribute early; null becomes "".
        form.append("<input name='").append(name).append("' type='hidden' value='")
                .append(TextUtils.htmlEncode(value == null ? "" : value)).append("' />");
    }

    private void payWithBkm() {
        progressHud.show();
        // Sends the same buyer fields as the card form.
        apiService.getBkmExpressToken(buyerParams()).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud.isShowing()) progressHud.dismiss();
                try {
                    if (response.code() == 200 && response.body() != null) {
                        JSONObject json = new JSONObject(response.body().toString());
                        // A successful reply must carry PaymentUrl; without it getString throws
                        // and the catch logs it.
                        if (json.getString("Success").equals("true")) {
                            openWebView();
                            // The result page is then caught by the same URL watcher as in the
                            // card path.
                            binding.webView.loadUrl(json.getString("PaymentUrl"));
                        } else {
                            Toast.makeText(PurchaseActivity.this, json.optString("Message"), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud.isShowing()) progressHud.dismiss();
            }
        }));
    }

    private void payWithFastPay() {
        // Sends the stripped phone, totalAmount as a BigDecimal and the basket session id as the
        // order reference.
        PaymentRequest request = new PaymentRequest(AppUtils.stripSpaces(binding.editPhoneNo.getText()),
                BigDecimal.valueOf(totalAmount), AppState.purchaseSessionId);
        FastPay.getInstance().pay(this, request, new FastPay.PaymentCallback() {
            @Override
            public void onSuccess(PaymentResult result) {
                // A new buyer map with the transaction details added is sent to the server as
                // confirmation.
                Map<String, String> fields = buyerParams();
                fields.put("TransactionReference", String.valueOf(result.getTransactionReference()));
                fields.put("Amount", String.valueOf(totalAmount));
                // toPlainString avoids exponent notation, so an amount of 1E+2 is sent as "100"; a
                // missing amount is sent as "".
                fields.put("DiscountedAmount", result.getDiscountedAmount() == null ? "" : result.getDiscountedAmount().toPlainString());
                fields.put("OrderId", AppState.purchaseSessionId);
                fastPaySuccess(fields);
            }

            // Cancelling leaves the user on page 2 with nothing changed.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(int errorCode, String errorMessage, Throwable throwable) {
                // The SDK's own message is shown as it is.
                Toast.makeText(PurchaseActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void fastPaySuccess(Map<String, String> fields) {
        progressHud.show();
        apiService.fastPaySuccess(fields).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud.isShowing()) progressHud.dismiss();
                try {
                    if (response.code() == 200 && response.body() != null) {
                        JSONObject json = new JSONObject(response.body().toString());
                        // This path opens no WebView, so the guard is reset here; otherwise an
                        // earlier result would block this one.
                        resultShown = false;
                        // The server's Success becomes "True" or "False" for the result screen;
                        // the price is the local formatted total.
                        openResult(json.getString("Success").equals("true") ? "True" : "False", json.optString("Message"), totalPrice);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud.isShowing()) progressHud.dismiss();
            }
        }));
    }

    private void openWebView() {
        // Each new payment page may report one result.
        resultShown = false;
        // JavaScript is needed for the form's onload submit and for the bank pages.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows only while a page is loading, below 100.
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                binding.progressBar.setProgress(newProgress);
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the result URL itself.
                return checkResultUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // shouldOverrideUrlLoading is not called for every navigation, POST form
                // submissions for example, so page starts are checked too. resultShown keeps a
                // double match to one result screen.
                checkResultUrl(url);
            }
        });
        binding.webView.setVisibility(View.VISIBLE);
        binding.ivWebViewClose.setVisibility(View.VISIBLE);
    }

    private void closeWebView() {
        // Loading a blank page stops the current one, so a later open does not show the old page.
        binding.webView.loadUrl("about:blank");
        binding.webView.setVisibility(View.GONE);
        binding.ivWebViewClose.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    /** The payment page ends on /payment/Result?value=…&message=…&totalPrice=…. */
    private boolean checkResultUrl(String url) {
        // Any URL containing the path matches, whatever its host. For example
        // ".../payment/Result?value=True&message=OK&totalPrice=120.00" gives openResult("True",
        // "OK", "120.00").
        if (url == null || !url.contains("/payment/Result")) return false;
        Uri uri = Uri.parse(url);
        String price = uri.getQueryParameter("totalPrice");
        // Without a totalPrice parameter, the locally formatted total is shown.
        openResult(uri.getQueryParameter("value"), uri.getQueryParameter("message"), price != null ? price : totalPrice);
        return true;
    }

    private void openResult(String value, String message, String price) {
        // The second and later calls for the same payment attempt do nothing.
        if (resultShown) return;
        resultShown = true;
        // The WebView is closed first, so returning from the result screen does not show the
        // finished payment page.
        closeWebView();
        // This activity is not finished and stays below the result screen.
        startActivity(new Intent(this, PaymentResultActivity.class)
                .putExtra("selectedCity", selectedCity)
                .putExtra("value", value)
                .putExtra("totalPrice", price)
                .putExtra("message", message));
    }
}
