/*
 * Lets the user pick seats for one session block by block, holding each pick on the server in a
 * basket keyed by a random sessionId. onCreate requests the session's ticket types and the block
 * list in parallel. Choosing a block from the spinner or tapping it on the SVG map runs
 * setupSeatLayout, which sizes and rotates the seat view and then loads that block's seats. A seat
 * tap calls addToBasket or deleteFromBasket, and only a success response lets updateSelectedSeats
 * change the shared selectedSeats, totalPrice and cartItems together. Continue hands cartItems to
 * a purchase screen, and onDestroy asks the server to empty the basket for the sessionId.
 */
package com.zalranex.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.SeatDynamicBinding;
import com.zalranex.model.BookingInfo;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmSummary2;
import com.zalranex.model.Seat;
import com.zalranex.model.SeatBlock;
import com.zalranex.model.TicketType;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.util.PopupDialogs;
import com.zalranex.util.ReviewHelper;
import com.zalranex.util.SvgMapView;
import com.zalranex.adapter.ItemSpinnerAdapter;
import com.zalranex.adapter.SelectableAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The seat picker, spinner, plan images and bottom bar all come from SeatDynamicBinding, which
 * onCreate inflates before anything else touches binding.
 */
public class SeatDynamicActivity extends BaseActivity<SeatDynamicBinding> {

    private final String TAG = SeatDynamicActivity.class.getSimpleName();
    /**
     * Holds one BookingInfo per selected seat, in selection order. It is created as an ArrayList
     * and never reassigned, which is what lets the continue button cast it for
     * putParcelableArrayListExtra.
     */
    private List<BookingInfo> cartItems = new ArrayList<>();
    private CityPlate selectedCity;
    /**
     * Stays null until the loadBlocks response arrives.
     */
    private List<SeatBlock> blocks;
    /**
     * Set by the spinner or by an SVG tap. It can also hold the spinner's placeholder item (id 0)
     * or a full block, because the spinner listener assigns it before checking either case.
     */
    private SeatBlock selectedBlock;
    /**
     * Seats of the most recently loaded block. They are replaced on every loadSeats response.
     */
    private List<Seat> seatItems;
    private SelectableAdapter seatAdapter;
    /**
     * Seats the server has confirmed into the basket. The tap handler in loadSeats caps this list
     * at 9, and showSeatMap leaves it alone, so picks survive switching blocks.
     */
    private List<Seat> selectedSeats = new ArrayList<>();
    private ItemSpinnerAdapter blockAdapter;
    /**
     * Running sum of ticket prices. It is raised on add and lowered on remove by the same derived
     * per-seat price, so both directions must derive that price the same way.
     */
    private Double totalPrice = 0d;
    /**
     * Random UUID created once per onCreate. It is sent as the sessionId header on every basket
     * call and copied to AppState.purchaseSessionId on continue.
     */
    private String sessionId;
    /**
     * Built only when AppState.saloonSvgContent is non-empty, so every use checks it for null.
     */
    private SvgMapView seatLayoutHelper;

