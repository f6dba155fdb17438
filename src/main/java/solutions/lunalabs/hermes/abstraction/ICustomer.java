/*
 * Marker subtype of IPerson with no members, distinct from ICompany in signatures.
 */
package solutions.lunalabs.hermes.abstraction;

public interface ICustomer extends IPerson {}
