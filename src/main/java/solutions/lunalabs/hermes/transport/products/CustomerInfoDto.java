/*
 * Empty class with no fields, methods or Lombok annotations.
 */
package solutions.lunalabs.hermes.transport.products;

public class CustomerInfoDto {
}
