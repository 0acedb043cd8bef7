// Stand-in for the ad SDK's ad request targeting (not in the tree): keyword, location, age,
// content URL, language, gender and AdChoices corner handed to the ad servers.
package com.soltebex.util;

import android.content.Context;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public class MNGPreference {
    private String keyword;
    private Location location;
    // -1 leaves the age out of requests
    private int age = -1;
    private String contentUrl;
    private String language;
    private MNGGender gender;
    private Integer adChoicePosition;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public MNGGender getGender() {
        return gender;
    }

    public void setGender(MNGGender gender) {
        this.gender = gender;
    }

    public Integer getAdChoicePosition() {
        return adChoicePosition;
    }

    public void setAdChoicePosition(Integer adChoicePosition) {
        this.adChoicePosition = adChoicePosition;
    }

    // The targeting as it is reported with the ad request events.
    public JSONObject getJson(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("keyword", keyword);
        json.put("age", age);
        json.put("language", language);
        json.put("gender", gender == null ? null : gender.name());
        json.put("contentUrl", contentUrl);
        if (location != null) {
            json.put("lat", location.getLatitude());
            json.put("lon", location.getLongitude());
        }
        return json;
    }
}
