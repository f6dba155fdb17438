package solutions.lunalabs.hermes.common.gui.structures;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.HeadlessFx;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;

/**
 * The save check of every form: each input field of the presenter is validated, and any failure blocks the save.
 */
class BasicPresenterValidateFieldsTest {

    /**
     * Records whether it was asked, so a test can tell a skipped input from one that passed.
     */
    public static class Check implements Validator {
        private final boolean ok;
        boolean ran;

        Check(boolean ok) {
            this.ok = ok;
        }

        @Override
        public boolean validate() {
            ran = true;
            return ok;
        }
    }

    /** Only implements Validator through its parent, so the form scan does not see it as an input. */
    public static class InheritedCheck extends Check {
        InheritedCheck() {
            super(false);
        }
    }

    /**
     * A form with inputs; its view is the test's ValidatedForm.fxml.
     */
    static class ValidatedForm extends BasicPresenter {
        Check name = new Check(true);
        Check email = new Check(true);
        /**
         * A null input field is skipped, not treated as a failure.
         */
        Check unset = null;
        InheritedCheck notAnInput = new InheritedCheck();
        /**
         * A field that is not a Validator is ignored.
         */
        String text = "not an input";

        @Override
        public void initialize(URL location, ResourceBundle resources) {
        }
    }

    @BeforeAll
    static void startToolkit() throws Exception {
        HeadlessFx.start();
    }

    @Test
    void allInputsValidPasses() {
        ValidatedForm form = new ValidatedForm();

        assertTrue(form.validateFields(form));
        assertTrue(form.name.ran && form.email.ran);
        assertFalse(form.notAnInput.ran);
    }

    @Test
    void oneInvalidInputFailsButEveryInputIsStillChecked() {
        ValidatedForm form = new ValidatedForm();
        form.name = new Check(false);

        assertFalse(form.validateFields(form));
        // Checking does not stop at the first failure; every input still runs.
        assertTrue(form.email.ran);
    }

    @Test
    void excludedInputsAreSkippedAndExtraInputsCount() {
        ValidatedForm form = new ValidatedForm();
        form.name = new Check(false);

        // Null means no extra inputs. An excluded input is neither run nor counted, so its failure
        // does not block the save.
        assertTrue(form.validateFields(form, null, List.of(form.name)));
        assertFalse(form.name.ran);
        // Extra inputs are validated too, and one failing extra fails the save even with the
        // failing field excluded.
        assertFalse(form.validateFields(form, List.of(new Check(true), new Check(false)), List.of(form.name)));
    }
}
