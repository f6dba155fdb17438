/*
 * Entity recording one measurement of a REST call, covering the endpoint, the handling class and
 * method, arguments, return type and serving instance, along with execution time, call count and
 * log time.
 */
package solutions.lunalabs.blagajna.model.base.statistics;

import java.time.ZonedDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

import org.hibernate.annotations.Type;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@ToString
@SuperBuilder(toBuilder = true)
public class RestMetric extends BaseModel {
    /**
     * Endpoint, instance, executionTime, callsCount and logTime are NOT NULL columns. The
     * primitive ones default to 0 when a builder omits them.
     */
    @Column(nullable = false)
    private String endpoint;
    @Column
    private String className;
    @Column
    private String returnType;
    @Column
    private String methodName;
    @Column
    private String arguments;
    @Column(nullable = false)
    private String instance;
    @Column(nullable = false)
    private long executionTime;
    @Column(nullable = false)
    private int callsCount;
    /**
     * The Hibernate type is named explicitly as ZonedDateTime for this required column.
     */
    @Type(type = "java.time.ZonedDateTime")
    @Column(nullable = false)
    private ZonedDateTime logTime;

}
