/*
 * Imports products from the first sheet of an .xlsx workbook. Each row after the header is mapped
 * column by column onto a ProductDto, checked for required fields and collected into a list. The
 * list is sent in a single UpdateProduct call. One incomplete row stops the whole import with an
 * error message, and nothing is sent. When the asynchronous send finishes, the user sees a success
 * message, the inherited action listener is told of an addition, and the view closes.
 */
package solutions.lunalabs.blagajna.base.products.importproducts;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import solutions.lunalabs.blagajna.infrastructure.gui.ImportPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProduct;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ImportProductsPresenter extends ImportPresenter {

    @Override
    public void readFileAndExecute(File fis) throws IOException, InvalidFormatException {
        // Read from a stream, so closing the workbook releases the file without writing to it.
        try (FileInputStream in = new FileInputStream(fis); XSSFWorkbook myWorkBook = new XSSFWorkbook(in)) {
        XSSFSheet mySheet = myWorkBook.getSheetAt(0);
        Iterator<Row> rowIterator = mySheet.iterator();
        //Skip header row
        rowIterator.next();

        List<ProductDto> products = new ArrayList<>();

        while (rowIterator.hasNext()) {
            Row row = rowIterator.next();

            ProductDto product = new ProductDto();

            // Fields come from fixed column positions, from index 0 (name) through 17 (second
            // custom property), so reordering the sheet's columns shifts every field. Text columns
            // go through getString and numeric ones through getNumberAsBigDecimal.
            product.setName(getString(row, 0));
            product.setDetails(getString(row, 1));
            product.setEnotaMere(getString(row, 2));
            product.setNetPrice(getNumberAsBigDecimal(row, 3));
            product.setVat(getNumberAsBigDecimal(row, 4));
            product.setCurrency(getString(row, 5));
            product.setPurchasePrice(getNumberAsBigDecimal(row, 6));
            product.setBarCode(getString(row, 7));
            product.setCatalogueCode(getString(row, 8));
            product.setProductCode(getString(row, 9));
            product.setBrand(getString(row, 10));
            product.setWeight(getNumberAsBigDecimal(row, 11));
            product.setType(getString(row, 12));
            product.setWarrantyPeriod(getNumberAsBigDecimal(row, 13));
            product.setPackagingQuantity(getNumberAsBigDecimal(row, 14));
            product.setMinStockQuantity(getNumberAsBigDecimal(row, 15));
            product.setCustomProperty1(getString(row, 16));
            product.setCustomProperty2(getString(row, 17));

            //Check integrity
            if (StringUtils.empty(product.getName()) ||
                    StringUtils.empty(product.getEnotaMere()) ||
                    product.getNetPrice() == null ||
                    product.getVat() == null ||
                    StringUtils.empty(product.getCurrency())) {
                // Returning here discards the rows already read, so a single bad row means no
                // products are imported. The try-with-resources still closes the workbook and the
                // stream.
                Components.showSnackbarRed(Lbl.forKey("importProductsErrorContent"));
                return;
            }

            products.add(product);
        }

        // A sheet with only a header row sends no request and shows no message.
        if (!products.isEmpty()) {
            UpdateProduct up = new UpdateProduct(null);
            up.setProducts(products);
            up.asyncWithHandler(event -> {
                Components.showSnackbar(Lbl.forKey("infoImportSuccessful"));
                if (getActionListener() != null) {
                    getActionListener().added(null);
                }
                closeView(null);
            });
        }
        }
    }

    @Override
    public String getDocumentationKeyGuid() {
        // Constant identifier this presenter reports as its documentation key.
        return "1be001a8-cc52-49cf-8b35-20918b37ae7e";
    }
}
