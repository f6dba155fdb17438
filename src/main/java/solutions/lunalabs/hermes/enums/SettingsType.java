/*
 * Lists three settings types; the constants carry no data beyond their names.
 */
package solutions.lunalabs.hermes.enums;

public enum SettingsType {
    MINIMAX,
    VOD_EXPORT,
    ACTIVE_CAMPAIGN
}
