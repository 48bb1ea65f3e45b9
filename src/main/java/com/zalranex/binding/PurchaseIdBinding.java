/*
 * Binds the views of the activity_purchase_id layout into one object, so callers reach them as
 * typed final fields instead of calling findViewById again and again. Control starts in inflate,
 * which builds the view tree from that layout and hands its root to bind. bind can also be called
 * on its own for a tree that is already inflated. bind looks up each required id under the root in
 * a fixed order and casts it to its expected type. It then either passes every view to the private
 * constructor or throws, naming the first view that is absent. The constructor keeps the root and
 * a subset of the views in fields, and getRoot returns that root.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalranex.customized_objects.CreditCardView;
import com.zalranex.customized_objects.TextInput;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * Meets the ViewBinding getRoot contract by returning the RelativeLayout at the top of the layout.
 * Instances never change after construction: every field is final and is set once by the private
 * constructor, which only bind reaches.
 */
public final class PurchaseIdBinding implements ViewBinding {
    /**
     * The top view of the bound tree. It is the same object passed to bind, narrowed by a cast to
     * RelativeLayout, so bind fails with ClassCastException when the layout's root is some other
     * type.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound from the id back as an ImageView. Like every field here it is marked NonNull, because
     * bind throws before construction whenever a lookup returns null.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView bottomTv;

    @NonNull
    public final TextView btnChangeFastPay;

    /**
     * Typed as RelativeLayout, not as a Button, so only View and RelativeLayout methods are
     * available on it without a further cast.
     */
    @NonNull
    public final RelativeLayout btnContinue;

    @NonNull
    public final TextView btnLogoutFastPay;

    /**
     * Only check1 is kept in a field, although bind also requires a view with id check2 to be
     * present.
     */
    @NonNull
    public final CheckBox check1;

    /**
     * couponPageView is found independently of the views it may contain, and nothing in this class
     * sets its visibility.
     */
    @NonNull
    public final LinearLayout couponPageView;

    @NonNull
    public final TextView creditCardAreTitle;

    /**
     * Typed as the app's own CreditCardView, so the layout must declare that class or a subclass
     * under creditCardArea for the cast in bind to succeed.
     */
    @NonNull
    public final CreditCardView creditCardArea;

    @NonNull
    public final LinearLayout dateArea;

    /**
     * Bound from the snake_case id discount_count_down. The field name and the missing-view
     * message both use the camelCase form discountCountDown, so searching the layout XML for the
     * message text will not find the id.
     */
    @NonNull
    public final TextView discountCountDown;

    /**
     * editCompanyName, editEposta and editPhoneNo are all typed as the app's TextInput, while
     * editCouponCode is a plain EditText. Each cast in bind must match the class that the layout
     * declares for that id.
     */
    @NonNull
    public final TextInput editCompanyName;

    @NonNull
    public final EditText editCouponCode;

    @NonNull
    public final TextInput editEposta;

    @NonNull
    public final TextInput editPhoneNo;

    @NonNull
    public final LinearLayout fastPayArea;

    /**
     * firstPage and secondPage are separate LinearLayouts, each looked up by its own id. This
     * class does not decide which of them is shown.
     */
    @NonNull
    public final LinearLayout firstPage;

    /**
     * This is one of several RecyclerView fields. None of them gets an adapter or layout manager
     * here, so each shows nothing until code elsewhere configures it.
     */
    @NonNull
    public final RecyclerView idsRecyclerView;

    @NonNull
    public final ImageView ivBottomArrow;

    /**
     * Typed as RoundedImageView from the shapeimageview library, so the layout must declare that
     * class under this id for the cast in bind to succeed.
     */
    @NonNull
    public final RoundedImageView ivOrganizationImage;

    @NonNull
    public final ImageView ivWebViewClose;

    @NonNull
    public final LinearLayout paymentMethodArea;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView purchaseSaloonName;

    /**
     * recCoupons, recDetail, recPayType, recProducts, recSmartMakers and recyclerTicketType are
     * distinct RecyclerView instances, each found under its own id. Changing the type of any of
     * them in the layout breaks the cast in bind.
     */
    @NonNull
    public final RecyclerView recCoupons;

    @NonNull
    public final RecyclerView recDetail;

    @NonNull
    public final RecyclerView recPayType;

