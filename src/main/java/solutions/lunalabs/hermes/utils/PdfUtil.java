/*
 * Fills double-brace placeholder tokens in template text with values from customer, reservation,
 * subscription, contract, membership, registration key and user objects, plus a password and a
 * domain string. Each replaceSymbols method takes the content and returns a new string, so callers
 * chain them by feeding one result into the next; the methods share no state. Most substitutions
 * go through replace, which leaves null content untouched and writes an empty string for a null
 * value. Reservation, membership and registration key methods blank their tokens for a null
 * object, while customer, user and domain return the content with their tokens still in place.
 */
package solutions.lunalabs.hermes.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.RegistrationKeyDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;

public class PdfUtil {

    /**
     * Inline markers in the same double-brace form as the placeholders; no method in this class
     * substitutes them, so they stay in the text for whatever renders it.
     */
    public static final String TEXT_BOLD = "{{b}}";
    public static final String TEXT_ITALIC = "{{i}}";
    public static final String TEXT_TITLE1 = "{{t1}}";
    public static final String TEXT_TITLE2 = "{{t2}}";
    public static final String TEXT_TITLE3 = "{{t3}}";
    public static final String TEXT_LINE = "{{l}}";


    /**
     * Template type identifiers; the schedule, subscription, contract and membership events each
     * have a plain name and a matching _SMS name, while GDPR, registration and user types have
     * only the plain one.
     */
    public static final String TEMPLATE_TYPE_GDPR = "GDPR";

    public static final String TEMPLATE_TYPE_SCHEDULE_MOVED = "SCHEDULE_MOVED";
    public static final String TEMPLATE_TYPE_SCHEDULE_FROM_QUEUE = "SCHEDULE_MOVED_FROM_QUEUE";
    public static final String TEMPLATE_TYPE_SCHEDULE_TO_QUEUE = "SCHEDULE_MOVED_TO_QUEUE";
    public static final String TEMPLATE_TYPE_SCHEDULE_CREATED = "SCHEDULE_CREATED";
    public static final String TEMPLATE_TYPE_SCHEDULE_CREATED_IN_QUEUE = "SCHEDULE_CREATED_IN_QUEUE";
    public static final String TEMPLATE_TYPE_SCHEDULE_DELETED = "SCHEDULE_DELETED";
    public static final String TEMPLATE_TYPE_SCHEDULE_ADVANCE_NOTIFICATION = "SCHEDULE_MESSAGE_IN_ADVANCE";

    public static final String TEMPLATE_TYPE_SCHEDULE_MOVED_SMS = "SCHEDULE_MOVED_SMS";
    public static final String TEMPLATE_TYPE_SCHEDULE_FROM_QUEUE_SMS = "SCHEDULE_MOVED_FROM_QUEUE_SMS";
    public static final String TEMPLATE_TYPE_SCHEDULE_TO_QUEUE_SMS = "SCHEDULE_MOVED_TO_QUEUE_SMS";
    public static final String TEMPLATE_TYPE_SCHEDULE_CREATED_SMS = "SCHEDULE_CREATED_SMS";
    public static final String TEMPLATE_TYPE_SCHEDULE_CREATED_IN_QUEUE_SMS = "SCHEDULE_CREATED_IN_QUEUE_SMS";
    public static final String TEMPLATE_TYPE_SCHEDULE_DELETED_SMS = "SCHEDULE_DELETED_SMS";
    public static final String TEMPLATE_TYPE_SCHEDULE_ADVANCE_SMS_NOTIFICATION = "SCHEDULE_MESSAGE_IN_ADVANCE_SMS";

    public static final String TEMPLATE_TYPE_SUBSCRIPTION_ABOUT_TO_EXPIRE = "SUBSCRIPTION_ABOUT_TO_EXPIRE";
    public static final String TEMPLATE_TYPE_SUBSCRIPTION_EXPIRED = "SUBSCRIPTION_EXPIRED";
    public static final String TEMPLATE_TYPE_SUBSCRIPTION_CANCELED = "SUBSCRIPTION_CANCELED";

