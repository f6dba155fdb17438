/*
 * Marker subtype of IPerson with no members; it inherits name, GUID and address.
 */
package solutions.lunalabs.hermes.abstraction;

public interface ICompany extends IPerson {}
