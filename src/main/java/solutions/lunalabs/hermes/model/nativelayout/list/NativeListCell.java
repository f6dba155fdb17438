package solutions.lunalabs.hermes.model.nativelayout.list;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.enums.NativeField;

/**
 * A cell holds either text or a Boolean value; the constructors leave whichever value is not
 * passed as null. Equality and hashing cover all four fields.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class NativeListCell {
    private NativeField nf;
    private String label;
    private String txt;
    /**
     * Boxed Boolean, so null is a valid state meaning no Boolean value was given, distinct from
     * false.
     */
    private Boolean aBool;

    /**
     * This constructor takes in a {@link NativeField} and a text.
     *
     * @param nativeField NativeField
     * @param text String
     */
    public NativeListCell(final NativeField nativeField, final String text) {
        this.nf = nativeField;
        this.txt = text;
    }

    /**
     * This constructor takes in a {@link NativeField} and a boolean.
     *
     * @param nativeField NativeField
     * @param aBoolean Boolean
     */
    public NativeListCell(final NativeField nativeField, final Boolean aBoolean) {
        // Only nf and aBool are set here, so label and txt stay null.
        this.nf = nativeField;
        this.aBool = aBoolean;
    }

    /**
     * This constructor takes in a {@link NativeField}, a label, a text, and a boolean.
     *
     * @param nativeField NativeField
     * @param label String
     * @param text String
     * @param aBoolean Boolean
     */
    public NativeListCell(final NativeField nativeField, final String label, final String text, final Boolean aBoolean) {
        this.nf = nativeField;
        this.label = label;
        this.txt = text;
        this.aBool = aBoolean;
    }
}
