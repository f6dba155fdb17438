package solutions.lunalabs.hermes.transport.base.audit;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.pos.PrintDataDto;

/**
 * DTO pro komunikaci modulu pro ziskani dat tisku
 */
@Data
public class PrintDataDtoResponse {

    /**
     * Print data records matching the request.
     */
    private List<PrintDataDto> printData;

}