    @NonNull
    public final RecyclerView recProducts;

    /**
     * bind also requires recProductsHeader, recProductsTitle and recProductsDesc to exist, but
     * only recProducts and this container are kept as fields.
     */
    @NonNull
    public final LinearLayout recProductsContainer;

    @NonNull
    public final RecyclerView recSmartMakers;

    @NonNull
    public final RecyclerView recyclerTicketType;

    /**
     * Bound from the id scroll_relative_layout. A missing-view error reports it under the
     * camelCase name scrollRelativeLayout.
     */
    @NonNull
    public final RelativeLayout scrollRelativeLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout secondPage;

    @NonNull
    public final TextView tvAddCoupon;

    @NonNull
    public final TextView tvDayName;

    @NonNull
    public final TextView tvDayNumber;

    @NonNull
    public final TextView tvErkenDonem;

    @NonNull
    public final TextView tvEventName;

    @NonNull
    public final TextView tvFastPayNumber;

    @NonNull
    public final TextView tvFastPayType;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvKullanimSart;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMonthName;

    /**
     * walletContainer, walletDescription and walletUseCheckbox come from the snake_case ids
     * wallet_container, wallet_description and wallet_use_checkbox. bind also requires
     * wallet_balance_info, reported as walletBalanceInfo, but does not store it.
     */
    @NonNull
    public final LinearLayout walletContainer;

    @NonNull
    public final TextView walletDescription;

    @NonNull
    public final CheckBox walletUseCheckbox;

    /**
     * The last view that bind checks, so it is reported as missing only when every earlier
     * required view was found.
     */
    @NonNull
    public final WebView webView;

