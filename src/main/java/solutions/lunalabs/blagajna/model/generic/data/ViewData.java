/*
 * Describes a screen for a data entity: title, screen type, linked entity type, dashboard flag,
 * documentation and layout data, and the displays placed on it. dataEntityId is a bare UUID rather
 * than a relation, so the DataEntity has to be looked up separately.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ViewData extends BaseModel {

    /**
     * Stored as a string, not a relation, like editViewDataId; the mapping declares no foreign key
     * to another ViewData.
     */
    @Column
    private String addViewDataId;

    @Column
    private UUID dataEntityId;

    @Column
    private String documentationGuid;

    @Column
    private String editViewDataId;

    @Column
    @Enumerated(EnumType.STRING)
    private LinkedEntityType linkedEntityType;

    @Column
    @Enumerated(EnumType.STRING)
    private ScreenType screenType;

    @Column
    private Boolean showOnDashboard;

    @Column
    private String title;

    /**
     * Inverse of ViewDataDisplay.viewData; the list carries no ordering annotation, so placement
     * order has to come from ViewDataDisplay.sequence.
     */
    @OneToMany(mappedBy = "viewData", fetch = FetchType.LAZY)
    private List<ViewDataDisplay> viewDataDisplays;

    /**
     * Layout held as a Base64 string.
     */
    @Column
    private String viewLayoutBase64;

}
