/*
 * Compound input view: it inflates a title, a masked edit field, a status icon and two cards, then
 * reads three styleable groups from the XML attributes into one normal and one error set of style
 * objects. applyStyles pushes the normal styles onto the child views, and each setter changes a
 * normal style field and then calls applyStyles again. validate runs the supplied Validator and
 * switches between setError, which draws on the error styles, and setNormalState. statusCode
 * records -1, 0 or 1 for error, reset and normal. The style objects keep their TypedArrays so that
 * reset can read the attributes again.
 */
package com.zalranex.customized_objects;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.util.ReviewHelper;
import com.santalu.maskedittext.MaskEditText;

public class TextInput extends ConstraintLayout{

    /** attributes **/
    public BoxStyle boxStyle;
    /**
     * Together with boxStyle above, these normal-state styles are filled from the XML attributes,
     * and the setters below write straight into them.
     */
    public EditStyle editStyle;
    public TitleStyle titleStyle;

    /**
     * Error-state copies built from the same attributes and then overridden by applyError; any
     * field that applyError leaves alone keeps its normal value.
     */
    public BoxStyle errorBoxStyle;
    public EditStyle errorEditStyle;
    public TitleStyle errorTitleStyle;

    /** variables **/
    int statusCode = 1;

    /** views **/
    TextView titleView;
    MaskEditText editView;
    ImageView statusImage;
    CardView backgroundCard;
    CardView borderCard;

    /** logics **/
    Validator validator;

    /**
     * Receives the edit view itself, so a check can read its text or mask; validate treats a
     * missing validator as valid.
     */
    public interface Validator{
        boolean isValid(MaskEditText editView);
    }

    /**
     * Inflates nothing and builds no styles, so every view and style field stays null when this
     * constructor is used.
     */
    public TextInput(Context context) {
        super(context);
    }

    public TextInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Passing attachToRoot as true adds the layout's children to this view, which is why
        // findViewById below can find them.
        LayoutInflater.from(context)
                .inflate(R.layout.custom_text_edit, this, true);

