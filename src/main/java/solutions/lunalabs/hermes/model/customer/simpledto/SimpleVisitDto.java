package solutions.lunalabs.hermes.model.customer.simpledto;

/**
 * Declares an empty class with no fields or annotations.
 */
public class SimpleVisitDto {
}
