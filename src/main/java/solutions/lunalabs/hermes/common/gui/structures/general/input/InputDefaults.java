package solutions.lunalabs.hermes.common.gui.structures.general.input;

/**
 * Settings that every generated input takes: label, mandatory flag and editability.
 */
public interface InputDefaults {

    void setLabel(String label);

    /**
     * Implementations decide how each setting is shown; the interface requires no particular order
     * of calls.
     */
    void setMandatory(boolean mandatory);

    void setEditable(boolean editable);
}
