/*
 * Immutable pair of an id string and the Validator input bound to it.
 */
package solutions.lunalabs.blagajna.base.generic.holders;

import lombok.AllArgsConstructor;
import lombok.Getter;

import solutions.lunalabs.hermes.common.gui.structures.general.Validator;

@Getter
@AllArgsConstructor
public class DisplayRawData {

    private final String id;
    private final Validator input;

}
