/*
 * Holds the same five nullable numbering fields as the other NumberingSettings classes;
 * SettingsPosDto reaches it through settingsQuotation. Lombok's accessors stand in for any methods
 * that interface requires.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.pos;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.administration.settings.NumberingSettings;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SettingsQuotationDto extends BaseDtoModel implements NumberingSettings {

    private String numberingPrefix;
    private String numberingSuffix;
    private String numberingDelimiter;
    private Boolean numberingShowYearLast;
    private Integer numberingSeqMinPlaces;
}
