/*
 * Image sizes: small, medium or large.
 */
package solutions.lunalabs.hermes.enums;

public enum ImageSize {
    LARGE,
    MEDIUM,
    SMALL;
}
