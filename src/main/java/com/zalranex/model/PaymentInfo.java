/*
 * Lists the products offered at checkout. Gson reads only the Products array of the payment
 * summary reply. The same reply is parsed a second time as PriceBreakdown for the amounts, so
 * PaymentProduct carries both the server fields and the quantity the user picks.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The products offered at checkout, mapped by Gson from the "Products" of the payment summary
 * (POST /api/process/get_payment_summary); the amounts of that reply are read as PriceBreakdown.
 */
public class PaymentInfo {
    @SerializedName("Products")
    @Expose
    private List<PaymentProduct> products;

    public List<PaymentProduct> getProducts() {
        return products;
    }

    /**
     * One product (e.g. popcorn menu). count is the quantity chosen on the checkout screen; it is
     * local state, not JSON.
     */
    public static class PaymentProduct {
        /**
         * Sent as the id part of PurchaseActivity's "productId:count" basket parameter.
         */
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("SecondDescription")
        @Expose
        private String secondDescription;
        @SerializedName("ImageUrl")
        @Expose
        private String imageUrl;
        /** Unit price. */
        @SerializedName("Amount")
        @Expose
        private double amount;

        /**
         * Transient, so every new parse starts at 0. PurchaseActivity therefore keeps the first
         * parsed list and never replaces it, or the chosen counts would be lost.
         */
        private transient int count;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getSecondDescription() {
            return secondDescription;
        }

        public void setSecondDescription(String secondDescription) {
            this.secondDescription = secondDescription;
        }

        /**
         * Returns the stored imageUrl exactly as received or set; nothing is prefixed.
         */
        public String getFullImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public double getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
