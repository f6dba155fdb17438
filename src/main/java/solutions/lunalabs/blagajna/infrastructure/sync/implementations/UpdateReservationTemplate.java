/*
 * Wraps one reservation template so the AbstractSyncer base can sync it under the
 * reservation_template/update_reservation_template extension. The base class reads the extension
 * from getUrlExtension and the body from getRequestObject. The constructor stores the template,
 * and each request is built from that stored template, so the constructor must run first.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.scheduler.ReservationTemplateDto;
import solutions.lunalabs.hermes.transport.scheduler.ReservationTemplateDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ReservationTemplateDtoResponse;

public class UpdateReservationTemplate extends AbstractSyncer<ReservationTemplateDtoRequest, ReservationTemplateDtoResponse> {

    /**
     * A null template is not rejected here; it is passed into the request as is.
     */
    private ReservationTemplateDto reservationTemplate;

    public UpdateReservationTemplate(ReservationTemplateDto reservationTemplate) {
        this.reservationTemplate = reservationTemplate;
    }

    @Override
    protected String getUrlExtension() {
        return "reservation_template/update_reservation_template";
    }

    @Override
    protected ReservationTemplateDtoRequest getRequestObject() {
        // A fresh request is created on each call, so two calls never share one request object.
        ReservationTemplateDtoRequest req = new ReservationTemplateDtoRequest();
        req.setReservationTemplate(reservationTemplate);
        return req;
    }
}
