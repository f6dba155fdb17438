/*
 * Application info kind, with NATIVE as its only constant.
 */
package solutions.lunalabs.hermes.enums;

public enum AppInfo {
    NATIVE;
}
