/*
 * Builds a typed holder for the views of the activity_purchase layout so that callers reach each
 * view through a field instead of their own id lookups. The two inflate methods turn the layout
 * resource into a view tree, optionally attach it to a parent, and then hand the root to bind.
 * bind looks up every required view by id in a fixed order, stops at the first one that is absent
 * and throws, and otherwise passes all of them to the private constructor. The constructor stores
 * the root and a subset of the views as public final fields, and getRoot returns that root. Since
 * bind is the only path to the constructor, a binding object exists only when every looked-up view
 * was found.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.customized_objects.CreditCardView;
import com.zalranex.customized_objects.TextInput;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * Implements the AndroidX ViewBinding interface, whose one requirement, getRoot, is met at the
 * bottom of the class. Instances are immutable: every field is final and set once in the private
 * constructor.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
    /**
     * Every public field below is non-null in any constructed binding, because bind checks each
     * lookup for null before the constructor runs. Each one refers to a view inside the tree
     * rooted at rootView, so changing it, for example its text or visibility, changes the
     * on-screen layout directly.
     */
    public final ImageView back;
    public final TextView bottomTv;
    public final TextView btnChangeFastPay;
    public final RelativeLayout btnContinue;
    public final TextView btnLogoutFastPay;
    public final CheckBox check1;
    public final LinearLayout couponPageView;
    public final TextView creditCardAreTitle;
    /**
     * Typed as CreditCardView, so the layout element with id creditCardArea must be that class or
     * a subclass; bind's cast enforces this.
     */
    public final CreditCardView creditCardArea;
    public final LinearLayout dateArea;
    public final TextView discountCountDown;
    /**
     * The five TextInput fields and editCouponCode, a plain EditText, are separate lookups, so the
     * layout may declare them with different classes only as long as each matches the type written
     * here.
     */
    public final TextInput editCompanyName;
    public final EditText editCouponCode;
    public final TextInput editEposta;
    public final TextInput editLastName;
    public final TextInput editName;
    public final TextInput editPhoneNo;
    public final LinearLayout fastPayArea;
    public final LinearLayout firstPage;
    public final ImageView ivBottomArrow;
    /**
     * Uses RoundedImageView from the shapeimageview library rather than ImageView, so the layout
     * must declare that library class for this id or bind's cast fails.
     */
    public final RoundedImageView ivOrganizationImage;
    public final ImageView ivWebViewClose;
    public final LinearLayout paymentMethodArea;
    public final ProgressBar progressBar;
    public final TextView purchaseSaloonName;
    public final RecyclerView recCoupons;
    public final RecyclerView recDetail;
    public final RecyclerView recPayType;
    public final RecyclerView recProducts;
    public final LinearLayout recProductsContainer;
    public final RecyclerView recSmartMakers;
    public final RecyclerView recyclerTicketType;
    public final RelativeLayout scrollRelativeLayout;
    public final ScrollView scrollView;
    public final LinearLayout secondPage;
    public final TextView tvAddCoupon;
    public final TextView tvDayName;
    public final TextView tvDayNumber;
    public final TextView tvErkenDonem;
    public final TextView tvEventName;
    public final TextView tvFastPayNumber;
    public final TextView tvFastPayType;
    public final TextView tvHeader;
    public final TextView tvHour;
    public final TextView tvKullanimSart;
    public final TextView tvLocation;
    public final TextView tvMonthName;
    /**
     * Shares the root tree with every other field; it is found by id like the rest and has no
     * special setup here.
     */
    public final WebView webView;
    /**
     * The four wallet views, including walletBalanceInfo in bind, come from snake_case resource
     * ids such as wallet_use_checkbox, while the fields and error names use camelCase.
     */
    public final CheckBox walletUseCheckbox;
    public final TextView walletDescription;
    public final LinearLayout walletContainer;
    /**
     * The top-level view of the inflated layout, kept private and exposed only through getRoot.
     * bind casts the root it receives to RelativeLayout before the constructor runs, so this is
     * never another view type.
     */
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * Parameters follow bind's lookup order, with the root first. Only the parameters that have a
     * matching field are stored. bind still requires every parameter's view to exist, including
     * those without a field.
     */
    private ActivityPurchaseBinding(
            RelativeLayout rootView,
            ImageView back,
            TextView bottomTv,
            TextView btnChangeFastPay,
            RelativeLayout btnContinue,
            TextView btnLogoutFastPay,
            CheckBox check1,
            CheckBox check2,
            ConstraintLayout constraintLayout,
            LinearLayout couponPageView,
            TextView creditCardAreTitle,
            CreditCardView creditCardArea,
            LinearLayout dateArea,
            TextView discountCountDown,
            TextInput editCompanyName,
            EditText editCouponCode,
            TextInput editEposta,
            TextInput editLastName,
            TextInput editName,
            TextInput editPhoneNo,
            LinearLayout fastPayArea,
            LinearLayout firstPage,
            ImageView imageView,
            ImageView imageView3,
            ImageView ivBottomArrow,
            ImageView ivCover,
            RoundedImageView ivOrganizationImage,
            ImageView ivWebViewClose,
            LinearLayout linearLayout3,
            LinearLayout linearLayout4,
            LinearLayout paymentMethodArea,
            ProgressBar progressBar,
            TextView purchaseSaloonName,
            RecyclerView recCoupons,
            RecyclerView recDetail,
            RecyclerView recPayType,
            RecyclerView recProducts,
            LinearLayout recProductsContainer,
            TextView recProductsDesc,
            ConstraintLayout recProductsHeader,
            TextView recProductsTitle,
            RecyclerView recSmartMakers,
            RecyclerView recyclerTicketType,
            RelativeLayout scrollRelativeLayout,
            ScrollView scrollView,
            LinearLayout secondPage,
            TextView textView2,
            RelativeLayout top,
            RelativeLayout topArea,
            LinearLayout topDetail,
            RelativeLayout topRelative,
            TextView tvAddCoupon,
            TextView tvChk2,
            TextView tvDayName,
            TextView tvDayNumber,
            TextView tvErkenDonem,
            TextView tvEventName,
            TextView tvFastPayNumber,
            TextView tvFastPayType,
            TextView tvHeader,
            TextView tvHour,
            TextView tvKullanimSart,
            TextView tvLocation,
            TextView tvMonthName,
            TextView tvServiceFee,
            TextView tvTicketCount,
            TextView tvTicketFee,
            TextView tvTotalFee,
            View view3,
            TextView walletBalanceInfo,
            LinearLayout walletContainer,
            TextView walletDescription,
            CheckBox walletUseCheckbox,
            WebView webView
    ) {
        // Assignment order carries no meaning: the fields are independent and nothing reads them
        // during construction. Java requires each final field to be assigned exactly once on this
        // path.
        this.rootView = rootView;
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
        this.editLastName = editLastName;
        this.editName = editName;
        this.editPhoneNo = editPhoneNo;
        this.fastPayArea = fastPayArea;
        this.firstPage = firstPage;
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
        this.tvHeader = tvHeader;
        this.tvDayNumber = tvDayNumber;
        this.tvErkenDonem = tvErkenDonem;
        this.tvEventName = tvEventName;
        this.tvFastPayNumber = tvFastPayNumber;
        this.walletContainer = walletContainer;
        this.tvFastPayType = tvFastPayType;
        this.tvHour = tvHour;
        this.tvKullanimSart = tvKullanimSart;
        this.tvLocation = tvLocation;
        this.tvMonthName = tvMonthName;
        this.walletDescription = walletDescription;
        this.walletUseCheckbox = walletUseCheckbox;
        this.webView = webView;
    }

    /**
     * Convenience form for screens that set the root as their content themselves. It uses no
     * parent and no attaching, so the root gets no layout params derived from a parent.
     */
    public static ActivityPurchaseBinding inflate(LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false. The false matters, because the
        // three-argument form calls addView on parent when the flag is true, which would fail with
        // a null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the code
     * calls parent.addView itself. With attachToParent false, parent may be null or a real
     * ViewGroup.
     */
    public static ActivityPurchaseBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Always passes false as LayoutInflater's own attach flag and attaches manually below.
        // Supplying parent still lets LayoutInflater create layout params for the root that suit
        // parent's type. With a null parent, the root's layout_ attributes from the XML are not
        // turned into params.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        // Attaching happens before bind, so if a required view is missing, bind throws after root
        // is already a child of parent. A caller that catches the exception is left with that tree
        // still attached.
        if (attachToParent) {
            // Adds root as the last child of parent. bind searches downward from root, so
            // attaching does not change which views are found.
            parent.addView(root);
        }
        // The result of bind is returned unchanged. Any missing view makes this call throw instead
        // of returning.
        return bind(root);
    }

    /**
     * Can also be called directly on a view that some other code has already inflated, as long as
     * that view is the root of a tree holding every required id. A NullPointerException names the
     * first missing view. A ClassCastException means a found view, or the root, has a different
     * type than expected.
     */
    public static ActivityPurchaseBinding bind(View root) {
        // Name of the view being looked up, reported if it is missing
        String id;
        // The labeled block gives one shared exit for every failed lookup: a break jumps past the
        // return straight to the throw. The id local then holds the name set just before the
        // failed lookup. The block can only be left by the return or by a break.
        missingId: {
            // id is reassigned before each lookup rather than after it. When a check fails, id
            // therefore names the view that just failed, not the previous one.
            id = "back";
            // findViewById checks root itself and all of its descendants, and returns null when no
            // view carries the id. Casting null is allowed in Java, so a missing view reaches the
            // null check. A view with this id but a different class makes the cast throw
            // ClassCastException first.
            ImageView back = (ImageView) root.findViewById(R.id.back);
            // Breaking here skips every later lookup. Only the first missing view in this order is
            // reported, even if several are absent. Example: if both back and webView are missing,
            // the message names back.
            if (back == null) {
                break missingId;
            }

            id = "bottomTv";
            TextView bottomTv = (TextView) root.findViewById(R.id.bottomTv);
            if (bottomTv == null) {
                break missingId;
            }

            id = "btnChangeFastPay";
            TextView btnChangeFastPay = (TextView) root.findViewById(R.id.btnChangeFastPay);
            if (btnChangeFastPay == null) {
                break missingId;
            }

            id = "btnContinue";
            RelativeLayout btnContinue = (RelativeLayout) root.findViewById(R.id.btnContinue);
            if (btnContinue == null) {
                break missingId;
            }

            id = "btnLogoutFastPay";
            TextView btnLogoutFastPay = (TextView) root.findViewById(R.id.btnLogoutFastPay);
            if (btnLogoutFastPay == null) {
                break missingId;
            }

            id = "check1";
            CheckBox check1 = (CheckBox) root.findViewById(R.id.check1);
            if (check1 == null) {
                break missingId;
            }

            // check2 is the first of several views, along with constraintLayout, imageView, tvChk2
            // and the four fee and count text views further down, that get no public field. Their
            // lookups are still mandatory: removing any of them from the layout makes bind throw.
            id = "check2";
            CheckBox check2 = (CheckBox) root.findViewById(R.id.check2);
            if (check2 == null) {
                break missingId;
            }

            // Typed as the AndroidX ConstraintLayout, so a layout using another container class
            // for this id fails the cast rather than the null check.
            id = "constraintLayout";
            ConstraintLayout constraintLayout = (ConstraintLayout) root.findViewById(R.id.constraintLayout);
            if (constraintLayout == null) {
                break missingId;
            }

            id = "couponPageView";
            LinearLayout couponPageView = (LinearLayout) root.findViewById(R.id.couponPageView);
            if (couponPageView == null) {
                break missingId;
            }

            id = "creditCardAreTitle";
            TextView creditCardAreTitle = (TextView) root.findViewById(R.id.creditCardAreTitle);
            if (creditCardAreTitle == null) {
                break missingId;
            }

            // The cast to CreditCardView is the only check on this element's class. bind looks
            // only at the id and the Java type, not at any state of the view.
            id = "creditCardArea";
            CreditCardView creditCardArea = (CreditCardView) root.findViewById(R.id.creditCardArea);
            if (creditCardArea == null) {
                break missingId;
            }

            id = "dateArea";
            LinearLayout dateArea = (LinearLayout) root.findViewById(R.id.dateArea);
            if (dateArea == null) {
                break missingId;
            }

            // The reported name is the camelCase discountCountDown while the lookup uses
            // R.id.discount_count_down. An error message therefore shows the field name, not the
            // id written in the layout XML.
            id = "discountCountDown";
            TextView discountCountDown = (TextView) root.findViewById(R.id.discount_count_down);
            if (discountCountDown == null) {
                break missingId;
            }

            id = "editCompanyName";
            TextInput editCompanyName = (TextInput) root.findViewById(R.id.editCompanyName);
            if (editCompanyName == null) {
                break missingId;
            }

            id = "editCouponCode";
            EditText editCouponCode = (EditText) root.findViewById(R.id.editCouponCode);
            if (editCouponCode == null) {
                break missingId;
            }

            id = "editEposta";
            TextInput editEposta = (TextInput) root.findViewById(R.id.editEposta);
            if (editEposta == null) {
                break missingId;
            }

            id = "editLastName";
            TextInput editLastName = (TextInput) root.findViewById(R.id.editLastName);
            if (editLastName == null) {
                break missingId;
            }

            id = "editName";
            TextInput editName = (TextInput) root.findViewById(R.id.editName);
            if (editName == null) {
                break missingId;
            }

            id = "editPhoneNo";
            TextInput editPhoneNo = (TextInput) root.findViewById(R.id.editPhoneNo);
            if (editPhoneNo == null) {
                break missingId;
            }

            id = "fastPayArea";
            LinearLayout fastPayArea = (LinearLayout) root.findViewById(R.id.fastPayArea);
            if (fastPayArea == null) {
                break missingId;
            }

            id = "firstPage";
            LinearLayout firstPage = (LinearLayout) root.findViewById(R.id.firstPage);
            if (firstPage == null) {
                break missingId;
            }

            // imageView and imageView3 are separate ids. Each is checked on its own, so both must
            // be present in the layout.
            id = "imageView";
            ImageView imageView = (ImageView) root.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            id = "imageView3";
            ImageView imageView3 = (ImageView) root.findViewById(R.id.imageView3);
            if (imageView3 == null) {
                break missingId;
            }

            id = "ivBottomArrow";
            ImageView ivBottomArrow = (ImageView) root.findViewById(R.id.ivBottomArrow);
            if (ivBottomArrow == null) {
                break missingId;
            }

            id = "ivCover";
            ImageView ivCover = (ImageView) root.findViewById(R.id.ivCover);
            if (ivCover == null) {
                break missingId;
            }

            // Cast to the library's RoundedImageView, matching the field type. A plain ImageView
            // in the layout for this id makes the cast fail.
            id = "ivOrganizationImage";
            RoundedImageView ivOrganizationImage = (RoundedImageView) root.findViewById(R.id.ivOrganizationImage);
            if (ivOrganizationImage == null) {
                break missingId;
            }

            id = "ivWebViewClose";
            ImageView ivWebViewClose = (ImageView) root.findViewById(R.id.ivWebViewClose);
            if (ivWebViewClose == null) {
                break missingId;
            }

            id = "linearLayout3";
            LinearLayout linearLayout3 = (LinearLayout) root.findViewById(R.id.linearLayout3);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = "linearLayout4";
            LinearLayout linearLayout4 = (LinearLayout) root.findViewById(R.id.linearLayout4);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = "paymentMethodArea";
            LinearLayout paymentMethodArea = (LinearLayout) root.findViewById(R.id.paymentMethodArea);
            if (paymentMethodArea == null) {
                break missingId;
            }

            id = "progressBar";
            ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = "purchaseSaloonName";
            TextView purchaseSaloonName = (TextView) root.findViewById(R.id.purchaseSaloonName);
            if (purchaseSaloonName == null) {
                break missingId;
            }

            id = "recCoupons";
            RecyclerView recCoupons = (RecyclerView) root.findViewById(R.id.recCoupons);
            if (recCoupons == null) {
                break missingId;
            }

            id = "recDetail";
            RecyclerView recDetail = (RecyclerView) root.findViewById(R.id.recDetail);
            if (recDetail == null) {
                break missingId;
            }

            id = "recPayType";
            RecyclerView recPayType = (RecyclerView) root.findViewById(R.id.recPayType);
            if (recPayType == null) {
                break missingId;
            }

            id = "recProducts";
            RecyclerView recProducts = (RecyclerView) root.findViewById(R.id.recProducts);
            if (recProducts == null) {
                break missingId;
            }

            id = "recProductsContainer";
            LinearLayout recProductsContainer = (LinearLayout) root.findViewById(R.id.recProductsContainer);
            if (recProductsContainer == null) {
                break missingId;
            }

            id = "recProductsDesc";
            TextView recProductsDesc = (TextView) root.findViewById(R.id.recProductsDesc);
            if (recProductsDesc == null) {
                break missingId;
            }

            id = "recProductsHeader";
            ConstraintLayout recProductsHeader = (ConstraintLayout) root.findViewById(R.id.recProductsHeader);
            if (recProductsHeader == null) {
                break missingId;
            }

            id = "recProductsTitle";
            TextView recProductsTitle = (TextView) root.findViewById(R.id.recProductsTitle);
            if (recProductsTitle == null) {
                break missingId;
            }

            id = "recSmartMakers";
            RecyclerView recSmartMakers = (RecyclerView) root.findViewById(R.id.recSmartMakers);
            if (recSmartMakers == null) {
                break missingId;
            }

            id = "recyclerTicketType";
            RecyclerView recyclerTicketType = (RecyclerView) root.findViewById(R.id.recyclerTicketType);
            if (recyclerTicketType == null) {
                break missingId;
            }

            // Another case where the name in id, scrollRelativeLayout, differs from the resource
            // name scroll_relative_layout that is actually looked up.
            id = "scrollRelativeLayout";
            RelativeLayout scrollRelativeLayout = (RelativeLayout) root.findViewById(R.id.scroll_relative_layout);
            if (scrollRelativeLayout == null) {
                break missingId;
            }

            id = "scrollView";
            ScrollView scrollView = (ScrollView) root.findViewById(R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            id = "secondPage";
            LinearLayout secondPage = (LinearLayout) root.findViewById(R.id.secondPage);
            if (secondPage == null) {
                break missingId;
            }

            id = "textView2";
            TextView textView2 = (TextView) root.findViewById(R.id.textView2);
            if (textView2 == null) {
                break missingId;
            }

            id = "top";
            RelativeLayout top = (RelativeLayout) root.findViewById(R.id.top);
            if (top == null) {
                break missingId;
            }

            id = "topArea";
            RelativeLayout topArea = (RelativeLayout) root.findViewById(R.id.topArea);
            if (topArea == null) {
                break missingId;
            }

            id = "topDetail";
            LinearLayout topDetail = (LinearLayout) root.findViewById(R.id.topDetail);
            if (topDetail == null) {
                break missingId;
            }

            id = "topRelative";
            RelativeLayout topRelative = (RelativeLayout) root.findViewById(R.id.topRelative);
            if (topRelative == null) {
                break missingId;
            }

            id = "tvAddCoupon";
            TextView tvAddCoupon = (TextView) root.findViewById(R.id.tvAddCoupon);
            if (tvAddCoupon == null) {
                break missingId;
            }

            id = "tvChk2";
            TextView tvChk2 = (TextView) root.findViewById(R.id.tvChk2);
            if (tvChk2 == null) {
                break missingId;
            }

            id = "tvDayName";
            TextView tvDayName = (TextView) root.findViewById(R.id.tvDayName);
            if (tvDayName == null) {
                break missingId;
            }

            id = "tvDayNumber";
            TextView tvDayNumber = (TextView) root.findViewById(R.id.tvDayNumber);
            if (tvDayNumber == null) {
                break missingId;
            }

            id = "tvErkenDonem";
            TextView tvErkenDonem = (TextView) root.findViewById(R.id.tvErkenDonem);
            if (tvErkenDonem == null) {
                break missingId;
            }

            id = "tvEventName";
            TextView tvEventName = (TextView) root.findViewById(R.id.tvEventName);
            if (tvEventName == null) {
                break missingId;
            }

            id = "tvFastPayNumber";
            TextView tvFastPayNumber = (TextView) root.findViewById(R.id.tvFastPayNumber);
            if (tvFastPayNumber == null) {
                break missingId;
            }

            id = "tvFastPayType";
            TextView tvFastPayType = (TextView) root.findViewById(R.id.tvFastPayType);
            if (tvFastPayType == null) {
                break missingId;
            }

            id = "tvHeader";
            TextView tvHeader = (TextView) root.findViewById(R.id.tvHeader);
            if (tvHeader == null) {
                break missingId;
            }

            id = "tvHour";
            TextView tvHour = (TextView) root.findViewById(R.id.tvHour);
            if (tvHour == null) {
                break missingId;
            }

            id = "tvKullanimSart";
            TextView tvKullanimSart = (TextView) root.findViewById(R.id.tvKullanimSart);
            if (tvKullanimSart == null) {
                break missingId;
            }

            id = "tvLocation";
            TextView tvLocation = (TextView) root.findViewById(R.id.tvLocation);
            if (tvLocation == null) {
                break missingId;
            }

            id = "tvMonthName";
            TextView tvMonthName = (TextView) root.findViewById(R.id.tvMonthName);
            if (tvMonthName == null) {
                break missingId;
            }

            id = "tvServiceFee";
            TextView tvServiceFee = (TextView) root.findViewById(R.id.tvServiceFee);
            if (tvServiceFee == null) {
                break missingId;
            }

            id = "tvTicketCount";
            TextView tvTicketCount = (TextView) root.findViewById(R.id.tvTicketCount);
            if (tvTicketCount == null) {
                break missingId;
            }

            id = "tvTicketFee";
            TextView tvTicketFee = (TextView) root.findViewById(R.id.tvTicketFee);
            if (tvTicketFee == null) {
                break missingId;
            }

            id = "tvTotalFee";
            TextView tvTotalFee = (TextView) root.findViewById(R.id.tvTotalFee);
            if (tvTotalFee == null) {
                break missingId;
            }

            // No cast is applied, so any View subclass with id view3 is accepted. Only its
            // presence is checked.
            id = "view3";
            View view3 = root.findViewById(R.id.view3);
            if (view3 == null) {
                break missingId;
            }

            // This lookup and the next three use snake_case resource ids, wallet_balance_info and
            // so on, while id records camelCase names. Example: a missing wallet_balance_info is
            // reported as walletBalanceInfo.
            id = "walletBalanceInfo";
            TextView walletBalanceInfo = (TextView) root.findViewById(R.id.wallet_balance_info);
            if (walletBalanceInfo == null) {
                break missingId;
            }

            // walletContainer is stored as a field. It is looked up independently of the checkbox
            // and texts it may hold, so each of them is checked on its own.
            id = "walletContainer";
            LinearLayout walletContainer = (LinearLayout) root.findViewById(R.id.wallet_container);
            if (walletContainer == null) {
                break missingId;
            }

            id = "walletDescription";
            TextView walletDescription = (TextView) root.findViewById(R.id.wallet_description);
            if (walletDescription == null) {
                break missingId;
            }

            id = "walletUseCheckbox";
            CheckBox walletUseCheckbox = (CheckBox) root.findViewById(R.id.wallet_use_checkbox);
            if (walletUseCheckbox == null) {
                break missingId;
            }

            // Last lookup in the order. Reaching the return below means every one of the checks
            // above found a view.
            id = "webView";
            WebView webView = (WebView) root.findViewById(R.id.webView);
            if (webView == null) {
                break missingId;
            }

            // root is cast to RelativeLayout only here, after all lookups. A layout whose
            // top-level element is another type passes every null check and then fails with
            // ClassCastException. Arguments follow the constructor's parameter order exactly, and
            // swapping two of the same type would compile but wire fields to the wrong views.
            return new ActivityPurchaseBinding((RelativeLayout) root, back, bottomTv, btnChangeFastPay, btnContinue, btnLogoutFastPay, check1, check2, constraintLayout, couponPageView, creditCardAreTitle, creditCardArea, dateArea, discountCountDown, editCompanyName, editCouponCode, editEposta, editLastName, editName, editPhoneNo, fastPayArea, firstPage, imageView, imageView3, ivBottomArrow, ivCover, ivOrganizationImage, ivWebViewClose, linearLayout3, linearLayout4, paymentMethodArea, progressBar, purchaseSaloonName, recCoupons, recDetail, recPayType, recProducts, recProductsContainer, recProductsDesc, recProductsHeader, recProductsTitle, recSmartMakers, recyclerTicketType, scrollRelativeLayout, scrollView, secondPage, textView2, top, topArea, topDetail, topRelative, tvAddCoupon, tvChk2, tvDayName, tvDayNumber, tvErkenDonem, tvEventName, tvFastPayNumber, tvFastPayType, tvHeader, tvHour, tvKullanimSart, tvLocation, tvMonthName, tvServiceFee, tvTicketCount, tvTicketFee, tvTotalFee, view3, walletBalanceInfo, walletContainer, walletDescription, walletUseCheckbox, webView);
        }
        // Reached only through a break, since the labeled block otherwise ends in the return.
        // Example: with every earlier view present but R.id.wallet_container missing, id was last
        // set to walletContainer, so the message reads Missing required view with ID:
        // walletContainer.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    /**
     * Satisfies ViewBinding with a covariant return type, so callers get a RelativeLayout without
     * casting.
     */
    @Override
    public RelativeLayout getRoot() {
        // Returns the same root view bind received. If inflate attached it to a parent, this is
        // the view that now sits inside that parent.
        return rootView;
    }
}
