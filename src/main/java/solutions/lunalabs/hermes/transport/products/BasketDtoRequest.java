/*
 * Gathers the basket lines and buyer details sent in one request. Lombok adds accessors only, so
 * equality is by identity.
 */
package solutions.lunalabs.hermes.transport.products;

import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;

@Getter
@Setter
public class BasketDtoRequest {
    private List<BasketItemSimpleDto> items;
    private String invoiceEmailRecipient;
    private PaymentTypeDto paymentTypeDto;
    /**
     * customerId and customerInfo are separate fields, and nothing here requires either of them or
     * checks that they agree.
     */
    private UUID customerId;
    private CustomerInfoDto customerInfo;
}
