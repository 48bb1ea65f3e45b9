/*
 * Builds the registration request body through setters that each return this, with Gson mapping
 * each field to the key given in @SerializedName. Every field starts null, and Gson leaves null
 * fields out by default unless serializeNulls is set. toString prints every field on its own line,
 * with formatField indenting values that span several lines.
 */
package com.zalranex.model.request;

import com.google.gson.annotations.SerializedName;

public class UserRegisterRequest {
    @SerializedName("email")
    private String email = null;
    @SerializedName("password")
    private String password = null;
    @SerializedName("passwordApprove")
    private String passwordApprove = null;
    @SerializedName("firstName")
    private String firstName = null;
    @SerializedName("lastName")
    private String lastName = null;
    @SerializedName("gsmNumber")
    private String gsmNumber = null;
    @SerializedName("cityId")
    private Integer cityId = null;
    /**
     * The Java name differs from the JSON key "kullSart"; toString prints the JSON key.
     */
    @SerializedName("kullSart")
    private Boolean termsAccepted = null;
    @SerializedName("aboneOl")
    private Boolean subscribe = null;
    @SerializedName("SiteId")
    private Integer siteId = null;

    /**
     * Null becomes the text "null", and every newline inside a value is followed by four spaces;
     * for example "a\nb" becomes "a\n    b", which keeps continuation lines under the field.
     */
    private String formatField(Object field) {
        return field == null ? "null" : field.toString().replace("\n", "\n    ");
    }

    /**
     * Each setter returns this so calls can chain, as in new
     * UserRegisterRequest().setEmail(e).setPassword(p).
     */
    public UserRegisterRequest setSubscribe(Boolean subscribe) {
        this.subscribe = subscribe;
        return this;
    }

    public UserRegisterRequest setCityId(Integer cityId) {
        this.cityId = cityId;
        return this;
    }

    public UserRegisterRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public UserRegisterRequest setTermsAccepted(Boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
        return this;
    }

    public UserRegisterRequest setSiteId(Integer siteId) {
        this.siteId = siteId;
        return this;
    }

    public UserRegisterRequest setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public UserRegisterRequest setGsmNumber(String gsmNumber) {
        this.gsmNumber = gsmNumber;
        return this;
    }

    public UserRegisterRequest setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public UserRegisterRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserRegisterRequest setPasswordApprove(String passwordApprove) {
        this.passwordApprove = passwordApprove;
        return this;
    }

    @Override
    public String toString() {
        // Labels use the JSON keys for termsAccepted, subscribe and siteId, and the printed class
        // name is UserRegisterReq rather than the Java class name.
        return "class UserRegisterReq {\n    email: " + this.formatField(this.email) + "\n"
                + "    password: " + this.formatField(this.password) + "\n"
                + "    passwordApprove: " + this.formatField(this.passwordApprove) + "\n"
                + "    firstName: " + this.formatField(this.firstName) + "\n"
                + "    lastName: " + this.formatField(this.lastName) + "\n"
                + "    gsmNumber: " + this.formatField(this.gsmNumber) + "\n"
                + "    cityId: " + this.formatField(this.cityId) + "\n"
                + "    kullSart: " + this.formatField(this.termsAccepted) + "\n"
                + "    aboneOl: " + this.formatField(this.subscribe) + "\n"
                + "    SiteId: " + this.formatField(this.siteId) + "\n"
                + "}";
    }
}
