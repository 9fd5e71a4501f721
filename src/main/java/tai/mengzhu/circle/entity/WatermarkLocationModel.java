/*
 * Reads a location once, in the constructor, and keeps it as four strings for watermarks:
 * coordinates from the first enabled provider that has a last known fix, then province and city
 * from one reverse-geocoded address. Both steps fail quietly. A missing permission or fix leaves
 * all four empty, and a missing geocoder keeps the coordinates but leaves the place names empty.
 */
package tai.mengzhu.circle.entity;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.App;

/**
 * The device's last known location, read once when created; every text stays empty without a fix.
 */
public class WatermarkLocationModel {
    private String latitude = "";
    private String longitude = "";
    private String province = "";
    private String city = "";

    public WatermarkLocationModel() {
        LocationManager manager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                // Once a provider has returned a fix, later providers are not asked, though the
                // loop still runs to its end.
                location = location != null ? location : manager.getLastKnownLocation(provider);
            }
        } catch (SecurityException e) {
            // Without the location permission there is no fix.
        }
        if (location == null) {
            return;
        }
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
        try {
            List<Address> addresses = new Geocoder(App.getContext(), Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                // Either field becomes null if the address lacks it, replacing the empty default.
                province = addresses.get(0).getAdminArea();
                city = addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            // No geocoder service: the coordinates alone are shown.
        }
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
