/*
 * Callback through which a chosen process model is handed to whoever listens for the selection.
 */
package solutions.lunalabs.blagajna.base.processes.selectprocessmodel;

import solutions.lunalabs.hermes.model.process.simpledto.ProcessModelSimpleDto;

public interface ProductProcessModelListener {

    void selected(ProcessModelSimpleDto processModel);
}
