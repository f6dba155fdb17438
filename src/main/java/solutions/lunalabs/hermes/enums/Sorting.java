/*
 * Lists three list orderings: by service start, by service finish, or by issued time.
 */
package solutions.lunalabs.hermes.enums;

public enum Sorting {
    SERVICE_STARTED,
    SERVICE_FINISHED,
    ISSUED_TIME
}
