/*
 * Declares an empty class with no fields, constructors or Lombok annotations.
 */
package solutions.lunalabs.hermes.model.crm;

public class PartnerListItemDto {
}
