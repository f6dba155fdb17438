/*
 * Displays partners in a paged, searchable table from which one can be picked. initColumns binds
 * the name, address and type columns and registers refresh as the page-change listener. refresh
 * runs SearchPartners with the current search text and page info. On response it replaces the
 * table items and the page info with the returned values.
 */
package solutions.lunalabs.blagajna.base.crm.partners.selectpartner;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPartners;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SelectPartnerPresenter extends SelectDtoItemTemplate<PartnerDto> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PartnerDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PartnerDto>, String> colAddress;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PartnerDto>, String> colType;

    @Override
    protected void initColumns() {
        // Each column reads the PartnerDto held by its row and formats it through StringUtils or
        // getType.
        colName.setCellValueFactory(cellData -> {
            solutions.lunalabs.hermes.model.crm.PartnerDto person = cellData.getValue().getEntity();
            return new SimpleStringProperty(StringUtils.getPersonName(person));
        });

        colAddress.setCellValueFactory(cellData -> {
            solutions.lunalabs.hermes.model.crm.PartnerDto partner = cellData.getValue().getEntity();
            return new SimpleStringProperty(StringUtils.getAddress(partner));
        });

        colType.setCellValueFactory(cellData -> {
            solutions.lunalabs.hermes.model.crm.PartnerDto partner = cellData.getValue().getEntity();
            return new SimpleStringProperty(getType(partner));
        });

        // Any page change reruns the search, so only the current page of results is loaded.
        setPageChangedListener(this::refresh);
    }

    /**
     * A customer takes precedence when both customer and company are set; a partner with neither
     * shows an empty type.
     */
    private String getType(PartnerDto partner) {
        if (partner.getCustomer() != null) {
            return Lbl.forKey("customer");
        } else if (partner.getCompany() != null) {
            return Lbl.forKey("company");
        }
        return "";
    }

    @Override
    protected void refresh() {
        // Passes the search presenter's current text and page info; the remaining two arguments
        // are null.
        SearchPartners searchPartners = new SearchPartners(getSearchPresenter().getSearchString(), getPageInfo(), null, null);

        searchPartners.asyncWithHandler(event -> {
            replaceAllItems(searchPartners.getValue().getPartners());
            // The page info from the response replaces the local one, so paging follows what the
            // search returned.
            setPageInfo(searchPartners.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectPartnerUC");
    }
}
