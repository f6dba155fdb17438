/*
 * Prints a transaction or saves it as a PDF file, depending on the output type, then calls the
 * handler with null. Errors from either path go to ErrorHandler instead of propagating, so the
 * handler is still called. Other output types produce nothing but still reach the handler.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view;

import java.io.IOException;
import java.util.function.Consumer;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfBill;
import solutions.lunalabs.blagajna.infrastructure.print.Print;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.enums.OutputType;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;

public class RevertService {

    public void handlePrint(TransactionWithItemsDto twithItems, OutputType outputType, Consumer<Object> handler) {
        if (outputType == OutputType.PRINTER) {
            Print print = new Print();

            try {
                print.print(twithItems);
            } catch (Exception e) {
                ErrorHandler.handle(e);
            }
        } else if (outputType == OutputType.PDF) {
            DownloadPdfBill downloadPdfBill = new DownloadPdfBill();

            try {
                downloadPdfBill.savePDF(twithItems.getTransaction());
            } catch (IOException e) {
                ErrorHandler.handle(e);
            }
        }
        // Reached after success, after failure, or when nothing was output.
        handler.accept(null);
    }
}
