/*
 * Holds the outcome of a company import for each role. For customers, suppliers and manufacturers
 * it keeps a success count plus the VAT numbers that had several matches or none. Fields start at
 * zero and empty lists, so a role whose sheet was missing or empty still shows.
 */
package solutions.lunalabs.blagajna.base.companies.importcompanies;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ImportResultModel {

    private int customerGoodInserts = 0;
    private List<String> customerMultipleResults = new ArrayList<>();
    private List<String> customerNoResults = new ArrayList<>();
    private int supplierGoodInserts = 0;
    private List<String> supplierMultipleResults = new ArrayList<>();
    private List<String> supplierNoResults = new ArrayList<>();
    private int manufacturerGoodInserts = 0;
    private List<String> manufacturerMultipleResults = new ArrayList<>();
    private List<String> manufacturerNoResults = new ArrayList<>();
}
