// Stand-in for the Facebook SDK's Profile: name and picture of the signed-in user, set by code.
package com.facebook;

import android.net.Uri;

public class Profile {

    private static Profile current;

    private final String name;
    private final Uri pictureUri;

    public Profile(String name, Uri pictureUri) {
        this.name = name;
        this.pictureUri = pictureUri;
    }

    public String getName() {
        return name;
    }

    /** The one picture this profile has, whatever size is asked for. */
    public Uri getProfilePictureUri(int width, int height) {
        return pictureUri;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