    public static final String TEMPLATE_TYPE_SUBSCRIPTION_ABOUT_TO_EXPIRE_SMS = "SUBSCRIPTION_ABOUT_TO_EXPIRE_SMS";
    public static final String TEMPLATE_TYPE_SUBSCRIPTION_EXPIRED_SMS = "SUBSCRIPTION_EXPIRED_SMS";
    public static final String TEMPLATE_TYPE_SUBSCRIPTION_CANCELED_SMS = "SUBSCRIPTION_CANCELED_SMS";

    public static final String TEMPLATE_TYPE_SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE = "SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE";
    public static final String TEMPLATE_TYPE_SUBSCRIPTION_CONTRACT_EXPIRED = "SUBSCRIPTION_CONTRACT_EXPIRED";
    public static final String TEMPLATE_TYPE_SUBSCRIPTION_CONTRACT_CANCELED = "SUBSCRIPTION_CONTRACT_CANCELED";

    public static final String TEMPLATE_TYPE_SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE_SMS = "SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE_SMS";
    public static final String TEMPLATE_TYPE_SUBSCRIPTION_CONTRACT_EXPIRED_SMS = "SUBSCRIPTION_CONTRACT_EXPIRED_SMS";
    public static final String TEMPLATE_TYPE_SUBSCRIPTION_CONTRACT_CANCELED_SMS = "SUBSCRIPTION_CONTRACT_CANCELED_SMS";


    public static final String TEMPLATE_TYPE_MEMBERSHIP_ABOUT_TO_EXPIRE = "MEMBERSHIP_ABOUT_TO_EXPIRE";
    public static final String TEMPLATE_TYPE_MEMBERSHIP_EXPIRED = "MEMBERSHIP_EXPIRED";
    public static final String TEMPLATE_TYPE_MEMBERSHIP_CANCELED = "MEMBERSHIP_CANCELED";

    public static final String TEMPLATE_TYPE_MEMBERSHIP_ABOUT_TO_EXPIRE_SMS = "MEMBERSHIP_ABOUT_TO_EXPIRE_SMS";
    public static final String TEMPLATE_TYPE_MEMBERSHIP_EXPIRED_SMS = "MEMBERSHIP_EXPIRED_SMS";
    public static final String TEMPLATE_TYPE_MEMBERSHIP_CANCELED_SMS = "MEMBERSHIP_CANCELED_SMS";

    public static final String TEMPLATE_TYPE_CUSTOMER_REGISTRATION = "CUSTOMER_REGISTRATION";

    public static final String TEMPLATE_TYPE_USER_CREATED = "USER_CREATED";
    public static final String TEMPLATE_TYPE_USER_PASSWORD_CHANGE = "USER_PASSWORD_CHANGE";


    /**
     * Placeholder tokens are matched literally, braces included, and every occurrence is replaced,
     * so one token may appear several times in a template.
     */
    public static final String DOMAIN_NAME = "{{domainName}}";

    public static final String RESERVATION_NAME = "{{reservationName}}";
    public static final String RESERVATION_START_DATE = "{{reservationStartDate}}";
    public static final String RESERVATION_START_TIME = "{{reservationStartTime}}";
    public static final String RESERVATION_END_DATE = "{{reservationEndDate}}";
    public static final String RESERVATION_END_TIME = "{{reservationEndTime}}";
    public static final String RESERVATION_PERSON_IN_CHARGE = "{{reservationPersonInCharge}}";
    public static final String RESERVATION_CLOSING_REASON = "{{reservationClosingReason}}";
    public static final String RESERVATION_CREATOR_MESSAGE = "{{reservationCreatorMessage}}";
    public static final String RESERVATION_MOVING_MESSAGE = "{{reservationMovingMessage}}";
    public static final String RESERVATION_PLACE_NAME = "{{reservationPlaceName}}";
    public static final String RESERVATION_PLACE_ADDRESS = "{{reservationPlaceAddress}}";
    public static final String RESERVATION_NOTES = "{{reservationNotes}}";