    /**
     * Fetches the seats of one block for the session and hands them to seatPicker along with the
     * current selectedSeats and a tap handler that routes each tap to selectSeat or unselectSeat.
     */
    private void loadSeats(int seanceId, int blockId) {
        progressHud.show();
        ApiClient.getAuthorizedClient(this)
                .create(ApiService.class)
                .getDynamicSeatsWithBlock(seanceId, blockId)
                .enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The progress HUD is dismissed before the isFinishing check so it never
                        // stays on screen after a late response.
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        try {
                            // If the activity is closing, the response is dropped without touching
                            // any views.
                            if (isFinishing()) {
                                return;
                            }
                            // Any code other than 200 leaves the previous seat view and info areas
                            // unchanged.
                            if (response.code() == 200) {
                                // The Gson body is turned back into text and parsed with org.json.
                                // A missing "Items" array throws JSONException, which the catch
                                // below records.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                seatItems = new Gson().fromJson(jsonObject.getJSONArray("Items").toString(), new TypeToken<List<Seat>>() {
                                }.getType());

                                binding.seatInfoArea.setVisibility(View.VISIBLE);
                                binding.topSeats.setVisibility(View.VISIBLE);

                                binding.seatPicker.setSeats(selectedBlock.getRotateAngle(), seatItems, selectedSeats, (textView, seat) -> {
                                    // Closed seats and seat type four only show an information
                                    // popup and are never sent to the basket.
                                    if (seat.getClosed()) {
                                        PopupDialogs.showInfoPopup(SeatDynamicActivity.this, getString(R.string.covid_message), new SeatDynamicDialogCallbackFirst(SeatDynamicActivity.this));
                                    } else if (seat.isSeatTypeFour()) {
                                        PopupDialogs.showInfoPopup(SeatDynamicActivity.this, getString(R.string.tekerlekli_sandalye_message), new SeatDynamicDialogCallbackSecond(SeatDynamicActivity.this));
                                    } else {
                                        // Only seats with status 1 react to a tap; taps on any
                                        // other status do nothing.
                                        if (seat.getSeatStatus() == 1) {
                                            // The text colour carries the selection state.
                                            // Turquoise (set by unselectSeat) means not selected,
                                            // so a tap selects; white (set by selectSeat) means
                                            // selected, so a tap removes.
                                            if (textView.getCurrentTextColor() == getResources().getColor(R.color.turquise)) {

                                                // With 9 seats already held, a tenth tap only shows
                                                // a toast and sends no request.
                                                if (selectedSeats.size() < 9) {
                                                    selectSeat(seat, getActivityHelper().getCommonOrganization(), textView);
                                                } else {
                                                    Toast.makeText(SeatDynamicActivity.this, "9'dan fazla koltuk seçemessiniz.", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                unselectSeat(seat, textView);
                                            }
                                        }
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            // Parse failures are reported to Crashlytics as well as printed.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        Toast.makeText(SeatDynamicActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Asks the server to drop one seat from this session's basket. Local state and visuals change
     * only when the reply's "Success" field reads "true". A missing field or any other value
     * leaves the seat selected.
     */
    private void unselectSeat(Seat seat, TextView textView) {
        progressHud.show();
        ApiService api = ApiClient.getAuthorizedClient(this).create(ApiService.class);

        Map<String, Integer> param = new HashMap<>();
        // Only the seat id is sent; the basket is identified by the sessionId header.
        param.put("seatId", seat.getSeatId());

        Map<String, String> headers = new HashMap<>();
        headers.put("sessionId", sessionId);

        api.deleteFromBasket(param, headers)
                .enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        if (isFinishing()) {
                            return;
                        }

                        if (response.code() == 200 && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                if (jsonObject.getString("Success").equals("true")) {
                                    // The shared lists and total are updated before the view, so
                                    // the selected-seat list and price stay in step with the
                                    // server.
                                    updateSelectedSeats(seat, false);

                                    // textView is null when the removal comes from the
                                    // selected-seat list (see the adapter in onCreate), so the
                                    // picker is asked to repaint the seat instead.
                                    if (textView != null) {
                                        // Restoring turquoise makes the next tap on this seat
                                        // count as a select again, because of the colour check in
                                        // loadSeats.
                                        textView.setBackgroundResource(R.drawable.seat_bg_dy);
                                        textView.setTextColor(getResources().getColor(R.color.turquise));
                                    } else {
                                        binding.seatPicker.deselectSeat(seat);
                                    }
                                }
                            } catch (JSONException e) {
                                // Unlike the other handlers, this parse failure is only printed
                                // and is not reported to Crashlytics.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        Toast.makeText(SeatDynamicActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_LONG).show();
                    }
                }));
    }

    /**
     * Requests the seat for this seance and branch in the session's basket. textView is never null
     * here, because the only caller is the seat tap handler in loadSeats.
     */
    private void selectSeat(Seat seat, FilmSummary2 session, TextView textView) {
        progressHud.show();
        ApiService api = ApiClient.getAuthorizedClient(this).create(ApiService.class);

        Map<String, Integer> param = new HashMap<>();
        param.put("seatId", seat.getSeatId());
        // The seance and branch ids are read from the activity helper at call time, not from the
        // seat.
        param.put("seanceId", getActivityHelper().getSeanceList().getSeanceId());
        param.put("cinemaBranchId", getActivityHelper().getSelectedBranch().getBranchId());
        param.put("clientIp", 0);

        Map<String, String> headers = new HashMap<>();
        headers.put("sessionId", sessionId);

        api.addToBasket(param, headers)
                .enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        if (isFinishing()) {
                            return;
                        }

                        if (response.code() == 200 && response.body() != null) {

                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                // On success the seat is recorded and painted white, which the
                                // colour check in loadSeats then reads as selected.
                                if (jsonObject.getString("Success").equals("true")) {
                                    updateSelectedSeats(seat, true);

                                    textView.setBackgroundResource(R.drawable.seat_bg_selection_dy);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    // On refusal the server's "Message" is shown and nothing local
                                    // changes, so the seat stays turquoise and can be tapped
                                    // again.
                                    PopupDialogs.showInfoPopup(SeatDynamicActivity.this, jsonObject.getString("Message"), new PopupDialogs.InfoListener() {
                                        @Override
                                        public void onOk() {

                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                }

                            } catch (JSONException e) {
                                // A reply without "Success" or "Message" ends here, and no seat is
                                // added.
                                FirebaseCrashlytics.getInstance().recordException(e);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        Toast.makeText(SeatDynamicActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_LONG).show();
                    }
                }));
    }

    /**
     * Applies one server-confirmed add or remove to selectedSeats, the bottom bar, totalPrice and
     * cartItems. Along the way it derives the seat's ticket types and unit price from the
     * session's ticket type list.
     */
    private void updateSelectedSeats(Seat seat, boolean isSelected) {

        List<TicketType> types = new ArrayList<>();

        // A non-empty seat description takes precedence over the restricted notice. The dialog
        // appears on both add and remove.
        if (seat.getSeatDescription() != null && !seat.getSeatDescription().equals("")) {

            new AlertDialog.Builder(SeatDynamicActivity.this)
                    .setTitle("Bilgilendirme Mesajı")
                    .setMessage(seat.getSeatDescription())
                    .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> dialogInterface.dismiss()).show();
        } else if (seat.getRestricted()) {
            new AlertDialog.Builder(SeatDynamicActivity.this)
                    .setTitle("Bilgilendirme Mesajı")
                    .setMessage(R.string.kisitli_message)
                    .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> dialogInterface.dismiss()).show();
        }
        if (!isSelected) {
            // Removal matches by seat id and drops only the first match.
            for (int i = 0; i < selectedSeats.size(); i++) {
                if (selectedSeats.get(i).getSeatId().equals(seat.getSeatId())) {
                    selectedSeats.remove(i);
                    break;
                }
            }
        } else {
            selectedSeats.add(seat);
        }
        // The adapter receives the same list instance every time, so it always reflects the
        // current selection.
        seatAdapter.setItems(selectedSeats);

        // With no seats, the price and seat rows are hidden and the bottom bar is faded to 0.5
        // alpha. The continue button still checks the size itself.
        if (selectedSeats.size() > 0) {
            binding.selectSeatLayout.setVisibility(View.VISIBLE);
            binding.priceArea.setVisibility(View.VISIBLE);
            binding.bottomBar.setAlpha(1f);
        } else {
            binding.selectSeatLayout.setVisibility(View.GONE);
            binding.priceArea.setVisibility(View.GONE);
            binding.bottomBar.setAlpha(.5f);
        }

        // For example, three held seats give "3x Bilet".
        binding.countText.setText(selectedSeats.size() + "x" + " Bilet");

        // Price comes from the seat's ticket types, then the seat's type, then the block's type, else the first type
        Double itemPrice = null;

        // The outer loop runs over the session's ticket types, so types follows that list's order
        // and itemPrice is the amount of the first session type found on the seat. Example:
        // session [A 100, B 80] and seat [B, A] give itemPrice 100 and types [A, B].
        if (seat.getTicketTypes() != null && seat.getTicketTypes().size() > 0) {
            for (int j = 0; j < getActivityHelper().getTicketTypeList().size(); j++) {
                for (int i = 0; i < seat.getTicketTypes().size(); i++) {
                    if (getActivityHelper().getTicketTypeList().get(j).getTicketTypeId().equals(seat.getTicketTypes().get(i).getTicketTypeId())) {

                        if (itemPrice == null) {
                            itemPrice = getActivityHelper().getTicketTypeList().get(j).getAmount();
                        }
                        types.add(getActivityHelper().getTicketTypeList().get(j));
                        Log.i(TAG, "setSelectedData: "+getActivityHelper().getTicketTypeList().get(j).getTicketTypeName()+" "+getActivityHelper().getTicketTypeList().get(j).getAmount());
                    }
                }
            }
        }

        if (itemPrice == null) {
            // Second source is the seat's own ticket type id. If several session entries share
            // that id, each is added and the last one's amount wins.
            for (int i = 0; i < getActivityHelper().getTicketTypeList().size(); i++) {
                if (getActivityHelper().getTicketTypeList().get(i).getTicketTypeId().equals(seat.getTicketTypeId())) {
                    itemPrice = getActivityHelper().getTicketTypeList().get(i).getAmount();
                    types.add(getActivityHelper().getTicketTypeList().get(i));
                }
            }
        }

        if (itemPrice == null) {
            // Third source is the selected block's ticket type id, matched the same way.
            for (int i = 0; i < getActivityHelper().getTicketTypeList().size(); i++) {
                if (getActivityHelper().getTicketTypeList().get(i).getTicketTypeId().equals(selectedBlock.getTicketTypeId())) {
                    itemPrice = getActivityHelper().getTicketTypeList().get(i).getAmount();
                    types.add(getActivityHelper().getTicketTypeList().get(i));
                }
            }
        }

        // Last fallback: the first session type's amount, with the whole session list used as the
        // seat's types.
        if (itemPrice == null && getActivityHelper().getTicketTypeList() != null && getActivityHelper().getTicketTypeList().size() > 0) {
            itemPrice = getActivityHelper().getTicketTypeList().get(0).getAmount();
            types = getActivityHelper().getTicketTypeList();
        }
        // With no ticket types at all, the seat costs 0 and the total does not move.
        if (itemPrice == null) {
            itemPrice = 0d;
        }

        if (isSelected) {
            // Example: adding seats priced 100 and 80 makes the total 180. Removing the 80 seat
            // later re-derives 80 from the same lists and brings it back to 100.
            totalPrice += itemPrice;
        } else {
            totalPrice -= itemPrice;
        }

        // String.format without a locale uses the device default, so the decimal separator may be
        // a comma, as in "180,00 TL".
        binding.tvTotalPrices.setText(String.format("%.2f", totalPrice) + " TL");

        BookingInfo info = new BookingInfo();

        info.setItems(types);
        info.setCode(seat.getSeatName());
        // The seat id is stored in the seatCount field, and the removal loop below matches on that
        // field.
        info.setSeatCount(seat.getSeatId());

        if (!isSelected) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).getSeatCount().equals(seat.getSeatId())) {
                    cartItems.remove(i);
                    break;
                }
            }
        } else {
            cartItems.add(info);
        }

        // Mark every ticketCount-th cart item as the last of its group
        if (getActivityHelper().getSeanceList().getGiftTicket()) {
            // Every flag is reset first, then each ticketCount-th item is set. Example:
            // ticketCount 3 with 7 items confirms the 3rd and 6th. With 2 items, or ticketCount 0,
            // none are confirmed.
            Integer ticketCount = getActivityHelper().getSeanceList().getTicketCount();
            for (int i = 0; i < cartItems.size(); i++) {
                cartItems.get(i).setConfirmed(false);
            }
            if (ticketCount > 0 && ticketCount <= cartItems.size()) {
                for (int i = 0; i < cartItems.size(); i++) {
                    if ((i + 1) % ticketCount == 0) {
                        cartItems.get(i).setConfirmed(true);
                    }
                }
            }
        }
    }

    /**
     * Sizes seatPicker to the block's dp dimensions, rotates its wrapper by the negated block
     * angle, and chooses centring for both wrappers before loading seats. seatId is passed on to
     * loadSeats as the block id.
     */
    private void setupSeatLayout(SeatBlock block, int seatId) {

        // Converts dp to pixels for the current density. For example, 300 dp at density 2 gives
        // 600 px.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) block.getHeight(), getResources().getDisplayMetrics());
        int pixel2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) block.getWidth(), getResources().getDisplayMetrics());

        Double rotateAngle = block.getRotateAngle();

        ViewGroup.LayoutParams params;

        params = binding.seatPicker.getLayoutParams();
        params.height = pixel;
        params.width = pixel2;
        binding.seatPicker.setLayoutParams(params);

        // A block without an angle is drawn unrotated.
        if (rotateAngle == null) {
            rotateAngle = 0d;
        }
        // The negated angle is truncated to an int, so 90.6 becomes -90.
        binding.rotateLayout.setAngle((int) -rotateAngle.doubleValue());


        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Angles within one degree of ±90 or ±270 put the block on its side. Its height then spans
        // the screen width and its width spans the scroll height, so the comparisons below swap
        // the two.
        if (89 <= rotateAngle && 91 >= rotateAngle || -91 <= rotateAngle && -89 >= rotateAngle || 269 <= rotateAngle && 271 >= rotateAngle || -271 <= rotateAngle && -269 >= rotateAngle) {
            // params2 centres rotateLayout only if the seat view fits across the screen. Example:
            // at 90 degrees, a block 600 px high on a 1080 px wide screen is centred.
            if (params.height <= AppUtils.getScreenWidth()) {
                params2.gravity = Gravity.CENTER;
            } else {
                params2.gravity = Gravity.NO_GRAVITY;
            }

            // params3 centres the outer layout only if the view fits in the scroll view's height
            // less 75 dp. Otherwise NO_GRAVITY leaves it at the origin.
            if (params.width <= binding.nestedScrollView.getHeight() - AppUtils.dpToPx(75, this)) {
                params3.gravity = Gravity.CENTER;
            } else {
                params3.gravity = Gravity.NO_GRAVITY;
            }
        } else {
            if (params.width <= AppUtils.getScreenWidth()) {
                params2.gravity = Gravity.CENTER;
            } else {
                params2.gravity = Gravity.NO_GRAVITY;
            }

            if (params.height <= binding.nestedScrollView.getHeight() - AppUtils.dpToPx(75, this)) {
                params3.gravity = Gravity.CENTER;
            } else {
                params3.gravity = Gravity.NO_GRAVITY;
            }
        }

        binding.rotateLayout.setLayoutParams(params2);
        binding.centerGravityLayout.setLayoutParams(params3);
        // Old seat views are cleared and the static plan is hidden before the new block's seats
        // arrive.
        binding.seatPicker.removeAllViews();
        binding.seatPicker.setVisibility(View.VISIBLE);
        binding.imagePlanScroll.setVisibility(View.GONE);

        loadSeats(getActivityHelper().getSeanceList().getSeanceId(),seatId);
    }

    /**
     * Fetches the session's blocks and shows the hall plan, either as an SVG map or as a plan
     * image. It then fills the spinner, with a placeholder at index 0, and selects the block
     * straight away when there is only one.
     */
    private void loadBlocks(int id) {
        progressHud.show();
        ApiClient.getAuthorizedClient(this)
                .create(ApiService.class)
                .getDynamicBlocks(id)
                .enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        try {
                            if (isFinishing()) {
                                return;
                            }
                            if (response.code() == 200) {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                blocks = new Gson().fromJson(jsonObject.getJSONArray("Items").toString(), new TypeToken<List<SeatBlock>>() {
                                }.getType());

                                // A null block list skips the plan, spinner and auto-selection
                                // entirely.
                                if (blocks != null) {

                                    // Non-empty SVG content uses the interactive SVG map.
                                    // Otherwise a static plan image is shown.
                                    if (AppState.saloonSvgContent != null && !AppState.saloonSvgContent.equals("")) {
                                        // An SVG tap finds the block whose seat id string equals
                                        // the tapped id and selects spinner position i + 1, offset
                                        // by the placeholder. The spinner listener then lays out
                                        // that block. The loop does not break, so the last match
                                        // wins.
                                        seatLayoutHelper = new SvgMapView(SeatDynamicActivity.this, blocks, binding.ivSeatPlanImage, binding.ivSeatPlanPreview, AppState.saloonSvgContent, new SvgMapView.SeatSelectionListener() {
                                            @Override
                                            public void onSeatSelected(String id) {
                                                for (int i = 0; i < blocks.size(); i++) {
                                                    if (Objects.equals(id, blocks.get(i).getSeatId().toString())) {
                                                        selectedBlock = blocks.get(i);
                                                        binding.spinnerBlocks.setSelection(i + 1);
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        if (getActivityHelper().getSeatPlanUrl() != null && !getActivityHelper().getSeatPlanUrl().equals("")) {
                                            // The plan is loaded with Glide as a bitmap and shown
                                            // in the zoomable image view once ready. Without a
                                            // URL, a local no_image resource is shown instead.
                                            RequestBuilder<Bitmap> bitmapRequest = Glide.with(SeatDynamicActivity.this)
                                                    .asBitmap();
                                            bitmapRequest.load(getActivityHelper().getSeatPlanUrl());
                                            bitmapRequest.apply(new RequestOptions()
                                                    .placeholder(R.drawable.loading_progress))
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                            binding.ivSeatPlanImage.setImage(ImageSource.bitmap(resource));
                                                        }
                                                    });
                                        } else {
                                            binding.ivSeatPlanImage.setImage(ImageSource.resource(R.drawable.no_image));
                                        }
                                        // The small preview is always requested, even with an
                                        // empty URL, in which case the no_image placeholder
                                        // remains.
                                        Glide.with(SeatDynamicActivity.this).load(getActivityHelper().getSeatPlanUrl()).apply(new RequestOptions().placeholder(R.drawable.no_image)).into(binding.ivSeatPlanPreview);
                                    }

                                    List<SeatBlock> items = new ArrayList<>();

                                    // The placeholder has id 0 and is not full, so selecting it
                                    // always takes the showSeatMap branch.
                                    SeatBlock mainItem = new SeatBlock();
                                    mainItem.setText("Lütfen Blok Seçiniz");
                                    mainItem.setSeatId(0);
                                    mainItem.setFull(false);
                                    items.add(mainItem);
                                    items.addAll(blocks);
                                    blockAdapter = new ItemSpinnerAdapter(SeatDynamicActivity.this, R.layout.spinner_item, items);
                                    blockAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                    binding.spinnerBlocks.setAdapter(blockAdapter);
                                    binding.spinnerBlocks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                            // selectedBlock is assigned before the full check, so
                                            // a full block or the placeholder also becomes the
                                            // selected block.
                                            selectedBlock = items.get(i);
                                            // A full block only shows a dialog; the current seat
                                            // layout stays as it was.
                                            if (items.get(i).getFull() != null && items.get(i).getFull()) {
                                                new AlertDialog.Builder(SeatDynamicActivity.this)
                                                        .setMessage(R.string.block_dolu_message)
                                                        .setPositiveButton(R.string.tamam, (dialog, which) -> dialog.dismiss())
                                                        .setCancelable(true)
                                                        .show();
                                            } else {
                                                if (i != 0) {
                                                    ReviewHelper.consume("burda");
                                                    setupSeatLayout(selectedBlock,items.get(i).getSeatId());
                                                    // Also highlights the chosen block on the SVG map
                                                    // when one exists.
                                                    if (AppState.saloonSvgContent != null && seatLayoutHelper != null) {
                                                        seatLayoutHelper.selectSeat(items.get(i).getSeatId().toString());
                                                    }
                                                    // The free-seat count comes from the block list
                                                    // entry, not from the loaded seats.
                                                    binding.tvEmptySeatInfo.setText("(" + items.get(i).getAvailableSeat() + " Boş Koltuk Mevcut)");
                                                } else {
                                                    showSeatMap();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });

                                    // With one block there is no map to return to, so the back
                                    // arrow is hidden. The block is then selected and laid out at
                                    // once; onBackPressed and the preview tap also skip the return
                                    // for this case.
                                    if (blocks.size() == 1) {
                                        binding.ivSeatBack.setVisibility(View.GONE);
                                        ReviewHelper.consume("id");
                                        ReviewHelper.consume(blocks.get(0));
                                        selectedBlock = blocks.get(0);
                                        binding.spinnerBlocks.setSelection(1);
                                        ReviewHelper.consume("burda mı");
                                        setupSeatLayout(selectedBlock,blocks.get(0).getSeatId());
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        Toast.makeText(SeatDynamicActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Fetches the session's ticket types into the activity helper, where updateSelectedSeats reads
     * them for pricing. The black cover is removed only on a 200 reply. A parse error or a network
     * failure closes the screen.
     */
    private void loadPrices(int seanceId) {
        progressHud.show();
        ApiService api = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, Integer> param = new HashMap<>();
        param.put("seanceId", seanceId);

        api.getSeanceTicketTypes(param)
                .enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        try {
                            if (isFinishing()) {
                                return;
                            }
                            if (response.code() == 200) {
                                binding.blackScreen.setVisibility(View.GONE);
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                List<TicketType> items = new Gson().fromJson(jsonObject.getJSONArray("Items").toString(), new TypeToken<List<TicketType>>() {
                                }.getType());

                                // This replaces the helper's list for the session, so prices
                                // derived for any later add or remove use these types.
                                getActivityHelper().setTicketTypeList(items);

                                if (getActivityHelper().getTicketTypeList() != null) {
                                    // Tapping the price label lists the ticket types in a popup.
                                    binding.tvTicketPrice.setOnClickListener(view -> PopupDialogs.showTicketTypePopup(SeatDynamicActivity.this, getActivityHelper().getTicketTypeList()));
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply hides the cover and closes the activity, so seats
                            // cannot be picked without ticket types.
                            binding.blackScreen.setVisibility(View.GONE);
                            finish();

                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        binding.blackScreen.setVisibility(View.GONE);
                        finish();

                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        Toast.makeText(SeatDynamicActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Wires the screen's click and switch listeners. It needs binding to be inflated, which
     * onCreate does first.
     */
    private void clearActivityReference() {
        binding.back.setOnClickListener(view -> finish());

        binding.closeGif.setOnClickListener(view -> {
            binding.gifLayout.setVisibility(View.GONE);
            // Clearing the Glide request on ivGif stops the hint animation.
            Glide.with(this).clear(binding.ivGif);
        });

        binding.ivSeatPlanImage.setOnClickListener(view -> {
        });

        // Selecting the placeholder returns to the plan through the spinner listener, and
        // showSeatMap is also called directly.
        binding.ivSeatBack.setOnClickListener(view -> {
            binding.spinnerBlocks.setSelection(0);
            showSeatMap();
        });

        binding.ivSeatPlanPreview.setOnClickListener(view -> {
            // While seats are shown (plan hidden), a preview tap returns to the plan unless there
            // is a single block. While the plan is shown, it opens the plan URL full screen in
            // StfalconImageViewer.
            if (binding.imagePlanScroll.getVisibility() == View.GONE) {
                if (blocks.size() != 1) {
                    binding.spinnerBlocks.setSelection(0);
                    showSeatMap();
                }
            } else {
                StfalconImageViewer.Builder<String> viewer = new StfalconImageViewer.Builder<>(this, Collections.singletonList(getActivityHelper().getSeatPlanUrl()), (imageView, url) -> Glide.with(SeatDynamicActivity.this).load(url).apply(new RequestOptions().placeholder(R.drawable.no_image)).into(imageView));
                viewer.withBackgroundColor(getResources().getColor(R.color.light_black));
                viewer.withTransitionFrom(binding.ivSeatPlanPreview);
                viewer.show();
            }
        });

        binding.btnContinue.setOnClickListener(view -> {
            // Continue does nothing until at least one seat is held.
            if (selectedSeats.size() > 0) {
                // The purchase screen continues with the same server basket through
                // AppState.purchaseSessionId.
                AppState.purchaseSessionId = sessionId;
                // Sessions that require an identity number go to PurchaseActivityID, others to
                // PurchaseActivity. Both receive cartItems and the city.
                if(getActivityHelper().getSeanceList().getCheckIdentityNumber()){
                    ReviewHelper.consume("getPreferencesHelper().getSeanceList().getCheckIdentityNumber()");
                    ReviewHelper.consume(getActivityHelper().getSeanceList().getCheckIdentityNumber());
                    startActivity(new Intent(SeatDynamicActivity.this, PurchaseActivityID.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putParcelableArrayListExtra("selectedCommonSeats", (ArrayList<? extends Parcelable>) cartItems)
                            .putExtra("selectedCity", selectedCity));
                } else {
                    ReviewHelper.consume("getPreferencesHelper().getSeanceList().getCheckIdentityNumber()");
                    ReviewHelper.consume(getActivityHelper().getSeanceList().getCheckIdentityNumber());
                    startActivity(new Intent(SeatDynamicActivity.this, PurchaseActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putParcelableArrayListExtra("selectedCommonSeats", (ArrayList<? extends Parcelable>) cartItems)
                            .putExtra("selectedCity", selectedCity));
                }

            }
        });

        // The switch saves the hint preference, which onCreate reads to decide whether the
        // animation appears.
        binding.switchGif.setOnCheckedChangeListener((buttonView, isChecked) -> getActivityHelper().setGif(isChecked));
    }

    /**
     * Asks the server to remove every seat in this session's basket. A success is only logged, and
     * a failure is ignored.
     */
    private void setConfigValue(){
        ApiService api = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("sessionId", sessionId);
        api.deleteFromBasketFields(headers)
                .enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.code() == 200 && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                if(jsonObject.getString("Success").equals("true")){
                                    Log.i(TAG, "onResponse: Hepsi silindi");
                                }
                            } catch (JSONException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                }));
    }

    /**
     * Returns to the plan overview and hides the seat view and seat info. selectedSeats, cartItems
     * and totalPrice are left as they are, so picks from other blocks stay held.
     */
    private void showSeatMap() {
        binding.seatPicker.removeAllViews();
        binding.seatPicker.setVisibility(View.GONE);
        binding.imagePlanScroll.setVisibility(View.VISIBLE);
        binding.seatInfoArea.setVisibility(View.GONE);
        binding.topSeats.setVisibility(View.GONE);

        // Also clears the highlighted block on the SVG map when one exists.
        if (AppState.saloonSvgContent != null && seatLayoutHelper != null) {
            seatLayoutHelper.clearSelection();
        }
    }

    @Override
    public void onBackPressed() {
        // When seats are showing and there are several blocks, the first back press returns to the
        // plan. Otherwise back behaves as usual.
        if (binding.imagePlanScroll.getVisibility() == View.GONE) {
            if (blocks.size() != 1) {
                binding.spinnerBlocks.setSelection(0);
                showSeatMap();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets up the header and listeners, then starts the price and block requests. Retrofit
     * delivers both callbacks on the main thread later, so seatAdapter is created below before any
     * response can call updateSelectedSeats.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SeatDynamicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A non-empty global info message is shown in a dialog before the screen loads.
        if (AppState.infoMessage != null && !AppState.infoMessage.equals("")) {
            new AlertDialog.Builder(SeatDynamicActivity.this)
                    .setTitle("Bilgilendirme Mesajı")
                    .setMessage(AppState.infoMessage)
                    .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> dialogInterface.dismiss()).show();
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedCity = bundle.getParcelable("selectedCity");
        }
        // Records the organisation id, name and seance date as a Crashlytics custom key for crash
        // reports from this screen.
        FirebaseCrashlytics.getInstance().setCustomKey("Organization Details", getActivityHelper().getCommonOrganization().getId() + " " + getActivityHelper().getCommonOrganization().getName() + " " + getActivityHelper().getSeanceList().getSeanceDate());

        // The black cover stays visible until loadPrices gets a 200 reply.
        binding.blackScreen.setVisibility(View.VISIBLE);

        AppState.currentPage = 0;
        binding.vScroll.horizontalScroll = binding.hScroll;

        // Each creation gets a new basket id. A recreated activity therefore starts empty while
        // its old instance's onDestroy clears the previous basket.
        sessionId = UUID.randomUUID().toString();
        // The pinch and move hint animation plays until the user turns it off with the switch.
        if(!getActivityHelper().getGif()){
            binding.gifLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(Integer.valueOf(R.raw.move_pinch_animation)).into(binding.ivGif);
        }

        clearActivityReference();

        loadPrices(getActivityHelper().getSeanceList().getSeanceId());

        if (getActivityHelper().getCommonOrganization() != null) {
            binding.tvEventName.setText(getActivityHelper().getCommonOrganization().getName());

            // Cinema mode 1 shows the branch name after the city; any other mode shows the salon
            // name.
            if (AppState.cinemaMode == 1) {
                binding.tvLocation.setText(selectedCity.getCityName() + " / " + getActivityHelper().getSelectedBranch().getBranchName());
            } else {
                binding.tvLocation.setText(selectedCity.getCityName() + " / " + getActivityHelper().getSelectedSalon().getSaloonName());
            }

            // Open-ticket sessions hide the date and hour areas.
            if (getActivityHelper().getSeanceList().getOpenTicket() != null && getActivityHelper().getSeanceList().getOpenTicket()) {
                binding.dateArea.setVisibility(View.GONE);
                binding.hourArea.setVisibility(View.GONE);
            }

            String dateStr = getActivityHelper().getSeanceList().getSeanceDate();
            try {
                // A date that fails to parse leaves the date fields unset and is reported to
                // Crashlytics.
                Date d = inputFormat.parse(dateStr);
                binding.tvDayNumber.setText(dayOfMonthFormat.format(d));
                binding.tvMonthName.setText(monthFormat.format(d));
                binding.tvDayName.setText(weekdayFormat.format(d));
                binding.tvHour.setText(timeFormat.format(d));
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        loadBlocks(getActivityHelper().getSeanceList().getSeanceId());

        // Removing a seat from the horizontal selected-seat list calls unselectSeat with a null
        // view, so the picker repaints it through deselectSeat.
        seatAdapter = new SelectableAdapter(this, item -> unselectSeat(item, null));
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerSelectedSeatList.setLayoutManager(manager);
        binding.recyclerSelectedSeatList.setAdapter(seatAdapter);

    }

    /**
     * Empties this session's server basket and clears Glide's memory cache when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        setConfigValue();
        Glide.get(this).clearMemory();
    }
}
