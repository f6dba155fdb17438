/*
 * Stores the numbering format for one kind of document: prefix, suffix, delimiter, minimum
 * sequence digits and whether the year goes last. It is a JPA entity with change history recorded
 * by Envers, and Lombok supplies accessors, constructors and a builder.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.pos;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.model.base.administration.settings.NumberingSettings;

@Audited @Entity @Table
@Getter @Setter @NoArgsConstructor @AllArgsConstructor @SuperBuilder(toBuilder = true)
public
class SettingsAdvance extends BaseModel implements NumberingSettings {

  @Column
  private String numberingPrefix;

  @Column
  private String numberingSuffix;

  @Column
  private String numberingDelimiter;

  @Column
  private Integer numberingSeqMinPlaces;

  @Column
  private Boolean numberingShowYearLast;

}
