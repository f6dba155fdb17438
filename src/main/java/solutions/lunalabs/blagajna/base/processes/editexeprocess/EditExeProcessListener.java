/*
 * Callback contract through which the process editor reports an edited, newly added or finished
 * process back to its caller.
 */
package solutions.lunalabs.blagajna.base.processes.editexeprocess;

import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessDto;

public interface EditExeProcessListener
{
    void edited(ExeProcessDto exeProcess);
    
    void added(ExeProcessDto exeProcess);
    
    void finished(FinProcessDto finProcess);
}
