/*
 * Whether a construction diary addition is signed or unsigned.
 */
package solutions.lunalabs.hermes.enums;

public enum ConDiaryAdditionStatus {
    SIGNED,
    UNSIGNED;
}
