/*
 * JPA entity, audited by Envers, that holds two boolean flags for one ProcessActionDetails row,
 * linked one-to-one through that row's guid column; Lombok supplies the constructors, the
 * accessors and a builder that can copy an instance.
 */
package solutions.lunalabs.blagajna.model.process.actions;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.process.ProcessActionDetails;

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class PADTime extends BaseModel {

        /**
         * Loaded lazily, so reading it outside an open persistence context can fail.
         */
        @OneToOne(fetch = FetchType.LAZY)
        @JoinColumn(name = "process_action_details_id", referencedColumnName = "guid")
        private ProcessActionDetails processActionDetails;

        /**
         * Primitive, so a builder that omits it stores false.
         */
        private boolean defaultAsCurrent;

        private boolean editable;

}
