/*
 * Countries the code knows; SLO is the only constant.
 */
package solutions.lunalabs.hermes.enums;

public enum Country {
    SLO;
}
