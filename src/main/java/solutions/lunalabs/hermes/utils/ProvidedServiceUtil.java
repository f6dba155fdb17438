/*
 * Sums a service's reservation length and additional time, counting either null as zero, so 30 and
 * null give 30.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.model.base.event.ProvidedServiceDto;

public class ProvidedServiceUtil {

    public static long getTotalDurationInMinutes(ProvidedServiceDto service){
        return (service.getReservationLength()!=null?service.getReservationLength():0) + (service.getAdditionalTime()!=null?service.getAdditionalTime():0);
    }
}
