/*
 * Lists the states of a registration form; each state carries a translation key and four flags
 * saying which actions it allows. getDefaultState gives OPENED as the starting state.
 */
package solutions.lunalabs.hermes.enums;

import lombok.Getter;

@Getter
public enum RegistrationFormState {

    OPENED("openedUC", false, true, true, true),
    CONFIRMED("confirmedUC", false, false, false, false),
    DENIED("deniedUC", true, false, false, false);

    /**
     * The flags come in the order reopeanable, deniable, confirmable, editable. Only DENIED can be
     * reopened, and only OPENED can be denied, confirmed or edited.
     */
    RegistrationFormState(String translationKey, boolean reopeanable, boolean deniable, boolean confirmable, boolean editable) {
        this.translationKey = translationKey;
        this.reopeanable = reopeanable;
        this.deniable = deniable;
        this.confirmable = confirmable;
        this.editable = editable;
    }

    private final String translationKey;

    private final boolean reopeanable;

    private final boolean deniable;

    private final boolean confirmable;

    private final boolean editable;

    public static RegistrationFormState getDefaultState() {
        return OPENED;
    }


}