    /**
     * Private, so the only way to get an instance is through bind, which has already confirmed
     * that no argument is null. The parameters follow bind's lookup order and include every view
     * bind requires, but only the root and the views declared as fields above are assigned.
     */
    private PurchaseIdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull TextView bottomTv, @NonNull TextView btnChangeFastPay,
            @NonNull RelativeLayout btnContinue,
            @NonNull TextView btnLogoutFastPay, @NonNull CheckBox check1, @NonNull CheckBox check2,
            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout couponPageView,
            @NonNull TextView creditCardAreTitle, @NonNull CreditCardView creditCardArea,
            @NonNull LinearLayout dateArea, @NonNull TextView discountCountDown,
            @NonNull TextInput editCompanyName, @NonNull EditText editCouponCode,
            @NonNull TextInput editEposta, @NonNull TextInput editPhoneNo,
            @NonNull LinearLayout fastPayArea, @NonNull LinearLayout firstPage,
            @NonNull RecyclerView idsRecyclerView, @NonNull ImageView imageView,
            @NonNull ImageView imageView3, @NonNull ImageView ivBottomArrow, @NonNull ImageView ivCover,
            @NonNull RoundedImageView ivOrganizationImage, @NonNull ImageView ivWebViewClose,
            @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
            @NonNull LinearLayout paymentMethodArea, @NonNull ProgressBar progressBar,
            @NonNull TextView purchaseSaloonName, @NonNull RecyclerView recCoupons,
            @NonNull RecyclerView recDetail, @NonNull RecyclerView recPayType,
            @NonNull RecyclerView recProducts, @NonNull LinearLayout recProductsContainer,
            @NonNull TextView recProductsDesc, @NonNull ConstraintLayout recProductsHeader,
            @NonNull TextView recProductsTitle, @NonNull RecyclerView recSmartMakers,
            @NonNull RecyclerView recyclerTicketType, @NonNull RelativeLayout scrollRelativeLayout,
            @NonNull ScrollView scrollView, @NonNull LinearLayout secondPage,
            @NonNull TextView textView2, @NonNull RelativeLayout top, @NonNull RelativeLayout topArea,
            @NonNull LinearLayout topDetail, @NonNull RelativeLayout topRelative,
            @NonNull TextView tvAddCoupon, @NonNull TextView tvChk2, @NonNull TextView tvDayName,
            @NonNull TextView tvDayNumber, @NonNull TextView tvErkenDonem,
            @NonNull TextView tvEventName, @NonNull TextView tvFastPayNumber,
            @NonNull TextView tvFastPayType, @NonNull TextView tvHeader, @NonNull TextView tvHour,
            @NonNull TextView tvKullanimSart, @NonNull TextView tvLocation,
            @NonNull TextView tvMonthName, @NonNull TextView tvServiceFee,
            @NonNull TextView tvTicketCount, @NonNull TextView tvTicketFee, @NonNull TextView tvTotalFee,
            @NonNull View view3, @NonNull TextView walletBalanceInfo,
            @NonNull LinearLayout walletContainer, @NonNull TextView walletDescription,
            @NonNull CheckBox walletUseCheckbox, @NonNull WebView webView) {
        // rootLayout stays private and is reachable only through getRoot.
        this.rootLayout = rootView;
        this.back = back;
        this.bottomTv = bottomTv;
        this.btnChangeFastPay = btnChangeFastPay;
        this.btnContinue = btnContinue;
        this.btnLogoutFastPay = btnLogoutFastPay;
        this.check1 = check1;
        this.couponPageView = couponPageView;
        this.creditCardAreTitle = creditCardAreTitle;
        this.creditCardArea = creditCardArea;
        this.dateArea = dateArea;
        this.discountCountDown = discountCountDown;
        this.editCompanyName = editCompanyName;
        this.editCouponCode = editCouponCode;
        this.editEposta = editEposta;
        this.editPhoneNo = editPhoneNo;
        this.fastPayArea = fastPayArea;
        this.firstPage = firstPage;
        this.idsRecyclerView = idsRecyclerView;
        this.ivBottomArrow = ivBottomArrow;
        this.ivOrganizationImage = ivOrganizationImage;
        this.ivWebViewClose = ivWebViewClose;
        this.paymentMethodArea = paymentMethodArea;
        this.progressBar = progressBar;
        this.purchaseSaloonName = purchaseSaloonName;
        this.recCoupons = recCoupons;
        this.recDetail = recDetail;
        this.recPayType = recPayType;
        this.recProducts = recProducts;
        this.recProductsContainer = recProductsContainer;
        this.recSmartMakers = recSmartMakers;
        this.recyclerTicketType = recyclerTicketType;
        this.scrollRelativeLayout = scrollRelativeLayout;
        this.scrollView = scrollView;
        this.secondPage = secondPage;
        this.tvAddCoupon = tvAddCoupon;
        this.tvDayName = tvDayName;
        this.tvDayNumber = tvDayNumber;
        this.tvErkenDonem = tvErkenDonem;
        this.tvEventName = tvEventName;
        this.tvFastPayNumber = tvFastPayNumber;
        this.tvFastPayType = tvFastPayType;
        this.tvHeader = tvHeader;
        this.tvHour = tvHour;
        this.tvKullanimSart = tvKullanimSart;
        this.tvLocation = tvLocation;
        this.tvMonthName = tvMonthName;
        this.walletContainer = walletContainer;
        this.walletDescription = walletDescription;
        this.walletUseCheckbox = walletUseCheckbox;
        this.webView = webView;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
     * methods without a cast. Every call returns the same root that bind received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shorthand for inflate(inflater, null, false). With no parent, the inflater cannot build
     * LayoutParams for the root, so the root's layout_ attributes are not applied at inflation.
     */
    @NonNull
    public static PurchaseIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_purchase_id and then binds it. A non-null parent is used only so the
     * inflater can create LayoutParams for the root. The inflater is always told not to attach,
     * and attachment is done explicitly afterwards when attachToParent is true.
     */
    @NonNull
    public static PurchaseIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. bind needs that root; if it received the parent instead, its RelativeLayout
        // cast or its lookups could fail.
        View root = inflater.inflate(com.DijitalSahne.Biletinial.R.layout.activity_purchase_id, parent, false);
        // Adding the view after inflation gives the same tree as letting the inflater attach,
        // while root still points at the inflated view. Passing a null parent with attachToParent
        // true throws NullPointerException here, before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been attached. If a required view is missing, the root is
        // already a child of parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a RelativeLayout and that contains every required id at
     * or below the root. findViewById checks the root itself and then its descendants and returns
     * the first match, so when an id is duplicated, whichever view the search reaches first is
     * bound.
     */
    @NonNull
    public static PurchaseIdBinding bind(@NonNull View rootView) {
        // Every required view is looked up in turn; the first one that is missing is reported by name.
        int id;
        // Set only on the failure path. Java's definite-assignment check accepts its use in the
        // throw below because every break out of the labeled block assigns it first.
        String missingId;
        // The labeled block gives all failures a single exit: each null check records a name and
        // breaks out to the throw. The success path returns from inside the block and never
        // reaches the throw.
        missingId: {
            // id is reassigned before every lookup, so when a break happens it holds the resource
            // id of the view that was being checked.
            id = com.DijitalSahne.Biletinial.R.id.back;
            // Each cast is checked at run time. If a view exists under this id but is not an
            // ImageView, ClassCastException is thrown instead of the NullPointerException used for
            // absent views.
            ImageView back = (ImageView) rootView.findViewById(id);
            if (back == null) {
                missingId = "back";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.bottomTv;
            TextView bottomTv = (TextView) rootView.findViewById(id);
            if (bottomTv == null) {
                missingId = "bottomTv";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.btnChangeFastPay;
            TextView btnChangeFastPay = (TextView) rootView.findViewById(id);
            if (btnChangeFastPay == null) {
                missingId = "btnChangeFastPay";
                break missingId;
            }

            // The view found under btnContinue must be a RelativeLayout or a subclass of it. A
            // layout that declares a Button under this id fails here with ClassCastException.
            id = com.DijitalSahne.Biletinial.R.id.btnContinue;
            RelativeLayout btnContinue = (RelativeLayout) rootView.findViewById(id);
            if (btnContinue == null) {
                missingId = "btnContinue";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.btnLogoutFastPay;
            TextView btnLogoutFastPay = (TextView) rootView.findViewById(id);
            if (btnLogoutFastPay == null) {
                missingId = "btnLogoutFastPay";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.check1;
            CheckBox check1 = (CheckBox) rootView.findViewById(id);
            if (check1 == null) {
                missingId = "check1";
                break missingId;
            }

            // check2 must exist even though the constructor does not keep it. A layout without it
            // makes bind throw with a message ending in check2.
            id = com.DijitalSahne.Biletinial.R.id.check2;
            CheckBox check2 = (CheckBox) rootView.findViewById(id);
            if (check2 == null) {
                missingId = "check2";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout == null) {
                missingId = "constraintLayout";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.couponPageView;
            LinearLayout couponPageView = (LinearLayout) rootView.findViewById(id);
            if (couponPageView == null) {
                missingId = "couponPageView";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.creditCardAreTitle;
            TextView creditCardAreTitle = (TextView) rootView.findViewById(id);
            if (creditCardAreTitle == null) {
                missingId = "creditCardAreTitle";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.creditCardArea;
            CreditCardView creditCardArea = (CreditCardView) rootView.findViewById(id);
            if (creditCardArea == null) {
                missingId = "creditCardArea";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.dateArea;
            LinearLayout dateArea = (LinearLayout) rootView.findViewById(id);
            if (dateArea == null) {
                missingId = "dateArea";
                break missingId;
            }

            // The resource id here is snake_case while the reported name is camelCase. For
            // example, a layout lacking this view produces the message Missing required view with
            // ID: discountCountDown.
            id = com.DijitalSahne.Biletinial.R.id.discount_count_down;
            TextView discountCountDown = (TextView) rootView.findViewById(id);
            if (discountCountDown == null) {
                missingId = "discountCountDown";
                break missingId;
            }

            // TextInput is the app's own view class. As with the other casts, a view of a
            // different class under this id raises ClassCastException rather than being treated as
            // missing.
            id = com.DijitalSahne.Biletinial.R.id.editCompanyName;
            TextInput editCompanyName = (TextInput) rootView.findViewById(id);
            if (editCompanyName == null) {
                missingId = "editCompanyName";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.editCouponCode;
            EditText editCouponCode = (EditText) rootView.findViewById(id);
            if (editCouponCode == null) {
                missingId = "editCouponCode";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.editEposta;
            TextInput editEposta = (TextInput) rootView.findViewById(id);
            if (editEposta == null) {
                missingId = "editEposta";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.editPhoneNo;
            TextInput editPhoneNo = (TextInput) rootView.findViewById(id);
            if (editPhoneNo == null) {
                missingId = "editPhoneNo";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.fastPayArea;
            LinearLayout fastPayArea = (LinearLayout) rootView.findViewById(id);
            if (fastPayArea == null) {
                missingId = "fastPayArea";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.firstPage;
            LinearLayout firstPage = (LinearLayout) rootView.findViewById(id);
            if (firstPage == null) {
                missingId = "firstPage";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.idsRecyclerView;
            RecyclerView idsRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (idsRecyclerView == null) {
                missingId = "idsRecyclerView";
                break missingId;
            }

            // imageView, imageView3, ivCover, linearLayout3 and linearLayout4 are all required
            // here even though none is kept as a field. Removing any of them from the layout makes
            // bind throw.
            id = com.DijitalSahne.Biletinial.R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                missingId = "imageView";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.imageView3;
            ImageView imageView3 = (ImageView) rootView.findViewById(id);
            if (imageView3 == null) {
                missingId = "imageView3";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.ivBottomArrow;
            ImageView ivBottomArrow = (ImageView) rootView.findViewById(id);
            if (ivBottomArrow == null) {
                missingId = "ivBottomArrow";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.ivCover;
            ImageView ivCover = (ImageView) rootView.findViewById(id);
            if (ivCover == null) {
                missingId = "ivCover";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.ivOrganizationImage;
            // The cast targets the library's RoundedImageView. A plain ImageView under this id
            // would be found but then rejected by the cast.
            RoundedImageView ivOrganizationImage = (RoundedImageView) rootView.findViewById(id);
            if (ivOrganizationImage == null) {
                missingId = "ivOrganizationImage";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.ivWebViewClose;
            ImageView ivWebViewClose = (ImageView) rootView.findViewById(id);
            if (ivWebViewClose == null) {
                missingId = "ivWebViewClose";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.linearLayout3;
            LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
            if (linearLayout3 == null) {
                missingId = "linearLayout3";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.linearLayout4;
            LinearLayout linearLayout4 = (LinearLayout) rootView.findViewById(id);
            if (linearLayout4 == null) {
                missingId = "linearLayout4";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.paymentMethodArea;
            LinearLayout paymentMethodArea = (LinearLayout) rootView.findViewById(id);
            if (paymentMethodArea == null) {
                missingId = "paymentMethodArea";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                missingId = "progressBar";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.purchaseSaloonName;
            TextView purchaseSaloonName = (TextView) rootView.findViewById(id);
            if (purchaseSaloonName == null) {
                missingId = "purchaseSaloonName";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.recCoupons;
            RecyclerView recCoupons = (RecyclerView) rootView.findViewById(id);
            if (recCoupons == null) {
                missingId = "recCoupons";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.recDetail;
            RecyclerView recDetail = (RecyclerView) rootView.findViewById(id);
            if (recDetail == null) {
                missingId = "recDetail";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.recPayType;
            RecyclerView recPayType = (RecyclerView) rootView.findViewById(id);
            if (recPayType == null) {
                missingId = "recPayType";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.recProducts;
            RecyclerView recProducts = (RecyclerView) rootView.findViewById(id);
            if (recProducts == null) {
                missingId = "recProducts";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.recProductsContainer;
            LinearLayout recProductsContainer = (LinearLayout) rootView.findViewById(id);
            if (recProductsContainer == null) {
                missingId = "recProductsContainer";
                break missingId;
            }

            // recProductsDesc, recProductsHeader and recProductsTitle must be present for binding
            // to succeed. recProductsHeader must also be a ConstraintLayout, so changing its
            // container type in the layout breaks this cast.
            id = com.DijitalSahne.Biletinial.R.id.recProductsDesc;
            TextView recProductsDesc = (TextView) rootView.findViewById(id);
            if (recProductsDesc == null) {
                missingId = "recProductsDesc";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.recProductsHeader;
            ConstraintLayout recProductsHeader = (ConstraintLayout) rootView.findViewById(id);
            if (recProductsHeader == null) {
                missingId = "recProductsHeader";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.recProductsTitle;
            TextView recProductsTitle = (TextView) rootView.findViewById(id);
            if (recProductsTitle == null) {
                missingId = "recProductsTitle";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.recSmartMakers;
            RecyclerView recSmartMakers = (RecyclerView) rootView.findViewById(id);
            if (recSmartMakers == null) {
                missingId = "recSmartMakers";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.recyclerTicketType;
            RecyclerView recyclerTicketType = (RecyclerView) rootView.findViewById(id);
            if (recyclerTicketType == null) {
                missingId = "recyclerTicketType";
                break missingId;
            }

            // The resource id scroll_relative_layout maps to the reported name
            // scrollRelativeLayout, following the same snake_case to camelCase pattern as
            // discount_count_down.
            id = com.DijitalSahne.Biletinial.R.id.scroll_relative_layout;
            RelativeLayout scrollRelativeLayout = (RelativeLayout) rootView.findViewById(id);
            if (scrollRelativeLayout == null) {
                missingId = "scrollRelativeLayout";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.scrollView;
            // scrollView is checked after scrollRelativeLayout. If both are absent, only
            // scrollRelativeLayout is named, because the block exits at the first failure.
            ScrollView scrollView = (ScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                missingId = "scrollView";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.secondPage;
            LinearLayout secondPage = (LinearLayout) rootView.findViewById(id);
            if (secondPage == null) {
                missingId = "secondPage";
                break missingId;
            }

            // textView2 and the layouts top, topArea, topDetail and topRelative are required but
            // not stored. They must still carry the expected types: TextView, RelativeLayout,
            // RelativeLayout, LinearLayout and RelativeLayout respectively.
            id = com.DijitalSahne.Biletinial.R.id.textView2;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 == null) {
                missingId = "textView2";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.top;
            RelativeLayout top = (RelativeLayout) rootView.findViewById(id);
            if (top == null) {
                missingId = "top";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.topArea;
            RelativeLayout topArea = (RelativeLayout) rootView.findViewById(id);
            if (topArea == null) {
                missingId = "topArea";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.topDetail;
            LinearLayout topDetail = (LinearLayout) rootView.findViewById(id);
            if (topDetail == null) {
                missingId = "topDetail";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.topRelative;
            RelativeLayout topRelative = (RelativeLayout) rootView.findViewById(id);
            if (topRelative == null) {
                missingId = "topRelative";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvAddCoupon;
            TextView tvAddCoupon = (TextView) rootView.findViewById(id);
            if (tvAddCoupon == null) {
                missingId = "tvAddCoupon";
                break missingId;
            }

            // tvChk2 is required in the same way as check2, and neither view is passed on to a
            // field by the constructor.
            id = com.DijitalSahne.Biletinial.R.id.tvChk2;
            TextView tvChk2 = (TextView) rootView.findViewById(id);
            if (tvChk2 == null) {
                missingId = "tvChk2";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvDayName;
            TextView tvDayName = (TextView) rootView.findViewById(id);
            if (tvDayName == null) {
                missingId = "tvDayName";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvDayNumber;
            TextView tvDayNumber = (TextView) rootView.findViewById(id);
            if (tvDayNumber == null) {
                missingId = "tvDayNumber";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvErkenDonem;
            TextView tvErkenDonem = (TextView) rootView.findViewById(id);
            if (tvErkenDonem == null) {
                missingId = "tvErkenDonem";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvEventName;
            TextView tvEventName = (TextView) rootView.findViewById(id);
            if (tvEventName == null) {
                missingId = "tvEventName";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvFastPayNumber;
            TextView tvFastPayNumber = (TextView) rootView.findViewById(id);
            if (tvFastPayNumber == null) {
                missingId = "tvFastPayNumber";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvFastPayType;
            TextView tvFastPayType = (TextView) rootView.findViewById(id);
            if (tvFastPayType == null) {
                missingId = "tvFastPayType";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvHeader;
            TextView tvHeader = (TextView) rootView.findViewById(id);
            if (tvHeader == null) {
                missingId = "tvHeader";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvHour;
            TextView tvHour = (TextView) rootView.findViewById(id);
            if (tvHour == null) {
                missingId = "tvHour";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvKullanimSart;
            TextView tvKullanimSart = (TextView) rootView.findViewById(id);
            if (tvKullanimSart == null) {
                missingId = "tvKullanimSart";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvLocation;
            TextView tvLocation = (TextView) rootView.findViewById(id);
            if (tvLocation == null) {
                missingId = "tvLocation";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvMonthName;
            TextView tvMonthName = (TextView) rootView.findViewById(id);
            if (tvMonthName == null) {
                missingId = "tvMonthName";
                break missingId;
            }

            // tvServiceFee, tvTicketCount, tvTicketFee and tvTotalFee must exist for bind to
            // succeed, but they are not kept in fields.
            id = com.DijitalSahne.Biletinial.R.id.tvServiceFee;
            TextView tvServiceFee = (TextView) rootView.findViewById(id);
            if (tvServiceFee == null) {
                missingId = "tvServiceFee";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvTicketCount;
            TextView tvTicketCount = (TextView) rootView.findViewById(id);
            if (tvTicketCount == null) {
                missingId = "tvTicketCount";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvTicketFee;
            TextView tvTicketFee = (TextView) rootView.findViewById(id);
            if (tvTicketFee == null) {
                missingId = "tvTicketFee";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.tvTotalFee;
            TextView tvTotalFee = (TextView) rootView.findViewById(id);
            if (tvTotalFee == null) {
                missingId = "tvTotalFee";
                break missingId;
            }

            // view3 is looked up without a cast, so a view of any type satisfies this check, and
            // only its absence fails.
            id = com.DijitalSahne.Biletinial.R.id.view3;
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                missingId = "view3";
                break missingId;
            }

            // The four wallet ids are snake_case in resources and camelCase in messages. For
            // example, a missing wallet_use_checkbox is reported as walletUseCheckbox.
            id = com.DijitalSahne.Biletinial.R.id.wallet_balance_info;
            TextView walletBalanceInfo = (TextView) rootView.findViewById(id);
            if (walletBalanceInfo == null) {
                missingId = "walletBalanceInfo";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.wallet_container;
            LinearLayout walletContainer = (LinearLayout) rootView.findViewById(id);
            if (walletContainer == null) {
                missingId = "walletContainer";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.wallet_description;
            TextView walletDescription = (TextView) rootView.findViewById(id);
            if (walletDescription == null) {
                missingId = "walletDescription";
                break missingId;
            }

            id = com.DijitalSahne.Biletinial.R.id.wallet_use_checkbox;
            CheckBox walletUseCheckbox = (CheckBox) rootView.findViewById(id);
            if (walletUseCheckbox == null) {
                missingId = "walletUseCheckbox";
                break missingId;
            }

            // webView must be an android.webkit.WebView or a subclass of it. Finding it here only
            // proves the view exists; it loads nothing.
            id = com.DijitalSahne.Biletinial.R.id.webView;
            WebView webView = (WebView) rootView.findViewById(id);
            if (webView == null) {
                missingId = "webView";
                break missingId;
            }

            // Reached only when every lookup above succeeded. The root cast here still throws
            // ClassCastException if the layout's top view is not a RelativeLayout, even though all
            // the children were found.
            return new PurchaseIdBinding((RelativeLayout) rootView, back, bottomTv, btnChangeFastPay,
                    btnContinue, btnLogoutFastPay, check1, check2, constraintLayout,
                    couponPageView, creditCardAreTitle, creditCardArea, dateArea, discountCountDown,
                    editCompanyName, editCouponCode, editEposta, editPhoneNo, fastPayArea, firstPage,
                    idsRecyclerView, imageView, imageView3, ivBottomArrow, ivCover, ivOrganizationImage,
                    ivWebViewClose, linearLayout3, linearLayout4, paymentMethodArea, progressBar,
                    purchaseSaloonName, recCoupons, recDetail, recPayType, recProducts,
                    recProductsContainer, recProductsDesc, recProductsHeader, recProductsTitle,
                    recSmartMakers, recyclerTicketType, scrollRelativeLayout, scrollView, secondPage,
                    textView2, top, topArea, topDetail, topRelative, tvAddCoupon, tvChk2, tvDayName,
                    tvDayNumber, tvErkenDonem, tvEventName, tvFastPayNumber, tvFastPayType, tvHeader,
                    tvHour, tvKullanimSart, tvLocation, tvMonthName, tvServiceFee, tvTicketCount,
                    tvTicketFee, tvTotalFee, view3, walletBalanceInfo, walletContainer, walletDescription,
                    walletUseCheckbox, webView);
        }
        // String.concat appends the first missing name to the prefix. For example, if both back
        // and webView are absent, the message ends with back, because back is checked first and
        // the block exits at once. Callers that want to detect an incomplete layout have to catch
        // NullPointerException, since that is the only type thrown for an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
