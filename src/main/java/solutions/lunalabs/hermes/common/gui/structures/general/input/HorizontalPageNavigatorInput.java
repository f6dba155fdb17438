/*
 * A paging bar in which four buttons move the page number of one shared PageInfo and a combo box
 * sets the rows per page. Each change mutates that PageInfo in place and then calls
 * pageChangeListener.handle() so the owner can reload. The owner reports results back through
 * setTotalElements or setPageInfo. These re-check the page number, enable or disable the buttons
 * and refresh the "first-last of total" label. The constructor loads the FXML first, because every
 * @FXML field is null until then, and it ends by installing a first-page PageInfo so
 * currentPageInfo exists before any handler runs. The listener must be set before the user
 * interacts, since handlers call it directly.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;

import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.utils.PagingUtil;

@Slf4j
public class HorizontalPageNavigatorInput extends HBox {

  @FXML
  private Label showingResultsLbl;

  @FXML
  private ComboBox<Integer> rowsPerPage;

  @FXML
  private JFXButton firstPageBtn;

  @FXML
  private JFXButton prevPageBtn;

  @FXML
  private JFXButton nextPageBtn;

  @FXML
  private JFXButton lastPageBtn;

  @Setter
  private EventListener pageChangeListener;

  public HorizontalPageNavigatorInput() {
    LFXMLLoader.loadRoot("HorizontalPageNavigatorInput.fxml", this);

    Components.attachImage(firstPageBtn, Icons.gotoFirstPage);
    Components.attachImage(prevPageBtn, Icons.gotoPreviousPage);
    Components.attachImage(nextPageBtn, Icons.gotoNextPage);
    Components.attachImage(lastPageBtn, Icons.gotoLastPage);

    // Handlers change only the page number. Button states and the label are refreshed later, when
    // the owner calls setPageInfo or setTotalElements.
    firstPageBtn.setOnAction(event -> {
      currentPageInfo.setPageNumber(1);
      pageChangeListener.handle();
    });
    prevPageBtn.setOnAction(event -> {
      currentPageInfo.setPageNumber(currentPageInfo.getPageNumber() - 1);
      pageChangeListener.handle();
    });
    nextPageBtn.setOnAction(event -> {
      currentPageInfo.setPageNumber(currentPageInfo.getPageNumber() + 1);
      pageChangeListener.handle();
    });
    lastPageBtn.setOnAction(event -> {
      currentPageInfo.setPageNumber(PagingUtil.getLastPage(currentPageInfo));
      pageChangeListener.handle();
    });

    rowsPerPage.getItems().add(Integer.valueOf(25));
    rowsPerPage.getItems().add(Integer.valueOf(50));
    rowsPerPage.getItems().add(Integer.valueOf(75));
    rowsPerPage.getItems().add(Integer.valueOf(100));
    rowsPerPage.getItems().add(Integer.valueOf(200));
    rowsPerPage.getItems().add(Integer.valueOf(500));
    rowsPerPage.getItems().add(Integer.valueOf(1000));
    // Index 3 is 100 in the list above, so 100 becomes the initial page size used on the last
    // constructor line.
    rowsPerPage.getSelectionModel().select(3);
    // Picking a size in the combo box takes the same path as setElementsPerPage.
    rowsPerPage.setOnAction(event -> updateNumberOfRowsToShow());

    setPageInfo(PageInfo.firstPage(rowsPerPage.getSelectionModel().getSelectedItem().intValue()));

  }

  public void setElementsPerPage(Integer rows) {
    rowsPerPage.getSelectionModel().select(rows);
    updateNumberOfRowsToShow();
  }

  private void updateNumberOfRowsToShow() {
    // The listener fires only when the size really changes, after the page number is checked
    // against the new size. For example, moving from 50 to 100 per page on page 5 of 300 elements
    // gives (5-1)*100=400 >= 300, so the page resets to 1.
    int rows = rowsPerPage.getSelectionModel().getSelectedItem();
    if (rows != currentPageInfo.getElementsPerPage()) {
      currentPageInfo.setElementsPerPage(rows);
      validateAppropriatePageNumber();
      pageChangeListener.handle();
    }
  }

  public Integer getCurrentPage() {
    return currentPageInfo.getPageNumber();
  }

  public Integer getElementsPerPage() {
    if (currentPageInfo != null) {
      return currentPageInfo.getElementsPerPage();
    }
    // Returns 200 only while no PageInfo has been installed.
    return 200;
  }

  private PageInfo currentPageInfo;

  /**
   * Keeps the given object itself as the shared state, and later button handlers mutate it.
   * Validation runs before the buttons are evaluated, so they reflect the corrected page.
   */
  public void setPageInfo(final PageInfo pageInfo) {
    currentPageInfo = pageInfo;
    validateAppropriatePageNumber();
    firstPageBtn.setDisable(currentPageInfo.getPageNumber() <= 1);
    prevPageBtn.setDisable(currentPageInfo.getPageNumber() <= 1);

    int numberOfPages = getNumberOfPages();
    // numberOfPages is 0 when there are no elements, and that case also disables forward
    // navigation.
    boolean isLastPage = (currentPageInfo.getPageNumber() == numberOfPages) || (numberOfPages == 0);

    nextPageBtn.setDisable(isLastPage);
    lastPageBtn.setDisable(isLastPage);

    showingResultsLbl.setText(createText(currentPageInfo));
  }

  // Number of pages, rounded up when the last page is only partly filled.
  private int getNumberOfPages() {
    // For example, 250 elements at 100 per page gives 2.5, whose int part is 2 and differs, so the
    // result is 3. For 200 elements, 2.0 equals 2 and the result is 2.
    double pages = (double) currentPageInfo.getTotalElements() / currentPageInfo.getElementsPerPage();
    BigDecimal convertedDouble = BigDecimal.valueOf(pages);
    BigDecimal intValue = BigDecimal.valueOf(convertedDouble.intValue());

    if (convertedDouble.compareTo(intValue) == 0) {
      return convertedDouble.intValue();
    }
    return convertedDouble.intValue() + 1;
  }

  // Falls back to the first page when the current page starts beyond the total.
  private void validateAppropriatePageNumber() {
    // Values are widened to long so that (pn-1)*epp cannot overflow int. Page 3 at 100 per page
    // starts at offset 200, so it falls back when the total is 200 or less. With a total of 0 even
    // page 1 satisfies 0 >= 0 and is simply set to 1 again.
    long pn = currentPageInfo.getPageNumber();
    long epp = currentPageInfo.getElementsPerPage();
    long te = currentPageInfo.getTotalElements();

    if (((pn - 1) * epp) >= te) {
      currentPageInfo.setPageNumber(1);
    }
  }

  private String createText(final PageInfo pageInfo) {
    // A missing PageInfo shows an all-zero range.
    if (pageInfo == null) {
      return "0-0 " + Lbl.forKey("ofAllSmall") + " 0";
    }

    long start;
    long firstElementOnPage = 1;

    // Page 3 at 25 per page gives start=50 and a first element of 51. A page number of 0 or below
    // shows 0 as the first element.
    if (pageInfo.getPageNumber() > 0) {
      start = (pageInfo.getPageNumber() - 1) * (long) pageInfo.getElementsPerPage();
      firstElementOnPage += start;
    } else {
      start = 0;
      firstElementOnPage = 0;
    }

    long end = start + pageInfo.getElementsPerPage();

    // The end is clipped to the total, so 60 elements on that page read "51-60 ... 60" instead of
    // 51-75.
    if (end > pageInfo.getTotalElements()) {
      end = pageInfo.getTotalElements();
    }

    // Lbl.forKey supplies the localized word placed between the range and the total.
    return firstElementOnPage + "-" + end + " " + Lbl.forKey("ofAllSmall") + " " + pageInfo.getTotalElements();
  }

  public PageInfo getPageInfo() {
    // A page number of 0 is normalised to 1 before the live shared instance is handed out.
    if (currentPageInfo.getPageNumber() == 0) {
      currentPageInfo.setPageNumber(1);
    }
    return currentPageInfo;
  }

  public void setTotalElements(long totalElements) {
    // Updates the total on the shared object and re-runs setPageInfo, so the page check, the
    // button states and the label all follow the new count.
    PageInfo pageInfo = getPageInfo();
    pageInfo.setTotalElements(totalElements);
    setPageInfo(pageInfo);
  }

}
