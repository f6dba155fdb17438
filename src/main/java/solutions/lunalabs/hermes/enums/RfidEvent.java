package solutions.lunalabs.hermes.enums;

/**
 * Events raised while handling a card, code or door at a reader.
 */
public enum RfidEvent {
    VISIT_NEW,

    VISIT_LOGGED,

    VISIT_POPUP,

    VISIT_END,

    VISIT_ENDED,

    POSTPONED,

    CANCELED,

    FAILED

    ,
    /**
     * Its result is reported as LIST_SEARCHED.
     */
    LIST_SEARCH,

    /*
     * result of LIST_SEARCH
     */
    LIST_SEARCHED,

    /*
     * Code inputed on the screen
     */
    CODE_INPUT,

    /*
     * RFID tag does not exists in database
     */
    CARD_NOT_EXIST,

    /*
     * QR code not valid
     */
    QR_CODE_NOT_VALID,

    /*
     * Card is not active
     */
    CARD_INACTIVE,

    /*
     * Card has no customer
     */
    CARD_NO_CUSTOMER,

    SYSTEM_CARD,

    NOT_WORKING_TIME,

    NO_SUBSCRIPTION,

    DOOR_EVENT,

    /*
     * Door has been opened.
     */
    DOOR_OPENED,

    DOOR_REMAINED_CLOSED,

    SMART_DEVICE_CODE_SCANNED,

    ATTENDANCE_LOGGED
}
