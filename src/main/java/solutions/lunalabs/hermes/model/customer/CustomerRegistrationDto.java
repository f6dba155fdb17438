/*
 * Declares an empty class with no fields or annotations.
 */
package solutions.lunalabs.hermes.model.customer;

public class CustomerRegistrationDto {
}
