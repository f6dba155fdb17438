/*
 * Mutable bag of list-filter values; Lombok @Data adds getters, setters, equals, hashCode and
 * toString over every field, and the all-args constructor takes them in declared order.
 */
package solutions.lunalabs.hermes.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;

/**
 * Optional search criteria sent with list requests; a null criterion is not applied.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RequestFilter {

    /**
     * Boxed Boolean, so Lombok keeps the is in the accessor names: getIsSpaceAvailable and
     * setIsSpaceAvailable.
     */
    private Boolean isSpaceAvailable;
    private String byProjectId;
    private Boolean byActive;
    /**
     * Range bounds come in From/To pairs, and each end is a separate nullable Long.
     */
    private Long byStartFrom;
    private Long byStartTo;
    private Long byFinishFrom;
    private Long byFinishTo;
    private List<CustomFieldDto> customFilters;
    private String byUserId;
    private String byPlaceId;
    private Boolean byFinished;
    private String byStatus;
    private String byCustomerId;
    private String byCompanyId;
    private Boolean byNull;
    private Boolean all;
}
