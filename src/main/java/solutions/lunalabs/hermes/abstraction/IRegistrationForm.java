package solutions.lunalabs.hermes.abstraction;

import java.time.ZonedDateTime;

import solutions.lunalabs.hermes.enums.RegistrationFormMethod;
import solutions.lunalabs.hermes.enums.RegistrationFormState;

/**
 * Registration form treated as an IPerson, adding email, phone, method and state enums, form type,
 * linked customer, confirmation time and confirming user.
 */
public interface IRegistrationForm extends IPerson {
    String getEmail();
    String getPhone();
    @Override
    String getLastName();
    @Override
    String getFirstName();

    RegistrationFormMethod getMethod();

    IRegistrationFormType getFormType();

    ICustomer getCustomer();

    ZonedDateTime getConfirmedAt();

    IUser getConfirmedBy();

    RegistrationFormState getState();
}
