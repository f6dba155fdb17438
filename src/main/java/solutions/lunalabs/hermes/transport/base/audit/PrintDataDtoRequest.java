package solutions.lunalabs.hermes.transport.base.audit;

import lombok.Data;

/**
 * DTO pro komunikaci modulu pro ziskani dat tisku
 */
@Data
public class PrintDataDtoRequest {

    /**
     * Free-text filter for the print data search.
     */
    private String searchString;

}
