package solutions.lunalabs.blagajna.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import solutions.lunalabs.blagajna.model.base.RegistrationKey;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.base.administration.InstanceSettings;
import solutions.lunalabs.blagajna.model.company.Card;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.customer.Membership;
import solutions.lunalabs.blagajna.model.customer.Subscription;
import solutions.lunalabs.blagajna.model.customer.SubscriptionContract;
import solutions.lunalabs.blagajna.model.scheduler.Reservation;
import solutions.lunalabs.hermes.utils.StringUtils;

public class Pdf {

    /**
     * @param customContent String with variables in double curly brackets i.e. {{userId}}
     * @param key           String variable i.e. {{userId}}
     * @param value         content witch will replace the variable
     */
    /** Replaces target symbol in customContent with value.
     * */
    public static String replaceSymbol(String customContent, String key, String value) {
        // Unlike replace below, this throws on a null content, key or value.
        return customContent.replace(key, value);
    }

    /** Replaces all symbols connected with a customer. Symbols are value placeholders in the string, i.e {{customerName}}
     *  @param customer givenc customer
     *  @param customContent given pr string
     * */
    public static String replaceSymbolsCustomer(Customer customer, String customContent) {
        // The formatter is created per call because SimpleDateFormat is not thread-safe and is
        // never shared.
        DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // A null customer leaves every customer placeholder in the text untouched, unlike the
        // reservation variant, which blanks them.
        if (customer == null) return customContent;

        // Null field values become empty strings through replace, so the placeholder never
        // survives as literal text.
        customContent = replace(customContent, "{{customerName}}", customer.getFirstName());
        customContent = replace(customContent, "{{customerLastName}}", customer.getLastName());
        customContent = replace(customContent, "{{customerAddress}}", StringUtils.getAddress(customer));
        customContent = replace(customContent, "{{customerPhone}}", customer.getTelefon());
        customContent = replace(customContent, "{{customerEmail}}", customer.getMail());

        // When the customer has no card, the card placeholder is blanked rather than left in
        // place.
        Card cardFromCustomer = CardUtil.getCardFromCustomer(customer);
        if (cardFromCustomer != null)
            customContent = replace(customContent, "{{customerCardNumber}}", cardFromCustomer.getCode());
        else
            customContent = customContent.replace("{{customerCardNumber}}", "");

        // The birth date uses the same date and time pattern as other fields, e.g. 05.03.1990
        // 00:00.
        if (customer.getBirthDay() != null)
            customContent = customContent.replace("{{customerBirthDate}}", df.format(customer.getBirthDay()));
        else
            customContent = customContent.replace("{{customerBirthDate}}", "");
        return customContent;
    }

