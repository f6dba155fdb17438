package solutions.lunalabs.hermes.abstraction;

/**
 * Marker type with no members; IRegistrationForm.getFormType returns it.
 */
public interface IRegistrationFormType {}
