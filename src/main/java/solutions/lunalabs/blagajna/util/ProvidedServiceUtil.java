package solutions.lunalabs.blagajna.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import solutions.lunalabs.blagajna.model.common.Address;
import solutions.lunalabs.blagajna.model.providedservice.ProvidedService;
import solutions.lunalabs.blagajna.model.providedservice.ProvidedServiceExe;
import solutions.lunalabs.hermes.model.common.IAddress;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ProvidedServiceUtil {

    private ProvidedServiceUtil() {
    }

    public static boolean requiresPurchase(ProvidedService providedService) {
        return providedService != null && providedService.getProduct() != null && providedService.getProduct().getGuid() != null;
    }


    /**
     * Missing lengths count as zero.
     */
    public static int getTotalDurationInMinutes(ProvidedService providedService) {
        return (providedService.getReservationLength() != null ? providedService.getReservationLength() : 0) + (providedService.getAdditionalTime() != null ? providedService.getAdditionalTime() : 0);
    }


    /**
     * Returns the places in the order they are first seen. Places that are equal by the
     * lower-cased street, house number, city and post code collapse to the first one. A null list
     * gives an empty list.
     */
    public static List<Address> extractUniqueLocations(List<ProvidedServiceExe> executions) {
        if (executions == null) {
            return new ArrayList<>();
        }

        // Dictionary to track unique addresses (order-preserving)
        Map<String, Address> uniqueAddresses = new LinkedHashMap<>();

        // Process each execution
        executions.stream()
                .map(ProvidedServiceExe::getPlace)
                .filter(Objects::nonNull)
                .forEach(addressDto -> {
                    // Create a key to uniquely identify the address
                    String addressKey = createAddressKey(addressDto);

                    // If we haven't seen this address before, add it
                    uniqueAddresses.putIfAbsent(addressKey, addressDto);
                });

        // Return the unique addresses as a new list
        return new ArrayList<>(uniqueAddresses.values());
    }

    /**
     * Creates a unique key for an address based on its components
     *
     * @param address The address to create a key for
     * @return A string key that uniquely identifies the address
     */
    private static String createAddressKey(IAddress address) {
        if (address == null) {
            return "";
        }

        // Null parts become empty, so an address missing a part matches another with that part
        // empty. The "|" separator keeps "ab"+"c" apart from "a"+"bc".
        return String.format("%s|%s|%s|%s",
                StringUtils.lowerCase(Objects.toString(address.getStreet(), "")),
                StringUtils.lowerCase(Objects.toString(address.getHouseNumber(), "")),
                StringUtils.lowerCase(Objects.toString(address.getCity(), "")),
                StringUtils.lowerCase(Objects.toString(address.getPostCode(), "")));
    }

}
