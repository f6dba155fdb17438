/*
 * Holds one long constant, MEDIA_STORAGE_MB, set to 200.
 */
package solutions.lunalabs.blagajna.util;

public class HermesMinimumPricingValue {

	public static final long MEDIA_STORAGE_MB = 200l;

}
