/*
 * Collects the fields of a registration form through setters and checks them with isValid, which
 * combines four InputValidators checks. A Parcel carries seven strings in the order firstName,
 * lastName, email, phoneNumber, password, passwordConfirm, address. The Parcel constructor reads
 * them back in that same order, so the two methods must change together.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalranex.customized_objects.InputValidators;

public class RegistrationForm implements Parcelable {
    public static final Creator<RegistrationForm> CREATOR = new Creator<RegistrationForm>() {
        @Override
        public RegistrationForm createFromParcel(Parcel in) {
            return new RegistrationForm(in);
        }

        @Override
        public RegistrationForm[] newArray(int size) {
            return new RegistrationForm[size];
        }
    };
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String passwordConfirm;
    private String address;
    private String phoneNumber;
    private Boolean termsAccepted;

    /**
     * Every field starts as null until the setters fill it, so isValid passes nulls to the
     * validators on a fresh form.
     */
    public RegistrationForm() {
    }

    /**
     * phoneNumber is read fourth, after email and before password, both here and in writeToParcel;
     * keep the two in step.
     */
    protected RegistrationForm(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        password = in.readString();
        passwordConfirm = in.readString();
        address = in.readString();
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setTermsAccepted(Boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getTermsAccepted() {

        return termsAccepted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(password);
        dest.writeString(passwordConfirm);
        dest.writeString(address);
    }

    /**
     * Runs all four validators into locals before combining them, so each one is called even when
     * an earlier check fails. The result is true only when every check passes, and the autoboxed
     * Boolean is never null. The pairing is fixed here: password is passed to
     * isValidIdentityNumber and phoneNumber to isFourChars.
     */
    public Boolean isValid() {

        final boolean isIdentityValid = InputValidators.isValidIdentityNumber(password);
        final boolean isPhoneValid = InputValidators.isFourChars(phoneNumber);
        final boolean isFirstNameValid = InputValidators.hasMoreThanTwoChars(firstName);
        final boolean isLastNameValid = InputValidators.hasMoreThanTwoChars(lastName);


        return isFirstNameValid && isLastNameValid && isPhoneValid && isIdentityValid;
    }
}
