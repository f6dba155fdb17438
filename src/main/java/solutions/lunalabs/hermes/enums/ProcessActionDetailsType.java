package solutions.lunalabs.hermes.enums;

/**
 * Input widgets that a process action step can show.
 */
public enum ProcessActionDetailsType {
    SEEKBAR,
    DROPDOWN,
    RADIO,
    CHECKBOX,
    TEXT_FIELD,
    NUMBER,
    DATE_PICKER,
    DATETIME_PICKER,
    TIME_PICKER,
    ENTITY,
    PICTURE,
    TAKE_PHOTO,
    SIGNATURE,
    ACQUIRE_GPS,
    GPS_NAVIGATION,
    ADDRESS,
    PHONE_NUMBER,
    EMAIL
}
