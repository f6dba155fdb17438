package solutions.lunalabs.blagajna.util;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class SMSUtil {

    public static final String CUSTOMER_IS_NULL = "customerIsNull";
    public static final String CUSTOMER_IS_NOT_ACTIVE = "customerIsNotActive";
    public static final String CUSTOMER_NOTIFICATIONS_ARE_OFF = "customerNotificationsAreOff";
    public static final String CUSTOMER_PHONE_IS_NOT_OK = "customerPhoneIsNotOk";

    public static boolean validatePhoneNumber(String number) {
        return validatePhoneNumber(number, false);
    }

    public static boolean validatePhoneNumber(String number, boolean strict) {
        // In non-strict mode a null or empty number counts as valid. In strict mode an empty
        // number goes on to the checks below and fails on the prefix.
        if (!strict && (number == null || number.isEmpty())) {
            // Not set and it does not need to be set. Valid because it does not need to be set
            log.warn("Phone number was not set and will not be validated");
            return true;
        } else {
            if (number == null) {
                // Not set and it has to be set. Not valid
                log.warn("Phone number was not set and is invalid");
                return false;
            }
        }

        if (!(number.startsWith("+") || number.startsWith("00"))) {
            log.warn("Phone number should start with sign + or 00");
            return false;
        }

        // The checks run in order, so a short number starting with +386 is reported as too short
        // before the Slovenian length limit is checked.
        if (number.length() < 8) {
            log.warn("Phone number is too short, it must be at least 8 characters long");
            return false;
        }

        // +386 numbers are capped at 12 characters and all other numbers at 15.
        if (number.startsWith("+386") && number.length() > 12) {
            log.warn("Slovenian phone number should be max 12 characters long");
            return false;
        }

        if (number.length() > 15) {
            log.warn("International phone number should be max 15 characters long");
            return false;
        }

        return true;
    }

    /**
     * Checks if an info or reminder can be sent to the customer.
     * Returns an error in string format on why the sending can not be done.
     *
     * @param customer to which the sms should be sent.
     * @return null if the sending is allowed and an error if it is not.
     */
    public static String allowedSending(Customer customer) {
        // The checks run in order and only the first failing reason is returned. The phone number
        // is validated in strict mode, so a missing number blocks sending.
        if (customer == null) {
            return CUSTOMER_IS_NULL;
        } else if (!BooleanUtils.isTrue(customer.getActive())) {
            return CUSTOMER_IS_NOT_ACTIVE;
        } else if (!BooleanUtils.isTrue(customer.getNotificationSms())) {
            return CUSTOMER_NOTIFICATIONS_ARE_OFF;
        } else if (!validatePhoneNumber(customer.getTelefon(), true)) {
            return CUSTOMER_PHONE_IS_NOT_OK;
        } else {
            return null;
        }
    }

}
