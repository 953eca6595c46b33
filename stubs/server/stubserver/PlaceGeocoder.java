// Stand-in for the device's geocoding service, which this host does not have: a Robolectric shadow of
// android.location.Geocoder for the blocking lookup the app makes. It finds the typed address in the
// place list places.json beside it and answers at once: the matching places, or none for an unknown address.
// Registered for every run (tests and the start) with shadows= in src/test/resources/robolectric.properties.
package stubserver;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PlaceGeocoder {

    /** The places whose street the typed address names, at most max of them. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        // A null address throws NullPointerException here, unlike Android's Geocoder, which throws
        // IllegalArgumentException for a null name.
        String typed = locationName.replaceAll("\\s", "");
        List<Address> found = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/places.json")), StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject place = element.getAsJsonObject();
            if (found.size() < maxResults && typed.contains(place.get("street").getAsString())) {
                Address address = new Address(Locale.CHINA);
                address.setAddressLine(0, place.get("city").getAsString() + place.get("street").getAsString());
                address.setLocality(place.get("city").getAsString());
                address.setLatitude(place.get("lat").getAsDouble());
                address.setLongitude(place.get("lon").getAsDouble());
                found.add(address);
            }
        }
        return found;
    }
}
