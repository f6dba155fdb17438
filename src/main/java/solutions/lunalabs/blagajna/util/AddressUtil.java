/*
 * Builds map search links for addresses and checks, compares and copies address data. Checks come
 * in two forms: six loose strings, or an IAddress, which also accepts land-registry or
 * coordinate-only addresses. The link builders share one base URL. getGoogleMapsUrlForAddress
 * chooses between the coordinate form and the text-parts form, and the text form is
 * percent-encoded before it is returned. None of the methods throw on a null address: they return
 * false, null or do nothing.
 */
package solutions.lunalabs.blagajna.util;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.model.common.IAddress;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class AddressUtil {
    /**
     * Prefix shared by both link builders; each one appends "search/?api=1&query=" and its own
     * query after it.
     */
    static String mapsBaseUrl = "https://www.google.com/maps/";
    /**
     * Exact negation of the six-string addressValid, so it has the same all-fields rule.
     */
    public static boolean addressNotValid(String houseNumber, String street, String postCode, String city, String country, String countryCode) {
        return !addressValid(houseNumber, street, postCode, city, country, countryCode);
    }

    /**
     * All six parts must be non-empty. This overload has no cadastral or coordinate alternative,
     * unlike the IAddress overload.
     */
    public static boolean addressValid(String houseNumber, String street, String postCode, String city, String country, String countryCode) {
        return StringUtils.notEmpty(houseNumber)
                && StringUtils.notEmpty(street)
                && StringUtils.notEmpty(postCode)
                && StringUtils.notEmpty(city)
                && StringUtils.notEmpty(country)
                && StringUtils.notEmpty(countryCode);
    }

    public static boolean addressNotValid(IAddress address) {
        return !addressValid(address);
    }

    /**
     * Three accepted forms are tried in order: a full postal address including the country code, a
     * cadastral plus property number pair, or both coordinates. For example, an address with only
     * latitude 46.0 and longitude 14.5 is valid, but one with latitude alone is not.
     */
    public static boolean addressValid(IAddress address) {
        if (address == null) {
            return false;
        }

        // Standardni naslov: ulica, hišna številka, pošta, kraj, država
        if (StringUtils.notEmpty(address.getStreet())
                && StringUtils.notEmpty(address.getHouseNumber())
                && StringUtils.notEmpty(address.getPostCode())
                && StringUtils.notEmpty(address.getCity())
                && StringUtils.notEmpty(address.getCountry())
                && StringUtils.notEmpty(address.getCountryCode())) {
            return true;
        }

        // Možnost da je dana parcela + stavba
        if (StringUtils.notEmpty(address.getCadastralNumber())
                && StringUtils.notEmpty(address.getPropertyNumber())) {
            return true;
        }

        // Možnost da je priskrbljena samo GPS lokacija
        return address.getLatitude() != null
                && address.getLongitude() != null;
    }

    /**
     * Builds the query from Double's string form with no encoding, e.g. 46.05 and 14.5 give
     * "...search/?api=1&query=46.05,14.5". Returns null if either value is missing.
     */
    public static String getGoogleMapsUrlForCoordinates(Double latitude, Double longitude) {
        if (latitude != null && longitude != null) {
            return  mapsBaseUrl + "search/?api=1&query=" + latitude + "," + longitude;
        }
        return null;
    }

    /**
     * Parts are added in the order street, house number, post code, city, country. Only null parts
     * are skipped; an empty string is still added and leaves a doubled "+" in the query.
     */
    public static String getGoogleMapsUrlForAddressParts(String street, String houseNumber, String postCode, String city, String country) {
        List<String> parts = new ArrayList<>();
        if (street != null) {
            parts.add(street);
        }
        if (houseNumber != null) {
            parts.add(houseNumber);
        }
        if (postCode != null) {
            parts.add(postCode);
        }
        if (city != null) {
            parts.add(city);
        }
        if (country != null) {
            parts.add(country);
        }
        if (parts.isEmpty()) {
            return null;
        }

        String query = String.join("+", parts);
        String urlString = mapsBaseUrl + "search/?api=1&query=" + query;

        try {
            // Parsing and rebuilding through the multi-argument URI constructor quotes characters
            // not allowed in the query, so a space becomes "%20". toASCIIString then
            // percent-encodes non-ASCII letters such as "č" as UTF-8, while the "+" separators
            // stay literal.
            final URL url = new URL(urlString);
            return new URI(
                    url.getProtocol(),
                    url.getUserInfo(),
                    url.getHost(),
                    url.getPort(),
                    url.getPath(),
                    url.getQuery(),
                    url.getRef()).toASCIIString();
        }
        catch (Exception e) {
            // Any parse failure is logged and turned into null, the same result as an address with
            // no parts.
            log.error(e.getLocalizedMessage(), e);
            return null;
        }
    }

    /**
     * Coordinates win when both are set. With only one coordinate set, the text parts are used
     * instead.
     */
    public static String getGoogleMapsUrlForAddress(IAddress address) {
        if (address == null) {
            return null;
        }
        if (address.getLatitude() != null && address.getLongitude() != null) {
            return getGoogleMapsUrlForCoordinates(address.getLatitude(), address.getLongitude());
        } else {
            return getGoogleMapsUrlForAddressParts(address.getStreet(), address.getHouseNumber(), address.getPostCode(), address.getCity(), address.getCountry());
        }
    }

    /**
     * Two nulls are equal and one null is not. Otherwise city, street, house number, post code and
     * country must match exactly. Country code, apartment, cadastral data and all coordinates are
     * ignored.
     */
    public static boolean equalAddresses(IAddress address1, IAddress address2) {
        if (address1 == null && address2 == null) {
            return true;
        }
        if (address1 == null || address2 == null) {
            return false;
        }
        return Objects.equals(address1.getCity(), address2.getCity())
                && Objects.equals(address1.getStreet(), address2.getStreet())
                && Objects.equals(address1.getHouseNumber(), address2.getHouseNumber())
                && Objects.equals(address1.getPostCode(), address2.getPostCode())
                && Objects.equals(address1.getCountry(), address2.getCountry());
    }

    /**
     * A single set field is enough here: an address with only an apartment, or only an API
     * latitude, counts as not empty. This is a much weaker test than addressValid.
     */
    public static boolean addressNotEmpty(IAddress address) {
        if (address == null) {
            return false;
        } else {
            return StringUtils.notEmpty(address.getStreet())
                    || StringUtils.notEmpty(address.getHouseNumber())
                    || StringUtils.notEmpty(address.getApartment())
                    || StringUtils.notEmpty(address.getCity())
                    || StringUtils.notEmpty(address.getPostCode())
                    || StringUtils.notEmpty(address.getCountry())
                    || StringUtils.notEmpty(address.getCountryCode())
                    || StringUtils.notEmpty(address.getCadastralNumber())
                    || StringUtils.notEmpty(address.getPropertyNumber())
                    || address.getLatitude() != null
                    || address.getLongitude() != null
                    || address.getApiLat() != null
                    || address.getApiLon() != null
                    ;
        }
    }

    /**
     * Overwrites all thirteen target fields, including with nulls from the source, so the target
     * ends up matching the source field by field. Does nothing if either argument is null.
     */
    public static void copyValues(IAddress source, IAddress target) {
        if (source == null || target == null) {
            return;
        }
        target.setStreet(source.getStreet());
        target.setHouseNumber(source.getHouseNumber());
        target.setApartment(source.getApartment());
        target.setCity(source.getCity());
        target.setPostCode(source.getPostCode());
        target.setCountry(source.getCountry());
        target.setCountryCode(source.getCountryCode());
        target.setCadastralNumber(source.getCadastralNumber());
        target.setPropertyNumber(source.getPropertyNumber());
        target.setLatitude(source.getLatitude());
        target.setLongitude(source.getLongitude());
        target.setApiLat(source.getApiLat());
        target.setApiLon(source.getApiLon());
    }
}
