/*
 * Builds display text and picks coordinates for a point of interest, preferring API-supplied
 * latitude and longitude over stored ones.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.abstraction.IPointOfInterest;

public class PoiUtil {


  /**
   * Name "Depot" with address "Main St 1" gives "Depot, Main St 1"; a blank name returns only the
   * address, and a null poi gives an empty string.
   */
  public static String getPoiText(IPointOfInterest poi) {
    if (poi == null) {
      return "";
    }

    String s = "";
    if (StringUtils.notEmpty(poi.getName())) {
      s = poi.getName();
    }

    String address = StringUtils.getAddress(poi);

    if (StringUtils.notEmpty(address)) {
      if (!s.isEmpty()) {
        s += ", ";
      }
      s += address;
    }

    return s;
  }

  public static Double getLon(IPointOfInterest poi) {
    if (poi.getApiLon() == null) {
      return poi.getLongitude();
    } else {
      return poi.getApiLon();
    }
  }

  public static Double getLat(IPointOfInterest poi) {
    if (poi.getApiLat() == null) {
      return poi.getLatitude();
    } else {
      return poi.getApiLat();
    }
  }

}