    /** Replaces all symbols connected with a reservation. Symbols are value placeholders in the string, i.e {{reservationPlaceName}}
     *  @param reservation givenc reservation
     *  @param customContent given pr string
     * */
    public static String replaceSymbolsReservation(Reservation reservation, String customContent) {
        // Separate date and time patterns, so a start of noon on 1 March 2024 renders as
        // 01.03.2024 and 12:00.
        DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy");
        DateFormat dfTime = new SimpleDateFormat("HH:mm");

        // A null reservation blanks every reservation placeholder instead of returning the text
        // unchanged.
        if (reservation != null) {
            customContent = replace(customContent, "{{reservationName}}", reservation.getName());
            customContent = replace(customContent, "{{reservationPersonInCharge}}", StringUtils.getPersonName(reservation.getUser()));
        } else {
            customContent = replace(customContent, "{{reservationName}}", "");
            customContent = replace(customContent, "{{reservationPersonInCharge}}", "");
        }

        if (reservation != null && reservation.getStart() != null) {
            // Start and finish are epoch millisecond values wrapped into a Date and formatted in
            // the JVM default time zone.
            customContent = replace(customContent, "{{reservationStartDate}}", dfDate.format(new Date(reservation.getStart())));
            customContent = replace(customContent, "{{reservationStartTime}}", dfTime.format(new Date(reservation.getStart())));
        } else {
            customContent = replace(customContent, "{{reservationStartDate}}", "");
            customContent = replace(customContent, "{{reservationStartTime}}", "");
        }
        if (reservation != null && reservation.getFinish() != null) {
            customContent = replace(customContent, "{{reservationEndDate}}", dfDate.format(new Date(reservation.getFinish())));
            customContent = replace(customContent, "{{reservationEndTime}}", dfTime.format(new Date(reservation.getFinish())));
        } else {
            customContent = replace(customContent, "{{reservationEndDate}}", "");
            customContent = replace(customContent, "{{reservationEndTime}}", "");
        }

        if (reservation != null && reservation.getPlace() != null) {
            if (reservation.getPlace().getName() != null)
                customContent = replace(customContent, "{{reservationPlaceName}}", reservation.getPlace().getName());
            else
                customContent = replace(customContent, "{{reservationPlaceName}}", "");
            // The place address is filled even when the place name is null.
            customContent = replace(customContent, "{{reservationPlaceAddress}}", StringUtils.getAddress(reservation.getPlace()));
        } else {
            customContent = replace(customContent, "{{reservationPlaceName}}", "");
            customContent = replace(customContent, "{{reservationPlaceAddress}}", "");
        }
        if (reservation != null && reservation.getClosingReason() != null)
            customContent = replace(customContent, "{{reservationClosingReason}}", reservation.getClosingReason());
        else
            customContent = replace(customContent, "{{reservationClosingReason}}", "");

        if (reservation != null && reservation.getCreatorMessage() != null)
            customContent = replace(customContent, "{{reservationCreatorMessage}}", reservation.getCreatorMessage());
        else
            customContent = replace(customContent, "{{reservationCreatorMessage}}", "");

        // The moving reason fills the placeholder named reservationMovingMessage; the placeholder
        // name and the field differ.
        if (reservation != null && reservation.getMovingReason() != null)
            customContent = replace(customContent, "{{reservationMovingMessage}}", reservation.getMovingReason());
        else
            customContent = replace(customContent, "{{reservationMovingMessage}}", "");

        if (reservation != null && reservation.getNote() != null)
            customContent = replace(customContent, "{{reservationNotes}}", reservation.getNote());
        else
            customContent = replace(customContent, "{{reservationNotes}}", "");

        return customContent;
    }

    /** Replaces all symbols connected with a subscription. Symbols are value placeholders in the string, i.e {{subscriptionEndDate}}
     *  @param subscription givenc subscription
     *  @param customContent given pr string
     * */
    public static String replaceSymbolsSubscription(Subscription subscription, String customContent) {
        DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy");
        // The subscription type is resolved before any null check, so SubscriptionUtil receives a
        // possibly null subscription.
        String subscriptionType = SubscriptionUtil.getSubscriptionType(subscription);

        customContent = replace(customContent, "{{subscriptionType}}", subscriptionType);

        if (subscription != null && subscription.getStart() != null)
            customContent = replace(customContent, "{{subscriptionStartDate}}", dfDate.format(new Date(subscription.getStart())));
        else
            customContent = replace(customContent, "{{subscriptionStartDate}}", "");
        if (subscription != null && subscription.getFinish() != null)
            customContent = replace(customContent, "{{subscriptionEndDate}}", dfDate.format(new Date(subscription.getFinish())));
        else
            customContent = replace(customContent, "{{subscriptionEndDate}}", "");
        if (subscription != null && subscription.getCurrentCount() != null)
            customContent = replace(customContent, "{{subscriptionCurrentCount}}", subscription.getCurrentCount() + "");
        else
            customContent = replace(customContent, "{{subscriptionCurrentCount}}", "");
        if (subscription != null && subscription.getInitialCount() != null)
            customContent = replace(customContent, "{{subscriptionInitialCount}}", subscription.getInitialCount() + "");
        else
            customContent = replace(customContent, "{{subscriptionInitialCount}}", "");
        return customContent;
    }

    /** Replaces all symbols connected with a subscription Contract. Symbols are value placeholders in the string, i.e {{subscriptionContractEndDate}}
     *  @param subscriptionContract givenc subscription Contract
     *  @param customContent given pr string
     * */
    public static String replaceSymbolsSubscriptionContract(SubscriptionContract subscriptionContract, String customContent) {
        DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy");
        // This fills the same subscriptionType placeholder as the subscription variant, so
        // whichever runs first on a text wins.
        String subscriptionType = SubscriptionContractUtil.getSubscriptionType(subscriptionContract);

        customContent = replace(customContent, "{{subscriptionType}}", subscriptionType);
        if (subscriptionContract != null && subscriptionContract.getStart() != null)
            customContent = replace(customContent, "{{subscriptionContractStartDate}}", dfDate.format(new Date(subscriptionContract.getStart())));
        else
            customContent = replace(customContent, "{{subscriptionContractStartDate}}", "");
        if (subscriptionContract != null && subscriptionContract.getFinish() != null)
            customContent = replace(customContent, "{{subscriptionContractEndDate}}", dfDate.format(new Date(subscriptionContract.getFinish())));
        else
            customContent = replace(customContent, "{{subscriptionContractEndDate}}", "");

        return customContent;
    }

