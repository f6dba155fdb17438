/*
 * Returns one printer, a list of printers and paging data, and each of these may be null.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.PrinterDto;

@Data
public class PrintersDtoRes {

    private PrinterDto printer;
    private List<PrinterDto> printers;
    private PageInfo pageInfo;
}