    public static final String SUBSCRIPTION_TYPE = "{{subscriptionType}}";
    public static final String SUBSCRIPTION_START_DATE = "{{subscriptionStartDate}}";
    public static final String SUBSCRIPTION_END_DATE = "{{subscriptionEndDate}}";
    public static final String SUBSCRIPTION_INITIAL_COUNT = "{{subscriptionInitialCount}}";
    public static final String SUBSCRIPTION_CURRENT_COUNT = "{{subscriptionCurrentCount}}";

    public static final String SUBSCRIPTION_CONTRACT_START_DATE = "{{subscriptionContractStartDate}}";
    public static final String SUBSCRIPTION_CONTRACT_END_DATE = "{{subscriptionContractEndDate}}";

    public static final String MEMBERSHIP_START_DATE = "{{membershipStartDate}}";
    public static final String MEMBERSHIP_END_DATE = "{{membershipEndDate}}";

    public static final String CUSTOMER_NAME = "{{customerName}}";
    public static final String CUSTOMER_LAST_NAME = "{{customerLastName}}";
    public static final String CUSTOMER_ADDRESS = "{{customerAddress}}";
    public static final String CUSTOMER_PHONE = "{{customerPhone}}";
    public static final String CUSTOMER_EMAIL = "{{customerEmail}}";
    public static final String CUSTOMER_CARD_NUMBER = "{{customerCardNumber}}";
    public static final String CUSTOMER_BIRTH_DATE = "{{customerBirthDate}}";

    public static final String USERNAME = "{{username}}";
    public static final String USER_FIRST_NAME = "{{userFirstName}}";
    public static final String USER_LAST_NAME = "{{userLastName}}";
    public static final String USER_PASSWORD = "{{userPassword}}";

    public static final String REGISTRATION_KEY_TAX_CODE = "{{registrationKeyTaxCode}}";
    public static final String REGISTRATION_KEY_KEY = "{{registrationKeyKey}}";
    public static final String REGISTRATION_KEY_VALID_UNTIL = "{{registrationKeyValidUntil}}";

    public static final String CUSTOMER_REGISTRATION_URL = "{{customerRegistrationUrl}}";
    public static final String CODE_FOR_ACCESS = "{{codeForAccess}}";

    /**
     * Generic address token filled from a user, separate from CUSTOMER_ADDRESS and
     * RESERVATION_PLACE_ADDRESS.
     */
    public static final String ADDRESS = "{{address}}";

    /**
     * Image keys carry no braces, so none of the replace methods here will match them inside
     * template text.
     */
    public static final String HEADER_IMAGE = "header_image";
    public static final String SIG_IMAGE_DIRECTOR = "sig_image_director";
    public static final String SIG_IMAGE_PERSONAL = "sig_image_personal";

    /**
     * Replaces every literal occurrence of key with value through String.replace, without the null
     * guards of replace: null content, key or value throws NullPointerException.
     */
    public static String replaceSymbol(String customContent, String key, String value) {
        return customContent.replace(key, value);
    }

