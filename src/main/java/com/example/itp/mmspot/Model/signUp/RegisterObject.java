/*
 * Backs the sign-up form with one getter and setter per field and validates it in selfCheck.
 * Two-way binding writes each edit through the setters. selfCheck then walks the fields in a fixed
 * order and returns the message for the first one that fails, or null when all pass. gender and
 * marriedStatus are plain booleans that start false and are never validated.
 */
package com.example.itp.mmspot.Model.signUp;

import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.regex.Pattern;

/**
 * The sign-up form, bound two-way to activity_register_user. gender true is male, marriedStatus
 * true is married.
 */
public class RegisterObject {
    private String fullName;
    private String icNo;
    private String email;
    private String contact;
    private String address1;
    private String address2;
    private String postcode;
    private String city;
    private String state;
    private String country;
    private String nationality;
    private String race;
    private String dobDay;
    private String dobMonth;
    private String dobYear;
    private boolean gender;
    private boolean marriedStatus;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIcNo() {
        return icNo;
    }

    public void setIcNo(String icNo) {
        this.icNo = icNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getDobDay() {
        return dobDay;
    }

    public void setDobDay(String dobDay) {
        this.dobDay = dobDay;
    }

    public String getDobMonth() {
        return dobMonth;
    }

    public void setDobMonth(String dobMonth) {
        this.dobMonth = dobMonth;
    }

    public String getDobYear() {
        return dobYear;
    }

    public void setDobYear(String dobYear) {
        this.dobYear = dobYear;
    }

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public boolean isMarriedStatus() {
        return marriedStatus;
    }

    public void setMarriedStatus(boolean marriedStatus) {
        this.marriedStatus = marriedStatus;
    }

    /**
     * Null when the form can be sent; otherwise the message for the first field to mend, e.g.
     * "Please enter Email" for an empty email, or "Please select Race" while the race picker still
     * shows its placeholder ("Select State" for the state). address2 is optional.
     */
    public String selfCheck() {
        // The order of this table decides which message wins: with both name and email empty, the
        // user sees the name message first. The three date-of-birth parts share one label, so a
        // missing day, month or year gives the same message.
        String[][] required = {{fullName, TextInfo.REG_FORM_FULL_NAME}, {icNo, TextInfo.REG_FORM_NRIC},
                {contact, TextInfo.REG_FORM_CONTACT}, {email, TextInfo.REG_FORM_EMAIL},
                {dobDay, TextInfo.REG_FORM_DOB}, {dobMonth, TextInfo.REG_FORM_DOB}, {dobYear, TextInfo.REG_FORM_DOB},
                {address1, TextInfo.REG_FORM_ADDRESS1}, {postcode, TextInfo.REG_FORM_POSTCODE},
                {city, TextInfo.REG_FORM_CITY}, {country, TextInfo.REG_FORM_COUNTRY}};
        for (String[] field : required) {
            // Whitespace-only input counts as empty because of trim(), so a field holding three
            // spaces fails just as null does.
            if (field[0] == null || field[0].trim().isEmpty()) {
                return TextInfo.PLEASE_ENTER + field[1];
            }
        }
        // email is non-null here, because the loop above already returned for a null or blank
        // email. The pattern needs a local part of letters, digits, _, . or -, then an @, then one
        // or more labels each ending in a dot, then 2 to 4 letters. A host with no dot fails, and
        // so does a final label of five letters or one that contains a digit.
        if (!Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(email.trim()).matches()) {
            return TextInfo.INVALID_EMAIL_FORMAT;
        }
        // Pickers are checked after the typed fields, so a missing race is reported only once
        // every typed field is filled and the email is well formed.
        String[][] pickers = {{race, TextInfo.TICKET_PLS_SELECT + TextInfo.REG_FORM_RACE},
                {nationality, TextInfo.TICKET_PLS_SELECT + TextInfo.REG_FORM_NATIONALITY}, {state, TextInfo.REG_FORM_STATE}};
        for (String[] field : pickers) {
            // Picker values are compared as they stand, with no trim, and the placeholder text
            // counts as no choice.
            if (field[0] == null || field[0].isEmpty() || field[0].equals(TextInfo.REG_FORM_PLEASE_SELECT)) {
                return field[1];
            }
        }
        return null;
    }
}
