/*
 * Gson fills the private fields straight from the JSON keys, so the class needs no constructor and
 * a field stays null when its key is absent. Every scalar arrives as a String, the id and the
 * counts among them. Only username and token have setters, so those two are the only values the
 * session can change after parsing.
 */
package com.sydarix.driver.data.model.driver;

import com.google.gson.annotations.SerializedName;

/**
 * The driver returned by the login call and kept in the session; the nested driver holds the
 * fleet id and trip counts.
 */
public class DriverResponse {
    @SerializedName("id") private String id;
    @SerializedName("email") private String email;
    @SerializedName("first_name") private String first_name;
    @SerializedName("last_name") private String last_name;
    @SerializedName("username") private String username;
    @SerializedName("birthday") private String birthday;
    @SerializedName("gender") private String gender;
    @SerializedName("picture") private String picture;
    @SerializedName("token") private String token;
    @SerializedName("score") private String score;
    @SerializedName("trips") private String trips;
    @SerializedName("seniority") private String seniority;
    /**
     * Null when the JSON has no driver object, so callers of getDriver must allow for it.
     */
    @SerializedName("driver") private DriverInfoResponse driver;

    public String getId() { return id; }
    public String getEmail() { return email; }
    public String getFirst_name() { return first_name; }
    public String getLast_name() { return last_name; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getBirthday() { return birthday; }
    public String getGender() { return gender; }
    public String getPicture() { return picture; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getScore() { return score; }
    public String getTrips() { return trips; }
    public String getSeniority() { return seniority; }
    public DriverInfoResponse getDriver() { return driver; }
}