    /**
     * Fills name, address, phone, e-mail, card number and birth date tokens. A null customer
     * returns the content unchanged, so its tokens stay visible for a later pass. Card number and
     * birth date call String.replace directly, so content must not be null when the customer is
     * non-null.
     */
    public static String replaceSymbolsCustomer(CustomerDto customer, String customContent){
        // Birth date is shown with a time part, dd.MM.yyyy HH:mm. A fresh SimpleDateFormat per
        // call matters because that class is not thread-safe and must not be shared across
        // concurrent callers.
        DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        if (customer == null) return customContent;

        customContent = replace(customContent, PdfUtil.CUSTOMER_NAME, customer.getFirstName());
        customContent = replace(customContent, PdfUtil.CUSTOMER_LAST_NAME, customer.getLastName());
        customContent = replace(customContent, PdfUtil.CUSTOMER_ADDRESS, StringUtils.getAddress(customer));
        customContent = replace(customContent, PdfUtil.CUSTOMER_PHONE, customer.getTelefon());
        customContent = replace(customContent, PdfUtil.CUSTOMER_EMAIL, customer.getMail());
        // Without a current card the card token is blanked rather than left in place.
        CardSimpleDto cardFromCustomer = customer.getCurrentCard();
        if (cardFromCustomer != null){
            customContent = replace(customContent, PdfUtil.CUSTOMER_CARD_NUMBER, cardFromCustomer.getCode());
        } else {
            customContent = customContent.replace(PdfUtil.CUSTOMER_CARD_NUMBER, "");
        }
        if (customer.getBirthDay() != null){
            customContent = customContent.replace(PdfUtil.CUSTOMER_BIRTH_DATE, df.format(customer.getBirthDay()));
        } else {
            customContent = customContent.replace(PdfUtil.CUSTOMER_BIRTH_DATE, "");
        }


        return customContent;
    }

    /**
     * Fills every reservation token, and a null reservation blanks all of them. Start and finish
     * are passed to new Date as milliseconds since the epoch and rendered in the JVM default time
     * zone: with a UTC default, start 0 gives date 01.01.1970 and time 00:00.
     */
    public static String replaceSymbolsReservation(ReservationDto reservation, String customContent){
        DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy");
        DateFormat dfTime = new SimpleDateFormat("HH:mm");

        if (reservation != null) {
            customContent = replace(customContent, PdfUtil.RESERVATION_NAME, reservation.getName());
            // Person in charge comes from the reservation's user through
            // StringUtils.getPersonName; a null result becomes an empty string via replace.
            customContent = replace(customContent, PdfUtil.RESERVATION_PERSON_IN_CHARGE, StringUtils.getPersonName(reservation.getUser()));
        } else {
            customContent = replace(customContent, PdfUtil.RESERVATION_NAME, "");
            customContent = replace(customContent, PdfUtil.RESERVATION_PERSON_IN_CHARGE, "");
        }

        // Date and time come from the same instant through separate formats, so the template can
        // place each token on its own.
        if (reservation != null && reservation.getStart() != null){
            customContent = replace(customContent, PdfUtil.RESERVATION_START_DATE, dfDate.format(new Date(reservation.getStart())));
            customContent = replace(customContent, PdfUtil.RESERVATION_START_TIME, dfTime.format(new Date(reservation.getStart())));
        } else {
            customContent = replace(customContent, PdfUtil.RESERVATION_START_DATE, "");
            customContent = replace(customContent, PdfUtil.RESERVATION_START_TIME, "");
        }

        if (reservation != null && reservation.getFinish() != null){
            customContent = replace(customContent, PdfUtil.RESERVATION_END_DATE, dfDate.format(new Date(reservation.getFinish())));
            customContent = replace(customContent, PdfUtil.RESERVATION_END_TIME, dfTime.format(new Date(reservation.getFinish())));
        } else {
            customContent = replace(customContent, PdfUtil.RESERVATION_END_DATE, "");
            customContent = replace(customContent, PdfUtil.RESERVATION_END_TIME, "");
        }

        // Name and address are read only when a place exists; a missing name blanks just the name
        // token while the address is still filled.
        if (reservation != null && reservation.getPlace() != null){
            if (reservation.getPlace().getName() != null) {
                customContent = replace(customContent, PdfUtil.RESERVATION_PLACE_NAME, reservation.getPlace().getName());
            } else {
                customContent = replace(customContent, PdfUtil.RESERVATION_PLACE_NAME, "");
            }
            customContent = replace(customContent, PdfUtil.RESERVATION_PLACE_ADDRESS,  StringUtils.getAddress(reservation.getPlace()));
        } else {
            customContent = replace(customContent, PdfUtil.RESERVATION_PLACE_NAME, "");
            customContent = replace(customContent, PdfUtil.RESERVATION_PLACE_ADDRESS, "");
        }

        // The remaining text fields are copied as they are, and each null field blanks only its
        // own token.
        if (reservation != null && reservation.getClosingReason() != null){
            customContent = replace(customContent, PdfUtil.RESERVATION_CLOSING_REASON, reservation.getClosingReason());
        } else {
            customContent = replace(customContent, PdfUtil.RESERVATION_CLOSING_REASON, "");
        }

        if (reservation != null && reservation.getCreatorMessage() != null){
            customContent = replace(customContent, PdfUtil.RESERVATION_CREATOR_MESSAGE, reservation.getCreatorMessage());
        } else {
            customContent = replace(customContent, PdfUtil.RESERVATION_CREATOR_MESSAGE, "");
        }

        if (reservation != null && reservation.getMovingReason() != null){
            customContent = replace(customContent, PdfUtil.RESERVATION_MOVING_MESSAGE, reservation.getMovingReason());
        } else {
            customContent = replace(customContent, PdfUtil.RESERVATION_MOVING_MESSAGE, "");
        }

        if (reservation != null && reservation.getNote() != null){
            customContent = replace(customContent, PdfUtil.RESERVATION_NOTES, reservation.getNote());
        } else {
            customContent = replace(customContent, PdfUtil.RESERVATION_NOTES, "");
        }
        return customContent;
    }

