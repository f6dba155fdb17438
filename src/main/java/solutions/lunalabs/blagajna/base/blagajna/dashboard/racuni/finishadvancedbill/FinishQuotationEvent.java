/*
 * An event that hands a finished quotation to the finish listener, together with a flag saying
 * whether to export it as a PDF.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.finishadvancedbill;

import javafx.event.Event;
import javafx.event.EventType;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.pos.QuotationDto;

@Getter
@Setter
public class FinishQuotationEvent extends Event {

    private QuotationDto quotation;
    private boolean printToPdf;

    public FinishQuotationEvent() {
        super(EventType.ROOT);
    }
}