    /** Replaces all symbols connected with a membership. Symbols are value placeholders in the string, i.e {{membershipStartDate}}
     *  @param membership givenc membership
     *  @param customContent given pr string
     * */
    public static String replaceSymbolsMembership(Membership membership, String customContent) {
        DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy");
        if (membership != null && membership.getStart() != null)
            customContent = replace(customContent, "{{membershipStartDate}}", dfDate.format(new Date(membership.getStart())));
        else
            customContent = replace(customContent, "{{membershipStartDate}}", "");
        if (membership != null && membership.getFinish() != null)
            customContent = replace(customContent, "{{membershipEndDate}}", dfDate.format(new Date(membership.getFinish())));
        else
            customContent = replace(customContent, "{{membershipEndDate}}", "");
        return customContent;
    }

    /** Replaces all symbols connected with a registration key. Symbols are value placeholders in the string, i.e {{registrationKeyKey}}
     *  @param registrationKey givenc registration key
     *  @param customContent given pr string
     * */
    public static String replaceSymbolsRegistrationKey(RegistrationKey registrationKey, String customContent) {
        // The validity date includes hours and minutes, e.g. 31.12.2025 23:59.
        DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // Empty tax codes and keys blank their placeholders, just like null ones do.
        if (registrationKey != null && StringUtils.notEmpty(registrationKey.getTaxCode()))
            customContent = replace(customContent, "{{registrationKeyTaxCode}}", registrationKey.getTaxCode());
        else
            customContent = replace(customContent, "{{registrationKeyTaxCode}}", "");
        if (registrationKey != null && StringUtils.notEmpty(registrationKey.getKey()))
            customContent = replace(customContent, "{{registrationKeyKey}}", registrationKey.getKey());
        else
            customContent = replace(customContent, "{{registrationKeyKey}}", "");
        if (registrationKey != null && registrationKey.getValidUntil() != null)
            customContent = replace(customContent, "{{registrationKeyValidUntil}}", dfDate.format(new Date(registrationKey.getValidUntil())));
        else
            customContent = replace(customContent, "{{registrationKeyValidUntil}}", "");
        return customContent;
    }

    /** Replaces all symbols connected with a user. Symbols are value placeholders in the string, i.e {{username}}
     *  @param user givenc user
     *  @param customContent given pr string
     * */
    public static String replaceSymbolsUser(User user, String customContent) {
        // A null user leaves the user placeholders in the text unchanged.
        if (user == null) return customContent;
        customContent = replace(customContent, "{{userFirstName}}", user.getFirstName());
        customContent = replace(customContent, "{{userLastName}}", user.getLastName());
        customContent = replace(customContent, "{{username}}", user.getUsername());
        return customContent;
    }

    /** Replaces all symbols connected with a password. Symbols are value placeholders in the string, i.e {{userPassword}}
     *  @param password given password
     *  @param customContent given pr string
     * */
    public static String replaceSymbolsPassword(String password, String customContent) {
        // A null password leaves the password placeholder in the text unchanged.
        if (password == null) return customContent;
        customContent = replace(customContent, "{{userPassword}}", password);
        return customContent;
    }

    /** Replaces all symbols connected with a domain. Symbols are value placeholders in the string, i.e {{domainName}}
     *  @param settings given instance settings
     *  @param customContent given pr string
     * */
    public static String replaceSymbolsDomain(InstanceSettings settings, String customContent) {
        // A null settings object leaves the domain placeholder in the text unchanged.
        if (settings == null) return customContent;
        customContent = replace(customContent, "{{domainName}}", settings.getDomain());
        return customContent;
    }

    /**
     * Null-tolerant replacement: a null text or target returns the text as is, and a null
     * replacement removes the target.
     */
    public static String replace(String org, String target, String replacement) {
        if (org == null || target == null)
            return org;
        return org.replace(target, replacement != null ? replacement : "");
    }
}