    /**
     * Fills type, dates and counts. The type is looked up even for a null subscription, and
     * whatever SubscriptionDtoUtil returns is written, with null becoming empty.
     */
    public static String replaceSymbolsSubscription(SubscriptionDto subscription, String customContent){
        DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy");

        String subscriptionType = SubscriptionDtoUtil.getSubscriptionType(subscription, null);
        customContent = replace(customContent, PdfUtil.SUBSCRIPTION_TYPE, subscriptionType);

        if (subscription != null && subscription.getStart() != null){
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_START_DATE, dfDate.format(new Date(subscription.getStart())));
        } else {
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_START_DATE, "");
        }

        if (subscription != null && subscription.getFinish() != null){
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_END_DATE, dfDate.format(new Date(subscription.getFinish())));
        } else {
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_END_DATE, "");
        }

        // Counts become text by string concatenation, so a count of 5 yields 5 and a count of 0
        // yields 0 rather than a blank; only a null count blanks the token.
        if (subscription != null && subscription.getCurrentCount()  != null){
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_CURRENT_COUNT, ""+subscription.getCurrentCount());
        } else {
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_CURRENT_COUNT, "");
        }
        if (subscription != null && subscription.getInitialCount() != null){
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_INITIAL_COUNT, ""+subscription.getInitialCount());
        } else {
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_INITIAL_COUNT, "");
        }

        return customContent;
    }

    /**
     * Fills the shared type token and the contract date tokens, both dates in the date-only
     * dd.MM.yyyy format.
     */
    public static String replaceSymbolsSubscriptionContract(SubscriptionContractDto subscriptionContract, String customContent){
        DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy");

        // SUBSCRIPTION_TYPE is the same token the subscription method fills: once either method
        // replaces it the token is gone, so in a chain whichever of the two runs first decides the
        // shown type.
        String subscriptionType = SubscriptionContractDtoUtil.getSubscriptionType(subscriptionContract);
        customContent = replace(customContent, PdfUtil.SUBSCRIPTION_TYPE, subscriptionType);

        if (subscriptionContract != null && subscriptionContract.getStart() != null){
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_CONTRACT_START_DATE, dfDate.format(new Date(subscriptionContract.getStart())));
        } else {
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_CONTRACT_START_DATE, "");
        }

        if (subscriptionContract != null && subscriptionContract.getFinish() != null){
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_CONTRACT_END_DATE, dfDate.format(new Date(subscriptionContract.getFinish())));
        } else {
            customContent = replace(customContent, PdfUtil.SUBSCRIPTION_CONTRACT_END_DATE, "");
        }

        return customContent;
    }

    /**
     * Membership dates use the date-only format; a null membership or a null date blanks the
     * matching token.
     */
    public static String replaceSymbolsMembership(MembershipDto membership, String customContent){
        DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy");

        if (membership != null && membership.getStart() != null){
            customContent = replace(customContent, PdfUtil.MEMBERSHIP_START_DATE, dfDate.format(new Date(membership.getStart())));
        } else {
            customContent = replace(customContent, PdfUtil.MEMBERSHIP_START_DATE, "");
        }

        if (membership != null && membership.getFinish() != null){
            customContent = replace(customContent, PdfUtil.MEMBERSHIP_END_DATE, dfDate.format(new Date(membership.getFinish())));
        } else {
            customContent = replace(customContent, PdfUtil.MEMBERSHIP_END_DATE, "");
        }

        return customContent;
    }

    /**
     * Tax code and key count as missing when StringUtils.notEmpty rejects them, so an empty value
     * blanks the token just as null does. The validity date includes hours and minutes.
     */
    public static String replaceSymbolsRegistrationKey(RegistrationKeyDto registrationKey, String customContent){
        DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy HH:mm");

        if (registrationKey != null && StringUtils.notEmpty(registrationKey.getTaxCode())){
            customContent = replace(customContent, PdfUtil.REGISTRATION_KEY_TAX_CODE, registrationKey.getTaxCode());
        } else {
            customContent = replace(customContent, PdfUtil.REGISTRATION_KEY_TAX_CODE, "");
        }

        if (registrationKey != null && StringUtils.notEmpty(registrationKey.getKey())){
            customContent = replace(customContent, PdfUtil.REGISTRATION_KEY_KEY, registrationKey.getKey());
        } else {
            customContent = replace(customContent, PdfUtil.REGISTRATION_KEY_KEY, "");
        }

        if (registrationKey != null && registrationKey.getValidUntil() != null){
            customContent = replace(customContent, PdfUtil.REGISTRATION_KEY_VALID_UNTIL, dfDate.format(new Date(registrationKey.getValidUntil())));
        } else {
            customContent = replace(customContent, PdfUtil.REGISTRATION_KEY_VALID_UNTIL, "");
        }

        return customContent;
    }

    /**
     * A null user returns the content unchanged. The user's address goes into the generic ADDRESS
     * token, not CUSTOMER_ADDRESS.
     */
    public static String replaceSymbolsUser(UserDto user, String customContent){
        if (user == null) return customContent;

        customContent = replace(customContent, PdfUtil.USER_FIRST_NAME, user.getFirstName());
        customContent = replace(customContent, PdfUtil.USER_LAST_NAME, user.getLastName());
        customContent = replace(customContent, PdfUtil.USERNAME, user.getUsername());
        customContent = replace(customContent, PdfUtil.ADDRESS, StringUtils.getAddress(user));

        return customContent;
    }

    /**
     * Writes the given password into its token; a null password blanks it.
     */
    public static String replaceSymbolsPassword(String password, String customContent){
        customContent = replace(customContent, PdfUtil.USER_PASSWORD, password);
        return customContent;
    }

    /**
     * A null domain leaves DOMAIN_NAME in place instead of blanking it.
     */
    public static String replaceSymbolsDomain(String domain, String customContent){
        if (domain == null) return customContent;

        customContent = replace(customContent, PdfUtil.DOMAIN_NAME, domain);

        return customContent;
    }

    /**
     * Null-tolerant replace behind most substitutions above: null content or target returns the
     * content as is, and a null replacement counts as empty. Example: replace("Hi
     * {{customerName}}!", CUSTOMER_NAME, null) gives "Hi !"; matching is literal, not regex.
     */
    public static String replace(String org, String target, String replacement){
        if (org == null || target == null ) return org;
        return org.replace(target, replacement != null ? replacement : "");
    }

  }
