// Stand-in for LocationSettingsRequest (Play services location,
// com.google.android.gms:play-services-location): the location requests a settings check is about.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    LocationSettingsRequest() {
    }

    public static final class Builder {
        /**
         * This stub drops the request and the setAlwaysShow flag. In Play services the built
         * request carries them.
         */
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
