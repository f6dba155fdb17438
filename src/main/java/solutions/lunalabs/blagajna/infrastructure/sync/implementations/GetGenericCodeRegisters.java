/*
 * Requests the generic code registers via GetSyncer from one constant path; instances carry no
 * fields and take no parameters.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;

public class GetGenericCodeRegisters extends GetSyncer<GenericDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "data/get_generic_code_registers";
    }
}
