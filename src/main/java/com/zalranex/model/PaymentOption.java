/*
 * One payment method button built in code: an option id, a drawable id and a label, all fixed in
 * the constructor.
 */
package com.zalranex.model;

/**
 * A payment method button of the checkout screen, built locally (it carries a drawable id). An
 * empty text hides the button's label.
 */
public class PaymentOption {
    /**
     * PurchaseActivity passes its PAY_ constants here and gets them back through PositionListener
     * when the button is picked.
     */
    private final int id;
    private final int iconResId;
    private final String text;

    public PaymentOption(int id, int iconResId, String text) {
        this.id = id;
        this.iconResId = iconResId;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getText() {
        return text;
    }
}