        // Both style arguments are 0, so values come only from the XML attributes and the theme;
        // each styleable group feeds one style class.
        TypedArray boxAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextInput, 0,0);
        TypedArray editTextAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextInputEdit, 0,0);
        TypedArray titleAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextInputTitle, 0,0);

        editStyle = new EditStyle(editTextAttrs);
        titleStyle = new TitleStyle(titleAttrs);
        boxStyle = new BoxStyle(boxAttributes);

        /* initializing error styles */
        errorEditStyle = new EditStyle(editTextAttrs);
        errorTitleStyle = new TitleStyle(titleAttrs);
        errorBoxStyle = new BoxStyle(boxAttributes);

        /* applying error styles */
        errorEditStyle.applyError();
        errorTitleStyle.applyError();
        errorBoxStyle.applyError();

        // Views are looked up only after the styles exist, because applyStyles needs both.
        titleView = findViewById(R.id.text_title);
        editView = findViewById(R.id.text_edit);
        statusImage = findViewById(R.id.status_image);
        backgroundCard = findViewById(R.id.background_card);
        borderCard = findViewById(R.id.border_card);

        // Only the normal styles are applied here; the error styles wait for setError.
        applyStyles();

        // Not recycled: the styles keep these arrays, and reset reads them again later.

    }

    /**
     * defStyleAttr reaches only the superclass; the attribute reads below still pass 0 for both
     * style arguments, so the styles match the two-argument constructor.
     */
    public TextInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context)
                .inflate(R.layout.custom_text_edit, this, true);

        TypedArray boxAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextInput, 0,0);
        TypedArray editTextAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextInputEdit, 0,0);
        TypedArray titleAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextInputTitle, 0,0);

        editStyle = new EditStyle(editTextAttrs);
        titleStyle = new TitleStyle(titleAttrs);
        boxStyle = new BoxStyle(boxAttributes);

        errorEditStyle = new EditStyle(editTextAttrs);
        errorTitleStyle = new TitleStyle(titleAttrs);
        errorBoxStyle = new BoxStyle(boxAttributes);

        errorEditStyle.applyError();
        errorTitleStyle.applyError();
        errorBoxStyle.applyError();

        titleView = findViewById(R.id.text_title);
        editView = findViewById(R.id.text_edit);
        statusImage = findViewById(R.id.status_image);
        backgroundCard = findViewById(R.id.background_card);
        borderCard = findViewById(R.id.border_card);

        applyStyles();

    }


    private void applyStyles(){

        titleView.setText(titleStyle.title);
        if(titleStyle.title != "") titleView.setVisibility(VISIBLE);
        else titleView.setVisibility(GONE);
        titleView.setTextColor(titleStyle.titleColor);
        // setTextSize(float) reads the title size in scaled pixels, while the edit text below is
        // sized in raw pixels, which matches the pixel value that getDimension returns.
        titleView.setTextSize(titleStyle.titleSize);
        titleView.setTypeface(titleStyle.titleTypeface);

        editView.setInputType(editStyle.inputType);
        // A null digits string leaves whatever key listener setInputType installed; a non-null one
        // replaces it and limits typing to those characters.
        if(editStyle.digits != null) editView.setKeyListener(DigitsKeyListener.getInstance(editStyle.digits));
        editView.setText(editStyle.text);
        editView.setTextColor(editStyle.textColor);
        editView.setHint(editStyle.hint);
        editView.setHintTextColor(editStyle.hintColor);
        editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editStyle.textSize);
        editView.setTypeface(editStyle.typeface);
        editView.setSingleLine(editStyle.singleLine);
        // Exactly one of these two lines runs, so changing passwordMode and applying the styles
        // again switches between hidden and plain text.
        if(editStyle.passwordMode) editView.setTransformationMethod(new PasswordTransformationMethod());
        if(!editStyle.passwordMode) editView.setTransformationMethod(null);

        // A null mask leaves any mask already on the view in place.
        if(editStyle.mask != null) editView.setMask(editStyle.mask);

        // The attribute is read as an int and passed straight through, so it must hold a View
        // visibility constant such as VISIBLE or GONE.
        statusImage.setVisibility(boxStyle.iconVisibility);

        borderCard.setCardBackgroundColor(boxStyle.borderColor);
        backgroundCard.setCardBackgroundColor(boxStyle.backgroundColor);
        // The same padding, in pixels, goes on all four sides of the border card.
        borderCard.setPadding(boxStyle.padding, boxStyle.padding, boxStyle.padding, boxStyle.padding);

    }

    /**
     * Holds the border colour, background colour, padding and icon visibility for one state;
     * keeping the TypedArray lets reset and applyError read it again.
     */
    private class BoxStyle{
        TypedArray attributes;
        int borderColor;
        int backgroundColor;
        int padding;
        int iconVisibility;

        public BoxStyle(TypedArray attributes){
            this.attributes = attributes;
            // getDimension returns pixels with a 1-pixel default, and the cast drops the fraction;
            // for example, 2.75 px becomes 2.
            padding = (int) this.attributes.getDimension(R.styleable.TextInput_inputBorderPadding, 1);
            borderColor = this.attributes.getColor(R.styleable.TextInput_inputBorderColor, this.attributes.getResources().getColor(R.color.editTextBackgroundColor));
            backgroundColor = this.attributes.getColor(R.styleable.TextInput_inputBackgroundColor, this.attributes.getResources().getColor(R.color.white));
            iconVisibility = this.attributes.getInt(R.styleable.TextInput_inputIconVisibility, View.GONE);
        }

        /**
         * Reads the normal-state attributes again, overwriting any values changed since
         * construction.
         */
        public void reset(){
            padding = (int) this.attributes.getDimension(R.styleable.TextInput_inputBorderPadding, 1);
            borderColor = this.attributes.getColor(R.styleable.TextInput_inputBorderColor, this.attributes.getResources().getColor(R.color.editTextBackgroundColor));
            backgroundColor = this.attributes.getColor(R.styleable.TextInput_inputBackgroundColor, this.attributes.getResources().getColor(R.color.editTextBackgroundColor));
            iconVisibility = this.attributes.getInt(R.styleable.TextInput_inputIconVisibility, View.GONE);
        }

        /**
         * Overwrites all four fields from the error attributes; when those are absent, the border
         * falls back to red_error and the icon becomes VISIBLE.
         */
        public void applyError(){
            padding = (int) this.attributes.getDimension(R.styleable.TextInput_inputErrorBorderPadding, 1);
            borderColor = this.attributes.getColor(R.styleable.TextInput_inputErrorBorderColor, this.attributes.getResources().getColor(R.color.red_error));
            backgroundColor = this.attributes.getColor(R.styleable.TextInput_inputErrorBackgroundColor, this.attributes.getResources().getColor(R.color.editTextBackgroundColor));
            iconVisibility = this.attributes.getInt(R.styleable.TextInput_inputErrorIconVisibility, View.VISIBLE);
        }

    }

    /**
     * Text, hint, colours, size, font and input behaviour of the edit field for one state; text
     * and hint are never null after construction or reset.
     */
    private class EditStyle{
        TypedArray attributes;
        String text;
        String hint;
        String digits;
        String mask;
        int inputType;
        int textColor;
        int hintColor;
        float textSize;
        /**
         * 14sp converted to pixels with the display metrics, for example 42 px at a scaled density
         * of 3; this field initializer runs before the constructor body and uses the outer view's
         * context.
         */
        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getContext().getResources().getDisplayMetrics());
        boolean passwordMode;
        Typeface typeface;
        boolean singleLine;
        Drawable icon;

        public EditStyle(TypedArray attributes){
            this.attributes = attributes;
            text = this.attributes.getString(R.styleable.TextInputEdit_android_text);
            inputType = this.attributes.getInt(R.styleable.TextInputEdit_android_inputType, InputType.TYPE_CLASS_TEXT);
            passwordMode = this.attributes.getBoolean(R.styleable.TextInputEdit_editPasswordMode, false);
            singleLine = this.attributes.getBoolean(R.styleable.TextInputEdit_editSingleLine, false);
            // Falls back to sf_pro_regular when no editFont is given; ResourcesCompat.getFont
            // loads the font resource synchronously.
            int fontId = this.attributes.getResourceId(R.styleable.TextInputEdit_editFont, R.font.sf_pro_regular);
            typeface = ResourcesCompat.getFont(getContext(), fontId);
            digits = this.attributes.getString(R.styleable.TextInputEdit_android_digits);
            mask = this.attributes.getString(R.styleable.TextInputEdit_editMask);
            hint = this.attributes.getString(R.styleable.TextInputEdit_android_hint);
            textColor = this.attributes.getColor(R.styleable.TextInputEdit_android_textColor, this.attributes.getResources().getColor(R.color.black));
            hintColor = this.attributes.getColor(R.styleable.TextInputEdit_editHintColor, this.attributes.getResources().getColor(R.color.gray));
            // getDimension converts the XML size to pixels, matching the COMPLEX_UNIT_PX used when
            // the size is applied.
            textSize = this.attributes.getDimension(R.styleable.TextInputEdit_android_textSize, defaultTextSize);
            icon = this.attributes.getDrawable(R.styleable.TextInputEdit_editIcon);
            // Replaces the 14sp default with the resolved size, truncated to whole pixels, so
            // applyError and reset fall back to this state's size when their own size attribute is
            // missing.
            defaultTextSize = (int) textSize;
            if(icon == null) getResources().getDrawable(R.drawable.circle_yellow_selected);
            // Empty strings take the place of null, so text and hint always hold a value.
            if(text == null) text = "";
            if(hint == null) hint = "";
        }

        /**
         * Puts back the attribute values for text, hint, input type, password mode, colours, size
         * and icon, discarding changes made through the setters; digits, mask, font and
         * single-line are left as they are.
         */
        public void reset(){
            text = this.attributes.getString(R.styleable.TextInputEdit_android_text);
            hint = this.attributes.getString(R.styleable.TextInputEdit_android_hint);
            inputType = this.attributes.getInt(R.styleable.TextInputEdit_android_inputType, InputType.TYPE_CLASS_TEXT);
            passwordMode = this.attributes.getBoolean(R.styleable.TextInputEdit_editPasswordMode, false);
            textColor = this.attributes.getColor(R.styleable.TextInputEdit_android_textColor, this.attributes.getResources().getColor(R.color.black));
            hintColor = this.attributes.getColor(R.styleable.TextInputEdit_editHintColor, this.attributes.getResources().getColor(R.color.gray));
            textSize = this.attributes.getDimension(R.styleable.TextInputEdit_android_textSize, defaultTextSize);
            icon = this.attributes.getDrawable(R.styleable.TextInputEdit_editIcon);
            if(icon == null) getResources().getDrawable(R.drawable.circle_yellow_selected);
            if(text == null) text = "";
            if(hint == null) hint = "";
        }

        /**
         * Only colours, size, icon and hint change; the hint tries editErrorHint first, then the
         * normal hint, then an empty string.
         */
        public void applyError(){
            textColor = this.attributes.getColor(R.styleable.TextInputEdit_editErrorTextColor, this.attributes.getResources().getColor(R.color.black));
            hintColor = this.attributes.getColor(R.styleable.TextInputEdit_editErrorHintColor, this.attributes.getResources().getColor(R.color.red_error));
            textSize = this.attributes.getDimension(R.styleable.TextInputEdit_editErrorTextSize, defaultTextSize);
            icon = this.attributes.getDrawable(R.styleable.TextInputEdit_editErrorIcon);
            hint = this.attributes.getString(R.styleable.TextInputEdit_editErrorHint);
            if(hint == null) hint = this.attributes.getString(R.styleable.TextInputEdit_android_hint);
            if(hint == null) hint = "";
            if(icon == null) getResources().getDrawable(R.drawable.circle_yellow);
        }

    }

    /**
     * Title text, colour, size and font for one state.
     */
    private class TitleStyle{
        TypedArray attributes;
        String title;
        int titleColor;
        float titleSize;
        Typeface titleTypeface;

        /**
         * A 12-pixel fallback for getDimension, replaced in the constructor by the resolved size.
         */
        int defaultTitleSize = 12;

        public TitleStyle(TypedArray attributes){
            this.attributes = attributes;
            title = this.attributes.getString(R.styleable.TextInputTitle_titleText);
            titleColor = this.attributes.getColor(R.styleable.TextInputTitle_titleTextColorInput, this.attributes.getResources().getColor(R.color.black));
            titleSize = this.attributes.getDimension(R.styleable.TextInputTitle_titleTextSizeInput, defaultTitleSize);
            defaultTitleSize = (int) titleSize;
            int fontId = this.attributes.getResourceId(R.styleable.TextInputTitle_titleFont, R.font.googlesans_regular);
            titleTypeface = ResourcesCompat.getFont(getContext(), fontId);
            if(title == null) title = "";
        }

        public void reset(){
            title = this.attributes.getString(R.styleable.TextInputTitle_titleText);
            titleColor = this.attributes.getColor(R.styleable.TextInputTitle_titleTextColorInput, this.attributes.getResources().getColor(R.color.black));
            titleSize = this.attributes.getDimension(R.styleable.TextInputTitle_titleTextSizeInput, defaultTitleSize);
            if(title == null) title = "";
        }

        /**
         * The error title colour is always the red_error resource and ignores every attribute; if
         * reading the size fails, the normal size is kept and the message goes to
         * ReviewHelper.consume.
         */
        public void applyError(){
            titleColor = this.attributes.getResources().getColor(R.color.red_error);
            try {
                titleSize = this.attributes.getDimension(R.styleable.TextInputTitle_titleErrorTextSize, defaultTitleSize);
            }catch (Exception e){
                ReviewHelper.consume(e.getLocalizedMessage());
            }
        }

    }

    /**
     * A null validator counts as valid and leaves the view unchanged; otherwise the result also
     * switches the view, and setError(null) keeps the last error hint.
     */
    public boolean validate() {
        boolean isValid = false;
        if(validator != null){
            isValid = validator.isValid(editView);
            if (!isValid)
                setError(null);
            else
                setNormalState();
        }else
            isValid = true;
        return isValid;
    }

    /**
     * Restores the normal style objects from the attributes but touches no view; the restored
     * values show up once applyStyles or setNormalState runs.
     */
    public void reset(){
        statusCode = 0;
        titleStyle.reset();
        editStyle.reset();
        boxStyle.reset();
    }

    /**
     * Applies only the state-dependent parts of the normal styles, and sets the border card
     * background to the radius_8_input drawable rather than a card colour.
     */
    public void setNormalState(){
        statusCode = 1;
        titleView.setTextColor(titleStyle.titleColor);
        titleView.setTextSize(titleStyle.titleSize);
        editView.setTextColor(editStyle.textColor);
        editView.setHint(editStyle.hint);
        editView.setHintTextColor(editStyle.hintColor);
        editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editStyle.textSize);
        statusImage.setVisibility(boxStyle.iconVisibility);
        borderCard.setBackground(getResources().getDrawable(R.drawable.radius_8_input));
    }

    public String getMask(){
        return editView.getMask();
    }

    public String getText() {
        return editView.getText().toString();
    }

    /**
     * Returns the same result as getText.
     */
    public String getValue() {
        return editView.getText().toString();
    }

    /**
     * A null argument leaves the current key listener in place, because applyStyles only installs
     * a listener for non-null digits.
     */
    public void setDigits(String digits) {
        editStyle.digits = digits;
        applyStyles();
    }

    /**
     * A non-null hint replaces the stored error hint, so later setError(null) calls, including
     * those from validate, reuse it; the title keeps its normal look.
     */
    public void setError(String hint) {
        statusCode = -1;
        if(hint != null) errorEditStyle.hint = hint;
        editView.setTextColor(errorEditStyle.textColor);
        editView.setHint(errorEditStyle.hint);
        editView.setHintTextColor(errorEditStyle.hintColor);
        editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorEditStyle.textSize);
        statusImage.setVisibility(errorBoxStyle.iconVisibility);
        borderCard.setBackground(getResources().getDrawable(R.drawable.radius_8_input_red));
    }

    /**
     * Like the other setters below, this rewrites a normal style field and applies every normal
     * style again, which also restores normal colours and hint on the edit field while statusCode
     * may still be -1.
     */
    public void setHint(String newHint) {
        editStyle.hint = newHint;
        applyStyles();
    }

    public void setHintColor(Integer color) {
        editStyle.hintColor = color;
        applyStyles();
    }

    /**
     * A null argument throws NullPointerException at equals; an unchanged mask is skipped, and
     * otherwise the old mask is cleared before the new one is set.
     */
    public void setMask(String mask){
        if(!mask.equals(editStyle.mask)){
            editStyle.mask = mask;
            editView.setMask(null);
            editView.setMask(editStyle.mask);
        }
    }

    /**
     * The value is unboxed for the comparisons, so null throws NullPointerException; values other
     * than -1, 0 and 1 are stored without changing any view.
     */
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
        if(this.statusCode == -1) setError(null);
        if(this.statusCode == 0) reset();
        if(this.statusCode == 1) setNormalState();
    }

    public void setText(String text) {
        editStyle.text = text;
        applyStyles();
    }

    public void setTextColor(Integer color) {
        editStyle.textColor = color;
        applyStyles();
    }

    /**
     * Each call adds another watcher; none are removed here.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        editView.addTextChangedListener(textWatcher);
    }

    public void setTitle(String title) {
        titleStyle.title = title;
        applyStyles();
    }

    public void setTitleColor(Integer color) {
        titleStyle.titleColor = color;
        applyStyles();
    }

}
