/*
 * Declares a getter and setter for each of thirteen address properties: strings for the text parts
 * and Double for the four coordinates. AddressDto meets it purely through Lombok-generated
 * accessors.
 */
package solutions.lunalabs.hermes.model.common;

/**
 * Address fields shared by entities and DTOs that carry a postal address, cadastral data or
 * coordinates.
 */
public interface IAddress {

    String getStreet();

    void setStreet(String street);

    String getHouseNumber();

    void setHouseNumber(String houseNumber);

    String getApartment();

    void setApartment(String apartment);

    String getCity();

    void setCity(String city);

    String getPostCode();

    void setPostCode(String postCode);

    String getCountry();

    void setCountry(String country);

    String getCountryCode();

    void setCountryCode(String countryCode);

    String getCadastralNumber();

    void setCadastralNumber(String cadastralNumber);

    String getPropertyNumber();

    void setPropertyNumber(String propertyNumber);

    /**
     * There are two coordinate pairs, latitude/longitude and apiLat/apiLon. The interface sets no
     * rule linking them, and each value is a boxed Double that may be null.
     */
    Double getLatitude();

    void setLatitude(Double latitude);

    Double getLongitude();

    void setLongitude(Double longitude);

    Double getApiLat();

    void setApiLat(Double apiLat);

    Double getApiLon();

    void setApiLon(Double apiLon);
}
