/*
 * Holds search text, paging data and one PrinterDto in a single request.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.PrinterDto;

@Data
public class PrintersDtoReq {

    private String searchString;
    private PageInfo pageInfo;
    private PrinterDto printer;
}
