/*
 * Declares an empty type with no fields or annotations.
 */
package solutions.lunalabs.hermes.transport.base;

public class ExceptionDtoResponse {
}
